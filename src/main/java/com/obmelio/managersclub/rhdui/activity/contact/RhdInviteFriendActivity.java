/*
 * Lets the user invite others: shows their invitation code with share buttons above a list of
 * contacts who are not yet friends. onInitData inflates that code area separately, and onLoadData
 * fills it, registers click handlers, adds it as the list header and starts LoadNoFriendRunnable
 * on a new thread. Network results are written to NoFriendDao by saveCache. appendList starts
 * InviteFirstSortTask and shows or hides the contact-upload prompt and sidebar from the
 * synchronizedContacts setting and whether data is empty. The share hooks feed the invitation
 * text, link and the selected contact's mobile to the base class's sharing methods.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.applib.dao.NoFriendDao;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendListEntity;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.contacts.NoFriendListAdapter;
import com.obmelio.managersclub.widget.Sidebar;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过邀请码邀请好友Activity
 */

public class RhdInviteFriendActivity extends RhdBaseListActivity<Serializable> {
    private static final String TAG = RhdInviteFriendActivity.class.getSimpleName();

    //-------------------------
    // ui
    //-------------------------
    private SuiHead titleBar;
    Sidebar sidebar;

    // 邀请码
    private View inviteView;
    private TextView inviteCodeText;

    private TextView wechatButton;
    private TextView wechatCircleButton;
    private TextView shortMsgButton;

    // 通过手机通讯录提交
    View updateParent;
    private TextView updateButton;

    //-------------------------
    // data
    //-------------------------
    NoFriendListAdapter adapter3;
    /**
     * getAddress returns this contact's mobile, or an empty string while it is null.
     */
    RhdNoFriendEntity noFriend;

    //------------------------------------------------------------
    private ResponseListener<String> uploadCallback = new InviteActivityCallback(this);

    @Override
    public void onInitData() {
        // 标题栏
        titleBar = (SuiHead) findViewById(R.id.activity_invite_friend_title);

        sidebar = (Sidebar) findViewById(R.id.sidebar);

        // 邀请码
        inviteView = LayoutInflater.from(this).inflate(R.layout.invite_code_item, null);

        inviteCodeText = (TextView) inviteView.findViewById(R.id.invite_code_tv);

        wechatButton = (TextView) inviteView.findViewById(R.id.invite_wechat);
        wechatCircleButton = (TextView) inviteView.findViewById(R.id.invite_wechat_circle);
        shortMsgButton = (TextView) inviteView.findViewById(R.id.invite_short_msg);

        // 通过通讯录提交
        updateParent = findViewById(R.id.activity_invite_firend_update_parent);
        updateButton = (TextView) findViewById(R.id.activity_invite_friend_update_btn);
    }

