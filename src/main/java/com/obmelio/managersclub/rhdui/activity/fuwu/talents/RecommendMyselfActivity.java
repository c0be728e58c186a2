/*
 * Edit form for a self-recommendation: skill tags (at most five), city, salary range, position,
 * and a description. Each is submitted from the head's right button. The recommendType extra picks
 * the mode: 1 hides the description and titles the page 实名求职, while any other value shows it as
 * 匿名自荐. An entity passed under "entity" pre-fills the fields in onLoadData, receives city and
 * skill edits, and is returned as the result after a successful submit. Skills are kept as tag
 * views and joined into one "||"-separated string on submit.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiFilterActivity;
import com.obmelio.managersclub.rhdui.dialog.CountryWheelAdapter;
import com.obmelio.managersclub.rhdui.dialog.WheelDialog;
import com.obmelio.managersclub.rhdui.dialog.WheelDialog.WheelType;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.utils.SplitUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.view.WordWrapView;

import java.io.Serializable;
import java.util.List;

/**
 * 自荐
 */
public class RecommendMyselfActivity extends RhdBaseDetailActivity {
	private static final String TAG = RecommendMyselfActivity.class
			.getSimpleName();
	private SuiHead head;
	TextView salaryText;
	TextView positionText;
	WordWrapView skillTagsView;
	EditText descInput;
	private TextView skillLabel;
	private TextView skillAddButton;
	private TextView cityText;
	private View cityItemView;
	private View cityButtonView;
	private View salaryItemView;
	private View positionItemView;
	private TextView descCountText;
	private TextView descClearButton;
	private View descLabelView;
	private View inputPartView;
	private EditText skillInput;
	private WheelDialog positionDialog;
	private WheelDialog salaryDialog;
	String positionType;
	String payment;
	RhdTalentEntity entity;

	private String provinceId = "";
	private String cityId = "";
	/**
	 * Set only by a successful submit; the back button relaunches the talent list only when this
	 * is true and the version is 100.
	 */
	boolean submitted = false;

