/*
 * Loads the signed-in user's resume from the server and shows it for editing. There are two modes:
 * the profile (sign 0) and a resume being submitted for a position (any other sign). onInit reads
 * the intent extras. onSetupViews binds the views, and onLoadData wires the click listeners and
 * starts loading through the base class. onResultLoaded hands a parsed MyResumeEntity to
 * onEntityLoaded, which fills every field. Edits come back through onClick, child screens and
 * onActivityResult, and each one is written into the shared resumeEntity, which stays null until
 * loading succeeds. Saving validates with checkBasicInfo, and in resume mode also with
 * checkJobInfo. It then sends either the account part with updateUserInfo or the whole resume as
 * JSON with submitResume.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.EducationEntity;
import com.obmelio.managersclub.rhdbeans.ExperienceEntity;
import com.obmelio.managersclub.rhdbeans.HonorEntity;
import com.obmelio.managersclub.rhdbeans.MyResumeEntity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdmanager.FindSomebodyTagManager;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.fuwu.capital.SalaryTypeActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiFilterActivity;
import com.obmelio.managersclub.rhdui.dialog.UserIconDialog;
import com.obmelio.managersclub.rhdui.dialog.WheelDialog;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.RhdImageView;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.view.WordWrapView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人资料与简历编辑界面。
 */
public class RhdMyProfileActivity extends RhdBaseDetailActivity implements DatePickerDialog.OnDateSetListener {

	/*
	 * UI：
	 */

	private SuiHead head;

	/**
	 * In profile mode a click opens the icon picker with request 17476. The returned bitmap is
	 * shown at once and uploaded. In resume mode the listener is removed, so a click does nothing.
	 */
	private RhdImageView avatarImage;
	
	private TextView nameText;

	private LinearLayout sexLayout;

	private TextView sexText;
	
	/**
	 * Shows the stored position only when the working status is exactly "0" and a position exists;
	 * otherwise it shows "自由人".
	 */
	private TextView resumePosition;

	private RelativeLayout placeLayout;

	private TextView placeText;

	private RelativeLayout nativePlaceLayout;

	private TextView nativePlaceText;

	private RelativeLayout birthdayLayout;

	private TextView birthdayText;

	/**
	 * Opens the phone rebinding screen with request 17478. onActivityResult has no case for that
	 * code, so phoneText is not refreshed from its result.
	 */
	private View phoneParent;

	private TextView phoneText;

	/**
	 * The typed email reaches userinfo only when checkBasicInfo copies it over, so it is saved
	 * only after a validation attempt.
	 */
	private EditText emailEdit;

	private View addWorkParent;

	private View educationParent;

	private View addHonorParent;

	private RelativeLayout workLayout;

	private Button saveButton;

	private TextView workStateText;

	/**
	 * Holds the description text. Its hint is set only in profile mode, and checkBasicInfo copies
	 * it into userinfo.
	 */
	private EditText recommendReason;

	private View addTagsParent;

	/**
	 * Shows the account keyword ids, mapped to display names by showTags.
	 */
	private PraiseGrid tagsGrid;

	// 数据：
	
	private final String tag = RhdMyProfileActivity.class.getSimpleName();

	/**
	 * 简历数据实体：
	 */
	MyResumeEntity resumeEntity; 

	/**
	 * Read from the "sign" extra, defaulting to 0, and passed on unchanged to the work, education
	 * and honor editors.
	 */
	int sign; // 为0时编辑个人资料，否则编辑投递的简历
	/**
	 * Passed as the first argument of submitResume. It is null when the launching intent carries
	 * no "pid" extra.
	 */
	private String pid;
	/**
	 * Set only by the working-status picker result, as the picker's id minus one.
	 */
	String workingStatus = null;

	/**
	 * Copied from userinfo on load and shown through getAreaName.
	 */
	private String nowCity;

	/**
	 * Taken from the "talententity" extra only when it is a RhdTalentEntity. While null, the whole
	 * self-recommendation section stays hidden.
	 */
	private RhdTalentEntity talentEntity;

	/*
	 * 自荐分区：
	 */

	private View recommendContentParent;
	private View recommendDivider;
	private View inputPartParent;
	/**
	 * 职业描述
	 */
	EditText careerDescEdit;
	/**
	 * These section fields are bound only when talentEntity is non-null. Otherwise they stay null,
	 * so updateTechCount and addTechTag may run only while the section is shown.
	 */
	private TextView techLabel;
	private TextView techAddButton;
	WordWrapView techTags;
	private View careerCityItemParent;
	private View careerCityButton;
	private TextView careerCityText;
	private View salaryItemParent;
	TextView salaryText;
	private View positionItemParent;
	TextView positionText;
	private View careerDescLabel;

	/**
	 * A new field is built on every press of the add-skill button and shown inside the tag dialog.
	 * It is capped at 10 characters.
	 */
	EditText techInput;
	String pendingText;
	String pendingTag;
	/**
	 * Both ids start empty and are overwritten only by a request 1 result, which comes from either
	 * career city entry.
	 */
	private String careerProvinceId = "";
	private String careerCityId = "";
	/**
	 * Each wheel dialog is kept so that a second click while it is showing does not stack another
	 * copy.
	 */
	private WheelDialog salaryDialog;
	private WheelDialog positionDialog;

	/*
	 * 回调处理：
	 */

	/**
	 * 响应回调：提交简历结果处理。
	 */
	private ResponseListener<String> auditCallback = new ResumeUpdateCallback(this);

	/**
	 * 响应回调：保存(更新)数据处理：
	 */
	private ResponseListener<String> saveCallback = new ProfileUpdateCallback(this);

	//上传图片处理
	private ResponseListener<String> iconUploadCallback = new AvatarUploadCallback(this);

