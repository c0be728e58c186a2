/*
 * Edits one education record (school, major, degree and study period), then either saves or
 * deletes it through the API or hands it back to the caller. onInit reads the "entity", "index"
 * and "sign" extras. onLoadData fills the form from the entity, or creates an empty one. The
 * degree and period pickers report back through onActivityResult, which updates both the views and
 * the entity. With sign 0, save and delete go through RhdApiClient with the callbacks held in
 * fields. Any other sign skips the network, and finishWithResult returns the entity and index; on
 * delete the entity is set to null first.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.EducationEntity;
import com.obmelio.managersclub.rhdbeans.Entity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdui.activity.fuwu.capital.SalaryTypeActivity;
import com.obmelio.managersclub.rhdui.dialog.SelectWorkTimeDialog;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public class RhdSelectEducationActivity extends RhdBaseDetailActivity {

	private static final String TAG = RhdSelectEducationActivity.class
			.getSimpleName();

	private SuiHead head;

	private EditText schoolNameEdit;
	private EditText positionNameEdit;
	private RelativeLayout educationLayout;
	private TextView educationText;
	private RelativeLayout timeLayout;
	private TextView timeText;
	private TextView saveButton; 
	private TextView deleteButton;

	/**
	 * The record being edited. It is null after onInit when no "entity" extra was passed, and
	 * onLoadData then replaces it with a new empty record before any click can use it.
	 */
	private EducationEntity entity;
	/**
	 * Position of the record in the caller's list, or -1 when the extra is missing. It is returned
	 * with the result, and -1 also makes delete just close the screen.
	 */
	int index;
	/**
	 * With 0 (the default), save and delete call the server. Any other value keeps the change
	 * local and returns the record to the caller.
	 */
	private int sign;
    /**
     * Both callbacks receive this activity. deleteCallback handles deleteEducation and
     * saveCallback handles saveEducation.
     */
    private ResponseListener<String> deleteCallback = new SelectEducationDeleteCallback(RhdSelectEducationActivity.this);
    private ResponseListener<String> saveCallback = new SelectEducationUpdateCallback(this);

	@Override
	public void onSetupViews() {
		head = (SuiHead) findViewById(R.id.add_education_exp_head);

		schoolNameEdit = (EditText) findViewById(R.id.education_experience_school_name_edit);
		positionNameEdit = (EditText) findViewById(R.id.education_experience_position_name_edit);
		educationLayout = (RelativeLayout) findViewById(R.id.education_experience_educatione_layout);
		educationText = (TextView) findViewById(R.id.education_experience_educatione_text);
		timeLayout = (RelativeLayout) findViewById(R.id.education_experience_time_lay);
		timeText = (TextView) findViewById(R.id.education_experience_time_text);
		saveButton = (TextView) findViewById(R.id.education_experience_save);
		deleteButton = (TextView) findViewById(R.id.education_experience_delete);

	}

	@Override
	public void onLoadData() {
		head.setLeftListener(this);
		educationLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		if(entity != null){
			schoolNameEdit.setText(entity.getSchool_name());
			positionNameEdit.setText(entity.getProfessional());

			// The stored education value is a numeric code string, which DictionaryUtils maps to a
			// display name.
			educationText.setText(DictionaryUtils.getEducationName(Integer.valueOf(entity.getEducation())));
			// Shows the stored period as from-to, so "2010" and "2014" give "2010-2014".
			timeText.setText(entity.getFrom_time() + "-" + entity.getTo_time());
		}else{
			entity = new EducationEntity();
		}
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		entity = (EducationEntity) getIntent().getSerializableExtra("entity");
		index = getIntent().getIntExtra("index",-1);
		sign = getIntent().getIntExtra("sign",0);
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_education_experience;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 17466 is the degree picker's request code from onClick. The returned id goes into
			// the entity and the returned name into the view.
			case 17466:
				String salaryId = data.getStringExtra("id");
				String sName = data.getStringExtra("name");
				educationText.setText(sName);
				entity.setEducation(salaryId);
				break;
			case 17467:
				String startYear= data.getStringExtra("startyear");
				String endYear= data.getStringExtra("endyear");
				// An end of "0" or "0-0" marks an ongoing period. The view shows the start
				// followed by the open-ended suffix, while the entity keeps the raw end value.
				if(endYear.equals("0") || endYear.equals("0-0")){
					timeText.setText(startYear + "-至今");
				}else{
					timeText.setText(startYear + "-" + endYear);
				}
				entity.setFrom_time(startYear);
				entity.setTo_time(endYear);
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.education_experience_educatione_layout:
			// Loads the degree dictionary and passes it as "dataList" to SalaryTypeActivity, which
			// serves as the picker here.
			List<Entity> pList = DictionaryUtils.getJsonEntities(this, "学历");
			Bundle bundle = new Bundle();
			bundle.putSerializable("dataList", (Serializable) pList);
			startActivityForResult(new Intent(this,SalaryTypeActivity.class).putExtras(bundle), 17466);
			break;
		case R.id.education_experience_time_lay:
			Intent i = new Intent(this, SelectWorkTimeDialog.class);
			// The period dialog gets sign 1 and answers with "startyear" and "endyear" under
			// request code 17467.
			i.putExtra("sign",  1);
			startActivityForResult(i, 17467);
			break;
		case R.id.education_experience_save:
			save();
			break;
		// A positive_button click dismisses the open dialog and then returns the current entity as
		// the result.
		case R.id.positive_button:
			dismissDialog();
			finishWithResult();
			break;
		case R.id.education_experience_delete:
			// A record with index -1 or no id is just closed, with no request and no result set.
			if(index == -1 || entity.getId() == null){
				finish();
				return;
			}
			// With sign 0 the server delete is answered through deleteCallback. Otherwise entity
			// is cleared, so the caller receives a null "entity" together with the index.
			if(sign == 0){
				RhdApiClient.getInstance().deleteEducation(entity,deleteCallback, TAG);
			}else{
				entity = null;
				finishWithResult();
			}
			break;
		default:
			break;
		}
	}

	public void save(){

		// The text fields are copied into the entity before the checks, while degree and start
		// time already hold the picker values.
		entity.setSchool_name(schoolNameEdit.getText().toString());
		entity.setProfessional(positionNameEdit.getText().toString());

		// Checks run in the order school, major, degree, start time, and only the first missing
		// value is shown as a toast. End time is not required.
		if(entity.getSchool_name() == null || entity.getSchool_name().equals("")){
			showShortToast("请输入学校名称");
		}else if(entity.getProfessional() == null || entity.getProfessional().equals("")){
			showShortToast("请输入专业名称");
		}else if(entity.getEducation() == null || entity.getEducation().equals("")){
			showShortToast("请选择学历");
		}else if(entity.getFrom_time() == null || entity.getFrom_time().equals("")){
			showShortToast("请选择就读时间");
		}else{
			// Same sign split as delete: 0 sends the record through saveCallback, and any other
			// value returns it directly.
			if(sign == 0){
				RhdApiClient.getInstance().saveEducation(entity,saveCallback, TAG);
			}else{
				finishWithResult();
			}
		}
	}

	public void finishWithResult(){
		// The result carries the entity under "entity", which is null after a local delete, and
		// the position under "index".
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity", entity);
		bundle.putInt("index", index);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

}