	/**
	 * Saved in beforeCreate and restored in onDestroy.
	 */
	private int originalSoftInputMode;
	/**
	 * Sent to the server as a string and also chooses the title, the description visibility and
	 * the list launch flag.
	 */
	private int recommendType = 0;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_recommend_myself;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// The extras are read before super.onInit, so both fields are set before base
		// initialisation continues.
		recommendType = getIntent().getIntExtra("recommendType", 0);
		Serializable aEntity = getIntent().getSerializableExtra("entity");
		if (aEntity instanceof RhdTalentEntity) {
			entity = (RhdTalentEntity) aEntity;
		}
		super.onInit(savedInstanceState);
	}

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.recommend_myself_head);
		skillLabel = (TextView) findViewById(R.id.recommend_myself_tech_label);
		skillAddButton = (TextView) findViewById(R.id.recommend_myself_tech_add_btn);
		skillTagsView = (WordWrapView) findViewById(R.id.recommend_myself_technology_tags);

		// 求职意向
		cityItemView = findViewById(R.id.recommend_myself_career_city_item_parent);
		cityButtonView = findViewById(R.id.recommend_myself_career_city_btn);
		cityText = (TextView) findViewById(R.id.recommend_myself_career_city_text);

		// 自荐描述
		descInput = (EditText) findViewById(R.id.recommend_myself_career_desc_value);
		descCountText = (TextView) findViewById(R.id.recommend_myself_career_desc_text_count);
		descClearButton = (TextView) findViewById(R.id.recommend_myself_career_desc_clear_btn);
		salaryItemView = findViewById(R.id.recommend_myself_salary_item_parent);
		salaryText = (TextView) findViewById(R.id.recommend_myself_salary_text);
		positionItemView = findViewById(R.id.recommend_myself_position_item_parent);
		positionText = (TextView) findViewById(R.id.recommend_myself_position_text);
		descLabelView = findViewById(R.id.recommend_myself_career_desc_label);
		inputPartView = findViewById(R.id.input_part_parent);
	}

	@Override
	public void onLoadData() {
		// 基础信息
		head.setAllListener(this);
		skillAddButton.setOnClickListener(this);
		cityItemView.setOnClickListener(this);
		descClearButton.setOnClickListener(this);
		salaryItemView.setOnClickListener(this);
		positionItemView.setOnClickListener(this);
		// 自荐描述
		descInput.addTextChangedListener(new DescriptionTextWatcher(this));
		if (recommendType == 1) {
			descLabelView.setVisibility(View.GONE);
			inputPartView.setVisibility(View.GONE);
			head.setTitle("实名求职");
		} else {
			descLabelView.setVisibility(View.VISIBLE);
			inputPartView.setVisibility(View.VISIBLE);
			head.setTitle("匿名自荐");
		}

		if (entity != null) {
			positionType = entity.getPositionType();
			String job = RhdJobWantedPositionManager.getInstance().getPositionName(
					positionType);
			positionText.setText(job);
			provinceId = entity.getJob_province();
			cityId = entity.getJob_city();

			String province = DictionaryUtils.getAreaLabel(provinceId);
			String places = DictionaryUtils.getAreaFullName(cityId);
			// Falls back to the province label when the city's full name is empty or a single
			// space.
			if (TextUtils.isEmpty(places) || " ".equals(places)) {
				places = province;
			}
			cityText.setText(places);

			payment = entity.getPayMent();
			String salary = DictionaryUtils.getScaleRange(payment);
			salaryText.setText(salary);

			// Clears the tags before repopulating so repeated loads do not duplicate them.
			skillTagsView.removeAllViews();
			// 给控件填入数据
			List<String> skills = SplitUtils.split(entity.getSkill(),
					"\\|\\|");
			if (skills.size() > 0) {
				skillTagsView.setVisibility(View.VISIBLE);
				// 最多5个标签
				int length = skills.size() > 5 ? 5 : skills.size();
				for (int i = 0; i < length; i++) {
					String e = skills.get(i);

					TextView tagTextView = new TextView(this);

					tagTextView.setText(e);
					tagTextView.setBackgroundResource(R.drawable.tag_bg_line);
					Drawable img = getResources().getDrawable(
							R.drawable.del_btn);
					img.setBounds(0, 0, img.getMinimumWidth(),
							img.getMinimumHeight());
					tagTextView.setCompoundDrawables(null, null, img, null);
					tagTextView.setTextColor(getResources().getColor(
							R.color.fuwu_zhiwei_item_place_salary_stroke));
					tagTextView
							.setOnClickListener(new SkillTagRemoveListener(this));
					skillTagsView.addView(tagTextView);
				}
			} else {
				skillTagsView.setVisibility(View.GONE);
			}
			String desc = entity.getDescription();
			descInput.setText(desc);
		}
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		if (result != null) {
			// A status code of 0 is success; any other code only shows the server message.
			if (result.getStatusCode() == 0) {
				submitted = true;
				showShortToast(result.getMsg());

				// Version 100 opens the talent list and resets the version to 0.
				if (100 == UserSessionManager.getInstance().getVersion()) {
					IntentLauncher.startFindTalents(this, false);
					UserSessionManager.getInstance().setVersion(0);
				}

				// The returned entity carries the city and skill changes written back during
				// editing.
				Intent intent = new Intent();
				if (entity != null) {
					intent.putExtra("entity", entity);
				}
				setResult(Activity.RESULT_OK, intent);
				finish();
				// If no FindTalentsActivity is running, the filtered list is opened, with the
				// third argument true only for recommendType 1.
				boolean findExsit = MainApplication.getInstance().hasActivity(
						FindTalentsActivity.class);
				if (!findExsit) {
					if (recommendType == 1) {
						IntentLauncher.startFindTalentsFiltered(this, false,
								true);
					} else {
						IntentLauncher.startFindTalentsFiltered(this, false,
								false);
					}
				}
			} else {
				showShortToast(result.getMsg());
			}
		}
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	public void addSkillTag(String skill) {
		// Builds a tag styled like the pre-filled ones, with the delete icon drawn on the right,
		// then refreshes the count label.
		TextView tagTextView = new TextView(this);

		tagTextView.setText(skill);
		tagTextView.setBackgroundResource(R.drawable.tag_bg_line);
		Drawable img = getResources().getDrawable(R.drawable.del_btn);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		tagTextView.setCompoundDrawables(null, null, img, null);
		tagTextView.setTextColor(getResources().getColor(
				R.color.fuwu_zhiwei_item_place_salary_stroke));
		tagTextView.setOnClickListener(new SkillTagRemoveHandler(this));
		skillTagsView.addView(tagTextView);
		onSkillsChanged();
	}

	final void onSkillsChanged() {
		// For example, three tags give "职业技能(3/5)".
		final String label = String
				.format("职业技能(%d/5)", skillTagsView.getChildCount());
		skillLabel.setText(label);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Result of the city picker; the label becomes "province city", and the entity is updated
		// so the returned result matches.
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				String province = data.getStringExtra("province");
				provinceId = data.getStringExtra("provinceId");
				String city = data.getStringExtra("city");
				cityId = data.getStringExtra("cityId");

				cityText.setText(province + " " + city);
				if (entity != null) {
					entity.setJob_province(provinceId);
					entity.setJob_city(cityId);
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		final int viewId = v.getId();
		switch (viewId) {
		case R.id.sui_head_right_img:
			String skill = getSkillString();
			String description = descInput.getText().toString();
			// talentId is null when no entity was passed in.
			String talentId = entity != null ? entity.getId() : null;
			RhdApiClient.getInstance().submitTalent(skill, description,
					provinceId, cityId, positionType, payment,
					String.valueOf(recommendType), talentId, callback, TAG);
			break;
		case R.id.sui_head_left_parent:
			// The version is reset to 0 whether or not the list was relaunched.
			if (100 == UserSessionManager.getInstance().getVersion()) {
				if (submitted) {
					IntentLauncher.startFindTalents(this, false);
				}
			}
			UserSessionManager.getInstance().setVersion(0);
			finish();
			break;
		case R.id.recommend_myself_tech_add_btn:// 技能标签
			// Each tap makes a new EditText limited to 10 characters, which the dialog buttons
			// below read through skillInput.
			if (skillTagsView.getChildCount() < 5) {
				skillInput = new EditText(this);
				skillInput.setHint("10字以内");
				skillInput.setMinWidth(300);
				skillInput.setSingleLine();
				skillInput.setBackgroundResource(R.drawable.shape_bg_round_stroke_shadow_gray);
				int padding = (int) getResources().getDimensionPixelSize(
						R.dimen.b_padding_size_7);
				skillInput.setPadding(padding, padding, padding, padding);
				skillInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						10) });
				showViewDialog("技能标签", "取消", "确定", skillInput);
			} else {
				showShortToast("技能标签不能超过5个");
			}
			break;
		case R.id.recommend_myself_career_city_item_parent:
			// Opens the picker with sign 2, while the city button below opens it with no sign
			// extra; both return through request code 1.
			startActivityForResult(new Intent(this,
					FuwuZhiweiFilterActivity.class).putExtra("sign", 2),
					1);
			break;
		case R.id.recommend_myself_career_city_btn:
			startActivityForResult(new Intent(this,
					FuwuZhiweiFilterActivity.class),
					1);
			break;
		case R.id.positive_button:
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(skillInput.getWindowToken(), 0);
			dismissDialog();
			break;
		case R.id.negative_button:
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(skillInput.getWindowToken(), 0);
			// Input is trimmed, so blank input adds no tag, but the entity's skill string is still
			// rewritten.
			String key = skillInput.getText().toString().trim();
			if (key != null && !key.equals("")) {
				addSkillTag(key);
			}
			if (entity != null) {
				String ll = getSkillString();
				entity.setSkill(ll);
			}
			dismissDialog();
			break;
		case R.id.recommend_myself_career_desc_clear_btn:
			descInput.setText("");
			break;
		case R.id.recommend_myself_salary_item_parent:
			// Ignores the tap while a salary dialog is showing.
			if (salaryDialog != null && salaryDialog.isShowing()) {
				return;
			}
			salaryDialog = new WheelDialog(this, WheelType.single);
			List<String> scale = DictionaryUtils.getScaleNames(true);
			salaryDialog.setChangeListener(new CountryWheelAdapter(this, scale));
			salaryDialog.setCallback(new RecommendAreaFilterCallback(this));
			salaryDialog.show();
			break;
		case R.id.recommend_myself_position_item_parent:
			if (positionDialog != null && positionDialog.isShowing()) {
				return;
			}
			positionDialog = new WheelDialog(this, WheelType.single);
			List<String> positions = RhdJobWantedPositionManager.getInstance()
					.getPositionNames();
			positionDialog.setChangeListener(new CountryWheelAdapter(this,
					positions));
			positionDialog.setCallback(new RecommendPositionFilterCallback(this));
			positionDialog.show();
			break;
		}
	}

	final String getSkillString() {
		// Joins the tag texts with "||": "Java" and "SQL" give "Java||SQL", and no tags give "".
		int count = skillTagsView.getChildCount();
		String skills = "";
		for (int i = 0; i < count; i++) {
			View view = skillTagsView.getChildAt(i);
			if (view instanceof TextView) {
				TextView tv = (TextView) view;
				if (i == 0) {
					skills = tv.getText().toString();
				} else {
					skills = skills + "||" + tv.getText().toString();
				}
			}
		}
		return skills;
	}

	@Override
	protected void beforeCreate() {
		super.beforeCreate();
		// 初始化软键盘模式
		originalSoftInputMode = getWindow().getAttributes().softInputMode;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public void onDestroy() {
		// Restores the mode that was saved in beforeCreate.
		getWindow().setSoftInputMode(originalSoftInputMode);
		super.onDestroy();
	}

	final void updateDescCount() {
		// For example, 42 characters show "42/160"; the 160 is only displayed here and not
		// enforced.
		String format = String.format("%d/160", descInput.getText().toString()
				.length());
		descCountText.setText(format);
	}
}
