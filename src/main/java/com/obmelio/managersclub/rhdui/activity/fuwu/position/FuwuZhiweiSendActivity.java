/*
 * Runs a form for publishing a job posting, or editing one when a serialized FuwuZhiweiEntity
 * arrives in the intent under "entity". beforeCreate reads that entity, then onInitData binds the
 * views, prefills location and company from the logged-in account and, when editing, overwrites
 * them through fillForm. Clicks go through onClick to wheel pickers, a skill input dialog or the
 * brand list screen, and their results update shared fields (province, city, payment,
 * positionNature, brandIds, skills, selectedPlaces) along with the matching tag views.
 * submitPosition validates and serializes those fields and calls publishPosition or updatePosition
 * with the inherited callback. The response comes back through parseResult and onResultLoaded, and
 * on success onPublishSuccess stores a summary in the session and asks whether to sync the
 * posting.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.main.MainProvider;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.BrandEntity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdui.dialog.CountryWheelAdapter;
import com.obmelio.managersclub.rhdui.dialog.WheelDialog;
import com.obmelio.managersclub.rhdui.dialog.WheelDialog.WheelType;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.view.WordWrapView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 发布职位
 */
public final class FuwuZhiweiSendActivity extends RhdBaseDetailActivity {
	
	/**
	 * Passed as the request tag to every RhdApiClient call and returned by getTag.
	 */
	private final static String TAG = FuwuZhiweiSendActivity.class.getSimpleName();

	private SuiHead head;
	private View placeLayout;
	private View skillLayout;
	private View skillShowLayout;
	private View positionTypeLayout;
	private View salaryLayout;
	private EditText descEdit;// 职位描述
	private EditText companyDescEdit;// 公司介绍
	private View brandLayout;// 品牌
	
	TextView salaryView;// 期望薪资
	private EditText positionEdit;// 职位
	private EditText companyEdit;// 公司名称
	
	private View promptParent;
	private View promptCloseIcon;
	private EditText skillInputEdit;

	WordWrapView placesWrapView;
	private WordWrapView brandWrapView;// 品牌标签
	WordWrapView skillWrapView;// 技能标签
	TextView positionNatureText;

	/**
	 * Single-location ids sent with each request; they default to the account's current location
	 * and are replaced by fillForm, the area picker result, or the last place iterated in
	 * submitPosition.
	 */
	String province = "";
	String city = "";
	
	/**
	 * Comma-wrapped id lists built only in submitPosition from selectedPlaces; they stay null
	 * until the first submit.
	 */
	private String provinceIds;
	private String cityIds;
	/**
	 * Id the server returns under "position_id" after a publish; getPid prefers it over the edited
	 * entity's id.
	 */
	private String positionId;
	
	/**
	 * Holds the salary id sent to the server, while salaryView shows the readable range.
	 */
	String payment = "";// 期望薪资
	String positionNature = ""; // 岗位(职能)
	/**
	 * Comma-wrapped brand id list in the same ",id1,id2," shape that showBrands parses.
	 */
	private String brandIds = "";//品牌IDs
	/**
	 * Mirrors the tags shown in skillWrapView; submitPosition joins it into the skill string.
	 */
	List<String> skills = new ArrayList<String>();
	private List<String> brands = new ArrayList<String>();
	
	private String workYear = "";// 工作年限
	private String companyName = "";// 公司名称
	private String positionName = ""; // 职位名称
	private String description = ""; // 职位描述
	private String skill = ""; // 技能
	private String companyDescription = "";//公司简介
	
	/**
	 * Whether a repeated pick of the same place is dropped depends on SelectedArea's equals and
	 * hashCode, because a HashSet is used.
	 */
	Set<SelectedArea> selectedPlaces = new HashSet<SelectedArea>();
	
	private FuwuZhiweiEntity entity;
	/**
	 * Kept so each picker click can check whether a dialog is already showing before building a
	 * new one.
	 */
	WheelDialog wheelDialog = null;
	
	@Override
	protected int getViewId() {
		return 0;
	}
	
