/*
 * Lets the user pick where shared content goes. The share text, title, description, link and type
 * arrive as intent extras. The friend list is fetched from the server and turned into adapter
 * rows. A tap either passes the share data on to the group or contacts screen, or builds and sends
 * a chat message to the friend and then opens that friend's private chat. Content forwarded from
 * an existing chat message is not sent here; it is handed to the chat screen with its message id.
 */
package com.obmelio.managersclub.share.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdFriendListSeriEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.rhdui.activity.contact.RhdMyGroupActivity;
import com.obmelio.managersclub.rhdui.activity.contact.RhdRenMaiActivity;
import com.obmelio.managersclub.share.selector.ShareSelectorAdapter;
import com.obmelio.managersclub.utils.FriendUtils;
import com.obmelio.managersclub.widget.Sidebar;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Share target picker: the two fixed entries open other screens, and tapping a friend sends the
 * share as a chat message, or opens their chat with the message forwarded from another chat.
 */
public class RhdSelectShareActivity extends RhdBaseListActivity<Serializable>{
    private Sidebar sidebar;
    private ShareSelectorAdapter adapter8;
    /**
     * Share data read from intent extras in onInit; title and description fall back to default
     * texts in onLoadData when absent.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String iosText;
    /**
     * Compared with "7" in shareToFriend to decide whether the link is also sent under its own
     * shareUrl attribute.
     */
    private String shareType;
    /**
     * When set, a friend tap opens the chat with this id instead of sending a new share message.
     */
    private String forwardMsgId;
    /**
     * Every friend loaded so far, across pages. appendList adds to it and hands the whole list to
     * the adapter, so it must be created in onLoadData before any page arrives.
     */
    private List<RhdFriendEntity> friends;

    private static final String TAG = RhdSelectShareActivity.class.getSimpleName();
    private SuiHead headView;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onInitData() {
        headView=(SuiHead) findViewById(R.id.share_rhd_selector_activity_head);
        sidebar = (Sidebar) findViewById(R.id.sidebar);
    }

    @Override
    public void onLoadData() {
        headView.setLeftListener(this);
        // A null title or description is replaced with a fixed promotional text, so the message
        // attributes and the bundles passed on never carry null for these two.
        shareTitle=shareTitle==null?"我最近在用云桥，汽车圈儿高端人脉都在这啦，还等什么， 你也快来吧！":shareTitle;
        shareDesc=shareDesc==null?"汽车人高端人脉社交平台\n\t\t－云桥":shareDesc;
        friends=new ArrayList<RhdFriendEntity>();
        sidebar.setListView(listView);;
        loadPage(true);
    }

    @Override
    public int getListViewId() {
        return R.id.list;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Any extra may be absent and then stays null; only title and description get defaults
        // later.
        shareTitle=getIntent().getStringExtra("title");
        shareDesc=getIntent().getStringExtra("desc");
        shareUrl=getIntent().getStringExtra("url");
        iosText=getIntent().getStringExtra("ios");
        shareType =getIntent().getStringExtra("shareType");
        forwardMsgId = getIntent().getStringExtra("forward_msg_id");
    }

