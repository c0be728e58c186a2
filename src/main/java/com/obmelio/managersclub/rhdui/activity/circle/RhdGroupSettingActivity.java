/*
 * Shows and edits the settings of one group: its name, description, member grid, do-not-disturb,
 * join and search switches, and the exit action. Launch extras read in beforeCreate choose the
 * group, and onLoadData starts the base-class loading. A loaded detail entity goes through
 * onEntityLoaded into UserSessionManager, and bindGroupData then rereads it from there to fill the
 * views. Switch changes and results from the name, description, add-member and member-list screens
 * send API requests or patch the held detail in memory. Which controls are shown and clickable
 * depends on whether the logged-in user is an admin of the group, whether it is a system group,
 * and whether the screen was opened right after creating the group.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupInfoEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.contact.RhdAllGroupMemberActivity;
import com.obmelio.managersclub.widget.GridViewWithHeaderAndFooter;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.view.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子设置
 */
public final class RhdGroupSettingActivity extends RhdBaseDetailActivity implements
        CompoundButton.OnCheckedChangeListener {

    static final String TAG = RhdGroupSettingActivity.class.getSimpleName();

    /**
     * Uid of the member whose removal was last requested; removeMemberFromList drops the first
     * list entry with this uid, and quitGroup sets it to the current user's uid.
     */
    protected Object pendingUid;

    GroupMemberAdapter memberAdapter;

    private SuiHead headView;

    private ImageButton descButton;

    private SwitchButton agreeSwitch;

    private SwitchButton allowSearchSwitch; // 是否允许搜索

    private ImageButton nameButton;

    private SwitchButton disturbSwitch;

    private TextView descText;

    private TextView nameText;

    private GridViewWithHeaderAndFooter memberGrid;

    private Button transferButton;

    private Button exitButton;

    private View settingItemsView;

    private View nameSetLayout;

    private View agreeLayout;

    private View descLayout;

    private View disturbLayout;

    private View exitButtonParent;

    private View gridTitleView;

    private TextView memberCountText;

    private View descTitleLayout;

    private String groupName;

    private String huserName;

    /**
     * groupId is the group key sent with every API call in this class, taken from the groupid
     * launch extra.
     */
    String hgroupId;

    String groupId;

    /**
     * Uid of the logged-in account, filled in by checkAdmin; while it is null, bindGroupData does
     * not sync the do-not-disturb switch.
     */
    String currentUid;

    /**
     * True when the screen opens right after the group was created: the header's chat image is
     * shown, the exit row is hidden, and opening chat also finishes this screen.
     */
    private boolean isCreateGroup;

    private View allowSearchParent;

    /**
     * Assigned only in bindGroupData from the session copy; the click handlers dereference it
     * without a null check, so they rely on a detail having loaded.
     */
    RhdGroupDetailListEntity groupDetail;

    /**
     * Set when a non-admin user asks to leave the group.
     */
    boolean isLeaving = false;

    boolean hasPendingChange = false;

    /**
     * Only ever set to true, by checkAdmin; nothing in this class sets it back to false.
     */
    boolean isAdmin = false;

    int pageIndex = 1;

    @Override
    protected void beforeCreate() {
        // Reads the launch extras before the layout exists; a missing groupid leaves groupId null,
        // and requestData passes it on unchanged.
        Intent intent = getIntent();
        this.groupId = intent.getStringExtra("groupid");
        this.groupName = intent.getStringExtra("groupname");
        this.huserName = intent.getStringExtra("husername");
        this.hgroupId = intent.getStringExtra("hgroupId");
        this.isCreateGroup = intent.getBooleanExtra("isCreateGroup", false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.group_setting_activity_lay;
    }

    @Override
    protected void onInitData() {
        this.headView = (SuiHead) findViewById(R.id.group_setting_activity_head);

        this.gridTitleView = findViewById(R.id.group_setting_activity_gridview_title);
        this.memberCountText = (TextView) findViewById(R.id.group_setting_activity_member_count_tv);
        this.memberGrid = (GridViewWithHeaderAndFooter) findViewById(R.id.group_setting_activity_gridview);
        // The setting rows come from a separate inflated layout that onLoadData adds as the grid
        // header, so their views are looked up on settingItemsView instead of the activity.
        settingItemsView = LayoutInflater.from(this).inflate(R.layout.group_setting_items, null);
        nameSetLayout = settingItemsView.findViewById(R.id.group_setting_activity_name_set_lay);
        agreeLayout = settingItemsView.findViewById(R.id.group_setting_activity_agree_lay);
        allowSearchParent = settingItemsView.findViewById(R.id.group_setting_allow_be_searched_parent);
        descLayout = settingItemsView.findViewById(R.id.qz_info);
        disturbLayout = settingItemsView.findViewById(R.id.group_setting_distub_flag_parent);
        descTitleLayout = settingItemsView.findViewById(R.id.group_setting_activity_desc_title_lay);
        this.descButton = (ImageButton) settingItemsView.findViewById(R.id.group_setting_activity_desc_bt);
        this.agreeSwitch = (SwitchButton) settingItemsView.findViewById(R.id.group_setting_activity_agree_bt);
        this.allowSearchSwitch = (SwitchButton) settingItemsView.findViewById(R.id.group_setting_allow_be_searched_bt);
        this.nameButton = (ImageButton) settingItemsView.findViewById(R.id.group_setting_activity_name_bt);
        this.disturbSwitch = (SwitchButton) settingItemsView.findViewById(R.id.group_setting_activity_interpret_bt);
        this.descText = (TextView) settingItemsView.findViewById(R.id.group_setting_activity_desc_txt);
        this.nameText = (TextView) settingItemsView.findViewById(R.id.group_setting_activity_name_txt);
        // The exit and transfer buttons belong to the activity layout itself, not to the header.
        exitButtonParent = findViewById(R.id.group_setting_exit_button_parent);
        this.transferButton = (Button) findViewById(R.id.group_setting_activity_transfer_bt);
        this.exitButton = (Button) findViewById(R.id.group_setting_activity_exit_bt);
    }

    @Override
    public void onLoadData() {
        // The header is added before setAdapter, so the setting rows scroll together with the
        // member cells above them.
        this.memberGrid.addHeaderView(settingItemsView, null, false);
        if (isCreateGroup) {
            this.headView.setRightImgVisibility(View.VISIBLE);
        } else {
            this.headView.setRightImgVisibility(View.GONE);
        }
        this.headView.setRightTxtVisibility(View.GONE);
        this.headView.setAllListener(this);

        // The name and description rows get their click listeners later, in bindGroupData, and
        // only for admins of non-system groups.
        this.gridTitleView.setOnClickListener(this);
        this.agreeSwitch.setOnCheckedChangeListener(this);
        this.agreeSwitch.setOnClickListener(this);
        this.allowSearchSwitch.setOnCheckedChangeListener(this);
        this.disturbSwitch.setOnCheckedChangeListener(this);
        this.exitButton.setOnClickListener(this);
        memberAdapter = new GroupMemberAdapter(this);
        this.memberGrid.setAdapter(memberAdapter);

        // Starts the base-class loading; requestData below issues the detail request, and the
        // reply reaches convertResult or parseEntity and then onEntityLoaded.
        loadPage(true);
        toggleViews(true);
    }

    @Override
    protected String getCacheKey() {
        return "groupSetting";
    }

    @Override
    protected int getLayoutId() {
        return R.id.id_group_setting_parent;
    }

    @Override
    protected int getViewId() {
        return R.id.id_waiting_layout;
    }

    @Override
    protected RhdEntity convertResult(RhdResult apiResult) {
        // A null result, or one holding any other type, yields null; only a group detail entity is
        // passed back.
        if (apiResult != null) {
            Serializable responseObj = apiResult.getResultObj();
            if (responseObj instanceof RhdGroupDetailListEntity) {
                return (RhdGroupDetailListEntity) responseObj;
            }
        }

        return null;
    }

    @Override
    protected RhdEntity parseEntity(Serializable serializable) {
        // Applies the same type filter as convertResult to a Serializable handed in by the base
        // class.
        if (serializable instanceof RhdGroupDetailListEntity) {
            return (RhdGroupDetailListEntity) serializable;
        }
        return null;
    }

    @Override
    protected void onEntityLoaded(RhdEntity rhdEntity) {
        if (rhdEntity instanceof RhdGroupDetailListEntity) {
            RhdGroupDetailListEntity groupDetail = (RhdGroupDetailListEntity) rhdEntity;
            // The detail is stored in the session first because bindGroupData reads it from
            // UserSessionManager, not from this local variable.
            UserSessionManager.getInstance().setGroupDetail(groupDetail);
            bindGroupData();
        }
    }

    @Override
    protected void requestData() {
        // Requests the detail for the launch groupId; the reply goes to the callback held by the
        // base class.
        RhdApiClient.getInstance().getGroupDetail(groupId, callback, TAG);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch, including the member-count sync for code 3, runs only when a result Intent
        // came back. The codes match onClick (0 name, 1 description, 3 member list); code 2 is the
        // add-member result.
        if (data != null) {
            if (requestCode == 0) { // 群名
                if (resultCode == RESULT_OK && data.getStringExtra("newname") != null) {
                    String newname = data.getStringExtra("newname");
                    this.nameText.setText(newname);
                    // Patches the held detail in memory, so a later click on the name row passes
                    // the new name to the editor without a reload.
                    if (groupDetail != null) {
                        RhdGroupInfoEntity entity = groupDetail.getGroupinfo();
                        if (entity != null) {
                            entity.setName(newname);
                        }
                    }
                }
            } else if (requestCode == 1) { // 群介绍
                if (resultCode == RESULT_OK && data.getStringExtra("newdesc") != null) {
                    String newdesc = data.getStringExtra("newdesc");
                    this.descText.setText(newdesc);
                    if (groupDetail != null) {
                        RhdGroupInfoEntity entity = groupDetail.getGroupinfo();
                        if (entity != null) {
                            entity.setDescription(newdesc);
                        }
                    }
                }
            } else if (requestCode == 2) { // 添加成员
                if (resultCode == RESULT_OK) {
                    String uids = data.getStringExtra("result_data");
                    // The chosen uids come back as one string under result_data and go to
                    // addGroupMembers unchanged; addMemberCallback handles the reply.
                    showLoading("正在努力添加新成员");
                    RhdApiClient.getInstance().addGroupMembers(this.groupId, uids, this.addMemberCallback, TAG);
                }
            } else if (requestCode == 3) {
                // Returning from the member list: the session copy may have lost members.
                // An empty or missing user_count counts as 0; otherwise it must parse as an
                // integer. The count is only lowered to the list size, never raised.
                RhdGroupDetailListEntity groupDetail = UserSessionManager.getInstance().getGroupDetail();
                List<RhdGroupUserInfoEntity> groupMemberList = groupDetail.getUserinfo();
                String userCount = groupDetail.getGroupinfo().getUser_count();
                int count = TextUtils.isEmpty(userCount) ? 0 : Integer.valueOf(userCount);
                int l = groupMemberList.size();
                // Example: a user_count of "20" with 18 listed members sets the count to "18",
                // rebinds the views and raises the session flag. A count of 18 with 20 listed
                // members leaves everything as it is.
                if (count > l) { // 成员减少后同步人数
                    groupDetail.getGroupinfo().setUser_count(String.valueOf(l));
                    bindGroupData();
                    UserSessionManager.getInstance().setFlagA(true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected ResponseListener<String> addMemberCallback = new GroupInviteRequestCallback(this);

    protected ResponseListener<String> quitCallback = new GroupDeleteFriendRequestCallback(this);

    @Override
    public SuiHead getHeadView() {
        return this.headView;
    }

    @Override
    public void onDestroy() {
        // Clears view, state and callback references after the base class has shut down; any code
        // that reads these fields afterwards sees null.
        super.onDestroy();
        this.groupDetail = null;
        this.groupId = null;
        this.currentUid = null;
        this.headView = null;
        this.descButton = null;
        this.agreeSwitch = null;
        this.allowSearchSwitch = null;
        this.nameButton = null;
        this.disturbSwitch = null;
        this.descText = null;
        this.nameText = null;
        this.memberGrid = null;
        this.transferButton = null;
        this.exitButton = null;
        this.memberAdapter = null;
        this.settingItemsView = null;
        this.nameSetLayout = null;
        this.agreeLayout = null;
        this.descLayout = null;
        this.disturbLayout = null;
        this.exitButtonParent = null;
        this.gridTitleView = null;
        this.memberCountText = null;
        this.descTitleLayout = null;
        this.groupName = null;
        this.huserName = null;
        this.hgroupId = null;
        this.allowSearchParent = null;
        this.pendingUid = null;
        this.addMemberCallback = null;
        this.quitCallback = null;
        this.allowSearchCallback = null;
        this.disturbCallback = null;
        this.allowAddCallback = null;
    }

    private void checkAdmin() {
        // Requires a logged-in account with a non-null id, because currentUid is dereferenced in
        // the equals call below.
        currentUid = UserSessionManager.getInstance().getLoginAccount().getId();
        for (RhdGroupUserInfoEntity entity : groupDetail.getUserinfo()) {
            // A member counts as admin only when its uid equals the login id and is_admin is "1".
            // A matching entry with a null is_admin would throw, and the loop stops at the first
            // match.
            if (currentUid.equals(entity.getUid()) && entity.getIs_admin().equals("1")) {
                isAdmin = true;
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton checkedSwitch, boolean isChecked) {
        switch (checkedSwitch.getId()) {
            case R.id.group_setting_activity_interpret_bt: // 免打扰
                if (checkUserStatus()) {
                    // The do-not-disturb request is sent only when checkUserStatus passes. The
                    // local NoNotifyGroupTask starts at the same moment, without waiting for the
                    // server reply.
                    int disturbFlag = (isChecked) ? 1 : 0;
                    showLoading("正在进入免打扰模式...");
                    RhdApiClient.getInstance().setGroupDisturb(this.groupId, disturbFlag, this.disturbCallback, TAG);
                    setDisturbFlag(isChecked);
                }
                break;
            case R.id.group_setting_activity_agree_bt:
                // The join and search flags are inverted: a checked switch sends 0 and an
                // unchecked one sends 1. This matches bindGroupData, which checks the switch when
                // the server value is "0". Neither request goes through checkUserStatus.
                int i = (isChecked) ? 0 : 1;
                RhdApiClient.getInstance().setAllowUserAdd(this.groupId, i, this.allowAddCallback, TAG);
                break;
            case R.id.group_setting_allow_be_searched_bt:
                i = (isChecked) ? 0 : 1;
                RhdApiClient.getInstance().setAllowSearch(this.groupId, i, this.allowSearchCallback, TAG);
                break;
            default:
                break;
        }
    }

    /**
     * The callbacks are built with this activity and cleared in onDestroy.
     */
    protected ResponseListener<String> allowSearchCallback = new GroupSettingRequestCallback(this);

    protected ResponseListener<String> disturbCallback = new GroupAttributeRequestCallback(this);

    protected ResponseListener<String> allowAddCallback = new GroupOptionRequestCallback(this);

    @Override
    public void onClick(View clickedView) {
        int viewId = clickedView.getId();
        switch (viewId) {
            case R.id.sui_head_left_parent:
                this.finish();
                break;
            case R.id.group_setting_activity_exit_bt: // 退出圈子
                quitGroup();
                break;
            case R.id.group_setting_activity_name_set_lay: // 设置群名
                // Customer managers are refused before checkUserStatus is consulted. The current
                // name goes to the editor as text, or an empty string without group info, and the
                // editor's reply returns under newname with request code 0.
                if (isCustomerManager()) {
                    showShortToast("客户经理不能进行此操作");
                } else {
                    if (this.checkUserStatus()) {
                        Intent nameIntent = new Intent(this, RhdGroupSettingNameActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("groupid", this.groupId);
                        RhdGroupInfoEntity groupInfo = this.groupDetail.getGroupinfo();
                        if (groupInfo != null) {
                            bundle.putString("text", groupInfo.getName());
                        } else {
                            bundle.putString("text", "");
                        }
                        nameIntent.putExtras(bundle);
                        this.startActivityForResult(nameIntent, 0);
                    }
                }
                break;
            case R.id.sui_head_right_img: { // 聊天
                // chatType 2 is passed to the chat screen. The group's id, name, hgroupid, image
                // name and description are put in the session for it; without group info, chat
                // starts with none of them set.
                Intent gotoChatIntent = new Intent(this, RhdChatActivity.class);
                gotoChatIntent.putExtra("chatType", 2);
                RhdGroupInfoEntity groupInfo = this.groupDetail.getGroupinfo();
                if (groupInfo != null) {
                    UserSessionManager.getInstance().setCurrentGroupId(groupInfo.getHgroupid());
                    UserSessionManager.getInstance().putExtra("id", groupInfo.getId());
                    UserSessionManager.getInstance().putExtra("name", groupInfo.getName());
                    UserSessionManager.getInstance().putExtra("hgroupid", groupInfo.getHgroupid());
                    UserSessionManager.getInstance().putExtra("img_name", groupInfo.getImg_name());
                    UserSessionManager.getInstance().putExtra("description", groupInfo.getDescription());
                }

                startActivity(gotoChatIntent);
                // After a fresh creation this screen closes, so going back from chat does not
                // return here.
                if (isCreateGroup) {
                    this.finish();
                }
                break;
            }
            case R.id.group_setting_activity_gridview_title: // 全部成员
                Intent intent = new Intent(this, RhdAllGroupMemberActivity.class);
                intent.putExtra("activityType", RhdAllGroupMemberActivity.TYPE_MANAGE);
                // Request code 3 makes onActivityResult resync the member count when the list
                // screen returns with a result Intent.
                startActivityForResult(intent, 3);
                break;
            case R.id.group_setting_activity_transfer_bt:
                Intent transferIntent = new Intent(this, RhdAllGroupMemberActivity.class);
                transferIntent.putExtra("activityType", RhdAllGroupMemberActivity.TYPE_VIEW);
                // Started without a result, so nothing on this screen refreshes when the list
                // closes.
                this.startActivity(transferIntent);
                break;
            case R.id.qz_info: // 群介绍
                if (isCustomerManager()) {
                    showShortToast("客户经理不能进行此操作");
                } else {
                    if (this.checkUserStatus()) {
                        Intent descIntent = new Intent(this, RhdGroupSettingDescActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("groupid", this.groupId);
                        RhdGroupInfoEntity groupInfo = this.groupDetail.getGroupinfo();
                        if (groupInfo != null) {
                            bundle.putString("desc", groupInfo.getDescription());
                        } else {
                            bundle.putString("desc", "");
                        }
                        descIntent.putExtras(bundle);
                        this.startActivityForResult(descIntent, 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void quitGroup() {
        // An admin only gets a confirmation dialog here, whose text warns that leaving dissolves
        // the group, and its listener takes over from there. Other members send their own removal
        // at once and record their uid in pendingUid for removeMemberFromList.
        if (isAdmin) {
            showAlertWithListener("", "确定", "取消", "您是群主，如果退出，将解散该群，您是否确定退出？", new GroupSettingClickListener(this));
        } else {
            isLeaving = true;
            pendingUid = currentUid;
            RhdApiClient.getInstance().removeGroupMember(groupId, currentUid, this.quitCallback, TAG);
        }
    }

    final void removeMemberFromList() {
        // Removes only the first entry whose uid equals pendingUid, and raises the session flag
        // only when something was removed. A null list or no match changes nothing, and every uid
        // checked before a match must be non-null.
        List<RhdGroupUserInfoEntity> userList = this.groupDetail.getUserinfo();
        if (userList != null) {
            int index = -1;
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getUid().equals(pendingUid)) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                userList.remove(index);
                UserSessionManager.getInstance().setFlagA(true);
            }
        }
    }

    /**
     * Always rereads groupDetail from UserSessionManager, so the session copy must be stored
     * before this runs. If groupInfo is null, checkAdmin is skipped and currentUid and isAdmin
     * keep their earlier values.
     */
    private void bindGroupData() {
        this.groupDetail = UserSessionManager.getInstance().getGroupDetail();
        RhdGroupInfoEntity groupInfo = this.groupDetail.getGroupinfo();
        // These three rows are made visible on every bind, even when group info is missing.
        nameSetLayout.setVisibility(View.VISIBLE);
        descLayout.setVisibility(View.VISIBLE);
        disturbLayout.setVisibility(View.VISIBLE);
        if (groupInfo != null) {
            checkAdmin();
            String desc = groupInfo.getDescription();
            if (desc != null) {
                this.descText.setText(desc);
            }
            String name = groupInfo.getName();
            if (name != null) {
                this.nameText.setText(name);
            }
            String memberCount = groupInfo.getUser_count();
            // A null or empty count is shown as 0人.
            if (TextUtils.isEmpty(memberCount)) {
                memberCount = "0";
            }
            memberCountText.setText(memberCount + "人");
            String allowFlag = groupInfo.getAllow_search();
            // A system group is read-only here: the name and description rows stop reacting, their
            // arrows are hidden and the exit row goes away, whatever the user's admin state. This
            // branch leaves the allow-search row's visibility unchanged.
            if ("1".equals(groupInfo.getIs_system())) { // 系统群
                nameSetLayout.setOnClickListener(null);
                descLayout.setOnClickListener(null);
                exitButtonParent.setVisibility(View.GONE);
                nameButton.setVisibility(View.INVISIBLE);
                descButton.setVisibility(View.INVISIBLE);
            } else {
                if (isCreateGroup) {
                    exitButtonParent.setVisibility(View.GONE);
                } else {
                    exitButtonParent.setVisibility(View.VISIBLE);
                }

                if (isAdmin) { // 管理员显示更多选项
                    allowSearchParent.setVisibility(View.VISIBLE);
                    if ("0".equals(allowFlag)) {
                        // The listener is detached around setChecked so that syncing from server
                        // state does not reach onCheckedChanged and send the same value back as a
                        // new request.
                        allowSearchSwitch.setOnCheckedChangeListener(null);
                        allowSearchSwitch.setChecked(true);
                        allowSearchSwitch.setOnCheckedChangeListener(this);
                    } else {
                        allowSearchSwitch.setOnCheckedChangeListener(null);
                        allowSearchSwitch.setChecked(false);
                        allowSearchSwitch.setOnCheckedChangeListener(this);
                    }
                    nameSetLayout.setOnClickListener(this);
                    descLayout.setOnClickListener(this);
                    nameButton.setVisibility(View.VISIBLE);
                    descButton.setVisibility(View.VISIBLE);
                    exitButton.setVisibility(View.VISIBLE);
                    exitButton.setOnClickListener(this);
                } else { // 不是管理员
                    allowSearchParent.setVisibility(View.GONE);
                    nameSetLayout.setOnClickListener(null);
                    descLayout.setOnClickListener(null);
                    nameButton.setVisibility(View.INVISIBLE);
                    descButton.setVisibility(View.INVISIBLE);
                    exitButton.setVisibility(View.VISIBLE);
                    exitButton.setOnClickListener(this);
                }
            }

            if (isAdmin) {
                agreeLayout.setVisibility(View.VISIBLE);
                // Values other than "0" and "1" leave the join switch as it was.
                if (groupInfo != null) {
                    String allowAdminAddFlag = groupInfo.getAllow_user_add();
                    if ("0".equals(allowAdminAddFlag)) {
                        agreeSwitch.setOnCheckedChangeListener(null);
                        agreeSwitch.setChecked(true);
                        agreeSwitch.setOnCheckedChangeListener(this);
                    } else if ("1".equals(allowAdminAddFlag)) {
                        agreeSwitch.setOnCheckedChangeListener(null);
                        agreeSwitch.setChecked(false);
                        agreeSwitch.setOnCheckedChangeListener(this);
                    }
                }
            } else {
                agreeLayout.setVisibility(View.GONE);
            }
        }

        // Requires a non-null member list. Only the current user's entry sets the do-not-disturb
        // switch and reruns the local flag task to match it. The listener is reattached after the
        // loop even when no entry matched.
        List<RhdGroupUserInfoEntity> memebers = this.groupDetail.getUserinfo();
        for (int i = 0; i < memebers.size(); i++) {
            RhdGroupUserInfoEntity groupUserInfo = memebers.get(i);
            if (currentUid != null && currentUid.equals(groupUserInfo.getUid())) {
                if ("0".equals(groupUserInfo.getDisturb_flag())) {
                    disturbSwitch.setOnCheckedChangeListener(null);
                    disturbSwitch.setChecked(false);
                    setDisturbFlag(false);
                } else if ("1".equals(groupUserInfo.getDisturb_flag())) {
                    disturbSwitch.setOnCheckedChangeListener(null);
                    disturbSwitch.setChecked(true);
                    setDisturbFlag(true);
                }
                break;
            }
        }
        this.disturbSwitch.setOnCheckedChangeListener(this);

        // Rebuilt from the held detail, whose member list buildMemberList may reorder in place.
        ArrayList<RhdGroupUserInfoEntity> newMemers = buildMemberList();
        if (isCreateGroup) {
            exitButtonParent.setVisibility(View.GONE);
        }
        memberAdapter.setMembers(newMemers);
    }

    final ArrayList<RhdGroupUserInfoEntity> buildMemberList() {
        // Returns null when no detail is held. Otherwise the first member with is_admin "1" is
        // moved to the front of the detail's own list, changing that list in place, and at most 15
        // cells are built.
        ArrayList<RhdGroupUserInfoEntity> newMemers = null;
        if (groupDetail != null) {
            RhdGroupInfoEntity groupInfos = this.groupDetail.getGroupinfo();
            newMemers = new ArrayList<RhdGroupUserInfoEntity>();

            List<RhdGroupUserInfoEntity> members = this.groupDetail.getUserinfo();
            int position = -1;
            RhdGroupUserInfoEntity admin = null;
            if (members != null) {
                for (int i = 0; i < members.size(); i++) {
                    admin = members.get(i);
                    if ("1".equals(admin.getIs_admin())) {
                        position = i;
                        break;
                    }
                }

                if (position == -1) {
                    admin = null;
                }

                if (admin != null && position != 0) {
                    members.remove(position);
                    members.add(0, admin);
                }
            }

            // Admin example: 10 members give 10 cells plus add and delete (12); exactly 14 give 14
            // plus add; 20 give the first 14 plus add, so 15 cells at most.
            if (isAdmin) {
                if (members != null) {
                    if (members.size() < 14) {
                        newMemers.addAll(members);
                        addPlaceholderEntity(newMemers, "add");
                        addPlaceholderEntity(newMemers, "delete");
                    } else if (members.size() == 14) {
                        newMemers.addAll(members);
                        addPlaceholderEntity(newMemers, "add");
                    } else if (members.size() > 14) {
                        List<RhdGroupUserInfoEntity> list = members.subList(0, 14);
                        newMemers.addAll(list);
                        addPlaceholderEntity(newMemers, "add");
                    }
                }
            } else {
                if (members != null) {
                    // Non-admins get an add cell only when allow_user_add is "0", and then up to
                    // 14 members plus add. Otherwise they see up to 15 members with no
                    // placeholder.
                    if (groupInfos != null && "0".equals(groupInfos.getAllow_user_add())) {
                        if (members.size() <= 14) {
                            newMemers.addAll(members);
                            addPlaceholderEntity(newMemers, "add");
                        } else if (members.size() > 14) {
                            List<RhdGroupUserInfoEntity> list = members.subList(0, 14);
                            newMemers.addAll(list);
                            addPlaceholderEntity(newMemers, "add");
                        }
                    } else {
                        if (members.size() > 15) {
                            List<RhdGroupUserInfoEntity> list = members.subList(0, 15);
                            newMemers.addAll(list);
                        } else {
                            newMemers.addAll(members);
                        }
                    }
                }
            }
        }
        return newMemers;
    }

    private void addPlaceholderEntity(List<RhdGroupUserInfoEntity> members, String placeholder) {
        // The placeholder is an otherwise empty entity whose uid is the given marker, "add" or
        // "delete", appended after the real members.
        RhdGroupUserInfoEntity addPerson = new RhdGroupUserInfoEntity();
        addPerson.setUid(placeholder);
        members.add(addPerson);
    }

    private void setDisturbFlag(boolean isSlientMode) {
        // Each call builds and starts a new NoNotifyGroupTask for this activity and the given
        // mode. It runs both on user toggles and on the syncs in bindGroupData.
        NoNotifyGroupTask noNotifyGroupTask = new NoNotifyGroupTask(RhdGroupSettingActivity.this, isSlientMode);
        noNotifyGroupTask.execute("");
    }
}