	@Override
	protected void onInitData() {
		
		head = (SuiHead) findViewById(R.id.fuwu_zhiwei_send_activity_head);
		placeLayout = findViewById(R.id.fuwu_zhiwei_send_place_lay);
		companyEdit = (EditText) findViewById(R.id.fuwu_zhiwei_send_company_edit);
		positionEdit = (EditText) findViewById(R.id.fuwu_zhiwei_send_position_edit);
		positionTypeLayout = findViewById(R.id.fuwu_zhiwei_send_position1_type_lay);
		skillLayout = findViewById(R.id.fuwu_zhiwei_send_skill_lay);
		skillShowLayout = findViewById(R.id.fuwu_zhiwei_send_skill_show_lay);
		salaryLayout = findViewById(R.id.fuwu_zhiwei_send_salary_lay);
		brandLayout = findViewById(R.id.fuwu_zhiwei_send_brand_lay);
		
		descEdit = (EditText) findViewById(R.id.fuwu_zhiwei_desc_edit);
		companyDescEdit = (EditText)findViewById(R.id.fuwu_zhiwei_company_desc_edit);
		
		skillWrapView = (WordWrapView) findViewById(R.id.view_wordwrap);
		placesWrapView = (WordWrapView) findViewById(R.id.work_places);
		positionNatureText = (TextView) findViewById(R.id.fuwu_zhiwei_send_gangwei_text);
		brandWrapView = (WordWrapView) findViewById(R.id.fuwu_zhiwei_send_brand);
		salaryView = (TextView) findViewById(R.id.fuwu_zhiwei_send_salary);
		
		promptParent = findViewById(R.id.position_prompt_parent);
		promptCloseIcon = findViewById(R.id.position_prompt_close_icon);
		
		// Account values are only defaults; when editing, fillForm below replaces them with the
		// posting's own.
		city = UserSessionManager.getInstance().getLoginAccount().getNow_city();
		province = UserSessionManager.getInstance().getLoginAccount().getNow_province();
		
		String company = UserSessionManager.getInstance().getLoginAccount().getCompany();
		if (company != null && !company.equals("")) {
			companyEdit.setText(company);
		}

		head.setAllListener(this);
		placeLayout.setOnClickListener(this);
		companyEdit.setOnClickListener(this);
		positionEdit.setOnClickListener(this);
		positionTypeLayout.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		skillLayout.setOnClickListener(this);
		skillShowLayout.setOnClickListener(this);
		salaryLayout.setOnClickListener(this);
		descEdit.setOnClickListener(this);
		
		promptCloseIcon.setOnClickListener(this);
		
		//如果是编辑 就初始化 
		if (entity != null) {
			// Runs after the account defaults are applied, so an edited posting's company name and
			// location win over the account's.
			fillForm(entity);
		}
	}

