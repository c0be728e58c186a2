/*
 * Entry screen for finding a friend by name. onLoadData turns the head into a search field with a
 * hint, and the head's right text calls search; the search editor also gets a
 * SearchEditorActionListener built with this activity. search opens RhdSearchFriendResultActivity
 * with the typed name under "username"; an empty name shows a prompt instead.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdSearchFriendActivity extends RhdBaseDetailActivity{

	private static final String TAG = RhdSearchFriendActivity.class.getSimpleName();
	SuiHead head;

    @Override
    protected int getLayoutId() {

        return 0;
    }

    @Override
    public void onSetupViews() {
		head = (SuiHead)findViewById(R.id.invite_activity_head);

    }

    @Override
    public void onLoadData() {
		head.setSearchHint("请输入好友姓名");
		head.setRightTextColor(getResources().getColor(R.color.white));
        head.setAllListener(this);
		head.getSearchEditor().setOnEditorActionListener(new SearchEditorActionListener(this));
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
		return R.layout.activity_add_contact;
    }

    @Override
    public String getTag() {
		return TAG;
    }

    @Override
    public void onClick(View v) {
		switch (v.getId()){
			case R.id.sui_head_left_parent:
				finish();
				break;
			case R.id.sui_head_right_txt:
				search();
				break;
			default:
				break;
		}
	}


	/**
	 * Public and keeps no state of its own, reading only the head's current text. The result
	 * screen receives the typed text unchanged in its bundle.
	 */
	public void search(){
		String username=head.getSearchText();
		if(TextUtils.isEmpty(username)){
			showShortToast(getResources().getString(R.string.please_enter_a_username));
		}else{
			Intent intent=new Intent(this,RhdSearchFriendResultActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("username",username);
			intent.putExtras(bundle);
			startActivity(intent);
		}
    }
}
