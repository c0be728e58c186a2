/*
 * Shows a list of common friends handed in through the intent, opens a chat when a row is tapped,
 * and, when the adapter reports a recommend tap, sends the current user's business card to that
 * friend with a request for an introduction. onInit reads the intent extras: isRenmai and
 * friendFlag go to the adapter built in createAdapter, and the friend list goes straight into the
 * adapter in onLoadData. Nothing is fetched from the network, so parseList and parseResponse
 * return null and the list hooks are empty. onRecommendClick reads the logged-in user's resume
 * from the UserSessionManager singleton, and onItemClick writes the tapped friend into that same
 * singleton.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.MyResumeEntity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendDetailCommonFriendEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.groups.CommonFriendAdapter;
import com.obmelio.managersclub.rhdui.groups.CommonFriendCallback;
import com.obmelio.managersclub.rhdui.groups.CommonFriendViewHolder;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: RhdCommonFriendsActivity.java
 * Description :共同好友列表
 */
public final class RhdCommonFriendsActivity extends RhdBaseListActivity<RhdSearchFriendDetailCommonFriendEntity>
                        implements CommonFriendCallback {

    private static final String TAG = RhdCommonFriendsActivity.class.getSimpleName();

    private SuiHead head;//标题
    private ArrayList<RhdSearchFriendDetailCommonFriendEntity> commonFriends;// 共同好友
    /**
     * Holds the "is_friend" extra, or null when it is absent; it is only passed on to the adapter.
     */
    private String friendFlag;//是否好友关系
    /**
     * Holds the "renmai" extra, false when it is absent; it is passed to the adapter together with
     * friendFlag.
     */
    private boolean isRenmai;

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(RhdCommonFriendsActivity.this, RhdChatActivity.class);
        // With no adapter the tap does nothing and no chat is opened.
        if (listView.getAdapter() != null) {
            // The row comes from the adapter by the list view's position, so it is whatever object
            // the adapter holds at that index.
            RhdSearchFriendDetailCommonFriendEntity myFriend = (RhdSearchFriendDetailCommonFriendEntity) listView
                    .getAdapter().getItem(position);
            intent.putExtra("userId", myFriend.getHusername());
            intent.putExtra("myusername", myFriend.getReal_name());
            intent.putExtra("myid", myFriend.getUid());
            // Stores the tapped friend as the current chat partner before the chat starts, so the
            // chat screen can read it from the session; the last argument is always "1" here.
            UserSessionManager.getInstance().setUserInfo(myFriend.getUser_status(), myFriend.getUid(),
                    myFriend.getHusername(), myFriend.getReal_name(),
                    myFriend.getImg_name(), myFriend.getCompany(), myFriend.getPosition(), "1");
            // Only asks the chat SDK for the conversation keyed by the friend's chat user name;
            // the returned object is not kept.
            EMChatManager.getInstance().getConversation(myFriend.getHusername());
            startActivity(intent);
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        isRenmai = getIntent().getBooleanExtra("renmai", false);
        friendFlag = getIntent().getStringExtra("is_friend");
        // Unchecked cast. This is null when the extra is absent, and onLoadData hands it to the
        // adapter unchanged.
        commonFriends = (ArrayList<RhdSearchFriendDetailCommonFriendEntity>) getIntent().getSerializableExtra("commonfriends");
    }

    @Override
    protected void onInitData() {
        head = (SuiHead) findViewById(R.id.common_friends_activity_head);//标题
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_friends_activity_lay;
    }

    @Override
    public void onLoadData() {
        head.setRightTxtVisibility(View.INVISIBLE);
        head.setLeftListener(this);
        // Fills the list straight from the intent data; when the extra was absent this passes null
        // to the adapter.
        adapter.replaceItems(commonFriends);
    }


    @Override
    public void onDestroyHook() {
        // Drops the view and list references when the screen is destroyed; nothing reads them
        // after that.
        head = null;
        commonFriends = null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public SuiHead getHeadView() {
        return head;
    }

    @Override
    protected void beforeCreate() {

    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sui_head_left_parent://点击返回
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getListViewId() {
        return R.id.common_friends_activity_xlistview;
    }

    @Override
    protected void renderList(List<RhdSearchFriendDetailCommonFriendEntity> items) {

    }

    @Override
    protected void onNoDataAvailable() {

    }

    @Override
    protected RhdListEntity<RhdSearchFriendDetailCommonFriendEntity> parseList(
            RhdResult rhdResult) {
        // No server list is parsed because the entries arrive in the intent.
        return null;
    }

    @Override
    protected RhdResult parseResponse(String strCacheKey, String response) {
        return null;
    }

    @Override
    protected RhdBaseListAdapter<RhdSearchFriendDetailCommonFriendEntity> createAdapter() {
        // Passes this activity as the CommonFriendCallback, which is how a recommend tap in a row
        // reaches onRecommendClick.
        return new CommonFriendAdapter(this, isRenmai, friendFlag);
    }

    @Override
    public void onRecommendClick(CommonFriendViewHolder holder, int footerIndex, RhdSearchFriendDetailCommonFriendEntity entity) {
        MyResumeEntity resume = UserSessionManager.getInstance()
                .getResume();

        // Without a cached resume the tap does nothing: no message is sent and no chat opens.
        if (resume != null) {
            EMMessage.createSendMessage(EMMessage.Type.TXT);

            RhdAccountEntity myUser = resume.getUserinfo();
            // Builds the card text from the current user. Working status "1" gives
            // "name\n职位：自由人\n公司：无"; any other value, including null, gives the real position and
            // company, e.g. "Li\n职位：CTO\n公司：Acme".
            String positionAndCompanyTxt = "1".equals(myUser.getWorking_status())
                    ? myUser.getReal_name() + "\n职位：自由人\n公司：无" : myUser.getReal_name() + "\n职位："
                    + myUser.getPosition() + "\n公司：" + myUser.getCompany();

            // This is the same userinfo object as myUser, so the friend and access flags below
            // describe the current user's own record.
            RhdAccountEntity mFocusUser = resume.getUserinfo();
            // This local list shadows the field of the same name and comes from the resume, not
            // from the intent.
            List<RhdSearchFriendDetailCommonFriendEntity> commonFriends = resume.getFriendlist();

            int commonFriendsNum = 0;
            if (commonFriends != null) {
                commonFriendsNum = commonFriends.size();
            }

            String mOrFriendStr = mFocusUser.getOrfriend();
            String mOpenAccessNumStr = mFocusUser.getAllow_access_info();
            int mOpenAccessNum = 0;
            // A null or non-numeric value makes valueOf throw; the stack trace is printed and the
            // count stays 0.
            try {
                mOpenAccessNum = Integer.valueOf(mOpenAccessNumStr);
            } catch (Exception e) {
                e.printStackTrace();
            }


            int mOrFriendNum = 0;
            try {
                mOrFriendNum = Integer.valueOf(mOrFriendStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Picks one of two link flags. Friend (orfriend 1) always gets the first. For a
            // non-friend with common friends, access 1 gives the second and anything else the
            // first. With no common friends, access 0 gives the first and anything else the
            // second, so access 2 gives the first key with friends and the second without.
            String openKey = "";

            if (mOrFriendNum == 1) {//是我的好友
                openKey = "&flag=rhddgyn7f80v9cij6mhwxbak";
            } else {//非好友
                if (commonFriendsNum > 0) {
                    if (mOpenAccessNum == 1) {
                        openKey = "&flag=rhd8nlcjv471fbw6mdai29hy";
                    } else {
                        openKey = "&flag=rhddgyn7f80v9cij6mhwxbak";
                    }
                } else {
                    if (mOpenAccessNum == 0) {
                        openKey = "&flag=rhddgyn7f80v9cij6mhwxbak";
                    } else {
                        openKey = "&flag=rhd8nlcjv471fbw6mdai29hy";
                    }
                }
            }

            // Describes the current user for the recommend message. Here only working status "0"
            // keeps company and position; any other value, including null, sends an empty company
            // and 自由人, so status "2" shows a position in the card text but 自由人 here.
            ContactUtils.RecommendFriend mInfo = new ContactUtils.RecommendFriend();
            mInfo.setUid(myUser.getId());
            if ("0".equals(myUser.getWorking_status())) {
                mInfo.setCompany(myUser.getCompany());
                mInfo.setPosition(myUser.getPosition());
            } else {
                mInfo.setCompany("");
                mInfo.setPosition("自由人");
            }
            mInfo.setHusername(myUser.getHusername());
            mInfo.setReal_name(myUser.getReal_name());
            mInfo.setImg_name(myUser.getImg_name());
            mInfo.setRole(myUser.getRole());
            mInfo.setUser_status(myUser.getUser_status());

            String position = "";
            String company = "";

            // The choice depends on the tapped friend's working status, but the values are copied
            // from myUser; when the status is not "0", company stays "".
            if ("0".equals(entity.getWorking_status())) {
                position = myUser.getPosition();
                company = myUser.getCompany();
            } else {
                position = "自由人";
            }
            // Sends the card to the tapped friend and opens that chat. The title is the user's
            // name plus 的名片, the summary is position and company on two lines, and the link
            // carries the user's id with openKey appended. The friend's chat name, avatar, status,
            // uid and name select the recipient, and the last text asks for an introduction.
            ContactUtils.sendMessageAndOpenChat(positionAndCompanyTxt, myUser.getReal_name() + "的名片", myUser.getPosition() + "\n" + myUser.getCompany(), "http://app.example/interface/h5/resumecard.php?uid=" + myUser.getId() + openKey, entity.getHusername(), entity.getImg_name(), entity.getUser_status(), entity.getUid(), entity.getReal_name(), position, company, "我想认识" + myUser.getReal_name() + ", 能不能帮我引荐一下", RhdCommonFriendsActivity.this, mInfo);
        }
    }
}