	/**
	 * 初始化自荐分区：没有人才数据时隐藏该分区。
	 */
	private void initRecommendSection() {
		recommendContentParent = findViewById(R.id.recommend_myself_content_parent);
		recommendDivider = findViewById(R.id.recommend_myself_divider);
		inputPartParent = findViewById(R.id.input_part_parent);
		// With no talent data the three section containers are hidden and the section's view
		// fields are never looked up.
		if (talentEntity == null) {
			recommendContentParent.setVisibility(View.GONE);
			recommendDivider.setVisibility(View.GONE);
			inputPartParent.setVisibility(View.GONE);
		} else {
			recommendContentParent.setVisibility(View.VISIBLE);
			recommendDivider.setVisibility(View.VISIBLE);
			inputPartParent.setVisibility(View.VISIBLE);
			
			// 初始化自荐分区控件：
			
			techLabel = (TextView) findViewById(R.id.recommend_myself_tech_label);
			techAddButton = (TextView) findViewById(R.id.recommend_myself_tech_add_btn);
			techTags = (WordWrapView) findViewById(R.id.recommend_myself_technology_tags);
			careerCityItemParent = findViewById(R.id.recommend_myself_career_city_item_parent);
			careerCityButton = findViewById(R.id.recommend_myself_career_city_btn);
			careerCityText = (TextView) findViewById(R.id.recommend_myself_career_city_text);
			careerDescEdit = (EditText) findViewById(R.id.recommend_myself_career_desc_value);
			salaryItemParent = findViewById(R.id.recommend_myself_salary_item_parent);
			salaryText = (TextView) findViewById(R.id.recommend_myself_salary_text);
			positionItemParent = findViewById(R.id.recommend_myself_position_item_parent);
			positionText = (TextView) findViewById(R.id.recommend_myself_position_text);
			careerDescLabel = findViewById(R.id.recommend_myself_career_desc_label);

			// All four clicks go to this activity's onClick, which switches on the view id.
			techAddButton.setOnClickListener(this);
			careerCityItemParent.setOnClickListener(this);
			salaryItemParent.setOnClickListener(this);
			positionItemParent.setOnClickListener(this);

			careerDescEdit.addTextChangedListener(new ProfileDescriptionWatcher(this));

			// Turns the stored position type into a display name through the shared position
			// manager.
			String positionType = talentEntity.getPositionType();
			String positionName = RhdJobWantedPositionManager.getInstance().getPositionName(positionType);
			positionText.setText(positionName);

			String province = talentEntity.getJob_province();
			province = com.obmelio.managersclub.utils.DictionaryUtils.getAreaLabel(province);
			String city = com.obmelio.managersclub.utils.DictionaryUtils.getAreaName(talentEntity
			        .getJob_city());
			// If the city lookup returns empty text or a single space, the province label is shown
			// instead. For example, a city lookup of " " with a province labelled P shows "P".
			if (TextUtils.isEmpty(city) || " ".equals(city)) {
				city = province;
			}
			careerCityText.setText(city);

			String payment = talentEntity.getPayMent();
			payment = com.obmelio.managersclub.utils.DictionaryUtils.getScaleRange(payment);
			salaryText.setText(payment);

			// The tags are cleared first so that running this again does not duplicate them.
			techTags.removeAllViews();
			String skill = talentEntity.getSkill();
			// The regex is escaped, so skills split on the literal "||". For example, "a||b||c"
			// gives three tags.
			List<String> skills = com.obmelio.managersclub.utils.SplitUtils
			        .split(skill, "\\|\\|");
			if (skills.size() > 0) {
				techTags.setVisibility(View.VISIBLE);
				// At most five tags are shown. With seven skills, count becomes 5 and the last two
				// are not shown. This matches the limit of five enforced by the add button.
				int maxSize = 5;
				int count = skills.size() > maxSize ? maxSize : skills.size();
				for (int i = 0; i < count; i++) {
					// This local tag shadows the tag field inside the loop.
					final String tag = skills.get(i);
					TextView tv = new TextView(this);
					tv.setText(tag);
					tv.setBackgroundResource(R.drawable.tag_bg_line);
					// setCompoundDrawables draws using the drawable's existing bounds, so the
					// bounds are set to its minimum size first. Without this the delete icon would
					// not appear at its proper size.
					Drawable delKeyword = getResources().getDrawable(
					        R.drawable.del_btn);
					delKeyword.setBounds(0, 0, delKeyword.getMinimumWidth(),
					        delKeyword.getMinimumHeight());
					tv.setCompoundDrawables(null, null, delKeyword, null);
					tv.setTextColor(getResources().getColor(
					        R.color.fuwu_zhiwei_item_place_salary_stroke));
					// Tags loaded from the talent data get TagRemoveClickListener. Tags added
					// later through addTechTag get AddedTagRemoveClickListener.
					tv.setOnClickListener(new TagRemoveClickListener(this));
					techTags.addView(tv);
				}
			} else {
				techTags.setVisibility(View.GONE);
			}

			String desc = talentEntity.getDescription();
			careerDescEdit.setText(desc);

		}
	}

	/**
	 * 响应动作：展示推荐的技能标签个数。
	 */
	final void updateTechCount() {
		// The count comes from the current child views of techTags. With three tags the label
		// reads "职业技能(3/5)".
		String text = String.format("职业技能(%d/5)", techTags.getChildCount());
		techLabel.setText(text);
	}

