/*
 * Runs the contacts home screen. It binds a grid of entry rows, sends each tap to an activity or
 * action, and shows count captions built from server data. loadFromNetwork reads four ids from the
 * user session and issues two requests. onResultLoaded turns the four counts in a result's extra
 * fields into coloured captions, while other responses go to listener objects that each hold this
 * fragment. initListeners must run before onLayoutReady, because the latter attaches listeners to
 * the views the former looks up. The header's right image opens a popup that is built on first
 * use, and its three items are handled by the same onClick.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailFragment;
import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.circle.RhdCreateGroupActivity;
import com.obmelio.managersclub.rhdui.activity.circle.RhdQZSearchGroupResultActivty;
import com.obmelio.managersclub.rhdui.activity.circle.RhdSearchFriendActivity;
import com.obmelio.managersclub.rhdui.activity.contact.RhdInviteFriendFirstActivity;
import com.obmelio.managersclub.rhdui.activity.contact.RhdMyGroupActivity;
import com.obmelio.managersclub.rhdui.activity.contact.RhdNoticeActivity;
import com.obmelio.managersclub.rhdui.activity.contact.RhdRenMaiActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.capital.RhdFindCapitalActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.event.FuwuHuodongActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.information.FuwuZixunActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.rescearch.FuwuDiaoyanActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.project.FindProjectActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.talents.FindTalentsActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.Map;

/**
 *
 * @ClassName: RhdRenmaiFragment
 * @Description: 人脉主界面
 */
public class RhdRenmaiFragment extends RhdBaseDetailFragment {

    /**
     * Used both as the request type and as the request key, so both base-class lookups see the
     * same string.
     */
    public static final String TAG = RhdRenmaiFragment.class.getSimpleName();

    // 顶部一行按钮的父布局，包含“申请和通知”、“一度人脉”、“二度人脉”
    private View applyNoticeParent, oneDegreeParent, secondDegreeParent;
    // 二行的父布局，包含“人脉圈”、“找职位”、“找人才”
    private View circleParent, positionParent, talentsParent;

    // 第三行的父布局，包含“活动”、“项目”、“课堂”
    private View activityParent, projectParent, academyParent;

    // 一度人脉新消息的数目
    TextView oneDegreeCount,
            // 二度人脉新消息的数目
            secondDegreeCount,
            // 未处理的通知消息数
            unhandledNoticeCount;

    // 人脉圈有推送
    private TextView circleCount,
            // 有多少个新的职位可以投递
            positionCount,
            // 招才是否有新消息
            talentsCount,
            // 活动可以参与
            activityCount,
            // 创业是否有新消息
            projectCountText;

    /**
     * Shown only while the "synchronizedContacts" config flag is false; onLayoutReady sets its
     * visibility.
     */
    View importButton;
    private SuiHead head;

    // 顶部悬浮窗
    private PopupWindow popupWindow;
    // 顶部悬浮窗布局
    private View popupView;
    // 创建群组
    private TextView createGroupText;
    // 搜索群
    private TextView searchGroupText;
    // 邀请朋友
    private TextView inviteFriendText;

    /**
     * Filled from UserSessionManager at the start of every loadFromNetwork and passed to
     * requestNewCounts in this fixed order.
     */
    private String firstCredential, secondCredential, thirdCredential, fourthCredential;

    /**
     * Builds the popup from its layout and routes its three items back to this fragment's onClick,
     * so their ids must stay handled there. It is called only from showPopup while popupView is
     * null.
     */
    private void createPopup() {
        // 获取悬浮窗布局的视图
        popupView = View.inflate(getActivity(), R.layout.popup_item_club_plus, null);
        createGroupText = (TextView) popupView.findViewById(R.id.qz_create_group);
        searchGroupText = (TextView) popupView.findViewById(R.id.tv_search_group);
        inviteFriendText = (TextView) popupView.findViewById(R.id.tv_invite_friend);

        createGroupText.setOnClickListener(this);
        searchGroupText.setOnClickListener(this);
        inviteFriendText.setOnClickListener(this);

        // 创建PopupWindow实例
        int popupWindowWidth = getResources().getDimensionPixelSize(R.dimen.b_popup_window_outer_width);
        int popupWindowHeight = getResources().getDimensionPixelSize(R.dimen.b_popup_window_outer_height);
        // Width and height come from dimension resources already in pixels, so the popup has a
        // fixed size whatever its content measures.
        popupWindow = new PopupWindow(popupView, popupWindowWidth, popupWindowHeight);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置弹出动画
        popupWindow.setAnimationStyle(R.style.clubpopwindow_anim_style);
        popupView.invalidate();
    }

    /**
     * Returns the head's right image view, which showPopup uses as the popup's anchor.
     */
    public View getPopupAnchor() {
        return head.getRightImageView();
    }

