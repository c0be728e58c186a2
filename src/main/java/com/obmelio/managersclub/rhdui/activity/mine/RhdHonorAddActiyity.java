/*
 * Adds, edits or deletes one honor entry, in a mode read from the intent's sign extra. In mode 0,
 * save and delete call the API; a successful save shows an alert, and its positive button returns
 * the entry to the caller. In any other mode nothing is sent, and the entry, or null after a
 * delete, is returned at once through finishWithResult together with its index. An index of -1
 * marks a new entry, so delete just closes the screen. onLoadData creates an empty HonorEntity
 * when none was passed, so the save handler always has an object to fill.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.HonorEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdHonorAddActiyity extends RhdBaseDetailActivity {

	private static final String TAG = RhdHonorAddActiyity.class.getSimpleName();
	private SuiHead head;
	private EditText honorEditText;
	private TextView saveButton;
	private TextView deleteButton;
	HonorEntity honor;
	private int index;
	private int mode;
	/**
	 * Receives the response to a mode-0 delete; save responses go to the inherited callback
	 * instead.
	 */
	private ResponseListener<String> saveCallback = new HonorDeleteRequestListener(this);

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// An index of -1, used when the extra is absent, marks a new entry; the mode defaults to 0
		// when sign is absent.
		index = getIntent().getIntExtra("index", -1);
		mode = getIntent().getIntExtra("sign", 0);
		honor = (HonorEntity) getIntent().getSerializableExtra("entity");
	}

	@Override
	public void onInitData() {
		head = (SuiHead) findViewById(R.id.add_honor_head);
		honorEditText = (EditText) findViewById(R.id.honor_experience_edit);
		saveButton = (TextView) findViewById(R.id.work_experience_save);
		deleteButton = (TextView) findViewById(R.id.work_experience_delete);
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public void onLoadData() {
		head.setLeftListener(this);

		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		if(honor != null) {
			// Prefills the editor from the entry that was passed in; that same object is later
			// updated and sent, so its other fields are kept.
			honorEditText.setText(honor.getHonour());
		}else {
			honor = new HonorEntity();
		}
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_honor_layout;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
		// Dismisses the dialog, then returns the entry and index to the caller as the result.
		case R.id.positive_button:
			dismissDialog();
			finishWithResult();
			break;
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.work_experience_save:
			// The text is written into honor before it is checked, so even a rejected empty value
			// is already stored on the entity.
			honor.setHonour(honorEditText.getText().toString());
			if(honor.getHonour() == null || honor.getHonour().equals("")) {
				showShortToast("请填写荣誉");
				return;
			}
			if(mode == 0){
				RhdApiClient.getInstance().saveHonor(honor, callback, TAG);
			}else {
				// A non-zero mode skips the API and returns the edited entry directly.
				finishWithResult();
			}			
			break;
		case R.id.work_experience_delete:
			// A new entry has nothing to delete, so the screen closes without setting a result.
			if(index == -1) {
				finish();
				return;
			}
			if(mode == 0){
				RhdApiClient.getInstance().deleteHonor(honor, saveCallback, TAG);
			}	else {
				// Returns a null entity together with the index of the entry.
				honor = null;
				finishWithResult();
			}
			break;	
		default:  
			break;
		}
	}

	@Override
	protected RhdResult parseResult(String str1, String str2) {
		ResponseParser parser = ParserFactory.getParser(str1);
		if (parser != null) {
			RhdResult rhdResult= parser.parse(str2);
			return rhdResult;
		} else {
			return null;
		}
	}
	
	@Override
	protected void onResultLoaded(RhdResult rhdResult) {
		if (null != rhdResult) {
			if(rhdResult.getStatusCode() == 0) {
				showAlert("编辑成功", "确定", null, "你的荣誉已编辑成功");				
			}else {
				showShortToast(rhdResult.getMsg());
			}
		} else {
			showShortToast("请求失败");
		}
	}

	/**
	 * Packs honor, which may be null, and index into the result intent under the keys "entity" and
	 * "index", sets RESULT_OK and closes.
	 */
	public void finishWithResult() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity", honor);
		bundle.putInt("index", index);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
