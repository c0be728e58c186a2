/*
 * Lets the user pick friends from their friend list, filtered by a search box, either to create a
 * group or to hand the chosen ids back to the caller. onSetupViews binds the views, and onLoadData
 * then calls initListView, which attaches the adapter, sidebar and search listeners and requests
 * the friend list once. The helper listener and callback classes hold this activity and call in
 * through the static search and isExistingMember bridges or the package-visible fields and
 * methods. The "create_group" extra decides what the header's right button does: createGroup sends
 * a create request for the selected members, and returnSelection sets a comma-joined uid string as
 * the result before the screen finishes.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseActivity;
import com.obmelio.managersclub.rhdbeans.RhdCreateGroupMembersEntity;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdui.groups.CreateGroupAdapter;
import com.obmelio.managersclub.utils.SortUtils;
import com.obmelio.managersclub.widget.Sidebar;
import com.obmelio.managersclub.rhdmanager.PinyinHelper;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenuListView;
import com.obmelio.managersclub.widget.xlistview.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: RhdCreateGroupActivity.java
 * Description: 创建群组 选择好友 使用本地好友搜索
 * @see RhdBaseActivity
 */
public class RhdCreateGroupActivity extends RhdBaseActivity implements XListViewListener {

    private static final String TAG = RhdCreateGroupActivity.class.getSimpleName();

    private SuiHead head;
    //选择成员列表
    SwipeMenuListView listView;
    //好友列表适配器
    CreateGroupAdapter adapter;
    //查询输入框
    EditText searchEdit;
    //查询输入框右边的清除按钮
    ImageButton clearButton;
    //默认好友集合
    List<RhdCreateGroupMembersEntity> members;

    /**
     * Both callbacks hold this activity, so responses are handled against its fields and views.
     */
    private ResponseListener<String> friendsCallback = new CreateGroupMembersCallback(RhdCreateGroupActivity.this);//好友列表回调
    private ResponseListener<String> createCallback = new CreateGroupRequestCallback(RhdCreateGroupActivity.this);//创建群组回调

    private InputMethodManager inputMethodManager;//软键盘

    private Sidebar sidebar;
    private PinyinHelper pinyinHelper;
    private TextView floatingHeader;

    /**
     * Read from the "create_group" extra with false as the default, so a caller that omits it gets
     * the return-selection mode.
     */
    private boolean isCreateGroup;//true 创建群组
    /**
     * Stays null when the extra is missing or cannot be cast, and isMember then reports false for
     * every friend.
     */
    private ArrayList<RhdGroupUserInfoEntity> existingMembers = null;//已存在群成员列表

    /**
     * Static bridge that lets the search text watcher and editor action listener reach the private
     * handleSearch.
     */
    static void search(RhdCreateGroupActivity activity, String s) {
        activity.handleSearch(s);
    }

    /**
     * 判断是否是群成员
     */
    private boolean isMember(RhdFriendEntity memberItem) {
        // Compares each existing member's uid with the friend's fid and stops at the first match;
        // a null friend or null member list gives false.
        boolean isMember = false;
        if (memberItem == null) {
            return isMember;
        }
        if (existingMembers == null) {
            return isMember;
        }
        for (int i = 0; i < existingMembers.size(); i++) {
            if (existingMembers.get(i).getUid().equals(memberItem.getFid())) {
                isMember = true;
                break;
            }
        }

        return isMember;
    }

    /**
     * Static bridge so helper classes can test a friend against the existing members through the
     * private isMember.
     */
    static boolean isExistingMember(RhdCreateGroupActivity activity, RhdFriendEntity memberItem) {
        return activity.isMember(memberItem);
    }

    /**
     * Pull-to-refresh and load-more are both off, so the friend list is requested exactly once
     * here. This relies on the views bound in onSetupViews.
     */
    protected void initListView() {
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        listView.setFooterDividersEnabled(false);
        listView.setPullLoadEnable(false);

        adapter = new CreateGroupAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CreateGroupMemberClickListener(this));
        // The sidebar jumps within this list, so it must get the list view after the adapter is
        // set.
        sidebar.setListView(listView);

        searchEdit.setHint(getResources().getString(R.string.search));
        searchEdit.addTextChangedListener(new CreateGroupSearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new CreateGroupSearchActionListener(this));
        clearButton.setOnClickListener(new ClearInputListener(this));

