package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obmelio.managersclub.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/**
 * J27: the VIP application and a charge reach the billing stand-in, which answers unpaid: the user
 * is told so, the account stays an ordinary one and the points stay as they were; once the charge
 * is paid (a test's own call at the API stand-in), the same charge adds its points; a charge
 * request that fails closes its loading and says so.
 */
public class ChargeVipJ27Test extends AppTestBase {

    @Test
    public void vipAndChargeStayUnpaidUntilPaid() throws Exception {
        registerAccount("13977770001", "pw7001", "韩五");
        Activity main = signIn("13977770001", "pw7001");
        click(main.findViewById(R.id.sui_bottom_wode_lay));

        click(main.findViewById(R.id.wode_vip_parent));
        Activity vip = next(main);
        click(vip.findViewById(R.id.apply_vip_btn));
        waitFor(() -> "会员申请未通过：尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("您的申请正在处理中", ((TextView) vip.findViewById(R.id.apply_vip_btn)).getText().toString());

        click(main.findViewById(R.id.wode_shop_parent));
        Activity shop = next(main);
        click(shop.findViewById(R.id.prepaid));
        Activity charge = next(shop);
        ((EditText) charge.findViewById(R.id.charge_value)).setText("88");
        click(charge.findViewById(R.id.charge_ok_btn));
        Activity pay = next(charge);
        assertEquals("88 元", ((TextView) pay.findViewById(R.id.charge_pay_value)).getText().toString());
        assertEquals("未支付", pay(pay));

        String account = apiAs("13977770001", "pw7001", "command=rapi.usercenter.myresume");
        assertEquals("100", JSON.parseObject(account).getJSONObject("userinfo").getString("jifen"));
        assertEquals("0", JSON.parseObject(account).getJSONObject("userinfo").getString("user_status"));

        ApiServer.setPaid("13977770001", true);
        assertEquals("充值成功", pay(pay));
        account = apiAs("13977770001", "pw7001", "command=rapi.usercenter.myresume");
        assertEquals("188", JSON.parseObject(account).getJSONObject("userinfo").getString("jifen"));

        // the charge request fails: the loading closes and the user is told
        ApiServer.stop();
        click(pay.findViewById(R.id.charge_pay_btn));
        waitFor(() -> "无网络链接".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps pay, hands the charge to the billing screen the app opens, and answers what the user is told of its result. */
    static String pay(Activity pay) throws Exception {
        click(pay.findViewById(R.id.charge_pay_btn));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent toBilling = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), toBilling.getComponent().getClassName());
        Activity billing = org.robolectric.Robolectric.buildActivity(WXPayEntryActivity.class, toBilling).setup().get();
        shadowOf(pay).receiveResult(toBilling, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        return ShadowToast.getTextOfLatestToast();
    }
}