    /**
     * Both listeners are created at field initialisation with a reference to this fragment, so
     * they exist before any request is sent.
     */
    private ResponseListener<String> fetchCountsCallback = new RenmaiFriendsCallback(this);
    private ResponseListener<String> resumeCallback = new RenmaiUnreadCallback(this);

    boolean pendingFlag;
    /**
     * Local copy of the config flag, refreshed on each onLayoutReady call.
     */
    boolean synchronizedContacts = false;

    @Override
    protected SuiHead getHeadView() {
        return head;
    }

    /**
     * 从后台加载数据
     */
    @Override
    protected void loadFromNetwork() {
        // The ids are re-read on every load, so a change in the session is used by the next
        // request without restarting the fragment.
        firstCredential = UserSessionManager.getInstance().getPositionId();
        secondCredential = UserSessionManager.getInstance().getJobWantedId();
        thirdCredential = UserSessionManager.getInstance().getActivityId();
        fourthCredential = UserSessionManager.getInstance().getProjectId();

        // New-item counts with the four ids are requested first, then friend counts, whose
        // response goes to fetchCountsCallback.
        RhdApiClient.getInstance().requestNewCounts(firstCredential, secondCredential, thirdCredential, fourthCredential, callback, null);
        RhdApiClient.getInstance().requestFriendCounts(fetchCountsCallback, null);
    }

    @Override
    protected void onResultLoaded(RhdResult result) {
        try {
            // A null result shows a parse-error toast and a non-zero status shows the server's
            // message; only status 0 goes on to update the captions.
            if (null == result) {
                showToast("请求新消息数目解析错误");
                return;
            }
            if (0 != result.getStatusCode()) {
                showToast(result.getMsg());
                return;
            }

            Map<String, Object> others = result.getOtherFields();
            // The "0" defaults survive only when the extra-fields map is null; if the map exists
            // but lacks a key, that string becomes null.
            String positionNumStr = "0", jobWantedNumStr = "0", activityNumStr = "0", projectNumStr = "0";
            if (null != others) {
                positionNumStr = (String) others.get("positionNum");
                jobWantedNumStr = (String) others.get("jobWantedNum");
                activityNumStr = (String) others.get("activityNum");
                projectNumStr = (String) others.get("projectNum");
            }

            try {
                // 新职位数目
                int positionNum = 0;
                try {
                    // Integer.valueOf throws NumberFormatException on null or non-numeric text;
                    // that is swallowed and the count stays 0, so "abc" hides the caption.
                    positionNum = Integer.valueOf(positionNumStr);
                } catch (Exception e) {
                }
                // Zero or a negative count hides the caption instead of showing "有0个…".
                if (positionNum <= 0) {
                    positionCount.setVisibility(View.GONE);
                } else {
                    positionCount.setVisibility(View.VISIBLE);
                    String content = "有" + positionNumStr + "个新职位可以投递";
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    // The span covers only the number: for positionNumStr "12" the text is
                    // "有12个新职位可以投递" and the span runs from index 1 to 3, colouring "12".
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sui_head_bg)), "有".length(), ("有" + positionNumStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    positionCount.setText(builder);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while updating this caption ends the method, so the talents,
                // activity and project captions keep their previous state.
                return;
            }

            try {
                // 新人才数目
                int jobWantedNum = 0;
                try {
                    jobWantedNum = Integer.valueOf(jobWantedNumStr);
                } catch (Exception e) {
                }
                if (jobWantedNum <= 0) {
                    talentsCount.setVisibility(View.GONE);
                } else {
                    talentsCount.setVisibility(View.VISIBLE);
                    String content = "更新了" + jobWantedNumStr + "个人才信息";
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    // The prefix "更新了" is three characters, so for "5" the span runs from index 3
                    // to 4.
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sui_head_bg)), "更新了".length(), ("更新了" + jobWantedNumStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    talentsCount.setText(builder);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                // 新活动数目
                int activityNum = 0;
                try {
                    activityNum = Integer.valueOf(activityNumStr);
                } catch (Exception e) {
                }
                if (activityNum <= 0) {
                    activityCount.setVisibility(View.GONE);
                } else {
                    activityCount.setVisibility(View.VISIBLE);
                    String content = "有" + activityNumStr + "个活动可以参与";
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sui_head_bg)), "有".length(), ("有" + activityNumStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activityCount.setText(builder);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                // 新项目数目
                int projectNum = 0;
                try {
                    projectNum = Integer.valueOf(projectNumStr);
                } catch (Exception e) {
                }
                if (projectNum <= 0) {
                    projectCountText.setVisibility(View.GONE);
                } else {
                    projectCountText.setVisibility(View.VISIBLE);
                    String content = "有" + projectNumStr + "个创业项目";
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sui_head_bg)), "有".length(), ("有" + projectNumStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    projectCountText.setText(builder);
                }
            } catch (Exception e) {
                // The last section has no return because nothing follows it.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RhdEntity toEntity(RhdResult source) {
        // Only a result object that is an RhdEntity is returned; a null source or any other type
        // yields null.
        if (null != source) {
            Serializable object = source.getResultObj();
            if (object instanceof RhdEntity) {
                return (RhdEntity) object;
            }
        }
        return null;
    }

    @Override
    protected String getRequestType() {
        return TAG;
    }

    @Override
    public boolean isCacheable() {
        // Returning false keeps this screen's counts from being cached, so each load asks the
        // server again.
        return false;
    }

    @Override
    public int getEmptyViewId() {
        return 0;
    }

    @Override
    public int getDataViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_renmai;
    }

