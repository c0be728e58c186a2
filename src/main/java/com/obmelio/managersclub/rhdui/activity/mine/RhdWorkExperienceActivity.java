/*
 * Screen for adding or editing one work-experience entry: company, position, time span, brands,
 * company types, description and a name-card image. onInit reads the entry, its list index and the
 * sign and vipadd flags from the intent. onSetupViews finds the views, and onLoadData fills them
 * and builds the company-type chips. Saving validates the fields, then either returns the entry to
 * the caller or sends it to the server; onResultLoaded finishes with the result when the parsed
 * reply has status 0. Picker screens for time, brands and the card image report back through
 * onActivityResult, which writes into the shared experience object.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.Entity;
import com.obmelio.managersclub.rhdbeans.ExperienceEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiBrandListActivity;
import com.obmelio.managersclub.rhdui.dialog.SelectWorkTimeDialog;
import com.obmelio.managersclub.rhdui.dialog.UserIconDialog;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.view.WordWrapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * namecardStatusText, experience, companyTypes and modifyFlag are package-private, so other
 * classes in this package can read and change them.
 */
public class RhdWorkExperienceActivity extends RhdBaseDetailActivity {

	private final static String TAG = RhdWorkExperienceActivity.class.getSimpleName();
	private EditText companyNameEdit;
	private EditText positionNameEdit;
	private RelativeLayout startTimeLayout;
	private TextView startTimeText;
	private RelativeLayout brandLayout;
	private WordWrapView brandWordView;
	private RelativeLayout companyTypeLayout;
	private WordWrapView companyTypeWordView;
	private EditText workInfoEdit;
	private RelativeLayout namecardLayout;
	TextView namecardStatusText;
	private TextView deleteButton;
	private TextView saveButton;
	/**
	 * The entry being edited. onLoadData replaces null with a new empty entity, and a local delete
	 * sets it back to null so the caller receives null.
	 */
	ExperienceEntity experience;
	/**
	 * Position of the entry in the caller's list, or -1 when the intent had none; with -1, delete
	 * just closes the screen.
	 */
	private int index;
	private SuiHead head;
	List<Entity> companyTypes;
	/**
	 * Checked type ids in the form ",2,5,"; null or empty means none is selected.
	 */
	private String companyTypeValue;
	/**
	 * Set by collectCheckedTypes when the 4S店 type is checked; save then requires a brand.
	 */
	private boolean hasShopType = false;
	private int shopTypeId;
	/**
	 * When this is 1, the save request passes "1" as its extra argument instead of null.
	 */
	private int vipAdd;
	/**
	 * With 0, save and delete go to the server. With 1, save returns the entry without a request.
	 * Any nonzero value hides the name-card row and makes delete return a null entity locally.
	 */
	private int sign;
	/**
	 * Read from the save reply and passed back in finishWithResult; it stays null when no server
	 * save has happened.
	 */
	String modifyFlag;

	/**
	 * Loads the company-type dictionary and remembers the id of the "4S店" entry; when that type is
	 * checked, save requires a brand. If no entry matches, shopTypeId stays 0. This must run
	 * before markStoredTypes, which indexes into companyTypes.
	 */
	public void loadCompanyTypes() {
		// If several entries carry 4S店, the last one's id is kept.
		companyTypes = DictionaryUtils.getJsonEntities(this, "公司类型");
		for (Entity e : companyTypes) {
			if (e.getValue().equals("4S店")) {
				shopTypeId = e.getId();
			}
		}
		markStoredTypes();
	}

