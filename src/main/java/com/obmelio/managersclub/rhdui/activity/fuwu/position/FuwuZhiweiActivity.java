/*
 * Shows a paged list of job positions in one of five modes, chosen by the integer "sign" intent
 * extra (0 to 4). The mode sets the header, whether the filter bar and prompt show, which
 * RhdApiClient request onNoDataAvailable sends, and what tapping a row does. Each filter picker
 * result and each search writes its filter field, sets pageIndex to 1 and the inherited cursor to
 * null, then calls onNoDataAvailable so the request starts again from the first page. renderList
 * then moves cursor to the last row's id for the next page. In mode 3, rows toggle a selection
 * that the right header button returns to the caller as comma-joined ids, and a result from the
 * detail page patches the matching row in place.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.Entity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdbeans.PositionListEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdmanager.DataChangeListener;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.fuwu.capital.SalaryTypeActivity;
import com.obmelio.managersclub.rhdui.adapter.PositionAdapter;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.utils.SharedPrefs;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class FuwuZhiweiActivity extends
		RhdBaseListActivity<FuwuZhiweiEntity> implements OnEditorActionListener {

	private static final String TAG = FuwuZhiweiActivity.class.getSimpleName();

	private EditText searchInput;

	private RelativeLayout jobTypeFilter;
	private RelativeLayout brandFilter;
	private RelativeLayout placeFilter;

	private TextView jobTypeText;
	private TextView brandText;
	private TextView placeText;
	private TextView salaryText;
	private TextView workExpText;

	private SuiHead head;
	/**
	 * Mode read from the intent in onInit, defaulting to 0; only values 0 to 4 have branches, so
	 * any other value leaves the header at its defaults and sends no request.
	 */
	private int sign;

	private RelativeLayout emptyLayout;

	/**
	 * Filter values passed with each request, where an empty string means no filter; the pickers'
	 * "-1" answers are turned into empty strings before use, and provinceId alone starts at "0".
	 */
	private String brandId = "";
	private String jobTypeId = "";
	private String cityId = "";
	private String keyword = null;
	private String provinceId = "0";
	private String salaryId = "";
	private String workExpId = "";

	private String resumeWantedId;

	private LinearLayout filterBar;

	private View promptLayout;
	private View promptCloseButton;

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.fuwu_weizhi_head);
		// Mode 0 keeps the default title but uses title type 1; mode 3 sets the right text whose
		// click is handled by the sign == 3 branch in onClick; mode 4 hides the right button.
		if (sign == 1) {
			head.setTitle("我发布的职位");
			head.setTitleType(0);
		} else if (sign == 0) {
			head.setTitleType(1);
		} else if (sign == 2) {
			head.setTitle("我感兴趣的职位");
			head.setTitleType(0);
		} else if (sign == 3) {
			head.setTitle("我发布的职位");
			head.setTitleType(0);
			head.setRightText("邀请投简历");
		} else if (sign == 4) {
			head.setTitle("邀请我投简历的职位");
			head.setTitleType(0);
			head.setRightVisibility(View.GONE);
		}
		head.setRightTextColor(getResources().getColor(R.color.white));
		head.setRightListener(this);
		head.setLeftListener(this);
		searchInput = (EditText) findViewById(R.id.quanzi_fragment_query);
		jobTypeFilter = (RelativeLayout) findViewById(R.id.fuwu_zhiwei_search_filter_gangwei);
		brandFilter = (RelativeLayout) findViewById(R.id.fuwu_zhiwei_search_filter_brand);
		placeFilter = (RelativeLayout) findViewById(R.id.fuwu_zhiwei_search_filter_place);
		jobTypeText = (TextView) findViewById(R.id.gangwei_text);
		brandText = (TextView) findViewById(R.id.breand_text);
		placeText = (TextView) findViewById(R.id.place_text);
		salaryText = (TextView) findViewById(R.id.salary_text);
		workExpText = (TextView) findViewById(R.id.work_exp_text);
		emptyLayout = (RelativeLayout) findViewById(R.id.activity_zhiwei_null);
		filterBar = (LinearLayout) findViewById(R.id.activity_zhiwei_shaixuan);
		promptLayout = findViewById(R.id.position_prompt_parent);
		promptCloseButton = findViewById(R.id.position_prompt_close_icon);

		// The prompt shows, and gets its close listener, only in mode 1; the filter bar stays
		// visible only in mode 0, the only mode whose request takes salary, work experience and
		// keyword.
		if (sign == 1) {
			promptLayout.setVisibility(View.VISIBLE);
			promptCloseButton.setOnClickListener(this);
		}
		if (sign != 0) {
			filterBar.setVisibility(View.GONE);
		}

		jobTypeFilter.setOnClickListener(this);
		brandFilter.setOnClickListener(this);
		placeFilter.setOnClickListener(this);
		findViewById(R.id.fuwu_zhiwei_search_filter_salary).setOnClickListener(this);
		findViewById(R.id.fuwu_zhiwei_search_filter_work_exp).setOnClickListener(this);

		searchInput.setOnEditorActionListener(this);

		// Registered here and removed in onDestroy, so the listener is attached only while this
		// activity is alive.
		UserSessionManager.getInstance().addDataListener(dataListener);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isPullLoadEnabled() {
		// Mode 4's request takes no cursor, so loading further pages is turned off there.
		return !(sign == 4);
	}

	@Override
	public int getListViewId() {
		return R.id.fuwu_zhiwei_xlistview;
	}

	@Override
	protected RhdBaseListAdapter<FuwuZhiweiEntity> createAdapter() {
		// The adapter also gets the mode, since rows are shown and selected per mode.
		return new PositionAdapter(sign);
	}

	@Override
	protected void onNoDataAvailable() {
		if (sign == 1) {
			// Mode 1 passes null as the talent id, while mode 3 passes the current user's talent
			// id, or null when the session has no talent entity.
			RhdApiClient.getInstance().requestPublishedPositions(cursor, brandId, jobTypeId, cityId,
					provinceId, null, callback, TAG);
		} else if (sign == 0) {
			RhdApiClient.getInstance().requestPositions(cursor, brandId, jobTypeId,
					cityId, provinceId, salaryId, workExpId, keyword, callback, TAG);
		} else if (sign == 2) {
			RhdApiClient.getInstance().requestInterestedPositions(cursor, brandId,
					jobTypeId, cityId, provinceId, callback, TAG);
		} else if (sign == 3) {
			RhdTalentEntity myTalentEntity = UserSessionManager.getInstance()
					.getTalent();
			String talentId = null;
			if (myTalentEntity != null) {
				talentId = myTalentEntity.getId();
			}
			RhdApiClient.getInstance().requestPublishedPositions(cursor, brandId, jobTypeId,
					cityId, provinceId, talentId, callback, TAG);
		} else if (sign == 4) {
			RhdTalentEntity myTalentEntity = UserSessionManager.getInstance()
					.getTalent();
			String talentId = null;
			if (myTalentEntity != null) {
				talentId = myTalentEntity.getId();
			}
			RhdApiClient.getInstance().requestInvitedPositions(talentId, callback,
					TAG);
		}
	}

	@Override
	protected String getCachePrefix() {
		// For example mode 3 gives "FuwuZhiweiActivity_3", so each mode keeps its own cache.
		return TAG + "_" + sign;
	}

	@Override
	protected int getLayoutId() {
		return R.id.fuwu_zhiwei_xlistview;
	}

	@Override
	protected RhdListEntity<FuwuZhiweiEntity> parseList(RhdResult rhdResult) {
		// Any other result object type yields null.
		Serializable entity = rhdResult.getResultObj();
		if (entity instanceof PositionListEntity) {
			return ((PositionListEntity) entity);
		}
		return null;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// sign is read here; onInitData, createAdapter, onNoDataAvailable and the click handlers
		// all branch on it.
		sign = getIntent().getIntExtra("sign", 0);
		resumeWantedId = getIntent().getStringExtra("resume_wanted_id");
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The raw position counts header views, and the adapter reached through
		// listView.getAdapter() is indexed the same way.
		Object object = listView.getAdapter().getItem(position);
		if (object instanceof FuwuZhiweiEntity) {
			FuwuZhiweiEntity entity = (FuwuZhiweiEntity) object;
			if (sign == 0) {
				startActivityForResult(
						new Intent(this, FuwuZhiweiWebActivity.class).putExtra(
								"position_id", entity.getId()).putExtra(
								"position_uid", entity.getUid()),
						16445);
			} else if (sign == 3) {
				// An is_wanted value of "1" marks a position that has already been invited, so a
				// repeat is refused with a dialog instead of being selected.
				if ("1".equals(entity.getIs_wanted())) {
					showAlertWithListener(null, "确定", null, "请勿重复邀请~",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dismissDialog();
								}
							});
				} else {
					// toggleSelection needs an index without headers: with one header view,
					// tapping list position 3 toggles adapter row 2.
					int selectedPosition = position
							- listView.getHeaderViewsCount();
					adapter.toggleSelection(selectedPosition);
				}
			} else {
				/**
				 * 清除该职位的新职位提醒
				 */
				if (SharedPrefs.getBoolean(this, entity.getId(), false)) {
					// The stored flag is keyed by the position id, and is cleared only when it is
					// currently true.
					UserSessionManager.getInstance().setRemindStatus(
							getApplicationContext(), false, entity.getId());
				}
				// Request code 16445 makes onActivityResult copy the detail page's changes back
				// into this row.
				startActivityForResult(
						new Intent(this, FuwuZhiweiWebActivity.class).putExtra(
								"position_id", entity.getId()).putExtra(
								"position_uid", entity.getUid()).putExtra(
								"sign", sign).putExtra("resume_wanted_id",
								entity.getRid()),
						16445);
			}
		}
	}

	DataChangeListener dataListener = new FuwuZhiweiNotifier(this);

	@Override
	protected void renderList(List<FuwuZhiweiEntity> entities) {
		// A null or empty page leaves cursor unchanged.
		if (entities != null && entities.size() > 0) {
			if (sign == 2) {
				// Mode 2 pages by getIid; all other modes page by getId.
				cursor = entities.get(entities.size() - 1).getIid();

			} else {
				cursor = entities.get(entities.size() - 1).getId();
				// Only on the first page of mode 0 is the first row's id stored in the session.
				if (pageIndex == 1 && sign == 0) {
					String positionId = entities.get(0).getId();
					UserSessionManager.getInstance().setPositionId(positionId);
				}
			}
		}
	}

	/**
	 * 邀请投简历时，过滤掉已删除的职位
	 */
	@Override
	protected void appendList(List<FuwuZhiweiEntity> entities) {
		if (sign != 3) {
			super.appendList(entities);
		} else {
			List<FuwuZhiweiEntity> filterEntites = new ArrayList<FuwuZhiweiEntity>();
			// In mode 3 a null page becomes an empty list before reaching super.appendList; other
			// modes pass it through unchanged.
			if (entities != null) {
				for (int i = 0; i < entities.size(); i++) {
					FuwuZhiweiEntity positionEntity = entities.get(i);
					if (!positionEntity.getIs_del().equals("1")) {
						filterEntites.add(positionEntity);
					}
				}
			}
			super.appendList(filterEntites);
		}
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected void beforeCreate() {

	}

	@Override
	protected boolean shouldRequest(boolean isForcedUpdate) {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fuwu_zhiwei_activity_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 16442:
			if (resultCode == Activity.RESULT_OK) {
				// The place picker answers "-1" for all. If both city and province are "-1", both
				// filters clear and the label becomes 全部. If city is "-1" and province is real,
				// for example "5", only cityId clears and the label becomes the province name.
				provinceId = data.getStringExtra("provinceId");
				cityId = data.getStringExtra("cityId");
				String city = data.getStringExtra("city");
				if (cityId.equals("-1")) {
					cityId = "";
					if (provinceId.equals("-1")) {
						provinceId = "";
						city = "全部";
					} else {
						city = data.getStringExtra("province");
					}
				}
				placeText.setText(city);
				// Restarts paging from the first page with the new filter.
				pageIndex = 1;
				cursor = null;
				onNoDataAvailable();
			}
			break;
		case 16443:
			if (resultCode == Activity.RESULT_OK) {
				brandId = data.getStringExtra("brandId");
				// "-1" is the id of the 全部 entry that FuwuZhiweiBrandActivity puts first, and it
				// means no brand filter.
				if (brandId.equals("-1")) {
					brandId = "";
				}
				brandText.setText(data.getStringExtra("brand"));
				pageIndex = 1;
				cursor = null;
				onNoDataAvailable();
			}
			break;
		case 16444:
			if (resultCode == Activity.RESULT_OK) {
				jobTypeId = data.getStringExtra("id");
				// The label is set from the picked name before "-1" is mapped to empty, so the
				// label reads 全部 while the filter is cleared.
				jobTypeText.setText(data.getStringExtra("name"));
				if (jobTypeId.equals("-1")) {
					jobTypeId = "";
				}
				pageIndex = 1;
				cursor = null;
				onNoDataAvailable();
			}
			break;
		case 16447:
			if (resultCode == Activity.RESULT_OK) {
				// Salary and work-experience ids are stored as returned, with no "-1" mapping.
				salaryId = data.getStringExtra("salaryId");
				salaryText.setText(data.getStringExtra("salary"));
				pageIndex = 1;
				cursor = null;
				onNoDataAvailable();
			}
			break;
		case 16448:
			if (resultCode == Activity.RESULT_OK) {
				workExpId = data.getStringExtra("workExpID");
				workExpText.setText(data.getStringExtra("workExp"));
				pageIndex = 1;
				cursor = null;
				onNoDataAvailable();
			}
			break;
		case 16445:
			// Runs for any resultCode as long as data is present. Only the first row with a
			// matching id is updated. is_new keeps its old value when the extra is absent, while
			// the interested, is_del and is_see fields are overwritten even with null.
			if (data != null) {
				String id = data.getStringExtra("id");
				String isdel = data.getStringExtra("isdel");
				String is_interested = data.getStringExtra("isInterested");
				String is_new = data.getStringExtra("isnew");
				String is_see = data.getStringExtra("is_see");
				if (id != null) {
					List<FuwuZhiweiEntity> entities = adapter
							.getItemsOrCreate();
					for (FuwuZhiweiEntity entity : entities) {
						if (entity.getId().equals(id)) {
							entity.setInterested(is_interested);
							entity.setIs_del(isdel);
							if (is_new != null) {
								entity.setIs_new(is_new);
							}
							entity.setIs_see(is_see);
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
			break;
		case 16446:
			// Returning from the publish page (request 16446) reloads the list.
			onRefresh();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case R.id.sui_head_right_txt:
			// Customer managers are stopped before the user-status and VIP checks run.
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
				break;
			}
			if (checkUserStatus() && checkVip()) {
				if (sign == 3) {
					List<FuwuZhiweiEntity> selectedEntities = adapter
							.getSelectedItems();
					// Selected ids are joined with commas, so ids "12" and "15" give "12,15"; no
					// selection gives an empty string and a toast instead of a result.
					String positionIds = "";
					if (selectedEntities != null) {
						for (int i = 0; i < selectedEntities.size(); i++) {
							FuwuZhiweiEntity positionEntity = selectedEntities
									.get(i);
							positionIds += positionEntity.getId();
							if (i < selectedEntities.size() - 1) {
								positionIds += ",";
							}
						}
					}
					if (TextUtils.isEmpty(positionIds)) {
						showShortToast("请选择职位");
					} else {
						Intent intent = new Intent();
						intent.putExtra("positionIds", positionIds);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				} else {
					// Outside mode 3, the right button opens the publish page with request code
					// 16446, so the list refreshes on return.
					startActivityForResult(new Intent(this,
							FuwuZhiweiSendActivity.class),
							16446);
				}
			}
			break;
		case R.id.fuwu_zhiwei_search_filter_gangwei:
			// Each filter click sets pageIndex to 1 before opening the picker; cursor is reset
			// only when the picker returns RESULT_OK.
			pageIndex = 1;
			List<Entity> entities = DictionaryUtils.getJsonEntities(this,
					"公司类型");
			// An entry with id -1 is put first, so choosing it returns "-1", which
			// onActivityResult maps to no job-type filter.
			entities.add(0, new Entity(-1, "全部", false));
			startActivityForResult(
					new Intent(this, SalaryTypeActivity.class).putExtra(
							"dataList", (Serializable) entities),
					16444);
			break;
		case R.id.fuwu_zhiwei_search_filter_brand:
			pageIndex = 1;
			startActivityForResult(new Intent(this,
					FuwuZhiweiBrandActivity.class),
					16443);
			break;
		case R.id.fuwu_zhiwei_search_filter_place:
			pageIndex = 1;
			startActivityForResult(new Intent(this,
					FuwuZhiweiFilterActivity.class).putExtra("sign", 1),
					16442);
			break;
		case R.id.fuwu_zhiwei_search_filter_salary:
			pageIndex = 1;
			startActivityForResult(new Intent(this,
					FuwuZhiweiSalaryActivity.class),
					16447);
			break;
		case R.id.fuwu_zhiwei_search_filter_work_exp:
			pageIndex = 1;
			startActivityForResult(new Intent(this,
					FuwuZhiweiWorkExpActivity.class),
					16448);
			break;
		case R.id.position_prompt_close_icon:
			promptLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UserSessionManager.getInstance().removeDataListener(dataListener);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Only the keyboard's search action is handled; returning true consumes it, and any other
		// action returns false.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			keyword = searchInput.getText().toString().trim();
			if (keyword != null) {
				pageIndex = 1;
				cursor = null;
				onNoDataAvailable();
				showLoading("正在请求数据");
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The Back key returns RESULT_OK to the caller, just like the header's left button,
			// before default handling finishes the activity.
			setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}
}