	/**
	 * 方法：将关键字机械地拆成列表。
	 * 
	 * @param accountEntity
	 *            后台返回数据
	 * @return 关键字列表
	 */
	private ArrayList<String> parseKeywords(RhdAccountEntity accountEntity) {
		// Returns null when the account is null, and a list that may be empty otherwise. showTags
		// iterates the list without a null check.
		ArrayList<String> tags = null;
		if (accountEntity != null) {
			tags = new ArrayList<String>();
			String keyword = accountEntity.getKeyword();
			com.obmelio.managersclub.utils.LogUtils.print("user key tags: " + keyword);
			if (keyword != null) {
				// Matches the format written in the 17477 case. For example, ",12,34," splits into
				// "", "12" and "34". The trailing empty piece is dropped by split and the leading
				// one by the isEmpty check, which leaves [12, 34].
				String[] keys = keyword.split(",");
				if (keys != null) {
					for (int i = 0; i < keys.length; i++) {
						String key = keys[i];
						if (!TextUtils.isEmpty(key)) {
							tags.add(key);
						}
					}
				}
			}
		}
		return tags;
	}

	@Override
	public void onSetupViews() {
		// 绑定视图元素：
		head = (SuiHead) findViewById(R.id.my_resume_activity_head);
		avatarImage = (RhdImageView) findViewById(R.id.my_resume_image_image);
		nameText = (TextView) findViewById(R.id.my_resume_name);
		sexLayout = (LinearLayout) findViewById(R.id.my_resume_sex_lay);
		sexText = (TextView) findViewById(R.id.my_resume_sex_text);
		resumePosition = (TextView) findViewById(R.id.my_resume_position);
		placeLayout = (RelativeLayout) findViewById(R.id.my_resume_place_layout);
		placeText = (TextView) findViewById(R.id.my_resume_place_text);
		nativePlaceLayout = (RelativeLayout) findViewById(R.id.my_resume_native_place_lay);
		nativePlaceText = (TextView) findViewById(R.id.my_resume_native_place_text);
		birthdayLayout = (RelativeLayout) findViewById(R.id.my_resume_birthday_lay);
		birthdayText = (TextView) findViewById(R.id.my_resume_birthday_text);
		phoneParent = findViewById(R.id.my_resume_phone_parent);
		phoneText = (TextView) findViewById(R.id.my_resume_phone_edit);
		emailEdit = (EditText) findViewById(R.id.my_resume_email_edit);

		addWorkParent = findViewById(R.id.my_resume_add_work_parent);
		educationParent = findViewById(R.id.my_resume_education_parent);
		addHonorParent = findViewById(R.id.my_resume_add_honor_parent);
		workLayout = (RelativeLayout) findViewById(R.id.my_resume_work_lay);
		workStateText = (TextView) findViewById(R.id.my_resume_work_state_text);
		recommendReason = (EditText) findViewById(R.id.my_resume_recommend_reason);
		addTagsParent =findViewById(R.id.my_resume_add_tags_parent);
		tagsGrid = (PraiseGrid) findViewById(R.id.my_resume_add_tags_grid);
	}

	
	/** 
	 *  校验基本资料，不完整时提示并返回false。
	 */
	public boolean checkBasicInfo() {
		
		// The three text inputs are copied into userinfo before any check runs. The later save or
		// submit therefore sends the current text, and the copy stays even when validation fails.
		resumeEntity.getUserinfo().setMtel(phoneText.getText().toString().trim());
		resumeEntity.getUserinfo().setEmail(emailEdit.getText().toString().trim());
		resumeEntity.getUserinfo().setDescription(recommendReason.getText().toString().trim());
		resumeEntity.getUserinfo();

		// The checks run in a fixed order. The first one that fails shows a single toast and falls
		// through to return false.
		if (resumeEntity.getUserinfo().getSex() == null||
				resumeEntity.getUserinfo().getSex().equals("")) {
				showShortToast("请输入选择您的性别");
		}else if(resumeEntity.getUserinfo().getNow_province()==null||
				resumeEntity.getUserinfo().getNow_province().equals("0")){
				showShortToast("请选择现在所在地");
		}else if(resumeEntity.getUserinfo().getOriginal_province()==null||
				resumeEntity.getUserinfo().getOriginal_province().equals("0")){
				showShortToast("请选择籍贯");
		}else if(resumeEntity.getUserinfo().getEmail()==null||
				resumeEntity.getUserinfo().getEmail().equals("")){
				showShortToast("请输入邮箱");
		}else if(!com.obmelio.managersclub.utils.DictionaryUtils.isValidEmail(resumeEntity.getUserinfo().getEmail())){//判断邮箱格式
				showShortToast("邮箱格式不正确");
		}else if(resumeEntity.getUserinfo().getMtel()==null||
				resumeEntity.getUserinfo().getMtel().equals("")){
				showShortToast("请输入手机号码");
		}else if(!com.obmelio.managersclub.utils.PhoneContactUtils.isMobileNumber(resumeEntity.getUserinfo().getMtel())){//判断手机格式
				showShortToast("请输入正确的手机号码");
		}else if(resumeEntity.getUserinfo().getBirthday()==null||
				resumeEntity.getUserinfo().getBirthday().equals("")){
				showShortToast("请选择您的生日");				
		}else if(resumeEntity.getUserinfo().getWorking_status() == null){
				showShortToast("请选择当前工作状态");
		}else if(resumeEntity.getWork_experience() == null||resumeEntity.getWork_experience().size()==0){
				showShortToast("请编辑您的工作经历");
		}else{
			// Resume mode also requires is_change_job to be "1" before returning true. Profile
			// mode skips that requirement.
			if (sign == 0 || 
					resumeEntity.getUserinfo().getIs_change_job().equals("1")) {
				return true;
			}else{
				showShortToast("请选择您的求职状态为考虑");
				return false;
			}
		}
		// Reached after any of the toast branches above.
		return false;
			
	}

