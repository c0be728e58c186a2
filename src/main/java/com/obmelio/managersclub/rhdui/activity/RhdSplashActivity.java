/*
 * Launch screen that shows a splash image, starts Baidu push and Umeng analytics, and then sends
 * the user to the welcome, home, login or main screen. onLoadData fills the image view found in
 * onInitData, and onResume posts two messages to the handler made there, so both depend on
 * onInitData. enterNextPage picks the next screen from the stored launch flag, saved version code,
 * stored credentials and cached account. The parseResult, convertResult, saveCache and
 * onEntityLoaded overrides handle a login reply: they keep only account results, store the account
 * and credentials, upload the push id and log into chat.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.easemob.chat.EMChatManager;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.ChatHelper;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.baidupush.MetaDataUtils;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdmanager.SplashAdManager;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.login.RhdHomeActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdLoginActivity;
import com.obmelio.managersclub.utils.SharedPrefs;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/**
 * 启动欢迎页
 */
public class RhdSplashActivity extends RhdBaseDetailActivity {
    /**
     * Static here and passed as the request tag to RhdApiClient calls.
     */
    public static final String TAG = RhdSplashActivity.class.getSimpleName();

    private ImageView splashImageView;
    /**
     * Set in onInitData and cleared in onDestroy; onResume posts to it with no null check, so it
     * must be set before the activity resumes.
     */
    private Handler handler = null; // 初始为空
    boolean ready = false;

    /**
     * Given to submitRequest in onEntityLoaded when a push id is uploaded.
     */
    ResponseListener<String> loginCallback = new SplashUploadCallback(this);
    private RhdAccountEntity accountEntity;
    /**
     * username and password are filled by autoLogin and written back by saveCache, so saveCache
     * stores whatever autoLogin last read.
     */
    private String username;
    private String password;

