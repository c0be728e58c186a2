/*
 * Screen for publishing a new project or, when an entity extra is passed, editing an existing one.
 * onInitData only finds views. onLoadData then uses them to wire clicks and the 20-character name
 * watcher, and pre-fills the form through loadEntity. Logo, stage and industry picks come back
 * through onActivityResult; a chosen logo is uploaded at once, and ImageUploadResultCallback
 * stores its URL in projectLogoUrl. submitProject validates the form and sends editProject or
 * publishProject; onResultLoaded then refreshes the in-memory entity or stores a new one with
 * UserSessionManager, and shows a prompt.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.FuwuProjectEntity;
import com.obmelio.managersclub.rhdimgmodule.ImageItem;
import com.obmelio.managersclub.rhdimgmodule.ImageSelection;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.fuwu.capital.SalaryTypeActivity;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * <p/>
 * Note:发布项目界面
 */
public class SendProjectActivity extends RhdBaseDetailActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Sent as the request tag with editProject and publishProject, and returned by getTag.
     */
    private static final String TAG = SendProjectActivity.class.getSimpleName();
    private SuiHead header;
    private RelativeLayout siteLayout;
    private RelativeLayout fieldLayout;
    private TextView siteText;
    private TextView stageText;
    private TextView fieldText;
    private TextView needPartnerView;
    private TextView needInvestorView;
    private EditText infoEdit;
    private View stageLayout;
    private View logoParent;
    private NetworkImageView logoImage;
    /**
     * Read from siteText only in submitProject, after the name, stage and industry checks pass; an
     * empty value skips the URL check.
     */
    private String siteUrl;
    /**
     * Starts at "1", so the empty-industry check in submitProject fails only if a picker or a
     * loaded entity leaves it empty or null.
     */
    private String industry = "1";//行业类别
    private String financingStage = "1";//融资状态
    /**
     * Changed only by onCheckedChanged: "1" for the renminbi radio, "2" for the dollar radio.
     */
    private String moneyUnit = "1";//投资单位
    /**
     * Flags are sent as the strings "1" and "0". submitProject overwrites these two from the
     * views' selected state before it sends them.
     */
    private String needPartner = "0";//是否需要合伙人
    private String needInvestor = "0";//是否需要投资人
    private String isAnonymous = "0";//是否匿名发布
    private String projectName;//项目名名称
    /**
     * Null until loadEntity or the stage picker sets it; submitProject sends nothing while it is
     * empty.
     */
    private String stage;//项目阶段
    private String money;//融资金额
    private String giveShare;//出让股份
    private String partnerNum;//合伙人数量
    private String investorNum;//投资人数量
    private String description;//项目描述
    /**
     * Taken from the entity in edit mode or from the publish reply in create mode; getPid returns
     * it, and it is null before either happens.
     */
    private String projectId;//项目id
    /**
     * Non-null selects edit mode. submitProject and onResultLoaded each replace it with a new
     * entity built from the form fields, keeping the old id, creation time, delete flag, uid, real
     * name and image name.
     */
    private FuwuProjectEntity entity;
    /**
     * submitProject uses find(), so the text passes if any part of it matches. For example, "see
     * abc.com please" is accepted.
     */
    private String URL_PATTERN_STRING = "(http://|ftp://|https://|HTTP://|FTP://|HTTPS://)?(www\\.|WWW\\.)?([A-Za-z0-9_]*?\\.)+(com|net|cn|me|tw|fr|org|edu|gov|int|mil|COM|NET|CN|ME|TW|FR|ORG|EDU|GOV|INT|MIL)[^\\s]*";
    /**
     * Compiled without flags, so matching is case-sensitive: "abc.COM" and "abc.com" pass,
     * "abc.Com" does not.
     */
    private Pattern urlPattern = Pattern.compile(URL_PATTERN_STRING);
    /**
     * Package-private so ImageUploadResultCallback can store the uploaded logo URL; it stays null
     * until an upload succeeds, and both submit requests send it as it is.
     */
    String projectLogoUrl;
    /**
     * Package-private because ProjectNameWatcher writes the trimmed name back into it.
     */
    EditText nameEdit;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onInitData() {
        // This method only looks up views. Listeners and entity loading happen in onLoadData.
        header = (SuiHead) findViewById(R.id.fuwu_capital_send_activity_head);
        logoParent = findViewById(R.id.fuwu_project_logo_parent);
        logoImage = (NetworkImageView) findViewById(R.id.send_project_logo_icon);
        nameEdit = (EditText) findViewById(R.id.send_project_name_edit);
        siteLayout = (RelativeLayout) findViewById(R.id.project_site_parent);
        siteText = (TextView) findViewById(R.id.project_site_edit);
        stageLayout = findViewById(R.id.send_project_stage_lay);
        stageText = (TextView) findViewById(R.id.send_project_stage_word);
        fieldLayout = (RelativeLayout) findViewById(R.id.send_project_field_parent);
        fieldText = (TextView) findViewById(R.id.send_project_field_text);
        needPartnerView = (TextView) findViewById(R.id.need_partner);
        needInvestorView = (TextView) findViewById(R.id.need_invester);
        infoEdit = (EditText) findViewById(R.id.send_project_info);
    }

    @Override
    public void onLoadData() {
        // The activity is the click listener for the header and every view below; onClick tells
        // them apart by view id.
        header.setLeftListener(this);
        header.setRightListener(this);
        logoParent.setOnClickListener(this);
        stageLayout.setOnClickListener(this);
        siteLayout.setOnClickListener(this);
        fieldLayout.setOnClickListener(this);
        needPartnerView.setOnClickListener(this);
        needInvestorView.setOnClickListener(this);
        logoImage.setDefaultImageResId(R.drawable.project_logo);
        // Added before loadEntity, so a stored name longer than 20 characters is cut as soon as it
        // is put into the field.
        nameEdit.addTextChangedListener(new ProjectNameWatcher(this));
        // If an "entity" extra is present, the screen is in edit mode: projectId comes from it,
        // and submitProject calls editProject instead of publishProject.
        entity = (FuwuProjectEntity) getIntent().getSerializableExtra("entity");
        if (entity != null) {
            loadEntity(entity);
            projectId = entity.getId();
        }
    }

    public void submitProject() {
        // Checks run in order and stop at the first empty field with one toast; in that case
        // nothing is sent and no loading is shown.
        projectName = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(projectName)) {
            showShortToast("请填写项目名称");
        } else if (TextUtils.isEmpty(stage)) {
            showShortToast("请选择项目阶段");
        } else if (TextUtils.isEmpty(industry)) {
            showShortToast("请选择项目领域");
        } else {
            siteUrl = siteText.getText().toString().trim();
            if (!TextUtils.isEmpty(siteUrl)) {
                if (!urlPattern.matcher(siteUrl).find()) {
                    showShortToast("请输入正确的网址");
                    return;
                }
            }
            //默认：不需要
            needPartner = needPartnerView.isSelected() ? "1" : "0";
            needInvestor = needInvestorView.isSelected() ? "1" : "0";
            description = infoEdit.getText().toString().trim();
            // Edit mode: the entity is rebuilt from the form before the request is sent, and
            // onResultLoaded rebuilds it again from the same fields on status 0.
            if (entity != null) {
                showLoading("修改项目...");
                // Empty counts become "0" only in edit mode; create mode sends partnerNum and
                // investorNum as they stand.
                if (partnerNum == null || partnerNum.equals("")) {
                    partnerNum = "0";
                }
                if (investorNum == null || partnerNum.equals("")) {
                    investorNum = "0";
                }
                entity = new FuwuProjectEntity(entity.getId(), projectName, description, stage, isAnonymous, entity.getCreate_time(), entity.getIs_del(),
                        entity.getUid(), entity.getReal_name(), entity.getImg_name(), industry, financingStage, money, moneyUnit,
                        giveShare, needPartner, partnerNum, needInvestor, investorNum);
                RhdApiClient.getInstance().editProject(entity.getId(), projectName, stage, industry, financingStage, money, moneyUnit, giveShare, needPartner,
                        partnerNum, needInvestor, investorNum, description, isAnonymous, siteUrl, projectLogoUrl, callback, TAG);
            } else {
                // No entity means create mode. The reply reaches onResultLoaded through
                // callback.
                showLoading("项目发布中...");
                RhdApiClient.getInstance().publishProject(projectName, stage, industry, financingStage, money, moneyUnit, giveShare, needPartner, partnerNum, needInvestor, investorNum, description, isAnonymous, siteUrl, projectLogoUrl, callback, TAG);
            }
        }
    }

    @Override
    protected RhdResult parseResult(String action, String result) {
        // The parser is chosen by the request action; an action with no registered parser yields
        // null.
        ResponseParser parser = ParserFactory.getParser(action);
        if (null != parser) {
            return parser.parse(result);
        }
        return null;
    }

    /**
     * Copies a stored project into the views and into the matching fields, so values the user
     * leaves alone are resent on submit. Each part is applied only when non-null; otherwise the
     * field default stays. The logo is only displayed, and projectLogoUrl is not set here.
     */
    public void loadEntity(FuwuProjectEntity entity) {
        String projectLogo = entity.getProject_logo();//显示项目logo
        logoImage.setImageUrl(projectLogo, ImageCacheManager.getInstance().getRequestQueue());
        if (entity.getProject_name() != null) {
            projectName = entity.getProject_name();
            nameEdit.setText(projectName);
        }
        if (entity.getProject_stage() != null) {
            stage = entity.getProject_stage();
            // The stage id must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException; the field keeps the string form for the request.
            stageText.setText(DictionaryUtils.getStageName(Integer.valueOf(stage)));
        }
        if (entity.getIndustry() != null) {
            industry = entity.getIndustry();
            fieldText.setText(DictionaryUtils.getIndustryName(industry));
        }
        if (entity.getNeed_partner() != null) {
            needPartner = entity.getNeed_partner();
            // Only the exact string "1" selects the view, and any other non-null value clears it;
            // submitProject later reads the flag back from the view.
            if (needPartner.equals("1")) {
                needPartnerView.setSelected(true);
            } else {
                needPartnerView.setSelected(false);
            }
        }
        if (entity.getNeed_investor() != null) {
            needInvestor = entity.getNeed_investor();
            if (needInvestor.equals("1")) {
                needInvestorView.setSelected(true);
            } else {
                needInvestorView.setSelected(false);
            }
        }
        if (entity.getDescription() != null) {
            description = entity.getDescription();
            infoEdit.setText(description);
        }
    }

    @Override
    protected void onResultLoaded(RhdResult result) {
        // Handles the parsed reply to the request sent by submitProject. Loading is hidden first,
        // so the spinner ends on both success and error.
        hideLoading();
        if (result.getStatusCode() == 0) {
            Map<String, Object> map = result.getOtherFields();
            //更新内存
            if (entity != null) {
                entity = new FuwuProjectEntity(entity.getId(), projectName, description, stage, isAnonymous, entity.getCreate_time(), entity.getIs_del(),
                        entity.getUid(), entity.getReal_name(), entity.getImg_name(), industry, financingStage, money, moneyUnit,
                        giveShare, needPartner, partnerNum, needInvestor, investorNum);
            } else if (map != null) {
                // The new project's id is read from the reply's extra map under this key and is
                // later returned by getPid.
                projectId = (String) map.get("pooject_id");
                FuwuProjectEntity projectEntity = new FuwuProjectEntity();
                projectEntity.setId(projectId);
                projectEntity.setProject_name(projectName);
                projectEntity.setDescription(description);
                projectEntity.setProject_stage(stage);
                projectEntity.setIs_anonymous(isAnonymous);
                // The creation time is formatted locally from the current time rather than taken
                // from the reply.
                projectEntity.setCreate_time(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
                projectEntity.setIs_del("0");
                // The author id, name and image come from the logged-in account, so a login
                // account must be present here.
                projectEntity.setUid(UserSessionManager.getInstance().getLoginAccount().getId());
                projectEntity.setReal_name(UserSessionManager.getInstance().getLoginAccount().getReal_name());
                projectEntity.setImg_name(UserSessionManager.getInstance().getLoginAccount().getImg_name());
                projectEntity.setIndustry(industry);
                projectEntity.setFinancing_stage(financingStage);
                projectEntity.setMoney(money);
                projectEntity.setMoney_unit(moneyUnit);
                projectEntity.setGive_share(giveShare);
                projectEntity.setNeed_partner(needPartner);
                projectEntity.setPartner_num(partnerNum);
                projectEntity.setNeed_investor(needInvestor);
                projectEntity.setInvestor_num(investorNum);
                projectEntity.setProject_logo(projectLogoUrl);
                projectEntity.setSiteUrl(siteUrl);
                UserSessionManager.getInstance().setProject(projectEntity);
            }
            // Shown after status 0 in both edit and create mode.
            showAlert("你的项目已发布成功！", "不了", "好的", "是否将该项目同步到广场, 让更多人来关注?");
        } else {
            // A non-zero status shows the server message, or a fixed text when the message is
            // null.
            String errorMsg = result.getMsg();
            if (errorMsg != null) {
                showShortToast(errorMsg);
            } else {
                showShortToast("请求失败");
            }
        }
    }


    @Override
    protected int getViewId() {
        return 0;
    }


    @Override
    public SuiHead getHeadView() {
        return header;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_project;
    }


    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// 1 图片相关返回结果
        if (resultCode == RESULT_OK) {
            // Cancelled pickers return other result codes and change nothing. Code 1 is the logo
            // picker started in onClick, 16442 is the stage picker and 16443 is the industry
            // picker.
            switch (requestCode) {
                case 1:// local image list
                    // Only the first selected item is previewed.
                    if (ImageSelection.selectedItems.size() > 0) {
                        ImageItem imageItem = ImageSelection.selectedItems.get(0);
                        // The thumbnail file is tried first. If it can't be decoded, the full
                        // image goes through decodeSampledBitmap; an IOException there leaves bm
                        // null, and that null is passed to setImageBitmap.
                        Bitmap thumbBitmap = BitmapFactory.decodeFile(imageItem.thumbnailPath);
                        if (thumbBitmap != null) {
                            logoImage.setImageBitmap(thumbBitmap);
                        } else {
                            Bitmap bm = null;
                            try {
                                bm = ImageSelection.decodeSampledBitmap(imageItem.imagePath, 1000);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            logoImage.setImageBitmap(bm);
                        }
                        //上传图片
                        showLoading("上传图片...");
                        // The upload sends every path in ImageSelection.savedPaths, not only the
                        // previewed item; ImageUploadCallback handles the reply, and a success
                        // clears both selection lists.
                        RhdApiClient.getInstance().uploadImages(ImageSelection.savedPaths, new ImageUploadCallback(this));
                    }
                    break;
                case 16442://选择项目阶段
                    // Each picker returns an id, kept for the request, and a name, shown in the
                    // form.
                    stage = data.getStringExtra("id");
                    stageText.setText(data.getStringExtra("name"));
                    break;
                case 16443://选择项目领域
                    industry = data.getStringExtra("id");
                    fieldText.setText(data.getStringExtra("name"));
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only a checked event changes the unit, so a radio that loses its check cannot overwrite
        // the value set by the newly checked one.
        if (compoundButton.getId() == R.id.select_renminbi_radio) {
            if (b)
                moneyUnit = "1";
        } else if (compoundButton.getId() == R.id.select_meiyuan_radio) {
            if (b)
                moneyUnit = "2";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sui_head_right_img:
                submitProject();//发布项目
                break;
            case R.id.fuwu_project_logo_parent://项目logo
                IntentLauncher.startImageGridForResult(this, 1, 1);
                break;
            case R.id.send_project_stage_lay://选择项目阶段
                Bundle bundle = new Bundle();
                // The stage dictionary list goes to SalaryTypeActivity as dataList, and its choice
                // returns to onActivityResult under 16442; the industry case below does the same
                // under 16443.
                Serializable dataList = (Serializable) DictionaryUtils.getJsonEntities(this, "项目阶段");
                bundle.putSerializable("dataList", dataList);
                Intent stage = new Intent(this, SalaryTypeActivity.class).putExtras(bundle);
                startActivityForResult(stage, 16442);
                break;
            case R.id.send_project_field_parent://选择项目领域(行业)
                Bundle b = new Bundle();
                Serializable list = (Serializable) DictionaryUtils.getJsonEntities(this, "投资领域");
                b.putSerializable("dataList", list);
                Intent field = new Intent(this, SalaryTypeActivity.class).putExtras(b);
                startActivityForResult(field, 16443);
                break;
            case R.id.need_partner:
                boolean partnerSelected = needPartnerView.isSelected();
                // Only the view's selected state flips; submitProject reads it into needPartner
                // and needInvestor when sending.
                needPartnerView.setSelected(!partnerSelected);
                break;
            case R.id.need_invester:
                boolean investerSelected = needInvestorView.isSelected();
                needInvestorView.setSelected(!investerSelected);
                break;
            case R.id.positive_button://去广场
                // Dismisses the prompt, opens the project square and closes this screen.
                dismissDialog();
                IntentLauncher.startFindProject(this);
                this.finish();
                break;
            case R.id.negative_button://否
                // finish() only asks for the activity to close, so publishMessage and
                // setProfileComplete still run after it.
                this.finish();
                publishMessage();
                UserSessionManager.getInstance().setProfileComplete(true);
                break;
            case R.id.sui_head_left_parent:
                this.finish();
                break;
        }
    }

    @Override
    protected String getMsgType() {
        return "3";
    }

    @Override
    protected String getShareType() {
        return "3";
    }

    @Override
    protected String getPid() {
        // Null in create mode until a publish reply supplies projectId.
        return projectId;
    }

}
