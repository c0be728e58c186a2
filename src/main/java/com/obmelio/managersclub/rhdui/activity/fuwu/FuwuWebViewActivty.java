/*
 * Provides a base screen that pairs a WebView with a row of text buttons. Subclasses supply the
 * content load, two load-completion hooks, back-key handling and click handling. onCreate calls
 * loadContent once the base setup has finished. primaryCallback and secondaryCallback are
 * ready-made listeners whose successful parses end in onPrimaryLoaded and onSecondaryLoaded.
 * addButton builds the row in contentLayout, and clearButtons empties it.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.utils.DensityUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;

public abstract class FuwuWebViewActivty extends RhdBaseDetailActivity {

	private static final String TAG= FuwuWebViewActivty.class.getSimpleName();
	
	protected SuiHead headView;
	protected LinearLayout contentLayout;
	
	/**
	 * Field initializers run during construction, before onCreate, so both listeners exist before
	 * loadContent can issue a request.
	 */
	protected ResponseListener<String> primaryCallback = new FuwuPrimaryCallback(this);
	protected ResponseListener<String> secondaryCallback = new FuwuSecondaryCallback(this);
	
	@Override
	public void onSetupViews() {
		headView = (SuiHead) findViewById(R.id.fuwu_webview_activity_head);
		// webView is inherited from the base class; only the head and button row are fields of
		// this class.
		this.webView = (WebView) findViewById(R.id.fuwei_webview_content);
		contentLayout = (LinearLayout) findViewById(R.id.fuwei_webview_texts);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base runs onSetupViews, which binds the views, then onLoadData once; the load comes after both.
		super.onCreate(savedInstanceState);
		loadContent();
	}
	
	/**
	 * This is redeclared abstract so every subclass must supply its own initial load.
	 */
	@Override
	public abstract void onLoadData();

	/**
	 * Removes dividers as well as buttons, so the next addButton starts a new row without a
	 * leading divider.
	 */
	public void clearButtons() {
		contentLayout.removeAllViews();
	}
	
	public abstract void loadContent();

	public abstract boolean handleBackPressed();
	
	public abstract void onSecondaryLoaded();

	public abstract void onPrimaryLoaded();

	/**
	 * Appends one button to contentLayout and makes the layout visible. A divider is added first
	 * only when showLine is true and the row already has children, so the first button never gets
	 * one. Each button has zero width and takes its share from weight: weights 1 and 2 give one
	 * third and two thirds of the row. A status above 0 makes the button clickable with a selector
	 * background. A status of 0 or less gives a gray background, no listener, and hides the
	 * divider added just before it.
	 */
	@SuppressWarnings("deprecation")
	public void addButton(int status, String title, int weight,
			View.OnClickListener listener, int id, boolean showLine) {
		contentLayout.setVisibility(View.VISIBLE);
		int count = contentLayout.getChildCount();
		View view = null;
		if (count > 0 && showLine) {
			view = new View(this);
			LinearLayout.LayoutParams lp = null;
			int width = getResources().getDimensionPixelSize(
					R.dimen.b_margin_size_2);
			// The divider is as wide as the b_margin_size_2 dimension and spans the full height of
			// the row.
			lp = new LinearLayout.LayoutParams(width,
					LinearLayout.LayoutParams.FILL_PARENT);
			view.setBackgroundColor(getResources().getColor(
					R.color.button_bg));
			contentLayout.addView(view, lp);
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.weight = weight;
		layoutParams.setMargins(0, 0, 0, 0);
		TextView buttonText = new TextView(this);
		buttonText.setId(id);
		buttonText.setText(title);
		// setTextSize(float) takes sp, so the pixel dimension is converted back to sp first;
		// passing pixels directly would scale the text a second time.
		buttonText.setTextSize(DensityUtils.pxToSp(this,
				getResources().getDimensionPixelSize(R.dimen.b_text_size_15)));
		buttonText.setGravity(Gravity.CENTER);
		buttonText.setTextColor(getResources()
				.getColor(android.R.color.white));
		if (status > 0) {
			buttonText.setBackgroundResource(R.drawable.button_select_bg);
			buttonText.setOnClickListener(listener);
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
		} else {
			buttonText.setBackgroundColor(getResources().getColor(
					R.color.gray_bt_bg));
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}
		
		buttonText.setLayoutParams(layoutParams);
		contentLayout.addView(buttonText);
	}

	@Override
	public SuiHead getHeadView() {
		return headView;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fuwu_webview;
	}

	/**
	 * Shows the title and a share image on the right. Both head buttons call this activity's
	 * onClick, which forwards to onViewClick.
	 */
	public void setupHead(String title) {
		headView.setTitle(title);
		headView.setRightImgDrawable(R.drawable.share_bg);
		headView.setRightImgVisibility(View.VISIBLE);
		headView.setLeftListener(this);
		headView.setRightListener(this);
	}

	public void showToast(String msg) {
		// Duration 0 is the value of Toast.LENGTH_SHORT.
		Toast.makeText(this, msg, 0).show();
	}

	@Override
	public void onClick(View arg0) {
		onViewClick(arg0);
	}
	
	public abstract void onViewClick(View view);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// handleBackPressed is asked only for the back key. A true return consumes the
		// event.
		if (keyCode != KeyEvent.KEYCODE_BACK || !handleBackPressed()) {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}

}
