/*
 * Handles the exchange confirmation dialog. The positive button only closes it. The negative
 * button checks the stored jifen value against the product's price, then either offers a recharge
 * or sends an encrypted exchange request whose response goes to activity.callback.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.utils.AesCrypto;
import com.obmelio.managersclub.utils.JsonUtils;

class ItemDetailClickListener implements View.OnClickListener {
	final RhdShopItemDetailActivity activity;

	ItemDetailClickListener(RhdShopItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.positive_button:
			activity.dismissDialog();
			break;
		case R.id.negative_button:
			activity.dismissDialog();
			if (activity.product != null) {
				String jifen = UserSessionManager.getInstance().getExtraI();
				String price = activity.product.getJifen();
				int originInt = Integer.valueOf(jifen);
				int priceInt = Integer.valueOf(price);

				// Both values are parsed as int. With 50 held and a price of 80 the recharge
				// prompt appears, while a price of exactly 50 goes ahead.
				if (priceInt > originInt) {
					activity.showAlertWithListener(null, "不了", "去充值",
							"您的积分不足, 是否前往充值?",
							new RechargeDialogClickListener(this));
					return;
				}

				ExchangeRequest request = new ExchangeRequest();
				request.setUuid(activity.product.getUuid());
				String str = JsonUtils.toJsonString(request);
				// The request body is the product uuid serialized as JSON and encrypted by
				// AesCrypto before posting.
				String requestData = AesCrypto.encrypt(str);
				RhdApiClient.getInstance().postExchange(requestData,
						activity.callback, RhdShopItemDetailActivity.simpleName);
				activity.showLoading("正在进行兑换...");
			}
			break;
		default:
			break;
		}
	}
}
