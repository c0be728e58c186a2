/*
 * Shows a pull-to-refresh, load-more list of talent entries on top of RhdBaseListFragment, with
 * city, position and salary filters. The city filter opens FuwuZhiweiFilterActivity, and
 * onActivityResult reads back the province and city ids, then restarts paging. The position filter
 * opens a single wheel dialog with PositionFilterCallback, and the salary filter opens one with
 * AreaFilterCallback. Results from the detail screen update or remove rows through adapter7. The
 * self flag switches caching, the cache key, the adapter mode and the "self" request argument.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.rhdui.adapter.ItemActionListener;
import com.obmelio.managersclub.rhdui.adapter.TalentAdapter;
import com.obmelio.managersclub.rhdui.dialog.CountryWheelAdapter;
import com.obmelio.managersclub.rhdui.dialog.WheelDialog;
import com.obmelio.managersclub.rhdui.dialog.WheelDialog.WheelType;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public class RealnameJobwantedFragment extends RhdBaseListFragment<RhdTalentEntity>{
    /**
     * Used as the request key, the request tag and the base of the cache prefix.
     */
    public static String fragmentTag = RealnameJobwantedFragment.class.getSimpleName();
	/**
	 * An empty string means no province filter; onActivityResult turns the picker's "-1" into this
	 * empty value.
	 */
	private String provinceId = "";
	private String cityId = "";

	private View cityFilterView;// 城市过滤
	private TextView cityText;// 城市文本
	private View positionFilterView;
	private View salaryFilterView;
	TextView positionText;
	TextView salaryText;
	String positionId;
	String salaryId;
	private WheelDialog positionDialog;
	private WheelDialog salaryDialog;
	RhdTalentEntity selectedEntity;

	/**
	 * Must be set through setSelf before createAdapter runs, because the adapter copies it once at
	 * creation.
	 */
	private boolean self;
	private TalentAdapter adapter7;
	private ItemActionListener adapterCallback = new TalentActionCallback(this);

	ResponseListener<String> networkCallback = new TalentRequestCallback(this);

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public void onLayoutReady() {
		// The three filter views are assigned in onBindViews and must already be non-null here.
		cityFilterView.setOnClickListener(this);
		positionFilterView.setOnClickListener(this);
		salaryFilterView.setOnClickListener(this);
		super.onLayoutReady();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Result of the city picker. For example, provinceId "12" with cityId "-1" clears cityId
		// and shows the province name. If both are "-1", both are cleared, so no area filter is
		// sent.
		case 16442:
			if (resultCode == Activity.RESULT_OK) {
				provinceId = data.getStringExtra("provinceId");
				cityId = data.getStringExtra("cityId");
				String province = data.getStringExtra("province");
				String city = data.getStringExtra("city");
				if (cityId.equals("-1")) {// 表示只取省id
					cityId = "";
					if (provinceId.equals("-1")) {// 表示既取省id也取县id,这里取全国招聘信息
						provinceId = "";
					} else {
						city = province;
					}
				}
				cityText.setText(city);// 省份或者城市
				// Clearing the cursor makes the refresh start from the first page instead of
				// continuing after the last loaded id.
				cursor = null;
				onRefresh();
			}
			break;
		// Result of the detail screen opened in onItemClick. A deleted entry is updated in place
		// in self mode and removed from the list otherwise; a non-deleted entry is just updated.
		case 16446:
			if (resultCode == Activity.RESULT_OK && data != null) {
				Serializable entity = data.getSerializableExtra("entity");
				if (entity instanceof RhdTalentEntity) {
					RhdTalentEntity aEntity = (RhdTalentEntity) entity;
					if ("1".equals(aEntity.getIs_del())) {// 删除了
						if (self) {// 自己的自荐
							adapter7.updateItem(aEntity);// 刷新自己自荐的自荐信息
						} else {
							adapter7.removeItem(aEntity);// 别人的自荐信息
						}
					} else {
						adapter7.updateItem(aEntity);
					}
				}
			}
			break;
		// Only a result whose isdel flag is true changes the list: the talent under "talententity"
		// is removed.
		case 16445:
			if (resultCode == Activity.RESULT_OK && data != null) {
				boolean isDel = data.getBooleanExtra("isdel", false);
				if (isDel) {// 删除了
					Serializable aentity = data
							.getSerializableExtra("talententity");
					if (aentity instanceof RhdTalentEntity) {
						RhdTalentEntity aTalentEntity = (RhdTalentEntity) aentity;
						adapter7.removeItem(aTalentEntity);
					}
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_job_filter_city:
			startActivityForResult(new Intent(getActivity(),
					FuwuZhiweiFilterActivity.class).putExtra("sign", 1),
					16442);
			break;
		case R.id.activity_job_filter_position:
			// Ignores the tap while a position dialog is already showing; otherwise a fresh dialog
			// is built each time.
			if (positionDialog != null && positionDialog.isShowing()) {
				return;
			}
			positionDialog = new WheelDialog(getActivity(),
					WheelType.single);
			List<String> position = RhdJobWantedPositionManager.getInstance()
					.getPositionNames();
			positionDialog.setChangeListener(new CountryWheelAdapter(
					getActivity(), position));
			positionDialog.setCallback(new PositionFilterCallback(this));
			positionDialog.show();
			break;
		case R.id.activity_job_filter_salary:
			if (salaryDialog != null && salaryDialog.isShowing()) {
				return;
			}
			salaryDialog = new WheelDialog(getActivity(),
					WheelType.single);
			// Salary ranges come from the dictionary and are shown in a single wheel.
			List<String> scale = DictionaryUtils.getScaleNames(true);
			salaryDialog
					.setChangeListener(new CountryWheelAdapter(getActivity(),
							scale));
			salaryDialog.setCallback(new AreaFilterCallback(this));
			salaryDialog.show();
			break;
		}
	}

	@Override
	public String getRequestKey() {
		return fragmentTag;
	}

	@Override
	public boolean isCacheEnabled() {
		// Only the user's own list is cached.
		return self;
	}

	@Override
	protected RhdBaseListAdapter<RhdTalentEntity> createAdapter() {
		// Keeps a reference so onActivityResult can update or remove rows.
		adapter7 = new TalentAdapter(getActivity(), adapterCallback, self);
		return adapter7;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_jobwanted;
	}

	@Override
	public void onBindViews(View view) {
		cityFilterView = view
				.findViewById(R.id.activity_job_filter_city);
		cityText = (TextView) view
				.findViewById(R.id.city_text);
		positionFilterView = view
				.findViewById(R.id.activity_job_filter_position);
		positionText = (TextView) view
				.findViewById(R.id.position_text);
		salaryFilterView = view
				.findViewById(R.id.activity_job_filter_salary);
		salaryText = (TextView) view
				.findViewById(R.id.salary_text);
	}

	@Override
	public int getListViewId() {
		return R.id.job_wanted_list;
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
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads through the ListView's adapter, and items that are not RhdTalentEntity are
		// ignored.
		Object obj = listView.getAdapter().getItem(position);
		if (obj instanceof RhdTalentEntity) {
			RhdTalentEntity entitys = (RhdTalentEntity) obj;
			Bundle bundle = new Bundle();
			// Extras for RhdUserInfoActivity; the edited or deleted entity comes back under
			// "entity" in the 16446 result.
			bundle.putInt("tag", 4);
			bundle.putString("resumeid", entitys.getUid());
			bundle.putString("resumename", entitys.getReal_name());
			bundle.putSerializable("talententity", entitys);
			bundle.putInt("checkUserResume", 1);
			Intent intent = new Intent(getActivity(), RhdUserInfoActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent,
					16446);
		}
	}

	public void reload() {
		onRefresh();
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

	@Override
	protected void setData(List<RhdTalentEntity> value) {
		// Only updates paging state and the stored newest id; a null or empty page leaves cursor
		// unchanged.
		if (value != null && value.size() > 0) {
			// The last item's id becomes the cursor that showEmpty sends for the next page.
			cursor = value.get(value.size() - 1).getId();
			// On the first page, the first entry's id is compared with the session's job-wanted id
			// and stored when it is larger.
			if (page == 1) {
				final RhdTalentEntity entity = value.get(0);
				String tempTalentId = entity.getId();
				String localId = UserSessionManager.getInstance()
						.getJobWantedId();
				int tempId = -1;
				int reallyId = -1;
				// localId is parsed first, so if it is null or non-numeric, tempId also stays -1
				// and nothing is stored. For example, stored "120" with first id "135" stores
				// "135", while first id "110" leaves "120".
				try {
					reallyId = Integer.valueOf(localId);
					tempId = Integer.valueOf(tempTalentId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (tempId > reallyId) {
					UserSessionManager.getInstance().setJobWantedId(
							tempTalentId);
				}
			}
		}
	}

	@Override
	protected RhdListEntity<RhdTalentEntity> parseResult(RhdResult result) {
		if (result != null) {
			if (result.getOtherFields() != null) {
				// A "pubposition" extra field is saved as the string property "applyJobCount".
				Integer pubPostion = (Integer) result.getOtherFields().get(
						"pubposition");
				if (pubPostion != null) {
					UserConfigStore.getInstance().setProperty("applyJobCount",
							pubPostion.toString());
				}
			}
			Serializable obj = result.getResultObj();
			// Any result object other than RhdTalentListEntity yields null.
			if (obj instanceof RhdTalentListEntity) {
				return (RhdTalentListEntity) obj;
			}
		}
		return null;
	}

	@Override
	public String getCachePrefix() {
		// Keeps the two caches apart: the self list uses the tag plus "_self".
		return fragmentTag + (self ? "_self" : "");
	}

	@Override
	protected void showEmpty() {
		if (self) {
			// Requests the talent list with the current area, position and salary filters and
			// cursor. Self mode adds "self" as the third argument, and both branches send "1".
			RhdApiClient.getInstance().getTalentList(provinceId, cityId,"self", cursor,
					positionId, salaryId, "1", responseCallback, fragmentTag);
		} else {
			RhdApiClient.getInstance().getTalentList(provinceId, cityId,null, cursor,
					positionId, salaryId, "1", responseCallback, fragmentTag);
		}
	}
}
