/*
 * Shows four welcome pages in a ViewPager; the last page's start button clears the first-launch
 * flag, sends the user to the home, login or main screen or re-logs in, and saves the current
 * version code. Login replies pass through the same parse, convert, cache and entity overrides as
 * the splash screen. Push id uploads reply through WelcomeLoginCallback and WelcomeResultCallback,
 * which set the chennelid_uploaded flag the start button checks. username and password are filled
 * by autoLogin and read by saveCache.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.easemob.chat.EMChatManager;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.ChatHelper;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdEntity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RhdWelcomeActivity extends RhdBaseDetailActivity {
    /**
     * Instance field, read as owner.TAG by WelcomeResultCallback when it resubmits the push id.
     */
    public final String TAG = RhdWelcomeActivity.class.getSimpleName();

    private ViewPager viewPager;
    private WelcomePagerAdapter pagerAdapter;

    private String username;
    private String password;

    /**
     * Push id upload listener, reused by WelcomeResultCallback to resubmit after a non-zero
     * status.
     */
    ResponseListener<String> loginCallback = new WelcomeLoginCallback(this);

    private void initPages() {
        // Page order: three full-screen images, then the inflated page holding the start button,
        // four pages in all.
        List<View> views = new ArrayList<View>();


        LayoutInflater inflater = getLayoutInflater();

        // One params object is shared by the three image pages.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        ImageView imageView1 = new ImageView(this);
        imageView1.setLayoutParams(ll);
        imageView1.setBackgroundResource(R.drawable.wel_page1);
        imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        views.add(imageView1);

        ImageView imageView2 = new ImageView(this);
        imageView2.setLayoutParams(ll);
        imageView2.setBackgroundResource(R.drawable.wel_page2);
        imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        views.add(imageView2);

        ImageView imageView3 = new ImageView(this);
        imageView3.setLayoutParams(ll);
        imageView3.setBackgroundResource(R.drawable.wel_page3);
        imageView3.setScaleType(ImageView.ScaleType.FIT_CENTER);
        views.add(imageView3);

        View view4 = inflater.inflate(R.layout.wel_page4_lay, null);
        View start = view4.findViewById(R.id.wel_page4_start_bt);
        // Clicks reach this activity's onClick, which switches on the button id.
        start.setOnClickListener(this);
        views.add(view4);

        // 初始化Adapter
        pagerAdapter = new WelcomePagerAdapter(this, views);
        // The pager comes from welcome_layout, the layout named by getLayoutResId.
        viewPager = (ViewPager) findViewById(R.id.welcome_pager);
        viewPager.setAdapter(pagerAdapter);

        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 重登
     */
    private void autoLogin() {
        // A missing push id falls back to SharedPrefs.emptyKeyOne, and null is turned into an
        // empty string.
        String huid = SharedPrefs.getString(this, SharedPrefs.secondaryKey, SharedPrefs.emptyKeyOne);
        if (huid == null) {
            huid = "";
        }
        // Stored in fields for saveCache to persist after a successful reply.
        username = SharedPrefs.getStoredData(this);
        password = SharedPrefs.getStoredString(this);

        // Empty credentials show a toast and send no request.
        if (TextUtils.isEmpty(username)) {
            showToastRes(R.string.User_name_cannot_be_empty);
        } else if (TextUtils.isEmpty(password)) {
            showToastRes(R.string.Password_cannot_be_empty);
        } else {
            final String tag = "2";
            String softVersion = MainApplication.getInstance().getVersionName();
            // The reply goes to the inherited callback under this activity's TAG.
            RhdApiClient.getInstance().login(username, password, tag, huid, softVersion, callback, TAG);
        }

    }

    @Override
    protected void onInitData() {

        // Pages are built here; onLoadData does nothing.
        initPages();

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.welcome_layout;
    }

    @Override
    protected RhdEntity convertResult(RhdResult rhdResult) {
        // Non-account objects, or null, give a null entity.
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

        // A tag without a parser yields a null result.
        ResponseParser parser = ParserFactory.getParser(tag);

        if (parser != null) {
            rhdResult = parser.parse(resultStr);

        }
        return rhdResult;
    }

    @Override
    protected void onResultLoaded(RhdResult rhdResult) {
        int statusCode = rhdResult.getStatusCode();
        // Only a non-zero status hides the loading view.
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
            // With no stored push id the upload is skipped.
            if (!TextUtils.isEmpty(huid)) {

                RhdApiClient.getInstance().submitRequest(accountEntity.getId(), huid, loginCallback, TAG);
            }

            // Chat login runs even when no push id was uploaded.
            loginChat(accountEntity.getHusername(), accountEntity.getHpwd());

        }
    }

    /**
     * 登录环信
     */
    public void loginChat(String newUsername, String newPassword) {
        // 调用sdk登陆方法登陆聊天服务器
        EMChatManager.getInstance().login(newUsername, newPassword, new WelcomeChatLoginCallback(this));
    }

    @Override
    public SuiHead getHeadView() {
        return null;
    }

    @Override
    protected void saveCache(Context ctx, Serializable entity, String key) {
        if (entity instanceof RhdAccountEntity) {
            RhdAccountEntity accountEntity = (RhdAccountEntity) entity;
            // Saves the account to UserSessionManager and persists the credentials autoLogin read;
            // key is not used.
            UserSessionManager.getInstance().setLoginAccount(accountEntity);

            SharedPrefs.saveData(this, username);
            SharedPrefs.saveStoredString(this, password);

        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        // Only the start button id is handled; other clicks do nothing.
        int id = v.getId();
        switch (id) {
            case R.id.wel_page4_start_bt:

                // Clearing the flag first means the next splash launch no longer falls to the
                // welcome pages for a first launch.
                SharedPrefs.saveLaunchFlag(this, false);
                // Read before the new version is saved below, so it is the previous value; -1
                // means none was stored.
                int sl = SharedPrefs.getInt(RhdWelcomeActivity.this, "lastVersionCode", -1);
                int cl = MainApplication.getInstance().getVersionCode();

                String storedData = SharedPrefs.getStoredData(this);
                // With no stored username the home screen opens.
                if (!TextUtils.isEmpty(storedData)) {
                    // Besides a stored password and chat login, chennelid_uploaded must be true;
                    // WelcomeResultCallback sets it after a status-0 upload.
                    if (SharedPrefs.getStoredString(this) != null && SharedPrefs.getBoolean(this, "chennelid_uploaded", false) && ChatHelper.getInstance().isLoggedIn()) {
                        if (com.easemob.util.NetUtils.hasNetwork(RhdWelcomeActivity.this)) {
                            UserConfigStore.getInstance().setProperty("connnection_error", String.valueOf(0));
                        }
                        // Example: saved 14, current 20 opens login; saved 15, current 20 runs
                        // autoLogin; saved -1 or equal to current opens the main screen.
                        if (sl != -1 && cl > sl) { // 版本更新后重新登录，14及以下的旧版本进入登录页
                            if (sl <= 14) {
                                startActivity(new Intent(RhdWelcomeActivity.this, RhdLoginActivity.class));
                            } else {
                                autoLogin();
                            }
                        } else {
                            MainApplication.getInstance().finishAllActivities();
                            IntentLauncher.startMain(this);
                        }

                    } else {
                        startActivity(new Intent(RhdWelcomeActivity.this, RhdLoginActivity.class));
                    }
                } else {
                    startActivity(new Intent(RhdWelcomeActivity.this, RhdHomeActivity.class));
                }
                // Saved on every path, so a later launch of the same version passes the splash's
                // version check.
                SharedPrefs.saveInt(RhdWelcomeActivity.this, "lastVersionCode", cl);
                // Finishes on every path, including just after autoLogin sends its request.
                finish();
                break;
        }

    }
}