	/**
	 * 校验求职信息，不完整时提示并返回false。
	 */
	public boolean checkJobInfo() {

				// Only null counts as missing here; an empty string passes. This runs after
				// checkBasicInfo, which has already copied the description from its input field.
				if (resumeEntity.getUserinfo().getWorking_status() != null) {
					if (resumeEntity.getUserinfo().getPayment() != null) {
						if (resumeEntity.getUserinfo().getDescription() != null) {
							return true;
						}else{
							showShortToast("请选择您的自荐理由");
							return false;
						}
					}else{
						showShortToast("请选择您的期望薪资");
						return false;
					}
				}else{
					showShortToast("请选择您的求职状态");
					return false;
				}
	}

	@Override
	public void onLoadData() {
		// Uses the views bound in onSetupViews, so onSetupViews must have run first or these calls throw
		// NullPointerException.
		head.setLeftListener(this);

		// Every listener here routes into onClick.
		avatarImage.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		placeLayout.setOnClickListener(this);
		nativePlaceLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		phoneParent.setOnClickListener(this);

		addWorkParent.setOnClickListener(this);
		educationParent.setOnClickListener(this);
		addHonorParent.setOnClickListener(this);
		workLayout.setOnClickListener(this);
		addTagsParent.setOnClickListener(this);

		// Loading is left to the base class. requestData below is this screen's request hook.
		loadPage(false);

		toggleViews(true);
	}

	/**
	 * 网络请求
	 */
	@Override
	protected void requestData() {
		// Passes the base class callback and this screen's tag, so the response comes back through
		// parseResult and onResultLoaded.
		RhdApiClient.getInstance().getMyResume(callback, tag);
	}

	@Override
	protected int getLayoutId() {
		return R.id.id_content_parent;
	}

	/**
	 * 解析出数据实体。
	 */
	@Override
	protected RhdResult parseResult(String bizApi, String json) {
		RhdResult result = null;
		// The parser is chosen by bizApi. An api with no registered parser yields a null result.
		ResponseParser parser = ParserFactory.getParser(bizApi);
		if (parser != null) {
			result = parser.parse(json);
		}
		return result;
	}

	/**
	 * 初始化：读取启动参数。
	 */
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		// A missing "sign" extra gives 0, which selects profile mode.
		sign = getIntent().getIntExtra("sign",0);
		pid = getIntent().getStringExtra("pid");
		
