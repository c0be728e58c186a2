/*
 * Shows a web page in the inherited web view, with a header whose title and right action come from
 * the starting intent. onLoadData depends on onInit having already read the url, the share flag
 * and the share type. A missing or empty url falls back to one fixed default address, both for
 * loading and in the share and iOS link getters. Back first steps through the web view's history
 * and uses normal back handling only when there is none. The share getters supply the title,
 * description, link and type codes.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdHelpWebActivity extends RhdBaseDetailActivity {

	private static final String TAG = RhdHelpWebActivity.class.getSimpleName();
	private SuiHead head;
	private String url;
	private LinearLayout textsContainer;
	private boolean shareEnabled = true;
	private int shareType = 0;
	
	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.fuwu_webview_activity_head);
		textsContainer = (LinearLayout) findViewById(R.id.fuwei_webview_texts);
	}

	@Override
	public void onLoadData() {		
		// Null and empty both fall back to the default page, matching the TextUtils.isEmpty checks
		// in the getters below.
		if (null != url && !url.equals("")) {
			loadUrl(url);
		} else {
			loadUrl("http://www.club.example");
		}
		// A missing or empty title falls back to a generic details heading.
		String title = getIntent().getStringExtra("title");		
		if (null != title && !title.equals("")) {
			setupHead(title);
		} else {
			setupHead("详情");
		}
		// The right action is hidden only when the intent passed shareFlag as false.
		if (!shareEnabled) {
			head.setRightVisibility(View.GONE);
		}
	}

	@Override
	public int getWebViewId() {
		return R.id.fuwei_webview_content;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fuwu_webview;
	}

	public void setupHead(String string) {
		head.setTitle(string);
		head.setLeftListener(this);
		head.setRightListener(this);

	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;		
		case R.id.sui_head_right_img:
			showFeedbackDialog(0);
			break;
		default:
			break;
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;

        // Back is consumed while the web view has history. After two link clicks, for example, two
        // presses of back return to the first page and a third press falls through to the normal
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) 
        {
            webView.goBack();
            res = true;
        } 
        else
        {
        	res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		url = getIntent().getStringExtra("url");
		// Defaults: sharing is enabled when shareFlag is absent, and shareType is 0 when absent.
		shareEnabled = getIntent().getBooleanExtra("shareFlag", true);
		shareType = getIntent().getIntExtra("shareType", 0);
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	protected String getShareUrl() {
		return TextUtils.isEmpty(url) ? "http://www.club.example" : url;
	}

	@Override
	protected String getUrl() {
		return TextUtils.isEmpty(url) ? "http://www.club.example" : url;
	}

	@Override
	protected String getShareTitle() {
		return "汽车人高端人脉社交平台-示例社区";
	}

	@Override
	protected String getShareDesc() {
		return  "分享了一个链接";
	}

	@Override
	protected String getShareIos() {
		return TextUtils.isEmpty(url) ? "http://www.club.example" : url;
	}

	@Override
	protected String getMsgType() {
		return "7";
	}

	// maps the "shareType" extra to its type code
	@Override
	protected String getShareType() {
		if (shareType == 0) {
			return "7";
		} else if (shareType == 1) {
			return  "8";
		}
		// Any shareType other than 0 or 1 gives an empty code.
		return "";         
	}
}
