/*
 * Lists the logged-in user's friends with an alphabet sidebar, pull-to-refresh, caching and
 * swipe-to-delete. onLoadData wires the title bar, sidebar and a keyboard-hiding touch listener,
 * then calls onRefresh. A parsed friend list is copied into the session by saveCache, and
 * appendList sorts it and hands it to friendAdapter. When no data is available, the friend list is
 * requested from the API through the base class's callback. Tapping a row opens a chat, either
 * with one of two fixed labelled accounts or with a friend whose details are first stored as
 * session extras. The swipe menu's first action sends a delete request and remembers the target in
 * selectedFriend.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdFriendListSeriEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.rhdui.contacts.ContactListAdapter;
import com.obmelio.managersclub.utils.FriendUtils;
import com.obmelio.managersclub.widget.Sidebar;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人Activity
 */

public class RhdFirstDegreeRenmaiActivity extends RhdBaseListActivity<Serializable> {
    static final String TAG = RhdFirstDegreeRenmaiActivity.class.getSimpleName();

    private SuiHead titleBar;
    private Sidebar sidebar;

    //-------------------------
    // data
    //-------------------------
    private ContactListAdapter friendAdapter;

    /**
     * Both listeners hold this activity; deleteCallback is the one passed to deleteFriend in
     * onMenuItemClick.
     */
    protected ResponseListener<String> deleteCallback = new FriendDeleteCallback(this);
    protected ResponseListener<String> syncCallback = new ContactUploadCallback(this);

    InputMethodManager inputMethodManager;
    /**
     * Holds the friend whose delete request was last sent and is overwritten on every delete
     * action.
     */
    RhdFriendEntity selectedFriend;

    //------------------------------------------------------------------------------
    final void refreshFriends() {
        if (friendAdapter != null) {
            List<RhdFriendEntity> list = UserSessionManager.getInstance().getFriends();
            friendAdapter.setFriends(list);
        }
    }

    @Override
    protected void onInitData() {
        // 查找
        titleBar = (SuiHead) rootView.findViewById(R.id.fragment_renmai_head);
        sidebar = (Sidebar) rootView.findViewById(R.id.sidebar);
    }

    @Override
    public void onLoadData() {
        // 页头
        titleBar.setAllListener(this);
        titleBar.setTitle("一度人脉");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 右边字母区
        sidebar.setListView(listView);

        // inputMethodManager is set just above, before this listener is attached.
        listView.setOnTouchListener(new HideKeyboardTouchListener(this));

        onRefresh();
        toggleViews(true);
    }

    @Override
    protected void onListReady() {
        // The intercept listener is set once the list is ready, while the plain touch listener is
        // set in onLoadData.
        listView.setInterceptTouchListener(new FriendSwipeChecker(this));
    }

