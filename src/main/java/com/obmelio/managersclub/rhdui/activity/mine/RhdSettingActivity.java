/*
 * Settings screen. Most rows open other screens: password change, phone rebinding, the manual and
 * agreement web pages, about, feedback and an update check. Two rows start network actions through
 * RhdApiClient: uploading contacts and logging out. onResultLoaded answers any loaded result by
 * logging out of the chat SDK with LogoutCallback. onSetupViews must find the views before
 * onLoadData attaches the listeners and shows the version name.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.ChatHelper;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.umeng.update.UmengUpdateAgent;

/**
 * 设置界面
 *
 */
public class RhdSettingActivity extends RhdBaseDetailActivity {

    private static final String TAG = RhdSettingActivity.class.getSimpleName();

    private SuiHead head;
    private RelativeLayout changePwdLayout;
    private RelativeLayout rebindMobileLayout;
    private RelativeLayout updateTxlLayout;
    private RelativeLayout userManualLayout;
    private RelativeLayout agreementLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout updateVersionLayout;
    private RelativeLayout feedbackLayout;
    private Button exitButton;
    private TextView versionText;
    /**
     * Used only for the contacts upload request in uploadContacts, and it receives this activity.
     */
    private ResponseListener<String> logoutCallback = new SettingSyncCallback(this);
	/**
	 * Handed to ChatHelper.logout in onResultLoaded, and it receives this activity.
	 */
	EMCallBack emCallBack = new LogoutCallback(RhdSettingActivity.this);

    private void uploadContacts() {
        // Customer managers get a toast instead. Others upload only while chat login is active;
        // otherwise the click does nothing and shows no message.
        if (isCustomerManager()) {
            showShortToast("客户经理不能进行此操作");
        } else if (ChatHelper.getInstance().isLoggedIn()) {
        	// The loading indicator is shown before the request starts, and logoutCallback
        	// receives the response.
        	showLoading("正在努力更新通讯录");
            RhdApiClient.getInstance().uploadContacts(logoutCallback, TAG);
        }
    }
    

    @Override
    public void onSetupViews() {
        head = (SuiHead) findViewById(R.id.setting_activity_head);
        changePwdLayout = (RelativeLayout) findViewById(R.id.setting_change_pwd_lay);
        rebindMobileLayout = (RelativeLayout) findViewById(R.id.setting_rebind_mobile);
        updateTxlLayout = (RelativeLayout) findViewById(R.id.setting_update_txl);
        userManualLayout = (RelativeLayout) findViewById(R.id.setting_user_manual_lay);
        agreementLayout = (RelativeLayout) findViewById(R.id.setting_agreement_lay);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.setting_about_us_lay);
        exitButton = (Button) findViewById(R.id.setting_exit_btn);
        updateVersionLayout = (RelativeLayout) findViewById(R.id.update_version);
        feedbackLayout = (RelativeLayout) findViewById(R.id.setting_feedback_lay);
        versionText = (TextView) findViewById(R.id.setting_version);
        
    }

    @Override
    public void onLoadData() {
        head.setLeftListener(this);
        changePwdLayout.setOnClickListener(this);
        rebindMobileLayout.setOnClickListener(this);
        updateTxlLayout.setOnClickListener(this);
        userManualLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        updateVersionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

        // The label is set only when a version name exists, so "1.2" shows as "V 1.2". Otherwise
        // the layout's own text stays.
        String version = MainApplication.getInstance().getVersionName();
        if (version != null) {
            versionText.setText("V " + version);
        } 
    }
    

    @Override
    protected int getLayoutId() {
        return 0;
    }
    
    @Override
	protected void onResultLoaded(RhdResult result) {
    			// Every result reaching this hook causes a chat logout, whatever its content. In
    			// this class, only the logout request in onClick uses the base callback.
    			ChatHelper.getInstance().logout(emCallBack);
    			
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
        return R.layout.activity_setting_lay;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sui_head_left_parent:
                finish();
                break;
            case R.id.setting_change_pwd_lay:
                IntentLauncher.startChangePassword(this);
                break;
            case R.id.setting_rebind_mobile:
                startActivity(new Intent(this, RhdChangeBindPhoneActivity.class));
                break;
            case R.id.setting_update_txl:
                uploadContacts();
                break;
            case R.id.setting_user_manual_lay:
                // Both help rows open a web page through IntentLauncher.startHelpWeb with a title
                // and false as the last argument.
                IntentLauncher.startHelpWeb(RhdSettingActivity.this, "http://app.example/interface/h5/handbook.php",
                        "使用手册", false);
                break;
            case R.id.setting_agreement_lay:
                IntentLauncher.startHelpWeb(RhdSettingActivity.this, "http://app.example/interface/h5/help-protocol.html",
                        "用户协议", false);
                break;
            case R.id.setting_about_us_lay:
                IntentLauncher.startAboutUs(RhdSettingActivity.this);
                break;
            case R.id.update_version: 
            	//应用程序更新
            	UmengUpdateAgent.forceUpdate(RhdSettingActivity.this);
            	showLoading("正在检查更新");
            	UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(RhdSettingActivity.this));
                break;
            case R.id.setting_feedback_lay:
                IntentLauncher.startFeedBack(RhdSettingActivity.this);
                break;
            case R.id.setting_exit_btn:
            	// Logout goes to the server first with the base callback, and the chat logout
            	// follows in onResultLoaded.
            	RhdApiClient.getInstance().logout(callback, TAG);
                break;

            default:
                break;
        }

    }
}
