/*
 * Shows a pull-to-refresh list of resumes received for the position whose id arrives in the "pid"
 * intent extra, built on the hooks of RhdBaseListActivity. onInit reads pid, onInitData finds the
 * header, and onLoadData wires the header and calls loadPage. The request is issued in
 * onNoDataAvailable through RhdApiClient with the base class callback, and parseResponse and
 * parseList turn the reply into an OtherResumeListEntity. Tapping a row opens the user info screen
 * with request code 0; returning from it, or restarting the activity, loads the page again.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.OtherMyResumeEntity;
import com.obmelio.managersclub.rhdbeans.OtherResumeListEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.chat.ResumeListAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public class RhdReceiveMyResunmeActivity extends RhdBaseListActivity<OtherMyResumeEntity> {

    private static final String TAG = RhdReceiveMyResunmeActivity.class
            .getSimpleName();
    private SuiHead head;
    
    /**
     * Position id from the "pid" extra, read in onInit. It is passed to the resume request and
     * appended to the cache prefix, and it is null when the extra is absent.
     */
    private String pid;

    @Override
    protected void onInitData() {
        head = (SuiHead) findViewById(R.id.others_myresume_head);
    }

    @Override
    public void onLoadData() {
        // The header's right image and text are hidden. The left listener sends the back click to
        // onClick, which finishes.
        head.setRightImgVisibility(View.GONE);
        head.setRightTxtVisibility(View.GONE);
        head.setLeftListener(this);
        // The first page is loaded before pull-to-refresh is switched on, and setRefreshEnabled
        // sets that directly on the list view.
        loadPage(false);
        setRefreshEnabled(true);
    }

    public void setRefreshEnabled(boolean enabled) {
        listView.setPullRefreshEnable(enabled);
    }

    @Override
    protected boolean isPullRefreshEnabled() {
    	//设置是否可刷新
        return true;
    }

	@Override
	public int getListViewId() {
		return R.id.other_myresume_list;
	}

	@Override
	protected RhdBaseListAdapter<OtherMyResumeEntity> createAdapter() {
		return new ResumeListAdapter();
	}

	@Override
	protected void onNoDataAvailable() {
		// pid and the shared base class callback are passed with TAG, so the reply returns through
		// that callback and is parsed by parseResponse.
		RhdApiClient.getInstance().requestReceivedResumes(pid, callback, TAG);
	}
	
	@Override
	protected String getCachePrefix() {
		// Each position gets its own cache key, because pid is appended to the fixed word.
		return "ReceiveMyResume" + pid;
	}

	@Override
	protected int getLayoutId() {
		return R.id.other_myresume_list;
	}

	@Override
	protected RhdListEntity<OtherMyResumeEntity> parseList(RhdResult result) {
		// Returns the result object only when it is an OtherResumeListEntity. A null result or any
		// other type gives null.
		if(result != null) {
			Serializable ser = result.getResultObj();
			if(ser instanceof OtherResumeListEntity) {
				return (OtherResumeListEntity) ser;
			}
		}
		return null;
	}
	
	@Override
	protected RhdResult parseResponse(String apiMethod, String content) {
		// Picks the parser registered for this API method name. A method with no parser yields a
		// null result instead of an exception.
		ResponseParser parser = ParserFactory.getParser(apiMethod);
		return parser != null ? parser.parse(content) : null;
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// super.onInit runs first, and only then is pid read from the intent.
		pid = getIntent().getStringExtra( "pid" );
	}
	
	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is read from the list view's adapter by position. Rows that are not
		// OtherMyResumeEntity are ignored.
		Object obj = listView.getAdapter().getItem(position);
        if (obj instanceof OtherMyResumeEntity) {
            OtherMyResumeEntity detail = (OtherMyResumeEntity) obj;
            Bundle extras = new Bundle();

            // The user info screen receives tag 1, the user name, resume id, real name and
            // interest flag. Request code 0 is what onActivityResult checks before reloading.
            extras.putInt("tag", 1);
            extras.putString("husername", detail.getHusername());
            extras.putString("resumeid", detail.getId());
            extras.putString("resumename", detail.getReal_name());
            extras.putString("be_interested", detail.getBe_interested());
            IntentLauncher.startUserInfo(this, extras, 0);
        }
	}

	@Override
	protected void renderList(List<OtherMyResumeEntity> list) {
    	//设置游标
        if (list != null && list.size() > 0) {
            OtherMyResumeEntity lastEnity = list.get(list.size() - 1);
            cursor = lastEnity.getId();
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
	protected boolean shouldRequest(boolean pulldown) {
		// Answers false whatever the pulldown value is.
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_myresume_lay;
	}


	@Override
	public String getTag() {
		return TAG;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0, used when opening a row, reloads the page, and the result code is
		// not checked.
		if (requestCode == 0) {
            loadPage(false);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sui_head_left_parent:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back after the activity was stopped always reloads the page, whichever screen was
		// on top.
		loadPage(false);
	}
}
