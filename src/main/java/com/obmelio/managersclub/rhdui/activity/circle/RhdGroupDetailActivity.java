/*
 * Shows a group's details from intent extras and drives a single bottom button whose action
 * depends on the data passed in. onInit reads the group detail, an optional notice and the button
 * text, onSetupViews binds the views, and onLoadData makes the body and button visible before
 * calling showGroupDetail. showGroupDetail labels the button and sets applyStatus from the notice.
 * onClick then uses the notice, applyStatus and the button text to choose between passing a join
 * application, accepting an invitation and applying to join. Each request shows a loading view,
 * and its response goes to one of three callback objects that hold this activity.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupInfoEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoticeEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.widget.RhdImageView;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.List;

/**
 * Title: RhdGroupDetailActivity.java
 * Description: 群组详情
 * @see RhdBaseDetailActivity
 */
public final class RhdGroupDetailActivity extends RhdBaseDetailActivity {

    private static final String TAG = RhdGroupDetailActivity.class.getSimpleName();

    private SuiHead head;//标题

    private RhdGroupDetailListEntity groupDetail;//群组详情数据
    private RhdNoticeEntity notice;//群组通知数据
    /**
     * When this is "申请加入", a tap on the bottom button sends a join request for the group.
     */
    private String bottomButtonText;//底部按钮文字

    /**
     * Set only from the notice in showGroupDetail; it stays null when there is no notice.
     */
    private String applyStatus;//处理状态 0未处理 1已处理 2被忽略

    RhdImageView avatar;//群头像
    private View body;//群组详情
    Button bottomButton;//底部按钮
    private TextView nameView;//群名称
    private TextView descView;//群描述
    private TextView numView;//群成员数量
    private TextView adminView;//群管理员
    