    @Override
    public void initListeners(View rootView) {
        // Only looks up views, except the three rows below. Every field set here is dereferenced
        // in onLayoutReady or onResultLoaded, so this must run first.
        head = (SuiHead) rootView.findViewById(R.id.main_activity_head);
        importButton = rootView.findViewById(R.id.daoru_button);
        applyNoticeParent = rootView.findViewById(R.id.fragment_renmai_apply_and_notice_parent);
        oneDegreeParent = rootView.findViewById(R.id.fragment_renmai_one_degree_renmai_parent);
        secondDegreeParent = rootView.findViewById(R.id.fragment_renmai_second_degree_renmai_parent);

        circleParent = rootView.findViewById(R.id.fragment_renmai_circle_parent);
        positionParent = rootView.findViewById(R.id.fragment_renmai_look_for_position_parent);
        talentsParent = rootView.findViewById(R.id.fragment_renmai_find_talents_parent);

        activityParent = rootView.findViewById(R.id.fragment_renmai_huodong_parent);
        projectParent = rootView.findViewById(R.id.fragment_renmai_project_parent);
        academyParent = rootView.findViewById(R.id.fragment_renmai_academy_parent);
        // These three rows get their listeners here, while the other rows are wired in
        // onLayoutReady.
        rootView.findViewById(R.id.fragment_renmai_capital_parent).setOnClickListener(this);
        rootView.findViewById(R.id.fragment_renmai_zixun_parent).setOnClickListener(this);
        rootView.findViewById(R.id.fragment_renmai_diaoyan_parent).setOnClickListener(this);

        unhandledNoticeCount = (TextView) rootView.findViewById(R.id.fragment_unhandle_notice_count);
        oneDegreeCount = (TextView) rootView.findViewById(R.id.fragment_one_degree_renmai_count);
        secondDegreeCount = (TextView) rootView.findViewById(R.id.fragment_second_degree_renmai_count);
        circleCount = (TextView) rootView.findViewById(R.id.fragment_renmai_circle_count);
        positionCount = (TextView) rootView.findViewById(R.id.fragment_renmai_position_count);
        talentsCount = (TextView) rootView.findViewById(R.id.fragment_renmai_talents_count);
        activityCount = (TextView) rootView.findViewById(R.id.fragment_renmai_huodong_count);
        projectCountText = (TextView) rootView.findViewById(R.id.fragment_renmai_project_count);
    }