    @Override
    protected boolean enableSwipeMenu() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.id.rl_list;
    }

    @Override
    public int getListViewId() {
        return R.id.list;
    }

    @Override
    protected int getViewId() {
        return R.id.id_waiting_layout;
    }

    @Override
    protected RhdBaseListAdapter<Serializable> createAdapter() {
        friendAdapter = new ContactListAdapter();
        return friendAdapter;
    }

    @Override
    protected RhdListEntity<Serializable> parseList(RhdResult response) {
        if (response != null) {
            Serializable result = response.getResultObj();
            if (result instanceof RhdFriendListSeriEntity) {
                return (RhdFriendListSeriEntity) result;
            }
        }

        return null;
    }

    @Override
    protected RhdResult parseResponse(String key, String data) {
        ResponseParser parser = ParserFactory.getParser(key);
        if (parser != null) {
            return parser.parse(data);
        }

        return null;
    }

    @Override
    protected void saveCache(Context context, Serializable result, String cacheKey) {
        // Only friend-list results are stored. Each item is cast to RhdFriendEntity, so a list
        // holding another type throws ClassCastException. A null list leaves the session's friends
        // untouched.
        if (result instanceof RhdFriendListSeriEntity) {
            RhdFriendListSeriEntity entity = (RhdFriendListSeriEntity) result;
            List items = entity.getList();
            if (items != null) {
                List<RhdFriendEntity> list = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    list.add((RhdFriendEntity) items.get(i));
                }
                UserSessionManager.getInstance().setFriends(list);
            }
        }
    }

    @Override
    protected void onNoDataAvailable() {
        // Passes the base class's callback, so the fetched list goes through the same
        // parseResponse and parseList path as a refresh.
        RhdApiClient.getInstance().getFriendList(callback, TAG);
    }

    @Override
    protected void renderList(List<Serializable> data) {
    }

    @Override
    protected void appendList(List<Serializable> data) {
        // Builds a new list from this batch only, and setFriends replaces the adapter's contents
        // with it. Null data yields an empty list, which empties the adapter.
        List<RhdFriendEntity> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                list.add((RhdFriendEntity) data.get(i));
            }
        }

        // Sorted before it reaches the adapter, so the sidebar's letters follow the sorted order.
        FriendUtils.sortFriends(list);

        friendAdapter.setFriends(list);
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception while handling the tap, such as a null adapter or a failed cast, is
        // printed and the tap does nothing.
        try {
            Object item = listView.getAdapter().getItem(position);

            // String rows are fixed labels; only the two labels below react, and other strings are
            // ignored.
            if (item instanceof String) {
                String label = (String) item;
                // 进入客服聊天页面
                if (label.equals("人和岛客服")) {
                    Intent intent = new Intent(RhdFirstDegreeRenmaiActivity.this, RhdChatActivity.class);
                    intent.putExtra("userId", "renhedaoxiaomishu");
                    intent.putExtra("myusername", "星桥客服");
                    // The session's chat user info is set before the chat activity starts.
                    UserSessionManager.getInstance().setUserInfo(null, "renhedaoxiaomishu",
                            "renhedaoxiaomishu", "星桥客服",
                            "http://app.example/interface/h5/images/touxiangb.png",
                            "星桥科技集团", "", "1");
                    startActivity(intent);
                }

                // 进入人才助理聊天页面
                else if (label.equals("人才助理")) {
                    Intent intent = new Intent(RhdFirstDegreeRenmaiActivity.this, RhdChatActivity.class);
                    intent.putExtra("userId", "rencaizhuli");
                    intent.putExtra("myusername", "人才助理");
                    UserSessionManager.getInstance().setUserInfo(null, "huodongzhuli",
                            "huodongzhuli", "人才助理",
                            "http://app.example/interface/h5/images/touxiangb.png",
                            "星桥科技集团", "", "1");
                    startActivity(intent);
                }
            } else if (item instanceof RhdFriendEntity) {
                RhdFriendEntity usr = (RhdFriendEntity) item;

                // 进入聊天页面
                Intent intent = new Intent(this, RhdChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", usr.getHusername());
                bundle.putString("myusername", usr.getReal_name());
                bundle.putString("myid", usr.getFid());
                intent.putExtras(bundle);

                // The friend's id, chat name, real name, image, company and position go into
                // session extras before launch, alongside the bundle's userId, myusername and
                // myid.
                UserSessionManager.getInstance().putExtra("uid", usr.getFid());
                UserSessionManager.getInstance().putExtra("husername", usr.getHusername());
                UserSessionManager.getInstance().putExtra("real_name", usr.getReal_name());
                UserSessionManager.getInstance().putExtra("img_name", usr.getImg_name());
                UserSessionManager.getInstance().putExtra("company", usr.getCompany());
                UserSessionManager.getInstance().putExtra("position", usr.getPosition());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only menu index 0, delete, is handled; other indexes fall through to the default branch.
        switch (index) {
            // 删除
            case 0: {
                // The row is read through the base class's adapter field, and non-friend rows are
                // skipped without a request.
                Serializable item = adapter.getItemAt(position);
                if (item instanceof RhdFriendEntity) {
                    RhdFriendEntity contact = (RhdFriendEntity) item;
                    selectedFriend = contact;

                    // 删除
                    RhdApiClient.getInstance().deleteFriend(selectedFriend.getFid(), deleteCallback, TAG);
                    showLoading("正在删除好友...");
                }

                break;
            }

            default:
                break;
        }

        // Returns false for every index.
        return false;
    }

    @Override
    public SuiHead getHeadView() {
        return titleBar;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_list;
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

            default:
                break;
        }
    }

}