    /**
     * The three callbacks hold this activity, so each response is handled against its views and
     * state.
     */
    private ResponseListener<String> applyCallback = new GroupDetailRequestCallback(RhdGroupDetailActivity.this);//通过加群申请
    private ResponseListener<String> acceptCallback = new GroupAcceptRequestCallback(RhdGroupDetailActivity.this);//接受加群邀请
    private ResponseListener<String> joinCallback = new GroupJoinRequestCallback(RhdGroupDetailActivity.this);//申请加入群
    
    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Missing extras leave groupDetail, notice or bottomButtonText null. With no groupDetail,
        // showGroupDetail fills nothing.
        Intent intent = getIntent();
        if (intent != null) {
            groupDetail = (RhdGroupDetailListEntity) intent.getSerializableExtra("groupdetail");
            notice = (RhdNoticeEntity) intent.getSerializableExtra("notice");
            bottomButtonText = intent.getStringExtra("bottom_bt_txt");
        }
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
        return R.layout.group_detail_activity_lay;
    }

    @Override
    public SuiHead getHeadView() {
        return head;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onSetupViews() {
        head = (SuiHead) findViewById(R.id.group_detail_activity_head);
        bottomButton = (Button) findViewById(R.id.group_detail_bottom_bt);
        avatar = (RhdImageView) findViewById(R.id.group_detail_activity_avatar);
        body = findViewById(R.id.group_detail_activity_body);
        nameView = (TextView) findViewById(R.id.group_detail_activity_name);
        descView = (TextView) findViewById(R.id.group_detail_activity_desc);
        numView = (TextView) findViewById(R.id.group_detail_activity_num);
        adminView = (TextView) findViewById(R.id.group_detail_activity_admin_name);
    }

    @Override
    public void onLoadData() {
        // The body and bottom button end this call visible. Their contents are filled by
        // showGroupDetail from the intent data, not from a request.
        body.setVisibility(View.INVISIBLE);
        head.setLeftListener(this);
        head.setRightTxtVisibility(View.INVISIBLE);

        bottomButton.setOnClickListener(this);
        bottomButton.setVisibility(View.GONE);
        body.setVisibility(View.VISIBLE);
        bottomButton.setVisibility(View.VISIBLE);

        showGroupDetail();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sui_head_left_parent://点击返回
                this.finish();
                break;
            case R.id.group_detail_bottom_bt:
                /**
                 * 有通知数据时处理通知
                 */
                if (notice != null) {
                    // Type "0" notices are passed only while their status is "0". Type "1"
                    // invitations are accepted only while applyStatus is "0", and applyStatus is
                    // set only when showGroupDetail had a groupDetail.
                    String applytype = notice.getApplytype();
                    String status = notice.getStatus();

                    if ("0".equals(applytype)) {
                        //同意
                        if ("0".equals(status)) {
                            //1是同意，0是未处理
                            String fvid = notice.getFvid();
                            showLoading("消息发送中");
                            RhdApiClient.getInstance().passNotice(fvid, applyCallback, TAG);
                        }
                    } else if ("1".equals(applytype)) {
                        //接受
                        if ("0".equals(applyStatus)) {
                            String fvid = notice.getFvid();
                            showLoading("消息发送中...");
                            RhdApiClient.getInstance().acceptGroupInvite(fvid, acceptCallback, TAG);
                        }
                    }
                }
                /**
                 * 直接申请加入群
                 */
                if ("申请加入".equals(bottomButtonText)) {
                    // Customer managers get a toast and no request is sent.
                    if (isCustomerManager()) {
                        showShortToast("客户经理不能进行此操作");
                        return;
                    }
                    if (checkUserStatus()) {
                        // groupDetail must be non-null here; the join request uses its group id.
                        RhdGroupInfoEntity groupInfo = groupDetail.getGroupinfo();
                        //加群申请
                        RhdApiClient.getInstance().applyJoinGroup(groupInfo.getId(), joinCallback, TAG);
                        // The loading view is shown after the request is issued; the response goes
                        // to joinCallback.
                        showLoading("正在申请...");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示群组详情数据
     */
    private void showGroupDetail() {
        // Without group detail nothing is filled in, and the button keeps its layout text.
        if (groupDetail != null) {

            loadAvatar(groupDetail);

            if (notice != null) {
                String applytype = notice.getApplytype();
                applyStatus = notice.getStatus();

                // For applications, status "0" shows 通过 and leaves the enabled state unchanged.
                // Status "1" shows 已通过 and "2" shows 已忽略, both disabled, and any other value,
                // including null, also shows 已通过 disabled. Invitations follow the same pattern
                // with 接受 (explicitly enabled) and 已接受. Any other applytype leaves the button text
                // untouched.
                if ("0".equals(applytype)) {
                    //同意
                    if ("0".equals(applyStatus)) {
                        bottomButton.setText("通过");
                    } else if ("1".equals(applyStatus)) {
                        bottomButton.setText("已通过");
                        bottomButton.setEnabled(false);
                    } else if ("2".equals(applyStatus)) {
                        bottomButton.setText("已忽略");
                        bottomButton.setEnabled(false);
                    } else {
                        bottomButton.setText("已通过");
                        bottomButton.setEnabled(false);
                    }
                } else if ("1".equals(applytype)) {
                    //接受
                    if ("0".equals(applyStatus)) {
                        bottomButton.setText("接受");
                        bottomButton.setEnabled(true);
                    } else if ("1".equals(applyStatus)) {
                        bottomButton.setText("已接受");
                        bottomButton.setEnabled(false);
                    } else if ("2".equals(applyStatus)) {
                        bottomButton.setText("已忽略");
                        bottomButton.setEnabled(false);
                    } else {
                        bottomButton.setText("已接受");
                        bottomButton.setEnabled(false);
                    }
                }
            } else {
                // With no notice the button shows the text from the intent; a null extra leaves it
                // empty.
                bottomButton.setText(bottomButtonText);
            }

            //群简介 群名称\群描述\群成员数量等
            RhdGroupInfoEntity groupInfo = groupDetail.getGroupinfo();
            if (groupInfo != null) {
                nameView.setText(groupInfo.getName());
                descView.setText(groupInfo.getDescription());
                numView.setText(groupInfo.getUser_count());
            }

            //群成员
            List<RhdGroupUserInfoEntity> members = groupDetail.getUserinfo();

            if (members != null) {

                // Shows only the first member whose is_admin is "1"; if none is flagged, the admin
                // view keeps its layout text.
                for (RhdGroupUserInfoEntity member : members) {
                    if ("1".equals(member.getIs_admin())) {
                        adminView.setText(member.getReal_name());
                        break;
                    }
                }
            }
        }
    }

    /**
     * 加载头像数据
     */
    private void loadAvatar(RhdGroupDetailListEntity groupDetailData) {
        RhdGroupInfoEntity groupInfo = groupDetailData.getGroupinfo();
        // Without group info the avatar is left as the layout set it.
        if (groupInfo == null) {
            return;
        }
        String avatarUrls = groupInfo.getImg_name();

        try {
            // The image field is passed whole to the avatar view with the shared request queue;
            // any exception is printed and the avatar stays unchanged.
            avatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), avatarUrls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