	/**
	 * Checks the chips for the stored ids, then redraws them. Each id is used as a 1-based
	 * position in companyTypes, so this holds only while dictionary ids run 1, 2, 3… in list
	 * order. A null value just redraws with nothing newly checked.
	 */
	public void markStoredTypes() {
		if (companyTypeValue != null) {
			// the stored value starts with a comma, so the first split part is empty
			String[] types = companyTypeValue.split(",");
			int id = 0;
			// split drops the trailing empty part, so ",2,5," yields ["", "2", "5"] and this marks
			// companyTypes at indexes 1 and 4.
			for (int i = 1; i < types.length; i++) {
				id = Integer.valueOf(types[i]);
				companyTypes.get(id - 1).setChacked(true);
			}

		}
		showCompanyTypes();
	}

	/**
	 * Rebuilds the chip row from companyTypes. Checked entries get the highlighted background and
	 * colour, and the others get the gray style. Each chip's listener receives its list position
	 * and the chip view.
	 */
	public void showCompanyTypes() {
		companyTypeWordView.removeAllViews();
		TextView t = null;
		for (int i = 0; i < companyTypes.size(); i++) {
			t = new TextView(RhdWorkExperienceActivity.this);
			t.setText(companyTypes.get(i).getValue());
			if (companyTypes.get(i).isChecked()) {
				t.setBackgroundResource(R.drawable.fuwu_zhiwei_item_place_salary_shape);
				t.setTextColor(getResources().getColor(R.color.fuwu_zhiwei_item_place_salary_stroke));
			} else {
				t.setBackgroundResource(R.drawable.fuwu_zhiwei_work_type);
				t.setTextColor(getResources().getColor(R.color.gray));
			}
			// setPadding takes pixels, not dp.
			t.setPadding(5, 5, 5, 5);
			t.setOnClickListener(new WorkTypeClickListener(this, i, t));
			companyTypeWordView.addView(t);
		}
	}
	
	 /**
	  * Counts the checked entries; for example, 4 checked gives true and 5 gives false.
	  */
	 public boolean canAddCompanyType()
	    {
		 int count = 0;
		 for (Entity entity : companyTypes) {
			if (entity.isChecked()) {
				count ++;
			}
		}
		 return count < 5;
	    }