    @Override
    protected RhdBaseListAdapter<Serializable> createAdapter() {
        adapter8 = new ShareSelectorAdapter();
        return adapter8;
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both fixed entries receive the same four share values through this bundle.
        Bundle bund = new Bundle();
        bund.putString("ios", iosText);
        bund.putString("title", shareTitle);
        bund.putString("desc", shareDesc);
        bund.putString("url", shareUrl);
        // Rows are either strings (the two fixed entries or section headers) or friends. The
        // adapter disables header rows, so only the two fixed strings are expected to reach this
        // branch.
        Object item_id = listView.getAdapter().getItem(position);
        if(item_id instanceof String){
            String title = (String) item_id;
            if("我的圈子".equals(title)){
                startActivity(new Intent(this, RhdMyGroupActivity.class).putExtras(bund));
            }else if("我的人脉".equals(title)){
                startActivity(new Intent(this, RhdRenMaiActivity.class).putExtras(bund));
            }
        }else if(item_id instanceof RhdFriendEntity){
            RhdFriendEntity user = (RhdFriendEntity) item_id;
            if (forwardMsgId != null) {
                // A message forwarded from a chat: the friend's chat sends it when it opens.
                UserSessionManager.getInstance().setUserInfo(String.valueOf(user.getUser_status()), user.getFid(), user.getHusername(), user.getReal_name(), user.getImg_name(), user.getCompany(), user.getPosition(), "1");
                // The friend's details were stored in the session just above; the chat is opened
                // with chatType 1 and the forwarded id.
                startActivity(new Intent(this, RhdChatActivity.class).putExtra("userId", user.getHusername())
                        .putExtra("myusername", user.getReal_name()).putExtra("myid", user.getFid())
                        .putExtra("chatType", 1).putExtra("forward_msg_id", forwardMsgId));
            } else {
                // With no forward pending, a new share message is built and sent directly.
                shareToFriend(user);
            }
        }
    }
    /**
     * Builds a text message whose body is the iOS text and whose attributes carry the share data,
     * the sender's own profile from the logged-in account and the receiver's profile. It then
     * sends the message and opens the private chat with that friend.
     */
    private void shareToFriend(final RhdFriendEntity user) {

        // Fetches the local conversation keyed by the friend's chat login name; the message is
        // added to it before sending so it shows in that chat.
        EMConversation conversation = EMChatManager.getInstance().getConversation(user.getHusername());
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        TextMessageBody body = new TextMessageBody(iosText);
        message.addBody(body);
        // attribute1 to attribute4 hold a flag and the title, description and link, in that order.
        message.setAttribute("attribute1", "1");
        message.setAttribute("attribute2", shareTitle);
        message.setAttribute("attribute3", shareDesc);
        message.setAttribute("attribute4", shareUrl);
        message.setAttribute("shareType", shareType);
        String myid = UserSessionManager.getInstance().getLoginAccount().getId();//我的id
        String myusername_real = UserSessionManager.getInstance().getLoginAccount().getReal_name();
        String myHeadStr = UserSessionManager.getInstance().getLoginAccount().getImg_name();
        String myposition = UserSessionManager.getInstance().getLoginAccount().getPosition();
        String mycompany = UserSessionManager.getInstance().getLoginAccount().getCompany();
        String myhusername = UserSessionManager.getInstance().getLoginAccount().getHusername();
        String userstatus7 = UserSessionManager.getInstance().getLoginAccount().getUser_status();
        String roleStr7 = UserSessionManager.getInstance().getLoginAccount().getRole();
        // For share type "7" the link is only kept in attribute4; any other type, including null,
        // also gets it under shareUrl.
        if(!"7".equals(shareType)){
            message.setAttribute("shareUrl", shareUrl);
        }

        // Sender fields are only set when the account has a value, so a receiver may find any of
        // them missing.
        if (myid != null) {
            message.setAttribute("sender_id", myid);
        }
        if (myhusername != null) {
            message.setAttribute("sender_husername", myhusername);
        }
        if (myusername_real != null) {
            message.setAttribute("sender_real_name", myusername_real);
        }
        if (myHeadStr != null) {
            message.setAttribute("sender_img_name", myHeadStr);
        }
        if (myposition != null) {
            message.setAttribute("sender_position", myposition);
        }
        if (mycompany != null) {
            // The company is sent as is only when the working status is "0"; any other status,
            // including null, sends a fixed label instead.
            String myCompany = "0".equals(UserSessionManager.getInstance().getLoginAccount().getWorking_status())?mycompany:"自由人";
            message.setAttribute("sender_company", myCompany);
        }
        if (userstatus7 != null) {
            message.setAttribute("sender_user_status", userstatus7);
        }
        if (roleStr7 != null) {
            message.setAttribute("sender_role", roleStr7);
        }
        if (user.getUid() != null) {
            message.setAttribute("uid", user.getFid());
        }
        if (user.getHusername() != null) {
            message.setAttribute("husername", user.getHusername());
        }
        if (user.getReal_name() != null) {
            message.setAttribute("real_name", user.getReal_name());
        }
        if (user.getImg_name() != null) {
            message.setAttribute("img_name", user.getImg_name());
        }
        // A failure here is printed, and the message is still sent without this attribute.
        try {
            message.setAttribute("user_status", String.valueOf(user.getUser_status()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.setAttribute("role", "1");
        // Addresses the message to the friend's chat login name.
        message.setReceipt(user.getHusername());
        conversation.addMessage(message);
        // The send is asynchronous and its callbacks do nothing, so the toast and chat opening
        // below follow right away whatever the outcome.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        showShortToast("分享成功");
        Bundle bund = new Bundle();
        bund.putString("userId", user.getHusername());
        bund.putString("myusername", user.getReal_name());
        bund.putString("myid", user.getFid());
        // Stores the friend's profile in the session before the private chat opens, as the forward
        // branch of onItemClick does.
        UserSessionManager.getInstance().setUserInfo(String.valueOf(user.getUser_status()), user.getFid(), user.getHusername(), user.getReal_name(), user.getImg_name(), user.getCompany(), user.getPosition(), "1");
        IntentLauncher.startPrivateChat(this, user.getHusername(), user.getReal_name(), user.getFid());
    }
    @Override
    protected void onNoDataAvailable() {
        // Requests the friend list from the server through the base class callback, tagged with
        // this screen's TAG.
        RhdApiClient.getInstance().getFriendList(callback, TAG);
    }

    @Override
    protected int getViewId() {
        return 0;
    }
    @Override
    protected void renderList(List<Serializable> objs) {
    }

    @Override
    protected void appendList(List<Serializable> objs) {
        // Every object of the page must be a friend, or the cast fails. A null page adds nothing
        // but still refreshes the adapter.
        List<RhdFriendEntity> entites = new ArrayList<RhdFriendEntity>();
        if(objs!=null){
            for(int i=0;i<objs.size();i++){
                entites.add((RhdFriendEntity) objs.get(i));
            }
        }
        // Each page is sorted on its own before being appended; the adapter then rebuilds its rows
        // from every friend loaded so far.
        FriendUtils.sortFriends(entites);
        friends.addAll(entites);
        adapter8.setFriends(friends);
    }

    @Override
    public SuiHead getHeadView() {
        return headView;
    }

    @Override
    protected RhdListEntity<Serializable> parseList(RhdResult rhdResult) {
        // Returns the friend list only when the result object is of that type; a null result or
        // any other object gives null.
        if(rhdResult!=null){
            Serializable obj=rhdResult.getResultObj();
            if(obj instanceof RhdFriendListSeriEntity){
                return (RhdFriendListSeriEntity)obj;
            }
        }
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_share;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // The head's left button, whose listener is set in onLoadData, closes the screen.
            case R.id.sui_head_left_parent:
                finish();
                break;
            default:
                break;
        }
    }
}