        // Requests the friend list under this screen's tag; the response goes to friendsCallback.
        RhdApiClient.getInstance().getFriendList(friendsCallback, TAG);
    }


    /**
     * 关键字查询好友列表
     */
    private void handleSearch(String s) {
        // Before the friend list arrives there is nothing to filter, so typing has no effect.
        if (members == null) {
            return;
        }
        List<RhdCreateGroupMembersEntity> showList = new ArrayList<RhdCreateGroupMembersEntity>();

        if (TextUtils.isEmpty(s)) {
            // An empty query shows the full list itself rather than a copy, so the sort below
            // reorders members in place.
            showList = members;
        } else {
            showList.clear();
            for (RhdCreateGroupMembersEntity item : members) {
                String userName = item.getMyUserName();
                // A friend matches when the query occurs anywhere in the name or the name's pinyin
                // starts with it, so "zh" matches names whose pinyin begins with "zh". Matching is
                // case-sensitive.
                if (userName.indexOf(s) != -1 || pinyinHelper.toPinyin(userName).startsWith(s)) {
                    showList.add(item);
                }
            }
        }
        SortUtils.sort(showList);
        adapter.setMembers(showList);
    }


    /**
     * 返回选择的成员Id
     */
    void returnSelection() {
        final StringBuilder result = new StringBuilder();
        if (adapter != null) {
            for (RhdCreateGroupMembersEntity member : adapter.getSelectedMembers()) {
                // Each selected uid is followed by a comma, so selecting uids 12 and 34 builds
                // "12,34," before the trim below.
                result.append(member.getUid()).append(",");
            }
        }
        if (result.length() > 0) {
            // Removes the trailing comma, giving "12,34"; with no selection the result stays "".
            result.delete(result.length() - 1, result.length());
        }
        final Intent data = new Intent();
        data.putExtra("result_data", result.toString());
        // Always reports RESULT_OK, even with an empty selection; onClick finishes the screen
        // right after.
        setResult(RESULT_OK, data);
    }

    /**
     * 创建群
     */
    void createGroup() {
        List<CreateGroupParams> params = new ArrayList<CreateGroupParams>();
        if (adapter != null) {
            for (RhdCreateGroupMembersEntity member : adapter.getSelectedMembers()) {
                CreateGroupParams item = new CreateGroupParams(this);
                // Each selected member becomes one request entry, with the chat user name in the
                // group name slot and the uid in the description slot.
                item.setGroupName(member.getHusername());
                item.setGroupDesc(member.getUid());

                params.add(item);
            }
        }
        // The loading view is shown only when a request is actually sent; with no selection the
        // user gets a toast instead.
        if (params.size() > 0) {
            showLoading("正在努力创建");
            RhdApiClient.getInstance().createGroup(params, createCallback, TAG);
        } else {
            Toast.makeText(this, "请选择好友", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected int getViewId() {
        return R.id.id_waiting_layout;
    }

    @Override
    protected int getLayoutId() {
        return R.id.id_content_parent;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pinyinHelper = PinyinHelper.getInstance();

        isCreateGroup = getIntent().getBooleanExtra("create_group", false);

        try {
            // The key must match what the caller puts in the intent; a failed cast is caught and
            // existingMembers stays null.
            existingMembers = (ArrayList<RhdGroupUserInfoEntity>) getIntent().getSerializableExtra("exitingGroupMembers");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.create_group_activity_lay;
    }

    @Override
    public void onSetupViews() {
        head = (SuiHead) findViewById(R.id.create_group_activity_head);
        listView = (SwipeMenuListView) findViewById(R.id.create_group_xlistview);

        sidebar = (Sidebar) findViewById(R.id.sidebar);
        floatingHeader = (TextView) findViewById(R.id.floating_header);

        searchEdit = (EditText) findViewById(R.id.quanzi_fragment_query1);
        clearButton = (ImageButton) findViewById(R.id.search_clear1);
    }

    @Override
    public void onLoadData() {
        head.setRightTxtVisibility(View.GONE);
        head.setAllListener(this);
        // initListView needs the list, sidebar and search views bound in onSetupViews, so this
        // must run after them.
        initListView();
        toggleViews(true);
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
            case R.id.sui_head_right_img://点击创建
                // In create mode the screen stays open while the request runs; otherwise the
                // selection is returned and the screen closes at once.
                if (isCreateGroup) {
                    createGroup();
                } else {
                    returnSelection();
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public SuiHead getHeadView() {
        return head;
    }
}
