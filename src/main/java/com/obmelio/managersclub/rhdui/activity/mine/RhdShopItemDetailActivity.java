/*
 * Shows a product's detail page in the inherited web view, with a bottom bar holding its points
 * price and an exchange button. The "entrance" extra picks the mode: "shoplist" uses the
 * RhdProductEntity under "entity", and "recordlist" uses the RhdTradeRecordEntity under
 * "entityRecord". onInit reads these extras, then onLoadData builds the page address and adds the
 * bar. The exchange button asks for confirmation before ItemDetailClickListener takes over, and
 * server replies arrive in onResultLoaded.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.RhdProductEntity;
import com.obmelio.managersclub.rhdbeans.RhdTradeRecordEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.fuwu.FuwuWebViewActivty;

import java.io.Serializable;

public class RhdShopItemDetailActivity extends FuwuWebViewActivty {

	public static String simpleName = RhdShopItemDetailActivity.class
			.getSimpleName();
	
	public static String productIdKey = "pid";
	
	/**
	 * Created with this activity and passed to the products request sent on every resume.
	 */
	private ResponseListener<String> resultCallback = new ExchangeCallback(
			this);

	RhdProductEntity product;
	private RhdTradeRecordEntity tradeRecord;
	
	private String entrance;
	private String productId;
	private String detailUrl;
	
	/**
	 * Depends on entrance, product and tradeRecord being set by onInit; for any other entrance
	 * value, the price and button keep the layout's defaults and the button stays enabled.
	 */
	private void initTradeButton() {
		contentLayout.setVisibility(View.VISIBLE);
		contentLayout.setBackgroundResource(R.color.white);

		View view = LayoutInflater.from(this).inflate(
				R.layout.trade_btn_layout, null);
		TextView goodPrice = (TextView) view.findViewById(R.id.good_price);
		TextView tradeButton = (TextView) view.findViewById(R.id.trade_btn);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(view, params);
		goodPrice.setOnClickListener(this);

		// A missing entity shows a price of "0" instead of failing; record mode also disables the
		// button.
		if ("shoplist".equals(entrance)) {
			if (product != null)
				goodPrice.setText(product.getJifen());
			else
				goodPrice.setText("0");
			tradeButton.setText("兑换");
		} else if ("recordlist".equals(entrance)) {
			if (tradeRecord != null)
				goodPrice.setText(tradeRecord.getJifen());
			else
				goodPrice.setText("0");
			tradeButton.setText("已兑换");
			tradeButton.setEnabled(false);
		}

		tradeButton.setOnClickListener(this);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		Serializable serExtra = this.getIntent().getSerializableExtra("entity");
		if (serExtra != null)
			product = (RhdProductEntity) serExtra;

		Serializable SerTradeExtra = this.getIntent().getSerializableExtra(
				"entityRecord");
		if (SerTradeExtra != null)
			tradeRecord = (RhdTradeRecordEntity) SerTradeExtra;

		entrance = getIntent().getStringExtra("entrance");
		productId = getIntent().getStringExtra(productIdKey);
	}

	@Override
	public void onLoadData() {
		headView.setLeftListener(this);

		headView.setRightVisibility(View.GONE);

		// In record mode the record's product id fills the same uuid parameter that shop mode
		// fills with the product's uuid. If neither mode matches or the entity is absent,
		// detailUrl stays null and loadUrl receives null.
		if ("shoplist".equals(entrance)) {
			if (product != null)
				detailUrl = "http://app.shop.example/interface/h5/goodDetail.php?uuid=" + product.getUuid();
		} else if ("recordlist".equals(entrance)) {
			if (tradeRecord != null)
				detailUrl = "http://app.shop.example/interface/h5/goodDetail.php?uuid=" + tradeRecord.getProductId();
		}
		loadUrl(detailUrl);
		initTradeButton();
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		if (result != null) {
			// Status 0 shows a success toast and closes the screen, and any other status toasts
			// the server message; a null result is ignored.
			switch (result.getStatusCode()) {
			case 0:
				showShortToast("兑换成功");
				finish();
				break;
			default:
				showShortToast(result.getMsg());
				break;
			}
		}
	}

	@Override
	public boolean handleBackPressed() {
		finish();
		return false;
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
	public String getTag() {
		return null;
	}

	@Override
	public void onPrimaryLoaded() {
		
	}

	@Override
	public void onSecondaryLoaded() {
		
	}

	@Override
	public void loadContent() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, the first included, with a null first argument and simpleName as
		// the tag.
		RhdApiClient.getInstance().requestProducts(null, resultCallback, simpleName);
	}
	
	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.trade_btn:
			// The exchange starts only after this confirmation; the choice is handled by
			// ItemDetailClickListener.
			showAlertWithListener(null, "取消", "确定", "您确定要兑换此新产品?",
                    new ItemDetailClickListener(this));
			break;
		default:
			break;
		}
	}
	
}