	/**
	 * Copies an existing posting into both the fields and the views so that a submit without
	 * changes resends the same values. Each part is guarded by a null check, so a missing value
	 * leaves the default in place.
	 */
	public void fillForm(FuwuZhiweiEntity positionEntity) {
		
		province = positionEntity.getProvince();
		city = positionEntity.getCity();
				
		String multiSelectCity = positionEntity.getMultiselect_city();
		String multiSelectProvince = positionEntity.getMultiselect_province();
		// With no multi-select lists, the single city/province pair becomes the only selected
		// place, labelled with the city's full name.
		if (multiSelectCity == null || multiSelectCity.equals("") || multiSelectProvince == null || multiSelectProvince.equals("")) {
			if (city != null) {
				selectedPlaces.add(new SelectedArea(this, DictionaryUtils.getAreaName(city), DictionaryUtils.getAreaLabel(province), city, province));
				addPlaceView(DictionaryUtils.getAreaFullName(city));
			}
		} else {
			// Lists are comma-wrapped, so ",11,22," splits into ["", "11", "22"] (String.split
			// drops trailing empties); the loop starts at 1 to skip the leading empty entry and
			// pairs city and province by index.
			if (multiSelectCity.length() > 6) {
				String[] cityIds = multiSelectCity.split(",");
				String[] provinceIds = multiSelectProvince.split(",");
				
				for (int i = 1; i < cityIds.length; i++) {
					if (i != cityIds.length) {
						selectedPlaces.add(new SelectedArea(this, DictionaryUtils.getAreaName(cityIds[i]), DictionaryUtils.getAreaLabel(provinceIds[i]), cityIds[i], provinceIds[i]));
						addPlaceView(DictionaryUtils.getAreaLabel(provinceIds[i]) + " " + DictionaryUtils.getAreaName(cityIds[i]));
					}
				}
			}
		}
		
		String companyname = positionEntity.getCompany_name();
		if (companyname != null && !companyname.equals("")) {
			companyEdit.setText(companyname);
		}
		
		//填充职位名称
		String positionname = positionEntity.getPosition_name();
		if (positionname != null) {
			positionEdit.setText(positionEntity.getPosition_name());
		}
		
		String position_nature = positionEntity.getPosition_nature();
		if (position_nature != null) {
			positionNature = position_nature;
			positionNatureText.setText(DictionaryUtils.getPositionType(positionNature));
		}
		
		//填充品牌
		String brands = positionEntity.getBrand();
		// The raw id list is stored before showBrands runs, because showBrands reads brandIds
		// rather than taking a parameter.
		if (brands != null) {
			brandIds = brands;
			showBrands();
		}
		
		//填充技能
		String skills = positionEntity.getSkill();
		if (skills != null) {
			this.skill = skills;
			this.loadSkills(this.skill);
		}
		
		// The stored id is kept in payment, and DictionaryUtils turns it into the display text.
		String salary = positionEntity.getPayment();
		if (salary != null) {
			payment = salary;
			salaryView.setText(DictionaryUtils.getScaleRange(salary));
		}
		
		String description = positionEntity.getDescription();
		if (description != null) {
			this.description = description;
			descEdit.setText(this.description);
		}
		
		String companyDescription = positionEntity.getCompany_description();
		if (companyDescription != null) {
			this.companyDescription = companyDescription;
			companyDescEdit.setText(this.companyDescription);
		}
	}
	
	/**
	 *  加载技能的数据
	 */
	public void loadSkills(String vString) {
		
		// Rebuilds both the skills list and the tag views from a "||"-joined string, the format
		// submitPosition produces.
		if (skills != null) {
			skills.clear();
		}
		
		skillWrapView.removeAllViews();
		// Only a string that contains the separator is split, and it replaces the list with a new
		// one; for example "Java||Sales" gives two tags.
		if (vString.contains("||")) {
			String[] skillArray = vString.split("\\|\\|");
			skills = new ArrayList<String>();
			Collections.addAll(skills, skillArray);
			for (String skill : skills) {
				this.addSkillView(skill);
			}
		} else {
			this.addSkillView(vString);
			// A string without "||" becomes one tag as it is, so an empty string yields one empty
			// tag.
			skills.add(vString);
		}
	}
	
	/**
	 * Builds one removable skill tag; the click listener gets the tag text so it can find the
	 * matching entry.
	 */
	public void addSkillView(String vString) {
		
		TextView skillTextView =  new TextView(this);
		skillTextView.setText(vString);
		
		skillTextView.setBackgroundResource(R.drawable.fuwu_zhiwei_item_place_salary_shape);
		// setCompoundDrawables draws using the drawable's existing bounds, so they must be set
		// first or the delete icon has no size.
		Drawable drawable3 = getResources().getDrawable(R.drawable.del_btn);
		if(drawable3 != null) {
		    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
		    skillTextView.setCompoundDrawables(null, null, drawable3, null);
		}
		
		skillTextView.setTextColor(getResources().getColor(R.color.fuwu_zhiwei_item_place_salary_stroke));
		skillTextView.setOnClickListener(new StringTagRemoveListener(this, vString));
		skillWrapView.addView(skillTextView);
	}
	
	@Override
	protected RhdResult parseResult(String type, String body) {
		
		// Chooses a parser by response type; with no parser for that type the result is null.
		ResponseParser parser = ParserFactory.getParser(type);
		if (parser != null) {
			return parser.parse(body);
		}
		return null;
	}
	
