/*
 * Lists anonymous job-wanted entries with city, position and salary filters, paged by a cursor.
 * showEmpty sends the list request with the current province, city, position and salary filters
 * and cursor. parseResult unpacks the response, and setData advances the cursor to the last row's
 * id. Self mode is set by setSelfMode before the adapter is built; it adds "self" to the request,
 * keeps a separate cache prefix and changes how deleted entries returned from the detail screen
 * are handled. onActivityResult applies edits from the detail screen and choices from the city
 * filter screen.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListFragment;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdbeans.RhdTalentListEntity;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiFilterActivity;
import com.obmelio.managersclub.rhdui.adapter.ItemActionListener;
import com.obmelio.managersclub.rhdui.adapter.TalentListAdapter;
import com.obmelio.managersclub.rhdui.dialog.CountryWheelAdapter;
import com.obmelio.managersclub.rhdui.dialog.WheelDialog;
import com.obmelio.managersclub.rhdui.dialog.WheelDialog.WheelType;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public class AnonymityJobwantedFragment extends RhdBaseListFragment<RhdTalentEntity> {
	public static String TAG = AnonymityJobwantedFragment.class.getSimpleName();
	
	TextView positionText;
	TextView salaryText;
	
	private TalentListAdapter adapter6;
	private View cityFilterView;
	private View positionFilterView;
	private TextView cityText;
	private View salaryFilterView;
	/**
	 * Empty strings mean no province or city filter; the city filter result maps "-1" to empty.
	 */
	private String provinceId = "";
	private String cityId = "";
	private WheelDialog positionDialog;
	private WheelDialog salaryDialog;
	RhdTalentEntity selectedEntity;
	/**
	 * Position and salary filters; both are passed to the list request in showEmpty and are null
	 * until assigned.
	 */
	String positionFilter;
	String salaryFilter;
	
	private boolean isSelfMode;

	@Override
	protected RhdListEntity<RhdTalentEntity> parseResult(RhdResult result) {
		if(result != null) {
			if(result.getOtherFields() != null) {
				// The pubposition count, when present, is saved as a string under applyJobCount; a
				// response without it leaves the stored value alone.
				Integer pubposition = (Integer) result.getOtherFields().get("pubposition");
				if(pubposition != null) {
					UserConfigStore.getInstance().setProperty("applyJobCount", pubposition.toString());
				}
			}
			Serializable serializable = result.getResultObj();
			if(serializable instanceof RhdTalentListEntity) {
				return (RhdTalentListEntity) serializable;
			}
		}
		return null;
	}
	
	/**
	 * Receives item actions from the adapter; it is passed to TalentListAdapter in createAdapter.
	 */
	private ItemActionListener adapterListener = new AnonymityTalentActionCallback(this);

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object itemObj = listView.getAdapter().getItem(position);
		// clickposition excludes header rows, so with one header a tap at position 3 sends index 2
		// to the detail screen.
		int clickposition = position - listView.getHeaderViewsCount();
		if(itemObj instanceof RhdTalentEntity) {
				selectedEntity = (RhdTalentEntity) itemObj;
				Intent intent = new Intent(getActivity(),
						JobWantedAnonymityDetailActivity.class);
				intent.putExtra("talententity", selectedEntity);
				intent.putExtra("clickposition", clickposition);
				// 16445 is the request code onActivityResult checks for this detail screen's
				// result.
				startActivityForResult(intent,
						16445);
		}
	}

	@Override
	protected void setData(List<RhdTalentEntity> data) {
		if(data != null && data.size() > 0) {
			cursor = data.get(data.size() - 1).getId();
			// On the first page the newest id is compared with the stored job-wanted id and stored
			// when larger: stored 120 and first id 125 store 125. A null or non-numeric stored id
			// throws before either value is set, leaving both at -1, so nothing is stored.
			if(page == 1) {// first
				String firstid = data.get(0).getId();
				String jobwantedcontact = UserSessionManager.getInstance().getJobWantedId();
				int jobcontactid = -1;
				int firstid2 = -1;
				try {
					jobcontactid = Integer.valueOf(jobwantedcontact);
					firstid2 = Integer.valueOf(firstid);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (firstid2 > jobcontactid) {
					UserSessionManager.getInstance().setJobWantedId(firstid);
				}
			}
		}
	}

	private ResponseListener<String> requestCallback = new AnonymityRequestCallback(this);

	@Override
	public void onBindViews(View layoutView) {
		cityFilterView = layoutView
				.findViewById(R.id.activity_job_filter_city);
		cityText = (TextView) layoutView
				.findViewById(R.id.city_text);
		positionFilterView = layoutView
				.findViewById(R.id.activity_job_filter_position);
		positionText = (TextView) layoutView
				.findViewById(R.id.position_text);
		
		salaryFilterView = layoutView
				.findViewById(R.id.activity_job_filter_salary);
		salaryText = (TextView) layoutView
				.findViewById(R.id.salary_text);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}
	
	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public int getListViewId() {
		return R.id.job_wanted_list;
	}

	/**
	 * Must be called before createAdapter, since the adapter receives the flag when built;
	 * getCachePrefix and showEmpty read it later.
	 */
	public void setSelfMode(boolean isSelfMode) {
		this.isSelfMode = isSelfMode;
	}
	
	@Override
	protected RhdBaseListAdapter<RhdTalentEntity> createAdapter() {
		adapter6 = new TalentListAdapter(getActivity(), adapterListener, isSelfMode);
		return adapter6;
	}

	@Override
	public int getDataViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	public int getEmptyViewId() {
		return R.id.job_wanted_list;
	}

	@Override
	protected SuiHead getHeadView() {
		return null;
	}

	@Override
	public String getRequestKey() {
		return TAG;
	}
	
	@Override
	public boolean isMenuEnabled() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_jobwanted;
	}

	@Override
	public void onLayoutReady() {
		// The filter views are bound in onBindViews, so it must have run before this.
		cityFilterView.setOnClickListener(this);
		positionFilterView.setOnClickListener(this);
		salaryFilterView.setOnClickListener(this);
		super.onLayoutReady();
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 16445:
			if(resultCode == Activity.RESULT_OK) {
				if(data == null) {
					return ;
				}
				// An isdel flag removes the returned entry first; the entry is then checked again
				// below by its own is_del field.
				boolean isdel = data.getBooleanExtra("isdel", false);
				if(isdel) {
					Serializable serializable = data.getSerializableExtra("talententity");
					if(serializable instanceof RhdTalentEntity) {
						RhdTalentEntity tempEntity = (RhdTalentEntity) serializable;
						adapter6.removeItem(tempEntity);
					}
				}
				Serializable serializable = data.getSerializableExtra("talententity");
				if(serializable instanceof RhdTalentEntity) {
					RhdTalentEntity tempEntity = (RhdTalentEntity) serializable;
					String is_del = tempEntity.getIs_del();
					// An entry marked deleted stays in the list and is updated in self mode, but
					// is removed from the general list.
					if("1".equals(is_del)) {
						if(isSelfMode) {
							adapter6.updateItem(tempEntity);
						} else {
							// 如果执行了删除
							adapter6.removeItem(tempEntity);
						}
					} else {
						adapter6.updateItem(tempEntity);
					}
				}
			}
			break;
		case 16442:
			if (resultCode == Activity.RESULT_OK) {
				provinceId = data.getStringExtra("provinceId");
				cityId = data.getStringExtra("cityId");
				String province = data.getStringExtra("province");
				String city = data.getStringExtra("city");
				String text = city;
				// cityId "-1" means a whole province, and the label shows the province name. When
				// provinceId is also "-1", both filters are cleared and the label keeps the city
				// text. For example, provinceId 5 with cityId -1 filters by province 5 only.
				if(cityId.equals("-1")) {
					cityId = "";
					if(provinceId.equals("-1")) {// 全国
						provinceId = "";
					} else {
						text = province;
					}
				}
				cityText.setText(text);
				// Clearing the cursor means the refreshed request carries no cursor from the old
				// filter.
				cursor = null;
				onRefresh();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_job_filter_city:
			Intent intent = new Intent(getActivity(),
					FuwuZhiweiFilterActivity.class);
			intent.putExtra("sign", 1);
			startActivityForResult(intent, 16442);
			break;
		case R.id.activity_job_filter_position:
			// A tap while the dialog is showing is ignored, so only one picker is open at a time;
			// otherwise a new dialog is built on each tap.
			if(positionDialog != null && positionDialog.isShowing()) {
				break;
			}
			positionDialog = new WheelDialog(getActivity(),
					WheelType.single);
			// The picker lists the position names held by RhdJobWantedPositionManager;
			// JobWantedPositionPickCallback receives the choice.
			List<String> data = RhdJobWantedPositionManager.getInstance().getPositionNames();
			positionDialog.setChangeListener(new CountryWheelAdapter(getActivity(), data));
			positionDialog.setCallback(new JobWantedPositionPickCallback(this));
			positionDialog.show();
			break;
		case R.id.activity_job_filter_salary:
			if(salaryDialog != null && salaryDialog.isShowing()) {
				break;
			}
			salaryDialog = new WheelDialog(getActivity(),
					WheelType.single);
			List<String> scaleNames = DictionaryUtils.getScaleNames(true);
			salaryDialog.setChangeListener(new CountryWheelAdapter(getActivity(), scaleNames));
			// The salary picker's choice goes to AnonymityAreaFilterCallback.
			salaryDialog.setCallback(new AnonymityAreaFilterCallback(this));
			salaryDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected String getCachePrefix() {
		// Self mode caches under TAG plus "_self", keeping the two modes' cached lists apart.
		return TAG + (isSelfMode ? "_self" : "");
	}

	public void reload() {
		onRefresh();
	}

	@Override
	protected void showEmpty() {
		if(isSelfMode) {
			// The two calls differ only in the third argument, "self" in self mode and null
			// otherwise.
			RhdApiClient.getInstance().getTalentList(provinceId, cityId, "self", cursor, positionFilter, salaryFilter, "0", responseCallback, TAG);
		} else {
			RhdApiClient.getInstance().getTalentList(provinceId, cityId, null, cursor, positionFilter, salaryFilter, "0", responseCallback, TAG);
		}
	}
}