    @Override
    public void onLayoutReady() {
        head.setLeftListener(this);
        head.setRightListener(this);
        importButton.setOnClickListener(this);
        applyNoticeParent.setOnClickListener(this);
        oneDegreeParent.setOnClickListener(this);
        secondDegreeParent.setOnClickListener(this);
        circleParent.setOnClickListener(this);
        positionParent.setOnClickListener(this);
        talentsParent.setOnClickListener(this);
        activityParent.setOnClickListener(this);
        projectParent.setOnClickListener(this);
        academyParent.setOnClickListener(this);

        // When the stored flag is true the import button is hidden, so contacts are not offered
        // for upload again.
        synchronizedContacts = UserConfigStore.getInstance().getBoolean("synchronizedContacts");
        if (synchronizedContacts) {
            importButton.setVisibility(View.GONE);
        } else {
            importButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Guarded cases check isManagerRole first and show "客户经理不能进行此操作" before any
        // checkAuthStatus call, so a manager never reaches the auth check.
        switch (v.getId()) {
            case R.id.sui_head_right_img:
                if (isManagerRole()) {
                    showToast("客户经理不能进行此操作");
                    return;
                }

                // Role-checked like the other guarded actions, but with no auth check before the
                // popup opens.
                showPopup();
                break;
            case R.id.daoru_button:
                if (isManagerRole()) {
                    showToast("客户经理不能进行此操作");
                    return;
                }
                //通讯录
                if (checkAuthStatus()) {
                    // The loading indicator is shown before the upload call; uploadCallback
                    // receives its response.
                    showLoading("正在上传...");
                    //上传通讯录
                    RhdApiClient.getInstance().uploadContacts(uploadCallback, null);
                }
                break;
            case R.id.fragment_renmai_apply_and_notice_parent:
                // Sets the contact-notify flag to true and the apply-notify flag to false before
                // the notice screen opens.
                UserSessionManager.getInstance().setNewContactNotify(getActivity(), true);
                UserSessionManager.getInstance().setNewApplyNotify(getActivity(), false);
                startActivity(new Intent(getActivity(), RhdNoticeActivity.class));
                break;
            case R.id.fragment_renmai_one_degree_renmai_parent:
                if (checkAuthStatus()) {
                    IntentLauncher.startFirstDegreeRenmai(getActivity());
                }
                break;
            case R.id.fragment_renmai_second_degree_renmai_parent:
                if (isManagerRole()) {
                    showToast("客户经理不能进行此操作");
                    return;
                }

                if (checkAuthStatus()) {
                    startActivity(new Intent(getActivity(), RhdRenMaiActivity.class));
                }
                break;
            case R.id.fragment_renmai_circle_parent:
                //人脉圈
                if (isManagerRole()) {
                    showToast("客户经理不能进行此操作");
                    return;
                }

                if (checkAuthStatus()) {
                    startActivity(new Intent(getActivity(), RhdMyGroupActivity.class));
                }
                break;
            case R.id.fragment_renmai_look_for_position_parent:
                // The position, talents, activity, project, academy, capital, news and research
                // rows open their screens with no role or auth check.
                startActivity(new Intent(getActivity(), FuwuZhiweiActivity.class));
                break;
            case R.id.fragment_renmai_find_talents_parent:
                startActivity(new Intent(getActivity(), FindTalentsActivity.class));
                break;
            case R.id.fragment_renmai_huodong_parent:
                startActivity(new Intent(getActivity(), FuwuHuodongActivity.class));
                break;
            case R.id.fragment_renmai_project_parent:
                startActivity(new Intent(getActivity(), FindProjectActivity.class));
                break;
            case R.id.fragment_renmai_academy_parent:
                IntentLauncher.startAcademy(getActivity());
                break;
            case R.id.fragment_renmai_capital_parent:
                startActivity(new Intent(getActivity(), RhdFindCapitalActivity.class));
                break;
            case R.id.fragment_renmai_zixun_parent:
                startActivity(new Intent(getActivity(), FuwuZixunActivity.class));
                break;
            case R.id.fragment_renmai_diaoyan_parent:
                startActivity(new Intent(getActivity(), FuwuDiaoyanActivity.class));
                break;
            // The popup's invite item opens RhdSearchFriendActivity, while the header's left
            // button opens RhdInviteFriendFirstActivity.
            case R.id.tv_invite_friend:
                if (isManagerRole()) {
                    showToast("客户经理不能进行此操作");
                    return;
                }

                if (checkAuthStatus()) {
                    startActivity(new Intent(getActivity(), RhdSearchFriendActivity.class));
                }
                break;

            case R.id.tv_search_group:
                // Group search has no role or auth check, unlike group creation below.
                startActivity(new Intent(getActivity(), RhdQZSearchGroupResultActivty.class));
                break;

            case R.id.qz_create_group:
                if (isManagerRole()) {
                    showToast("客户经理不能进行此操作");
                    return;
                }

                if (checkAuthStatus()) {
                    Intent intent = new Intent(getActivity(), RhdCreateGroupActivity.class);
                    // The "create_group" extra is set to true for RhdCreateGroupActivity.
                    intent.putExtra("create_group", true);
                    startActivity(intent);
                }
                break;
            case R.id.sui_head_left_parent:
                if (isManagerRole()) {
                    showToast("客户经理不能进行此操作");
                    return;
                }

                // 邀请朋友
                startActivity(new Intent(getActivity(), RhdInviteFriendFirstActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public String getRequestKey() {
        return TAG;
    }

    @Override
    public void onResume() {
        // Every resume calls loadData(true) and requests unread counts before the superclass runs
        // its own onResume.
        loadData(true);
        RhdApiClient.getInstance().requestUnreadCounts(resumeCallback, null);
        super.onResume();
    }

    /**
     * 显示顶部悬浮窗，首次使用时先创建
     */
    public void showPopup() {
        // Builds the popup on first use.
        if (null == popupView) {
            createPopup();
        }
        // The popup is not shown again while it is already open.
        if (!popupWindow.isShowing()) {
            View view = getPopupAnchor();
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    // 上传通讯录
    protected ResponseListener<String> uploadCallback = new ContactsUploadCallback(this);
}