    @Override
    public void onLoadData() {
        // 标题栏
        titleBar.setTitle("邀请好友");
        titleBar.setLeftListener(this);

        // 我的邀请码
        String invitationCode = UserSessionManager.getInstance().getLoginAccount().getInvitationCode();
        inviteCodeText.setText(invitationCode);
        inviteCodeText.setOnClickListener(this);

        wechatButton.setOnClickListener(this);
        wechatCircleButton.setOnClickListener(this);
        shortMsgButton.setOnClickListener(this);

        // Added as a non-selectable header with no data object, so it takes list position 0 ahead
        // of the contact rows.
        listView.addHeaderView(inviteView, null, false);

        adapter3.setOnItemButtonClickListener(new NoFriendItemClickListener(this));

        sidebar.setListView(listView);

        // The load runs on a separate plain thread; the runnable holds this activity.
        LoadNoFriendRunnable runnable = new LoadNoFriendRunnable(this);
        new Thread(runnable).start();
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected String getCachePrefix() {
        // Prefix this screen hands the base class for its cache entries.
        return "InviteFriend";
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public int getListViewId() {
        return R.id.invite_friend_list;
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected RhdBaseListAdapter<Serializable> createAdapter() {
        adapter3 = new NoFriendListAdapter(this);
        return adapter3;
    }

    @Override
    protected RhdListEntity<Serializable> parseList(RhdResult response) {
        if (response != null) {
            Serializable result = response.getResultObj();
            if (result instanceof RhdNoFriendListEntity) {
                return (RhdNoFriendListEntity) result;
            }
        }

        return null;
    }

    @Override
    protected void saveCache(Context context, Serializable result, String cacheKey) {
        // Only not-friend list results are stored, each item cast to RhdNoFriendEntity, and
        // replaceAll swaps the stored rows for this batch. A null list writes nothing.
        if (result instanceof RhdNoFriendListEntity) {
            RhdNoFriendListEntity entity = (RhdNoFriendListEntity) result;
            List<Serializable> items = entity.getList();
            if (items != null) {
                List<RhdNoFriendEntity> list = new ArrayList<>();

                for (Serializable item : items) {
                    list.add((RhdNoFriendEntity) item);
                }

                // 保存到数据库
                NoFriendDao dao = new NoFriendDao(RhdInviteFriendActivity.this);
                dao.replaceAll(list);
            }
        }
    }

    @Override
    protected void onNoDataAvailable() {
        // Requests the list through the base class's callback, so the reply goes through parseList
        // like a refresh.
        RhdApiClient.getInstance().getNoFriendList(callback, TAG);
    }

    @Override
    protected void renderList(List<Serializable> data) {
    }

    @Override
    protected void appendList(List<Serializable> data) {
        new InviteFirstSortTask(this, data).execute("");

        // 通讯录已同步时隐藏 "通过手机通讯录提交" 按钮
        boolean hasCached = Boolean.valueOf(UserConfigStore.getInstance().getProperty("synchronizedContacts"));
        // Synced contacts always hide the upload prompt, and the sidebar shows only for a
        // non-empty list. Unsynced with an empty list shows the prompt, arms its button and hides
        // the sidebar; unsynced with data hides the prompt and shows the sidebar.
        if (hasCached) {
            updateParent.setVisibility(View.GONE);

            if (data == null || data.size() == 0) {
                sidebar.setVisibility(View.GONE);
            } else {
                sidebar.setVisibility(View.VISIBLE);
            }
        } else {
            if (data == null || data.size() == 0) {
                updateParent.setVisibility(View.VISIBLE);
                updateButton.setOnClickListener(this);
                sidebar.setVisibility(View.GONE);
            } else {
                updateParent.setVisibility(View.GONE);
                sidebar.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public SuiHead getHeadView() {
        return titleBar;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sui_head_left_parent: {
                finish();
                break;
            }

            // 上传通讯录
            case R.id.activity_invite_friend_update_btn: {
                // Customer managers only get a toast; others must also pass checkUserStatus before
                // the upload request and loading dialog start.
                if (isCustomerManager()) {
                    showShortToast("客户经理不能进行此操作");
                } else {
                    if (checkUserStatus()) {
                        // 上传联系人
                        RhdApiClient.getInstance().uploadContacts(uploadCallback, TAG);
                        showLoading("正在上传...");
                    }
                }

                break;
            }

            // 分享到微信
            case R.id.invite_wechat: {
                shareWechat();
                break;
            }

            // 分享到朋友圈
            case R.id.invite_wechat_circle: {
                shareWechatMoments();
                break;
            }

            // 短信
            case R.id.invite_short_msg: {
                shareSms();
                break;
            }

            // 复制邀请码
            case R.id.invite_code_tv: {
                ClipboardManager c = (ClipboardManager) getSystemService(RhdInviteFriendActivity.CLIPBOARD_SERVICE);
                // The trimmed code is copied as plain text with a null label.
                ClipData data = ClipData.newPlainText(null, inviteCodeText.getText().toString().trim());
                c.setPrimaryClip(data);

                showShortToast("复制成功");
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected String getShareUrl() {
        return "http://www.example";
    }

    @Override
    protected String getShareTitle() {
        String realName = UserSessionManager.getInstance().getLoginAccount().getReal_name();

        // String.format prints "null" if the account has no real name.
        return String.format("我是%s，快来和我一起加入汽车人高端人脉社交平台-星桥吧！", realName);
    }

    @Override
    protected String getShareDesc() {
        // Reads the code from the TextView, so it matches whatever onLoadData displayed.
        String invitationCode = inviteCodeText.getText().toString().trim();

        String msg = String.format("注册时请一定填写我的邀请码：%s", invitationCode);
        return msg;
    }

    @Override
    protected String getAddress() {
        // Stays empty when no contact has been set; otherwise it is the contact's mobile, which
        // may itself be null.
        String msg = "";

        if (noFriend != null) {
            msg = noFriend.getMobile();
        }

        return msg;
    }
}
