/*
 * Parses the profile update reply and, on status 0, copies the saved values into the stored login
 * account. Position, company and user_status come from the server reply, while working status,
 * province and city come from the activity's own state. When modiyFlag is "1" the change awaits
 * review: the city is not copied, and a notice is shown whose listener closes the screen.
 * Otherwise a toast confirms and the screen closes at once. A non-zero status toasts the server
 * message and keeps the screen open.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class ProfileUpdateResultHandler implements RhdRequestCallback {
    final ProfileUpdateCallback parent;

    ProfileUpdateResultHandler(ProfileUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public RhdResult request(String tag, String json) {
        ResponseParser parser = ParserFactory.getParser(tag);
        return parser != null ? parser.parse(json) : null;
    }

    @Override
    public void onResult(RhdResult result) {
        if (result != null) {
            if (result.getStatusCode() == 0) {
                boolean review = false;
                // modiyFlag为1表示修改需要审核，此时不更新城市
                Object modifyFlag = result.getOtherFields().get("modiyFlag");
                // "1".equals also handles a missing flag (null means no review). A flag held as a
                // number rather than the string "1" does not count as review.
                if ("1".equals(modifyFlag)) {
                    review = true;
                }
                RhdAccountEntity account = UserSessionManager.getInstance().getLoginAccount();
                // 更新account信息
                String position = (String) result.getOtherFields().get("position");
                // Each value is copied only when non-null, so a reply or activity state that lacks
                // it keeps the account's previous value.
                if (position != null) {
                    account.setPosition(position);
                }
                if (parent.activity.workingStatus != null) {
                    account.setWorking_status(parent.activity.workingStatus);
                }
                String nowProvince = parent.activity.resumeEntity.getUserinfo().getNow_province();
                if (nowProvince != null) {
                    account.setNow_province(nowProvince);
                }
                if (!review) {
                    String nowCity = parent.activity.resumeEntity.getUserinfo().getNow_city();
                    if (nowCity != null) {
                        account.setNow_city(nowCity);
                    }
                }
                String company = (String) result.getOtherFields().get("company");
                if (company != null) {
                    account.setCompany(company);
                }
                // 保存登录账户信息
                UserSessionManager.getInstance().setLoginAccount(account);
                // 更新用户状态
                String status = (String) result.getOtherFields().get("user_status");
                if (!TextUtils.isEmpty(status)) {
                    // Integer.valueOf parses the string, so "2" sets status 2 and a non-numeric
                    // value such as "x" throws NumberFormatException.
                    UserSessionManager.getInstance().setUserStatus(parent.activity.getApplicationContext(), Integer.valueOf(status));
                }
                if (review) {
                    // 提示等待审核，确认后关闭页面
                    parent.activity.showAlertWithListener(
                            "温馨提示",
                            "确定",
                            null,
                            "我们将在一个工作日之内为您审核，请耐心等待",
                            new ProfileReviewDialogClickListener(this));
                } else {
                    parent.activity.showShortToast("个人信息修改成功");
                    parent.activity.finish();
                }
            } else {
                parent.activity.showShortToast(result.getMsg());
            }
        }
    }
}