	/**
	 * Rebuilds companyTypeValue with a leading and trailing comma, e.g. ids 2 and 5 give ",2,5,",
	 * which is the format markStoredTypes parses. Also sets hasShopType.
	 */
	public void collectCheckedTypes() {
		companyTypeValue = "";
		hasShopType = false;
		for (Entity item : companyTypes) {
			if (item.isChecked()) {
				companyTypeValue += ("," + item.getId());
				if (item.getId() == shopTypeId) {
					hasShopType = true;
				}
			}
		}
		// The trailing comma is added only when at least one id was appended. With no selection
		// the value stays empty, which save rejects as no company type.
		if ((companyTypeValue != null) && !companyTypeValue.equals("")) {
			companyTypeValue += ",";
		}

	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_work_experience;
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	/**
	 * Only looks up views; onLoadData wires and fills them, so these must be found before it runs.
	 */
	@Override
	public void onSetupViews() {
		head = (SuiHead) findViewById(R.id.add_work_exp_head);
		companyNameEdit = (EditText) findViewById(R.id.work_experience_company_name_edit);
		positionNameEdit = (EditText) findViewById(R.id.work_experience_position_name_edit);
		startTimeLayout = (RelativeLayout) findViewById(R.id.work_experience_start_time_layout);
		startTimeText = (TextView) findViewById(R.id.work_experience_start_time_text);
		brandLayout = (RelativeLayout) findViewById(R.id.work_experience_brand_lay);
		brandWordView = (WordWrapView) findViewById(R.id.work_experience_brand_word);
		companyTypeLayout = (RelativeLayout) findViewById(R.id.work_experience_company_type_lay);
		companyTypeWordView = (WordWrapView) findViewById(R.id.work_experience_company_type_word);
		workInfoEdit = (EditText) findViewById(R.id.work_experience_work_info_edit);
		deleteButton = (TextView) findViewById(R.id.work_experience_delete);
		saveButton = (TextView) findViewById(R.id.work_experience_save);
		namecardLayout = (RelativeLayout) findViewById(R.id.work_experience_namecard_lay);
		namecardStatusText = (TextView) findViewById(R.id.work_erperience_namecard_status_text);
	}

	/**
	 * Routes the click targets to onClick and fills the form. For an existing entry it shows the
	 * stored values and the name-card status. For a new entry it creates an empty entity and
	 * disables delete. Both paths end in loadCompanyTypes, which builds the chips.
	 */
	@Override
	public void onLoadData() {
		head.setRightImgVisibility(View.GONE);
		head.setRightTxtVisibility(View.GONE);
		head.setLeftListener(this);
		startTimeLayout.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		companyTypeLayout.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		namecardLayout.setOnClickListener(this);
		if (sign != 0) {
			namecardLayout.setVisibility(View.GONE);
		}
		if (experience != null) {
			companyNameEdit.setText(experience.getCompany_name());

			positionNameEdit.setText(experience.getPosition());
			// Dashes become dots, so stored from 2015-3 to 2018-6 displays as 2015.3-2018.6.
			startTimeText.setText(experience.getFrom_time().replaceAll("-", ".") + "-" + experience.getTo_time().replaceAll("-", "."));

			showBrands(DictionaryUtils.getAreaNamesByIds(experience.getBrand()));
			// Set before loadCompanyTypes so the stored types come up checked.
			companyTypeValue = experience.getCompany_type();
			workInfoEdit.setText(experience.getDescription());

			String url = experience.getCard_img();
			// A card value that is empty or "0" shows as not uploaded (未上传); anything else shows
			// as uploaded (已上传).
			if (TextUtils.isEmpty(url) || "0".equals(url)) {
				namecardStatusText.setText("未上传");
			} else {
				namecardStatusText.setText("已上传");
			}
			loadCompanyTypes();
		} else {
			companyTypeValue = null;
			experience = new ExperienceEntity();
			// This has to come after setOnClickListener, because setting a listener makes the view
			// clickable again.
			deleteButton.setClickable(false);
			loadCompanyTypes();
		}

	}

	/**
	 * Replaces the brand row with one highlighted label per name; an empty list clears the row.
	 */
	public void showBrands(List<String> brands) {
		brandWordView.removeAllViews();
		for (String brand : brands) {
			TextView t = new TextView(RhdWorkExperienceActivity.this);
			t.setText(brand);
			t.setBackgroundResource(R.drawable.fuwu_zhiwei_item_place_salary_shape);
			t.setTextColor(getResources().getColor(R.color.fuwu_zhiwei_item_place_salary_stroke));
			brandWordView.addView(t);
		}
	}

	@Override
	public String getTag() {
		return TAG;
	}
	
	/**
	 * Passed as the listener for deleteWorkExperience.
	 */
	private ResponseListener<String> deleteCallback = new WorkExperienceRequestListener(this);
	private ResponseListener<String> saveCallback = new CardUploadRequestListener(this);

	/**
	 * Handles clicks by view id. The request codes used here (17466 to 17469) are the cases
	 * matched in onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.work_experience_brand_lay:
			startActivityForResult(new Intent(RhdWorkExperienceActivity.this, FuwuZhiweiBrandListActivity.class),
					17467);
			break;
		case R.id.work_experience_start_time_layout:
			startActivityForResult(new Intent(RhdWorkExperienceActivity.this, SelectWorkTimeDialog.class),
					17466);
			break;
		case R.id.work_experience_save:
			// Must run before the checks, because it rebuilds companyTypeValue and hasShopType
			// from the current chips.
			collectCheckedTypes();
			String description = workInfoEdit.getText().toString().trim();
			String companyName = companyNameEdit.getText().toString().trim();
			String position = positionNameEdit.getText().toString().trim();
			// The typed text is stored on the entity before validation, so the entity keeps it
			// even when a check fails.
			experience.setDescription(description);
			experience.setCompany_name(companyName);
			experience.setPosition(position);
			// The first missing field stops the save with a toast. The order is description,
			// company name, position, company type, work time, and then brand when 4S店 is checked.
			if ((description == null) || description.equals("")) {
				showShortToast("请填写工作描述");
			} else if ((companyName == null) || companyName.equals("")) {
				showShortToast("请填写公司名称");
			} else if ((position == null) || position.equals("")) {
				showShortToast("请填写职位名称");
			} else if ((companyTypeValue == null) || companyTypeValue.equals("")) {
				showShortToast("请选择公司类型");
			} else {
				experience.setCompany_type(companyTypeValue);
				// onActivityResult sets both ends together, so a new entry passes only after the
				// time picker has returned.
				if (experience.getFrom_time() == null || experience.getTo_time() == null) {
					showShortToast("请选择工作时间");
				} else {
					if (hasShopType) {
						if (experience.getBrand() == null || experience.getBrand().equals("")) {
							showShortToast("请选择品牌");
						} else {
							// With sign 1 no request is sent, and the entry goes straight back to
							// the caller.
							if (sign == 1) {
								finishWithResult();

							} else {
								// The two calls differ only in the extra argument, "1" for vipAdd
								// 1 and null otherwise; the reply goes to callback.
								if (vipAdd == 1) {
									RhdApiClient.getInstance().saveWorkExperience(experience.getCompany_name(), experience.getPosition(), experience.getFrom_time(),
											experience.getTo_time(), experience.getCompany_type(), experience.getBrand(), experience.getDescription(),
											experience.getId(), experience.getCard_img(), "1", callback, TAG);

								} else {
									RhdApiClient.getInstance().saveWorkExperience(experience.getCompany_name(), experience.getPosition(), experience.getFrom_time(),
											experience.getTo_time(), experience.getCompany_type(), experience.getBrand(), experience.getDescription(),
											experience.getId(), experience.getCard_img(), null, callback, TAG);
								}
							}
						}
					} else {
						// The same two paths as above, without the brand requirement.
						if (sign == 1) {
							finishWithResult();
						} else {
							if (vipAdd == 1) {
								RhdApiClient.getInstance().saveWorkExperience(experience.getCompany_name(), experience.getPosition(), experience.getFrom_time(),
										experience.getTo_time(), experience.getCompany_type(), experience.getBrand(), experience.getDescription(),
										experience.getId(), experience.getCard_img(), "1", callback, TAG);
							} else {
								RhdApiClient.getInstance().saveWorkExperience(experience.getCompany_name(), experience.getPosition(), experience.getFrom_time(),
										experience.getTo_time(), experience.getCompany_type(), experience.getBrand(), experience.getDescription(),
										experience.getId(), experience.getCard_img(), null, callback, TAG);
							}
						}
					}

				}
			}

			break;
		case R.id.work_experience_delete:
			// With no index in the intent there is nothing to delete, so the screen closes without
			// setting a result.
			if (index == -1) {
				finish();
			} else {
				if (sign == 0) {
					RhdApiClient.getInstance().deleteWorkExperience(experience, deleteCallback, TAG);
				} else {
					// Nulling the entity makes finishWithResult return null together with the
					// index.
					experience = null;
					finishWithResult();
				}
			}
			break;
		case R.id.work_experience_namecard_lay:
			// An entry with no card image opens the image picker without cropping (17468). One
			// with an image opens the card viewer (17469), which can report a deletion.
			if (experience != null) {
				if (TextUtils.isEmpty(experience.getCard_img())) {
					startActivityForResult(new Intent(RhdWorkExperienceActivity.this, UserIconDialog.class).putExtra("needCrop", false),
							17468);
				} else {
					Intent i = new Intent(RhdWorkExperienceActivity.this, RhdNameCardActivity.class);
					i.putExtra("cardUrl", experience.getCard_img());
					startActivityForResult(i, 17469);

				}
			} else {
				startActivityForResult(new Intent(RhdWorkExperienceActivity.this, UserIconDialog.class).putExtra("needCrop", false),
						17468);
			}

			break;
		// Positive button of the shown dialog: it dismisses the dialog and returns the entry.
		case R.id.positive_button:
			dismissDialog();
			finishWithResult();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the entity, index and modifyFlag with RESULT_OK and closes the screen. The entity
	 * may be null after a local delete, and modifyFlag is null when no server save happened.
	 */
	public void finishWithResult() {
		Bundle b = new Bundle();
		b.putSerializable("entity", experience);
		b.putInt("index", index);
		b.putString("modifyFlag",modifyFlag);
		Intent in = new Intent();
		in.putExtras(b);
		setResult(RESULT_OK, in);
		finish();
	}

	/**
	 * Picks a parser by request tag; an unknown tag yields null, which onResultLoaded reports as a
	 * failed request (请求失败).
	 */
	@Override
	protected RhdResult parseResult(String requestTag, String rawData) {
		ResponseParser parser = ParserFactory.getParser(requestTag);
		return parser != null ? parser.parse(rawData) : null;
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		if (result != null) {
			if (result.getStatusCode() == 0) {
				Map<String, Object> otherFields = result.getOtherFields();
				if(otherFields!=null)
				{
					// Reads the key "modiyFlag" exactly as written; the cast assumes a String or
					// null.
					modifyFlag = (String) otherFields.get("modiyFlag");
				}
				finishWithResult();
			} else {
				showShortToast(result.getMsg());
			}
		} else {
			showShortToast("请求失败");
		}
	}

	/**
	 * Index defaults to -1 and sign and vipadd to 0; a missing workexp leaves experience null,
	 * which onLoadData treats as a new entry.
	 */
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		index = getIntent().getIntExtra("index", -1);
		experience = (ExperienceEntity) getIntent().getSerializableExtra("workexp");
		sign = getIntent().getIntExtra("sign", 0);
		vipAdd= getIntent().getIntExtra("vipadd", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed returns are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Time picker: 2015/3 to 2018/6 shows 2015.3-2018.6 and stores from 2015-3, to 2018-6.
			// An end year of "0" shows 至今 (until now) and stores the to-time "0".
			case 17466:
				String startyear = data.getStringExtra("startyear");
				String startmonth = data.getStringExtra("startmonth");
				String start = startyear + "." + startmonth;
				String endyear = data.getStringExtra("endyear");
				if ((endyear).equals("0")) {
					startTimeText.setText(start + "-至今");
					experience.setTo_time("0");
				} else {
					String endmonth = data.getStringExtra("endmonth");
					String end = endyear + "." + endmonth;
					startTimeText.setText(start + "-" + end);
					experience.setTo_time(end.replace(".", "-"));
				}
				experience.setFrom_time(start.replace(".", "-"));
				break;
			// Brand picker: shows the names and stores the id string that save checks when 4S店 is
			// chosen.
			case 17467:
				String brandids = data.getStringExtra("brandIds");
				List<String> brands = data.getStringArrayListExtra("brands");
				showBrands(brands);
				experience.setBrand(brandids);
				break;
			// Image picker: uploads the one chosen path behind a loading message, and
			// CardUploadListener receives the reply.
			case 17468:
				final String path = data.getStringExtra("picPath");
				List<String> paths = new ArrayList<String>();
				paths.add(path);
				showLoading("正在上传名片");
				RhdApiClient.getInstance().uploadImages(paths, new CardUploadListener(this));
				break;
			// Card viewer: an isdelete flag clears the image, so the next tap on the row opens the
			// picker again.
			case 17469:
				if (data != null) {
					boolean isDelete = data.getBooleanExtra("isdelete", false);
					if (isDelete) {
						experience.setCard_img(null);
					}
				}
				break;
			}

		}
	}


}