	public void addPlaceView(String place) {
		final TextView placeTextView =  new TextView(this);
		placeTextView.setText(place);
		
		placeTextView.setBackgroundResource(R.drawable.fuwu_zhiwei_item_place_salary_shape);
		Drawable drawable2 = getResources().getDrawable(R.drawable.del_btn);
		if(drawable2 != null) {
		    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
		    placeTextView.setCompoundDrawables(null, null, drawable2, null);
		}
		
		placeTextView.setTextColor(getResources().getColor(R.color.fuwu_zhiwei_item_place_salary_stroke));
		// The remove listener gets the exact label text, so labels must be built in the same
		// "province city" form each time they are added.
		placeTextView.setOnClickListener(new AreaTagRemoveListener(this, placeTextView.getText().toString()));
		placesWrapView.addView(placeTextView);
	}
	
	@Override
	protected void onResultLoaded(RhdResult result) {
		// Status code 0 is treated as success; position_id is read only when the response carries
		// extra fields.
		if (result.getStatusCode() == 0) {
			Map<String, Object> map = result.getOtherFields();
			if (map != null) {
				positionId = (String)map.get("position_id");
			}
			onPublishSuccess();
		} else {
			// Falls back to a fixed message when the server sends none, so the user always sees a
			// toast.
			String msg = result.getMsg();
			if(msg!= null) {
				showError(msg);
			} else {
				showError("请求失败");
			}
		}
	}
	
