/*
 * Shows one survey as a web page and loads its details for sharing. onLoadData takes the survey id
 * from the intent, opens the questionnaire page in the WebView through loadSurveyUrl and requests
 * the detail record. onResultLoaded keeps the parsed survey, which the share button and the share
 * getters read. loadSurveyUrl needs webView3, so onInitData must have bound the views first.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.rescearch;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.DiaoyanEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class SurveyDetailActivity extends RhdBaseDetailActivity {
	private static final String TAG = SurveyDetailActivity.class.getSimpleName();

	private ImageView backButton;
	private ImageView shareButton;
	private ImageView collectButton;
	private WebView webView3;
	
	private String surveyId;
	private DiaoyanEntity survey;
	
	/**
	 * Package-private so SurveyWebViewClient can compare a link's host against the loaded page's
	 * host.
	 */
	String surveyUrl;
	
	@Override
	protected void onInitData() {
		webView3 = (WebView) findViewById(R.id.fuwei_webview_content);
		backButton = (ImageView) findViewById(R.id.back_image_button);
		backButton.setOnClickListener(this);
		shareButton = (ImageView) findViewById(R.id.share_image_button);
		shareButton.setOnClickListener(this);
		collectButton = (ImageView) findViewById(R.id.collect_image_button);
		// The collect button is hidden and gets no click listener.
		collectButton.setVisibility(View.GONE);
	}

	@Override
	public void onLoadData() {
		surveyId = getIntent().getStringExtra("id");
		// With no id the page is not loaded, but the detail request below is still sent with a
		// null id.
		if(surveyId != null) {
			loadSurveyUrl("http://app.clubhost.example/interface/h5/questionnaire.php?id="+surveyId);
		}
		RhdApiClient.getInstance().getDiaoyanDetail(surveyId, callback, TAG);
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected RhdResult parseResult(String key, String result) {
		ResponseParser parser = ParserFactory.getParser(key);
		return (parser != null) ? parser.parse(result) : null;
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		hideLoading();
		// A status of 0 with a result object stores it as the survey; status 0 with no object
		// leaves survey unchanged, and any other status shows the server message or a fallback
		// toast.
		if(result.getStatusCode() == 0) {
			if(result.getResultObj() != null) {
				survey = (DiaoyanEntity) result.getResultObj();
			}
		} else {
			String msg = result.getMsg();
			if(msg != null) {
				showShortToast(msg);
			} else {
				showShortToast("请求失败");
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_zixun_info;
	}

	public void loadSurveyUrl(String Url) {
		surveyUrl = Url;
		WebSettings settings = webView3.getSettings();
		// Scripts are enabled for the page, file access is off, and the wide viewport with
		// overview mode fits the page to the screen width.
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		// The client lets links on the survey page's host load normally and loads links to other
		// hosts itself through view.loadUrl.
		webView3.setWebViewClient(new SurveyWebViewClient(this));
		webView3.loadUrl(Url);
	}
	
	@Override
	public String getTag() {
		return TAG;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_image_button:
			SurveyDetailActivity.this.finish();
			break;
		case R.id.share_image_button:
			// survey is set only after a successful detail response; the share getters below
			// dereference it, so sharing waits for it.
			if(survey != null) {
				showFeedbackDialog(0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected String getShareUrl() {
		return "http://app.clubhost.example/interface/h5/questionnaireshare.php?id="+survey.getId();
	}

	@Override
	protected String getUrl() {
		return "http://app.clubhost.example/interface/h5/questionnaire.php?id="+survey.getId();
	}

	@Override
	protected String getShareTitle() {
		return "推荐你参加一个调研["+survey.getTitle()+"]";
	}

	@Override
	protected String getShareDesc() {
		return "汽车人高端人脉社交平台 －示例社区";
	}

	@Override
	protected String getShareIos() {
		// Builds the title line, then the start and end dates formatted as month and day, joined
		// by a dash.
		return "调研："+survey.getTitle()+"\n"+
				DateUtils.convertFormat(survey.getDttime(), "MM月dd日")
				+"-"+
				DateUtils.convertFormat(survey.getEtime(), "MM月dd日");
	}
}
