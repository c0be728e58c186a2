package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.widget.sui.SuiHead;

/**
 * 充值支付: shows the amount chosen on the charge screen, lets the member pick WeChat or Alipay and
 * asks the server for a charge. The charge goes to the payment screen; only its "success" answer
 * counts as paid.
 */
public class RhdShopChargePayActivity extends RhdBaseDetailActivity {

	public static final String TAG = RhdShopChargePayActivity.class.getSimpleName();

	private SuiHead head;
	private TextView amountText;
	private RadioButton wechatRadio;
	private View payButton;
	private String chargeValue;
	private final ResponseListener<String> payCallback = new ChargePayCallback(this);

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_shop_charge_pay;
	}

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.main_activity_head);
		amountText = (TextView) findViewById(R.id.charge_pay_value);
		wechatRadio = (RadioButton) findViewById(R.id.charge_pay_wx);
		payButton = findViewById(R.id.charge_pay_btn);
	}

	@Override
	public void onLoadData() {
		head.setTitle("充值");
		head.setLeftListener(this);
		payButton.setOnClickListener(this);
		// The charge screen hands on its field as formatted ("¥ 88"); the number is sent and shown.
		chargeValue = getIntent().getStringExtra("chargeValue").replaceAll("[^0-9]", "");
		amountText.setText(chargeValue + " 元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.charge_pay_btn:
			JSONObject order = new JSONObject();
			order.put("amount", chargeValue);
			order.put("channel", wechatRadio.isChecked() ? "wx" : "alipay");
			showLoading("正在提交订单");
			RhdApiClient.getInstance().pay(order.toJSONString(), payCallback, TAG);
			break;
		default:
			break;
		}
	}

	/** Request code 1 is the payment screen that ChargePayResultListener opens. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			String payResult = data == null ? null : data.getStringExtra("pay_result");
			if ("success".equals(payResult)) {
				showShortToast("充值成功");
				for (android.app.Activity activity : UserSessionManager.getInstance().getActivities()) {
					activity.finish();
				}
				finish();
			} else {
				showShortToast("未支付");
			}
		}
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}
}