	/**
	 * Called only from the success branch of onResultLoaded, after submitPosition has filled in
	 * the fields it reads.
	 */
	public void onPublishSuccess() {
		hideLoading();
		if (entity != null) {
			// Replaces the edited entity with the submitted values and keeps its server-side
			// fields such as views and create time.
			entity = new FuwuZhiweiEntity(entity.getId(), province, city, positionName, companyName, entity.getCreate_time(), payment, entity.getIs_del(), 
					brandIds, positionNature, skill, workYear, description, entity.getUid(), entity.getApplications(), entity.getIs_see(),
					entity.getRefresh_time(), entity.getViews(), entity.getMultiselect_city(), entity.getBe_interested(), entity.getFlag_interested(),
					entity.getMultiselect_province(), entity.getNoDeal(), entity.getInterested());
			
		}
		
		// Builds a fresh summary with an empty id and the current time as create time, then stores
		// it in the session for the sync prompt's listener.
		FuwuZhiweiEntity zhiwei = new FuwuZhiweiEntity();
		zhiwei.setId("");
		zhiwei.setProvince(province);
		zhiwei.setCity(city);
		zhiwei.setPosition_name(positionName);
		zhiwei.setCompany_name(companyName);
		zhiwei.setCreate_time(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		zhiwei.setPayment(payment);
		zhiwei.setIs_del("0");
		zhiwei.setBrand(brandIds);
		zhiwei.setPosition_nature(positionNature);
		zhiwei.setSkill(skill);
		zhiwei.setWork_year(workYear);
		zhiwei.setDescription(description);
		zhiwei.setUid(UserSessionManager.getInstance().getLoginAccount().getId());
		zhiwei.setMultiselect_province(provinceIds);
		zhiwei.setMultiselect_city(cityIds);
		zhiwei.setCompany_description(companyDescription);
		
		UserSessionManager.getInstance().setZhiwei(zhiwei);
		// SendButtonClickListener handles the answer to whether to sync the posting to the square.
		showAlertWithListener("你的职位已发布成功！", "不了", "好的", "是否将该职位同步到广场, 让更多人来关注?", 
				new SendButtonClickListener(this));
	}
	
	@Override
	protected String getPid() {
		// Returns the id from the publish response when present; otherwise returns the edited
		// entity's id, or null for a new posting with no id returned.
		String _entityId = this.positionId;
		if (TextUtils.isEmpty(this.positionId)) {
			//修改成功
			if (entity != null) {
				_entityId = entity.getId();
			}
		} else {
			_entityId = this.positionId;
		}
		
		return _entityId;
	}

	@Override
	protected String getMsgType() {
		return "2";
	}
	
	@Override
	protected String getShareType() {
		return "2";
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.fuwu_zhiwei_send_activity_lay;
	}
	
	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected void beforeCreate() {
		// onInitData checks entity, so it must be read here before views are initialized; a null
		// extra means a new posting.
		entity = (FuwuZhiweiEntity) getIntent().getSerializableExtra("entity");
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle;
		
		// Single click handler for the header, the form rows and the skill dialog's buttons.
		switch (v.getId()) {
		case R.id.sui_head_left_parent: 
			finish();
			
			break;
		case R.id.sui_head_right_img:
			
			submitPosition();
			
			break;
		case R.id.fuwu_zhiwei_send_place_lay:
			// The guard stops a second picker from being stacked on top of one that is already
			// showing.
			if (wheelDialog == null || !wheelDialog.isShowing()) {
				wheelDialog = new WheelDialog(this, WheelType.two);
				final List<String> levelOneList = DictionaryUtils.getParentAreaNames(0);
				
				List<FuwuZhiweiFilterEntity> 	curProList = DictionaryUtils.getParentAreaFilters(0);
				wheelDialog.setChangeListener(new CountryWheelAdapter(this, levelOneList));
				// The second wheel starts with the areas under the first province in the list,
				// matching the first wheel's starting position.
				final List<String> levelTwoList = DictionaryUtils.getAreaNames(curProList.get(0).getId(), 0);
				wheelDialog.setSecondAdapter(new CountryWheelAdapter(this, levelTwoList));
				wheelDialog.setCallback(new AreaPickListener(this, curProList));
				wheelDialog.setScrollListener(new ProvinceScrollListener(this, curProList));
				wheelDialog.show();
			}
			
			break;
		case R.id.fuwu_zhiwei_send_skill_lay:
			// A new EditText is built for each dialog, so earlier input never carries over and
			// skillInputEdit always points to the open dialog's field.
			this.createSkillInput();
			showViewDialog("技能标签", "取消", "确定", skillInputEdit);
			
			break;
		case R.id.fuwu_zhiwei_send_salary_lay:
			if (wheelDialog == null || !wheelDialog.isShowing()) {
				wheelDialog = new WheelDialog(this, WheelType.single);
				final List<String> levelOneList = DictionaryUtils.getScaleNames(false);
				wheelDialog.setChangeListener(new CountryWheelAdapter(this, levelOneList));
				wheelDialog.setCallback(new AreaFilterPickListener(this));
				wheelDialog.show();
			}
			
			break;
		case R.id.fuwu_zhiwei_send_brand_lay:
			// Sends the current ids so the brand list can show them as selected; the answer comes
			// back in onActivityResult with request code 2.
			bundle = new Bundle();
			bundle.putString("brandIds", brandIds);
			
			Intent intent = new Intent(this, FuwuZhiweiBrandListActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 2);
			
			break;
		case R.id.fuwu_zhiwei_send_position1_type_lay:
			if (wheelDialog == null || !wheelDialog.isShowing()) {
				wheelDialog = new WheelDialog(this, WheelType.single);
				// Options come from the "公司类型" dictionary, and CompanyTypePickListener receives
				// the pick for the position nature field.
				final List<String> levelOneList = DictionaryUtils.getJsonValues(this,
						"公司类型");
				wheelDialog.setChangeListener(new CountryWheelAdapter(this, levelOneList));
				wheelDialog.setCallback(new CompanyTypePickListener(this));
				wheelDialog.show();
			}
			
			break;
		case R.id.position_prompt_close_icon:
			promptParent.setVisibility(View.GONE);
			break;
			
		case R.id.positive_button:
			// This button hides the keyboard and closes the dialog without touching the skills.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(skillInputEdit.getWindowToken(), 0);
			dismissDialog();
			break;
		case R.id.negative_button://确定
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(skillInputEdit.getWindowToken(), 0);
			
			// trim never returns null, so the empty check alone decides whether a tag is added;
			// blank input adds nothing.
			String str = skillInputEdit.getText().toString().trim();
			if (str != null && !str.equals("")) {
				skills.add(str);
				
				TextView mTextview1 =  new TextView(this);
				mTextview1.setText(str);
				
				mTextview1.setBackgroundResource(R.drawable.fuwu_zhiwei_item_place_salary_shape);
				Drawable drawable3 = getResources().getDrawable(R.drawable.del_btn);
				if(drawable3 != null) {
				    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
				    mTextview1.setCompoundDrawables(null, null, drawable3, null);
				}
				
				mTextview1.setTextColor(getResources().getColor(R.color.fuwu_zhiwei_item_place_salary_stroke));
				mTextview1.setOnClickListener(new StringTagRemoveListener(this, str));
				skillWrapView.addView(mTextview1);
			}
			
			dismissDialog();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 创建技能标签输入框
	 */
	public void createSkillInput() {
		// LengthFilter(10) enforces the ten-character limit stated in the hint.
		skillInputEdit = new EditText(this);
		skillInputEdit.setHint("10字以内");
		skillInputEdit.setMinWidth(300);
		skillInputEdit.setSingleLine();
		skillInputEdit.setBackgroundResource(R.drawable.shape_bg_round_stroke_shadow_gray);
		int pad = getResources().getDimensionPixelSize(R.dimen.b_padding_size_7);
		skillInputEdit.setPadding(pad, pad, pad, pad);
		skillInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
	}
	
	/**
	 * 根据品牌IDs查询品牌并显示品牌标签
	 */
	public void showBrands() {

		// For ",3,7," the split gives ["", "3", "7"] and subList(1, ...) keeps ["3", "7"]; an
		// empty brandIds splits to [""], so the list is empty and no brands are shown.
		List<String> brandIDs = new ArrayList<String>();
		String[] ids = brandIds.split(",");
		List<String> idList = Arrays.asList(ids);
		brandIDs.addAll(idList.subList(1, ids.length)); // 品牌行业IDs的实体化

		List<BrandEntity> brandEntities = new ArrayList<BrandEntity>();
		// Reads every row of the local brand table and keeps only those whose id is in brandIDs.
		Cursor cursor = MainProvider.getInstance().queryTable(12347, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			brandEntities.clear();
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				String brand_name = cursor.getString(cursor.getColumnIndex("b"));
				String id = cursor.getString(cursor.getColumnIndex("a"));
				String initial = cursor.getString(cursor.getColumnIndex("d"));

				BrandEntity brandEntity = new BrandEntity();
				brandEntity.setId(id);
				brandEntity.setBrand_name(brand_name);
				brandEntity.setInitial(initial);

				// Each matching id in brandIDs adds the entity again, so a repeated id shows the
				// brand twice.
				for (int j = 0; j < brandIDs.size(); j++) {
					if (brandIDs.get(j).equals(brandEntity.getId())) {
						brandEntities.add(brandEntity);
					}
				}
			}
		}
		// Closed whether or not any rows were read.
		if (cursor != null) {
			cursor.close();
		}

		brandWrapView.removeAllViews();
		for (BrandEntity brandEntity : brandEntities) {
			TextView mTextView_join_position;
			mTextView_join_position = new TextView(this);
			mTextView_join_position.setText(brandEntity.getBrand_name());
			brandWrapView.addView(mTextView_join_position);
		}
	}
	
	/**
	 * 校验数据，提交职位
	 */
	public void submitPosition() {
		// Checks run in form order and stop at the first missing value, showing one toast each
		// time: company, position, description, company introduction, then skills.
		companyName = companyEdit.getText().toString().trim();
		if (TextUtils.isEmpty(companyName)) {
			showShortToast("请填写公司名称");
			return;
		}
		
		positionName = positionEdit.getText().toString().trim();
		if (TextUtils.isEmpty(positionName)) {
			showShortToast("请填写职位名称");
			return;
		}
		
		description = descEdit.getText().toString().trim();
		if (TextUtils.isEmpty(description)) {
			showShortToast("请填写职位描述");
			return;
		}
		
		companyDescription = companyDescEdit.getText().toString().trim();
		if (TextUtils.isEmpty(companyDescription)) {
			showShortToast("请填写公司介绍");
			return;
		}
		
		// Skills are joined with "||", e.g. ["Java", "Sales"] becomes "Java||Sales"; loadSkills
		// splits the same format back into tags.
		skill = "";
		for (String item : skills) {
			if (skill != null && !skill.equals("")) {
				skill += "||" + item;
			} else {
				skill = item;
			}
		}
		if (TextUtils.isEmpty(skill)) {
			showShortToast("请填写您的技能");
			return;
		}
		
		// Reset on each submit so places removed since the last attempt are not resent.
		cityIds = "";
		provinceIds = "";
		if (selectedPlaces != null && selectedPlaces.size() > 0) {
			// Ids are wrapped in commas, e.g. two places give ",110100,310100,", the format
			// fillForm and showBrands parse. With no places selected, both lists are sent as
			// empty strings.
			cityIds = ",";
			provinceIds = ",";
			for (SelectedArea item : selectedPlaces) {
				// province and city keep the ids of the last place the loop visits, and HashSet
				// iteration order is not defined.
				province = item.getProvinceId();
				city = item.getCityId();
				cityIds += item.getCityId() + ",";
				provinceIds += item.getProvinceId() + ",";
			}
		}

		//注意：此处如果是修改, 那么关联的很多数据并没有更新,如浏览量
		if (entity != null) {//修改
			// The local entity is replaced before the request, so onPublishSuccess and getPid see
			// the new values.
			showLoading("职位修改中...");
			
			FuwuZhiweiEntity newEntity = new FuwuZhiweiEntity(entity.getId(), province, city, positionName, companyName, entity.getCreate_time(), payment, entity.getIs_del(), 
					brandIds, positionNature, skill, workYear, description, entity.getUid(), entity.getApplications(), entity.getIs_see(),
					entity.getRefresh_time(), entity.getViews(), entity.getMultiselect_city(),  entity.getBe_interested(), entity.getFlag_interested(),
					entity.getMultiselect_province(), entity.getNoDeal(), entity.getInterested());
			entity = newEntity;
			RhdApiClient.getInstance().updatePosition(entity.getId(), province, city, companyName, 
					positionName, positionNature, brandIds, skill, payment, workYear, 
					description, cityIds, provinceIds, companyDescription, callback, TAG);
		} else {
			// A new posting has no id yet; onResultLoaded picks one up from the response.
			showLoading("发布职位中。。。");
			RhdApiClient.getInstance().publishPosition(province, city, companyName, positionName, positionNature, brandIds, skill,
					payment, workYear, description, cityIds, provinceIds, companyDescription, callback, TAG);
		}
	}
	
	@Override
	public void onLoadData() {}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	/**
	 * Hides the loading view before the toast, so a failed request does not leave the spinner
	 * showing.
	 */
	public void showError(String msg) {
		hideLoading();
		showShortToast(msg);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String str;
		switch (requestCode) {
		// The new place is added to the set and all place views are rebuilt, so the views match
		// the set even when the set drops a duplicate.
		case 1:
			if (resultCode == RESULT_OK) {
				str = data.getStringExtra("province");
				province = data.getStringExtra("provinceId");
				String str1 = data.getStringExtra("city");
				city = data.getStringExtra("cityId");
				
				SelectedArea curCityItem = new SelectedArea(this, str1, str, city, province);
				selectedPlaces.add(curCityItem);
				
				placesWrapView.removeAllViews();
				for (SelectedArea item : selectedPlaces) {
					addPlaceView(item.getProvinceName() + " " + item.getCityName());
				}
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				// Brand names and ids come back separately: the names are drawn directly and the
				// ids are kept for the request.
				brands = data.getStringArrayListExtra("brands");
				brandIds = data.getStringExtra("brandIds");
				brandWrapView.removeAllViews();
				
				for (String brand : brands) {
					TextView text = new TextView(this);
					text.setText(brand);
					brandWrapView.addView(text);
				}
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				// Stores the position nature id and shows its name.
				positionNature = data.getStringExtra("id");
				str = data.getStringExtra("name");
				positionNatureText.setText(str);
			}
			break;
		case 4:
			if (resultCode == RESULT_OK) {
				// Stores the salary id in payment and shows its label.
				str = data.getStringExtra("salary");
				payment = data.getStringExtra("salaryId");
				salaryView.setText(str);
			}
			break;
			
		default:
			break;
		}
	}
}