		// The instanceof check leaves talentEntity null when the extra is absent or of another
		// type.
		Serializable talentObj = getIntent().getSerializableExtra("talententity");
		if (talentObj instanceof RhdTalentEntity) {
			talentEntity = (RhdTalentEntity) talentObj;
		}
	}

	/**
	 * 回填数据。
	 */
	@Override
	protected void onEntityLoaded(RhdEntity entity) {
		// Any other entity type is ignored and resumeEntity stays null, so later handlers that use
		// it cannot run safely.
		if (entity instanceof MyResumeEntity) {
			MyResumeEntity entity2 = (MyResumeEntity) entity;
			resumeEntity = entity2;
			RhdAccountEntity userEntity2 = entity2.getUserinfo();
			// A failed avatar load is only printed, so the remaining fields still get filled.
			try {
				avatarImage.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), userEntity2.getImg_name());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			nameText.setText(userEntity2.getReal_name());
			sexText.setText(com.obmelio.managersclub.utils.DictionaryUtils.getGenderName(userEntity2.getSex()));
			String position_tag = userEntity2.getWorking_status();
			String position = userEntity2.getPosition();
			resumePosition.setVisibility(View.VISIBLE);
			// Any working status other than "0" shows "自由人" whatever the position. A missing
			// status shows "自由人" as well.
			if (!"0".equals(position_tag)) {
				resumePosition.setText("自由人");
			} else {
				if (position !=null) {
					resumePosition.setText(position);
				} else {
					resumePosition.setText("自由人");
				}
			}
			nowCity = userEntity2.getNow_city();
			placeText.setText(com.obmelio.managersclub.utils.DictionaryUtils.getAreaName(nowCity));
			nativePlaceText.setText(com.obmelio.managersclub.utils.DictionaryUtils.getAreaLabel(userEntity2.getOriginal_province()));
			// The all-zero timestamp means no birthday is set. In that case the "请选择" prompt is
			// shown instead of a formatted date.
			if (!userEntity2.getBirthday().equals("0000-00-00 00:00:00")) {
				birthdayText.setText(com.obmelio.managersclub.utils.DateUtils.toDisplayDate((userEntity2.getBirthday())));
			}else{
				birthdayText.setText("请选择");
			}
			phoneText.setText(userEntity2.getMtel());
			emailEdit.setText(userEntity2.getEmail());
			workStateText.setText(com.obmelio.managersclub.utils.DictionaryUtils.getEmploymentStatus(userEntity2.getWorking_status()));
			recommendReason.setText(userEntity2.getDescription());

			// Called after resumeEntity is set. It reads talentEntity from the intent, not from
			// the resume.
			initRecommendSection();
			showTags(parseKeywords(userEntity2));
			showWorkExperiences(entity2.getWork_experience());
			showHonors(entity2.getHonour());
			showEducations(entity2.getEducation_experience());
			// Profile mode (sign 0) saves from the header. Resume mode uses the bottom button,
			// removes the avatar click listener set in onLoadData and hides the change label, so the
			// avatar cannot be changed there.
			if (sign==0) {
				head.setTitle("我");
				head.setRightText("保存");
				head.setRightTxtVisibility(View.VISIBLE);
				head.setRightListener(this);
				head.setRightTextColor(getResources().getColor(android.R.color.white));
				
				recommendReason.setHint("请填写您的个人说明");
			}else {
				head.setTitle("我的简历");
				head.setRightImgVisibility(View.GONE);
				saveButton = (Button) findViewById(R.id.save_myresume_bt);
				saveButton.setVisibility(View.VISIBLE);
				saveButton.setOnClickListener(this);
				head.setRightTxtVisibility(View.GONE);
				avatarImage.setOnClickListener(null);
				findViewById(R.id.my_resume_image_change).setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResultLoaded(RhdResult response) {
		hideLoading();
		// Status code 0 means success. Any other code shows the server's message, or "请求失败" when
		// the message is null.
		if (response.getStatusCode() == 0) {
			onEntityLoaded((RhdEntity) response.getResultObj());
		} else {
			String errorReason = response.getMsg();
			if (errorReason != null) {
				showShortToast(errorReason);
			} else {
				showShortToast("请求失败");
			}
		}
	}

	public void showTags(List<String> tags) {
		// Existing items are cleared before refilling. Each stored id is shown under the keyword
		// name looked up in FindSomebodyTagManager.
		tagsGrid.clearItems();
		for (String itemName : tags) {
			TextView tagItem = new TextView(this);
			tagItem.setText(FindSomebodyTagManager.getInstance().getKeywordById(itemName));
			int tagPadding = getResources().getDimensionPixelSize(R.dimen.b_padding_size_3);
			int tagPaddingH = getResources().getDimensionPixelSize(R.dimen.b_padding_size_7);
			tagItem.setPadding(tagPaddingH, tagPadding, tagPaddingH, tagPadding);
			tagItem.setBackgroundResource(R.drawable.shape_bg_round_red);
			tagItem.setTextColor(getResources().getColor(R.color.white));
			tagsGrid.addItem(tagItem);
		}
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	
	/**
	 * 显示工作经历，支持添加和编辑。
	 */
	public void showWorkExperiences(List<ExperienceEntity> resumes) {
		// A null list leaves the current rows as they are. An empty list clears them.
		if (resumes != null) {
			
			// 获取控件：
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.my_resume_add_woek_lay);
			LayoutInflater inflater = LayoutInflater.from(this);
			
			// 清空后再刷新：
			
			layout.removeAllViews();
			
			// 刷新界面：
			
			for (int i = 0; i < resumes.size(); i++) {
				final int index = i;
				final ExperienceEntity resume = resumes.get(i);
				View view = inflater.inflate(R.layout.add_work_experience_lay, null);
				// The listener gets the row's index and entity, so that the editor's result can
				// replace or remove the same position in the 17471 case.
				view.findViewById(R.id.work_item_lay).setOnClickListener(new WorkExperienceClickListener(this, index, resume));
				((TextView) view.findViewById(R.id.work_experience_company)).setText(resume.getCompany_name());
				((TextView) view.findViewById(R.id.work_experience_position)).setText(resume.getPosition());
				((TextView) view.findViewById(R.id.work_erperience_desc)).setText(resume.getDescription());
				((TextView) view.findViewById(R.id.work_experience_position)).setText(resume.getPosition());
				// A to_time of "0" or "0-0" means the job is ongoing. For example, a from_time of
				// "2015-3" with to_time "0" shows "2015-3-至今".
				if (!resume.getTo_time().equals("0") && !resume.getTo_time().equals("0-0")) {
					((TextView) view.findViewById(R.id.work_experience_time)).setText(resume.getFrom_time() + "-"
					        + resume.getTo_time());
				} else {
					((TextView) view.findViewById(R.id.work_experience_time)).setText(resume.getFrom_time() + "-至今");
				}
				WordWrapView availableInterviewWrap = (WordWrapView) view.findViewById(R.id.work_experience_company_type_wordwrap);
				// The company type ids are turned into names, and each name is added as a gray tag
				// in the wrap view.
				List<String> availableTypes = com.obmelio.managersclub.utils.DictionaryUtils.getCompanyTypeList(resume.getCompany_type());
				for (int j = 0; j < availableTypes.size(); j++) {
					final TextView xx = new TextView(this);
					xx.setBackgroundResource(R.drawable.selector_search_bg_line);
					xx.setTextColor(getResources().getColor(R.color.gray));
					xx.setText(availableTypes.get(j));
					availableInterviewWrap.addView(xx);
				}
				TextView availablePlaceWrap = (TextView) view.findViewById(R.id.work_experience_brand_wordwrap);
				String brand = resume.getBrand();
				// Brand ids are resolved with getAreaNamesByIds and joined, each with a leading
				// space. Two names A and B give " A B".
				if (brand != null && !brand.equals("")) {
					List brands = com.obmelio.managersclub.utils.DictionaryUtils.getAreaNamesByIds(brand);
					StringBuffer brandBuilder = new StringBuffer();
					for (int j = 0; j < brands.size(); j++) {
						brandBuilder.append(" " + (String) brands.get(j));
					}
					availablePlaceWrap.setText(brandBuilder.toString());
				}
				layout.addView(view);
				// A one-pixel divider follows every row, including the last.
				View lineView = new View(this);
				lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				lineView.setBackgroundColor(getResources().getColor(R.color.base_line));
				layout.addView(lineView);
			}
		}

	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	public void showEducations(List<EducationEntity> educations) {
		if (educations != null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.my_resume_education_lay);
			LayoutInflater inflater = LayoutInflater.from(this);
			layout.removeAllViews();
			for (int i = 0; i < educations.size(); i++) {
				final int index = i;
				final EducationEntity education = educations.get(i);
				View view = inflater.inflate(R.layout.add_education_experience_lay, null);
				view.findViewById(R.id.education_item_lay).setOnClickListener(new EducationClickListener(this, index, education));
				((TextView) view.findViewById(R.id.education_school_name)).setText(education.getSchool_name());
				if (education.getTo_time().equals("0")) {
					((TextView) view.findViewById(R.id.education_time)).setText(education.getFrom_time() + "-"
					        + education.getTo_time());
				} else {
					((TextView) view.findViewById(R.id.education_time)).setText(education.getFrom_time() + "-"
					        + education.getTo_time());
				}

				((TextView) view.findViewById(R.id.education_type)).setText(education.getProfessional());
				((TextView) view.findViewById(R.id.education_degree)).setText(com.obmelio.managersclub.utils.DictionaryUtils.getEducationName(Integer
				        .valueOf(education.getEducation()).intValue()));
				layout.addView(view);
				View lineView = new View(this);
				lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				lineView.setBackgroundColor(getResources().getColor(R.color.base_line));
				layout.addView(lineView);
			}
		}
	}

	public void showHonors(List<HonorEntity> honors) {
		if (honors != null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.my_resume_add_honor_lay);
			LayoutInflater inflater = LayoutInflater.from(this);
			layout.removeAllViews();
			for (int i = 0; i < honors.size(); i++) {
				final int index = i;
				final HonorEntity honor = honors.get(i);
				View view = inflater.inflate(R.layout.add_honor_experience_lay, null);
				// As with work rows, the index lets the 17473 result replace or remove this honor.
				view.findViewById(R.id.honor_item_lay).setOnClickListener(new HonorClickListener(this, index, honor));
				((TextView) view.findViewById(R.id.honor_content)).setText(honor.getHonour());
				layout.addView(view);
				View lineView = new View(this);
				lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				lineView.setBackgroundColor(getResources().getColor(R.color.base_line));
				layout.addView(lineView);
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_my_profile_layout;
	}

	/**
	 * There is no count check here. The add button refuses to open the dialog once there are five
	 * tags, and updateTechCount refreshes the label afterwards.
	 */
	public void addTechTag(String msg) {
		TextView tv = new TextView(this);
		tv.setText(msg);
		tv.setBackgroundResource(R.drawable.tag_bg_line);
		Drawable delKeyword = getResources().getDrawable(R.drawable.del_btn);
		delKeyword.setBounds(0, 0, delKeyword.getMinimumWidth(), delKeyword.getMinimumHeight());
		tv.setCompoundDrawables(null, null, delKeyword, null);
		tv.setTextColor(getResources().getColor(R.color.fuwu_zhiwei_item_place_salary_stroke));
		tv.setOnClickListener(new AddedTagRemoveClickListener(this));
		techTags.addView(tv);
		updateTechCount();
	}

	@Override
	public String getTag() {
		return tag;
	}

	/**
	 * 处理子界面返回数据。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. A cancelled child screen leaves the view and resumeEntity
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					// Used for the career city from both career city entries. The ids are stored
					// and the label shows "province city".
					String province = data.getStringExtra("province");
					careerProvinceId = data.getStringExtra("provinceId");
					String city = data.getStringExtra("city");
					careerCityId = data.getStringExtra("cityId");
					careerCityText.setText(province + " " + city);
				}
				break;
			case 17467:
				// The picker id is one-based and the stored sex is one less. For example, id "2"
				// stores "1". A non-numeric id throws NumberFormatException.
				String sexId = data.getStringExtra("id");
				int position = Integer.valueOf(sexId);
				String sex_id = String.valueOf(position - 1);
				String name = data.getStringExtra("name");
				sexText.setText(name);
				sexText.setTextColor(getResources().getColor(R.color.sui_bottom_txt_normal));
				resumeEntity.getUserinfo().setSex(sex_id);

				break;

			case 17468:
				String provinceId = data.getStringExtra("provinceId");
				String cityId = data.getStringExtra("cityId");
				placeText.setTextColor(getResources().getColor(R.color.sui_bottom_txt_normal));
				placeText.setText(data.getStringExtra("province") + " " + data.getStringExtra("city"));
				// Both ids are stored. checkBasicInfo tests now_province for "0" or null.
				resumeEntity.getUserinfo().setNow_province(provinceId);
				resumeEntity.getUserinfo().setNow_city(cityId);
				break;

			case 17469:
				// Only the native province id is kept. The returned city id is read but not
				// stored.
				String Original_province = data.getStringExtra("provinceId");
				data.getStringExtra("cityId");
				nativePlaceText.setText(data.getStringExtra("province"));
				nativePlaceText.setTextColor(getResources().getColor(R.color.sui_bottom_txt_normal));
				resumeEntity.getUserinfo().setOriginal_province(Original_province);
				break;

			case 17474:
				String workingStatusIndex = data.getStringExtra("id");
				String wsName = data.getStringExtra("name");
				workStateText.setText(wsName);
				workStateText.setTextColor(getResources().getColor(R.color.sui_bottom_txt_normal));
				// Uses the same one-based mapping as sex: a picker id of "3" stores working status
				// "2".
				workingStatus = String.valueOf(Integer.valueOf(workingStatusIndex) - 1);
				resumeEntity.getUserinfo().setWorking_status(workingStatus);
				break;

			case 17471:
				// A modifyFlag of "1" only shows the review notice and leaves the list unchanged.
				// An index of -1 adds a new entry. A valid index with a null entity removes that
				// entry, and with an entity replaces it.
				int WEindex = data.getIntExtra("index", -1);
				ExperienceEntity WE = (ExperienceEntity) data.getSerializableExtra("entity");
				boolean isModify = "1".equals(data.getStringExtra("modifyFlag"));
				if (isModify) {
					showAlertWithListener("温馨提示", "确定", null, "我们将在一个工作日内为您审核，请耐心等待", new MyProfileClickListener(this));
				} else if (WEindex != -1) {
					if (WE == null) {
						// This is the remove by position, so later entries shift down by one.
						resumeEntity.getWork_experience().remove(WEindex);
						showAlertWithListener("修改成功", "确定", null, "您的工作经历已编辑成功", new ProfileActionClickListener(this));
					} else {

						if (resumeEntity.getWork_experience() == null) {
							ArrayList<ExperienceEntity> educationExperience = new ArrayList<ExperienceEntity>();
							resumeEntity.setWork_experience(educationExperience);
						}
						resumeEntity.getWork_experience().set(WEindex, WE);
						showAlertWithListener("修改成功", "确定", null, "您的工作经历已编辑成功", new ProfileActionClickListener(this));
					}
				} else {
					if (resumeEntity.getWork_experience() == null) {
						ArrayList<ExperienceEntity> educationExperience = new ArrayList<ExperienceEntity>();
						resumeEntity.setWork_experience(educationExperience);
					}
					// New work entries are inserted at the front. New education and honor entries
					// are appended at the end.
					resumeEntity.getWork_experience().add(0, WE);
					showAlertWithListener("修改成功", "确定", null, "您的工作经历已编辑成功", new ProfileActionClickListener(this));
					
				}
				// The list is redrawn in every branch, including the review notice branch.
				showWorkExperiences(resumeEntity.getWork_experience());
				break;

			case 17472:
				int Eindex = data.getIntExtra("index", -1);
				EducationEntity experience = (EducationEntity) data.getSerializableExtra("entity");
				// Uses the same index and null-entity rules as work experience, but without the
				// review flag.
				if (Eindex != -1) {

					if (experience == null) {
						resumeEntity.getEducation_experience().remove(Eindex);
					} else {
						resumeEntity.getEducation_experience().set(Eindex, experience);
					}
				} else {
					if (resumeEntity.getEducation_experience() == null) {
						ArrayList<EducationEntity> educationExperience = new ArrayList<EducationEntity>();
						resumeEntity.setEducation_experience(educationExperience);
					}
					resumeEntity.getEducation_experience().add(experience);
				}
				showEducations(resumeEntity.getEducation_experience());
				break;

			case 17473:
				int Hindex = data.getIntExtra("index", -1);
				HonorEntity HE = (HonorEntity) data.getSerializableExtra("entity");
				// Uses the same rules again for honors. A new honor is appended at the end.
				if (Hindex != -1) {
					if (HE == null) {
						resumeEntity.getHonour().remove(Hindex);
					} else {
						resumeEntity.getHonour().set(Hindex, HE);
					}
				} else {
					if (resumeEntity.getHonour() == null) {
						ArrayList<HonorEntity> honours = new ArrayList<HonorEntity>();
						resumeEntity.setHonour(honours);
					}
					resumeEntity.getHonour().add(HE);
				}
				showHonors(resumeEntity.getHonour());
				break;

			case 17476:
				// The picked bitmap is shown before the upload finishes. The upload result goes to
				// iconUploadCallback.
				Bitmap userIcon = (Bitmap) data.getParcelableExtra("userIcon");
				avatarImage.setImageBitmap(userIcon);
				RhdApiClient.getInstance().uploadUserIcon(userIcon, iconUploadCallback, tag);
				break;

			case 17477:
				if (data != null) {
					// The keyword is stored with a comma before and after each id. For example,
					// [5, 9] becomes ",5,9,". An empty result becomes ",", which parseKeywords
					// reads back as no tags. A null result clears the grid through showTags but
					// leaves the keyword unchanged.
					StringBuilder tags = null;
					ArrayList<String> result = data.getStringArrayListExtra("tags");
					showTags(result);
					if (result != null) {
						tags = new StringBuilder();
						tags.append(",");
						for (int i = 0; i < result.size(); i++) {
							tags.append(result.get(i));
							tags.append(",");
						}

						resumeEntity.getUserinfo().setKeyword(tags.toString());
					}
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_resume_image_image:
			// This is reachable only in profile mode, because resume mode removes the avatar's
			// listener.
			startActivityForResult(new Intent(this, UserIconDialog.class), 17476);
			break;
		case R.id.my_resume_sex_lay:
			Bundle bundle5 = new Bundle();
			// The dictionary entries are passed as "dataList" to the shared picker, which returns
			// an "id" and a "name".
			bundle5.putSerializable("dataList", (Serializable) com.obmelio.managersclub.utils.DictionaryUtils.getJsonEntities(this,
					"性别"));
			startActivityForResult(new Intent(this, SalaryTypeActivity.class).putExtras(bundle5), 17467);
			break;
		case R.id.my_resume_place_layout:
			startActivityForResult(new Intent(this, FuwuZhiweiFilterActivity.class), 17468);
			break;
		case R.id.my_resume_native_place_lay:
			startActivityForResult(new Intent(this, FuwuZhiweiFilterActivity.class), 17469);
			break;
		case R.id.my_resume_birthday_lay:
			showDatePicker(this);
			break;
		case R.id.my_resume_phone_parent:
			startActivityForResult(new Intent(this, RhdChangeBindPhoneActivity.class), 17478);
			break;
		case R.id.my_resume_work_lay:
			Bundle bundle6 = new Bundle();
			bundle6.putSerializable("dataList", (Serializable) com.obmelio.managersclub.utils.DictionaryUtils.getJsonEntities(this,
					"当前工作状态"));
			startActivityForResult(new Intent(this, SalaryTypeActivity.class).putExtras(bundle6), 17474);
			break;
		case R.id.my_resume_add_tags_parent:
			ArrayList<String> ziDinyi = null;
			// Before loading finishes resumeEntity is null, so the tag screen then receives null
			// as its preselected list.
			if (resumeEntity != null) {
				ziDinyi = parseKeywords(resumeEntity.getUserinfo());
			}
			IntentLauncher.startSelectTag(this, ziDinyi, 17477);
			break;
		case R.id.my_resume_add_work_parent:
			Bundle bundle = new Bundle();
			// An index of -1 marks a new entry, which matches the -1 branch of the 17471 and 17472
			// results.
			bundle.putInt("sign", sign);
			bundle.putInt("index", -1);
			startActivityForResult(new Intent(this, RhdWorkExperienceActivity.class).putExtras(bundle), 17471);
			break;
		case R.id.my_resume_add_honor_parent:
			Bundle bundle3 = new Bundle();
			bundle3.putInt("sign", sign);
			startActivityForResult(new Intent(this, RhdHonorAddActiyity.class).putExtras(bundle3), 17473);
			break;
		case R.id.my_resume_education_parent:
			Bundle bundle2 = new Bundle();
			bundle2.putInt("sign", sign);
			bundle2.putInt("index", -1);
			startActivityForResult(new Intent(this, RhdSelectEducationActivity.class).putExtras(bundle2), 17472);
			break;
		case R.id.save_myresume_bt:
			// Evaluation short-circuits, so job info is checked only after checkBasicInfo has
			// passed and copied the description.
			if(checkBasicInfo()&&checkJobInfo()){
				// The buttons of this dialog come back to onClick as positive_button and
				// negative_button.
				showAlert("您的简历已编辑成功", "算了", "好的", "您的简历已修改成功，是否同步到我的资料，以便下次使用？");
			}
			break;
		case R.id.positive_button:
			dismissDialog();
			// Both buttons submit the whole resume as JSON with pid. The positive button passes
			// "0" as the third argument and the negative button passes "1".
			RhdApiClient.getInstance().submitResume(pid, com.obmelio.managersclub.utils.JsonUtils.toJsonString(resumeEntity), "0", auditCallback,
					tag);
			break;
		case R.id.negative_button:
			dismissDialog();
			RhdApiClient.getInstance().submitResume(pid, com.obmelio.managersclub.utils.JsonUtils.toJsonString(resumeEntity), "1", auditCallback,
					tag);
			break;
		case R.id.recommend_myself_tech_add_btn:
			// 最多五个标签
			if (techTags.getChildCount() >= 5) {
				showShortToast("技能标签不能超过5个");
			} else {
				techInput = new EditText(this);
				techInput.setHint("10字以内");
				techInput.setMinWidth(300);
				techInput.setSingleLine();
				techInput.setBackgroundResource(R.drawable.shape_bg_round_stroke_shadow_gray);
				int pad = getResources().getDimensionPixelSize(R.dimen.b_padding_size_7);
				techInput.setPadding(pad, pad, pad, pad);
				// The LengthFilter stops typing after 10 characters, matching the hint.
				InputFilter[] filters = { new InputFilter.LengthFilter(10) };
				techInput.setFilters(filters);
				showViewDialogWithListener("技能标签", "取消", "确定", techInput, new KeyboardDialogClickListener(this));
			}
			break;

		case R.id.recommend_myself_career_city_item_parent:
			Intent intent3 = new Intent(this, FuwuZhiweiFilterActivity.class);
			// This entry adds extra "sign" 2 to the filter screen and the career city button does
			// not. Both use request code 1.
			intent3.putExtra("sign", 2);
			startActivityForResult(intent3, 1);
			break;
		case R.id.recommend_myself_career_city_btn:
			Intent intent = new Intent(this, FuwuZhiweiFilterActivity.class);
			startActivityForResult(intent, 1);
			break;

		case R.id.recommend_myself_salary_item_parent:
			if (salaryDialog == null || !salaryDialog.isShowing()) {
				salaryDialog = new WheelDialog(this, WheelDialog.WheelType.single);
				// The wheel shows the scale names, and the selection is handled by
				// AreaPickerCallback.
				List<String> payments = com.obmelio.managersclub.utils.DictionaryUtils.getScaleNames(true);
				salaryDialog.setChangeListener(new com.obmelio.managersclub.rhdui.dialog.CountryWheelAdapter(this, payments));
				salaryDialog.setCallback(new AreaPickerCallback(this));
				salaryDialog.show();
			}
			break;

		case R.id.recommend_myself_position_item_parent:
			if (positionDialog == null || !positionDialog.isShowing()) {
				positionDialog = new WheelDialog(this, WheelDialog.WheelType.single);
				// The wheel lists every position name from the position manager, and the selection
				// is handled by PositionPickerCallback.
				List<String> positions = RhdJobWantedPositionManager.getInstance().getPositionNames();
				positionDialog.setChangeListener(new com.obmelio.managersclub.rhdui.dialog.CountryWheelAdapter(this, positions));
				positionDialog.setCallback(new PositionPickerCallback(this));
				positionDialog.show();
			}
			break;

		case R.id.sui_head_left_parent:
			finish();
			break;

		case R.id.sui_head_right_txt:
			// The header save sends only the account part of resumeEntity, after basic validation.
			if(checkBasicInfo()){
				RhdApiClient.getInstance().updateUserInfo(resumeEntity.getUserinfo(), saveCallback, tag);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		// 判断日期大小：
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based like monthOfYear, so the two are compared directly.
		int cy = cal.get(Calendar.YEAR);
		int cm = cal.get(Calendar.MONTH);
		int cd = cal.get(Calendar.DAY_OF_MONTH);
		boolean isOutDate = false;
		// Year, then month, then day are compared. Any date after today is rejected, and today
		// itself is accepted.
		if (year > cy) {
			isOutDate = true;
		} else if (year == cy && monthOfYear > cm) {
			isOutDate = true;
		} else if (year == cy && monthOfYear == cm && dayOfMonth > cd) {
			isOutDate = true;
		}

		// 显示效果：
		if (isOutDate) {
			showShortToast("出生日期必须小于当前日期");
		} else {
			// monthOfYear is zero-based, so month index 4 is shown as "5月".
			String date = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
			birthdayText.setText(date);
			// The display string is converted by DateUtils into the server format before it is
			// stored in userinfo.
			resumeEntity.getUserinfo().setBirthday(com.obmelio.managersclub.utils.DateUtils.toServerDate(date));
		}
	}

}
