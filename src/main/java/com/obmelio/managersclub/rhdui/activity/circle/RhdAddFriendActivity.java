/*
 * Screen for sending a friend request to the user whose id arrives as the "userid" extra.
 * onSetupViews binds the views, and onLoadData fills the editor with a greeting built from the
 * logged-in account. The head's right image sends the request through RhdApiClient, and
 * onResultLoaded finishes with a code that reflects whether the friend was added.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;

public final class RhdAddFriendActivity extends RhdBaseDetailActivity
{
	public final String TAG = RhdAddFriendActivity.class.getSimpleName();
	private SuiHead headView;
	private EditText editText;
	TextView lengthText;
	private String userId,greeting;
	private boolean friendAdded = false;

	public void onLoadData()
 {
    this.headView.setAllListener(this);
    
    // Each account field is appended only when it is non-null; with no company, position or name,
    // the editor shows just this prefix.
    this.greeting = "你好，我是";
    if (UserSessionManager.getInstance().getLoginAccount().getCompany() != null) {
      this.greeting = (this.greeting + UserSessionManager.getInstance().getLoginAccount().getCompany() + "公司的");
    }
    if (UserSessionManager.getInstance().getLoginAccount().getPosition() != null) {
      this.greeting += UserSessionManager.getInstance().getLoginAccount().getPosition();
    }
    if (UserSessionManager.getInstance().getLoginAccount().getReal_name() != null) {
      this.greeting = (this.greeting + UserSessionManager.getInstance().getLoginAccount().getReal_name() + ",交个朋友吧~");
    }
    this.editText.setText(this.greeting);
    // The counter shows the current length over 160, so a 12-character greeting reads 12/160. The
    // watcher is added after the initial setText, so that text does not reach it.
    this.lengthText.setText(this.editText.getText().toString().length() + "/160");
    this.editText.addTextChangedListener(new AddFriendTextWatcher(this));
    
    findViewById(R.id.add_friend_activity_clear_bt).setOnClickListener(this);
    
    this.userId = getIntent().getStringExtra("userid");
  }
	
	void sendFriendRequest()
 {
    RhdAccountEntity accountEntity = UserSessionManager.getInstance().getLoginAccount();
    if (accountEntity == null) {
      return;
    }
    
    // Sending to the logged-in user's own id stops here with a toast, before any loading dialog or
    // request.
    if (this.userId.equals(accountEntity.getId())) {
      showShortToast("你不能加自己为好友");
      return;
    }
    
    String greeting = this.editText.getText().toString();
    if (greeting == null) {
      greeting = "";
    }
    
    showLoading("发送添加请求...");
    
    // The request carries the target id, the sender's husername and the edited greeting, and uses
    // the shared callback.
    RhdApiClient.getInstance().sendAddFriendRequest(this.userId, accountEntity.getHusername(), greeting, callback, TAG);
  }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
       // Key code 4 is KEYCODE_BACK. Before the default back handling runs, the result is set to 0
       // if a friend was added and -1 otherwise.
       if (i == 4)
    		 {
    			 if (this.friendAdded) {
    				 setResult(0);
    			 }else{
    				 setResult(-1);
        }
    }
     return super.onKeyDown(i, keyevent);
    }
    
    
    //以下基类继承内容

	@Override
	protected int getLayoutId() {
		return 0;
	}
	@Override
	protected void onResultLoaded(RhdResult rhdresult) {
      // Status 0 sets friendAdded and finishes with code 0. Any other status shows the server
      // message and finishes with -1. A null result only shows a toast and keeps the screen open.
      if (rhdresult != null) {
        if (rhdresult.getStatusCode() == 0) {
          this.friendAdded = true;
          if (this.friendAdded) {
            setResult(0);
          } else {
            setResult(-1);
          }
          finish();
        } else {
          showShortToast(rhdresult.getMsg());
          
          this.friendAdded = false;
          
          setResult(-1);
          finish();
        }
      } else {
        showShortToast("添加好友失败");
      }
    }
	@Override
	protected int getViewId() {
		return 0;
	}
	/**
	 * onLoadData dereferences these views, so it must run after this.
	 */
	@Override
	public void onSetupViews() {
        this.headView = ((SuiHead)findViewById(R.id.add_friend_activity_head));
		this.editText = ((EditText)findViewById(R.id.add_friend_activity_edit));
		this.lengthText = ((TextView)findViewById(R.id.text_length));
		
	}
	@Override
	public SuiHead getHeadView() {
		return this.headView;
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.add_friend_activity_lay;
	}
	@Override
	public String getTag() {
		return this.TAG;
	}
	@Override
	public void onClick(View v)
  {
    // The left head area exits with the same result rule as the back key. The clear button empties
    // the editor, and the watcher sees that change.
    switch (v.getId())
    {
    case R.id.sui_head_right_img: 
      sendFriendRequest();
      break;
    case R.id.sui_head_left_parent: 
      if (this.friendAdded) {
        setResult(0);
      }
      else {
        setResult(-1);
      }
      
      finish();
      break;
    case R.id.add_friend_activity_clear_bt: 
      this.editText.setText("");
      break;
    case R.id.positive_button: 
      dismissDialog();
      
      break;
    default:
      break;
    }
  }
}