    /**
     * 根据首次启动标记和版本号决定进入的页面
     */
    final void enterNextPage() {
        // Routing needs the launch flag to be false, a saved version code and a current version no
        // newer than it; otherwise the welcome pages open.
        boolean launchFlag = SharedPrefs.getLaunchFlag(RhdSplashActivity.this);
        int lastVersionCode = SharedPrefs.getInt(RhdSplashActivity.this, "lastVersionCode", -1);
        int versionCode = MainApplication.getInstance().getVersionCode();
        // Example: flag false, saved 20, current 20 passes; saved 20, current 21 fails; saved -1,
        // meaning none stored, fails.
        if (!launchFlag && lastVersionCode != -1 && (lastVersionCode == -1 || versionCode <= lastVersionCode)) {

            // With no stored username the home screen opens instead of the login screen.
            String storedData = SharedPrefs.getStoredData(this);
            if (!TextUtils.isEmpty(storedData)) {
                // Stored password, cached account and chat login must all hold to skip login; if
                // any is missing RhdLoginActivity opens.
                if (SharedPrefs.getStoredString(this) != null && accountEntity != null && ChatHelper.getInstance().isLoggedIn()) {
                    if (com.easemob.util.NetUtils.hasNetwork(RhdSplashActivity.this)) {
                        // The connnection_error property is reset to 0 only when a network is
                        // present.
                        UserConfigStore.getInstance().setProperty("connnection_error", String.valueOf(0));
                    }
                    if (lastVersionCode != -1 && versionCode > lastVersionCode) { // 如果用户版本更新，则重新登录一次
                        autoLogin();
                    } else {
                        MainApplication.getInstance().finishAllActivities();
                        IntentLauncher.startMain(this);
                        finish();
                    }

                } else {
                    startActivity(new Intent(RhdSplashActivity.this, RhdLoginActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(RhdSplashActivity.this, RhdHomeActivity.class));
                finish();
            }

        } else {
            // The welcome pages' start button later clears the flag and saves the version code, so
            // the next launch takes the routing branch.
            startWelcome();
        }

    }

    /**
     * 重登
     */
    private void autoLogin() {
        // Without a stored push id the value falls back to SharedPrefs.emptyKeyOne, and a null
        // becomes an empty string so login never receives null.
        String huid = SharedPrefs.getString(this, SharedPrefs.secondaryKey, SharedPrefs.emptyKeyOne);
        if (huid == null) {
            huid = "";
        }
        // Kept in fields so saveCache can persist them when the login reply arrives.
        username = SharedPrefs.getStoredData(this);
        password = SharedPrefs.getStoredString(this);

        // Empty credentials only show a toast and send no request.
        if (TextUtils.isEmpty(username)) {
            showToastRes(R.string.User_name_cannot_be_empty);
        } else if (TextUtils.isEmpty(password)) {
            showToastRes(R.string.Password_cannot_be_empty);
        } else {
            final String tag = "2";
            String softVersion = MainApplication.getInstance().getVersionName();
            // The reply goes to the inherited callback, tagged with TAG.
            RhdApiClient.getInstance().login(username, password, tag, huid, softVersion, callback, TAG);
        }

    }

    @Override
    public void onInitData() {
        // Must exist before onResume, which posts messages to it.
        handler = new SplashHandler(this);
        splashImageView = (ImageView) findViewById(R.id.imageView1);

    }

    @Override
    public void onLoadData() {
        // enterNextPage needs this cached account to skip the login screen.
        accountEntity = UserSessionManager.getInstance().getLoginAccount();
        // The current splash drawable is read before requestSplashConfig is called.
        Drawable drawable = SplashAdManager.getInstance().getSplashDrawable();
        SplashAdManager.getInstance().requestSplashConfig();

        if (drawable == null) // 空即为使用默认大图
        {
            drawable = getResources().getDrawable(R.drawable.splash_bg);
        }
        splashImageView.setImageDrawable(drawable);

        // 开启百度云推送
        String apiKey = MetaDataUtils.readMetaData(this, "api_key");
        // Push is started with the value MetaDataUtils reads under "api_key".
        PushManager.startWork(getApplicationContext(), 0, apiKey);

        // 设置友盟分析的activity统计模式为手动模式
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);

        // SplashInitTask runs on a new thread, off the main thread.
        new Thread(new SplashInitTask(RhdSplashActivity.this)).start();

    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    protected void startWelcome() {
        startActivity(new Intent(RhdSplashActivity.this, RhdWelcomeActivity.class));
        finish();

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.image_we;
    }

    @Override
    protected RhdEntity convertResult(RhdResult rhdResult) {
        // Only an RhdAccountEntity becomes an entity; any other object, or null, gives null.
        Serializable resultObj = rhdResult.getResultObj();
        RhdEntity entity = null;
        if (resultObj instanceof RhdAccountEntity) {
            entity = (RhdAccountEntity) resultObj;
        }

        return entity;
    }

    @Override
    protected RhdResult parseResult(String tag, String resultStr) {
        RhdResult rhdResult = null;

        // The parser is chosen by request tag; a tag with no parser gives a null result.
        ResponseParser parser = ParserFactory.getParser(tag);

        if (parser != null) {
                rhdResult = parser.parse(resultStr);
        }
        return rhdResult;
    }

    @Override
    protected void onResultLoaded(RhdResult rhdResult) {
        int statusCode = rhdResult.getStatusCode();
        // A non-zero status hides the loading view; status 0 leaves it as it is.
        if (statusCode != 0) {

            hideLoading();
        }

    }

    @Override
    protected void onEntityLoaded(RhdEntity rhdEntity) {
        if (rhdEntity instanceof RhdAccountEntity) {
            RhdAccountEntity accountEntity = (RhdAccountEntity) rhdEntity;
            // 已保存推送ID时提交给服务器
            String huid = SharedPrefs.getString(this, SharedPrefs.secondaryKey, null);
            if (!TextUtils.isEmpty(huid)) {

                RhdApiClient.getInstance().submitRequest(accountEntity.getId(), huid, loginCallback, TAG);
            }

            // Chat login runs whether or not the push id was uploaded.
            loginChat(accountEntity.getHusername(), accountEntity.getHpwd());

        }
    }

    /**
     * 登录环信
     */
    public void loginChat(String newUsername, String newPassword) {

        // 调用sdk登陆方法登陆聊天服务器
        EMChatManager.getInstance().login(newUsername, newPassword, new SplashLoginCallback(RhdSplashActivity.this));

    }

    @Override
    protected void saveCache(Context ctx, Serializable entity, String key) {
        // Stores the account in UserSessionManager and persists the credentials autoLogin read;
        // the key argument is not used.
        if (entity instanceof RhdAccountEntity) {
            RhdAccountEntity accountEntity = (RhdAccountEntity) entity;
            UserSessionManager.getInstance().setLoginAccount(accountEntity);
            SharedPrefs.saveData(this, username);
            SharedPrefs.saveStoredString(this, password);

        }
    }

    @Override
    public SuiHead getHeadView() {
        return null;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references so the destroyed activity no longer holds its view, handler, account or
        // credentials.
        splashImageView = null;
        handler = null;
        username = null;
        password = null;
        accountEntity = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Message 1 is sent at once and message 2 after 3000 ms; SplashHandler decides what each
        // does, and every resume sends both again.
        handler.sendEmptyMessage(1);

        // 3秒后发送延迟消息
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessageDelayed(msg, 3000L);

    }

}
