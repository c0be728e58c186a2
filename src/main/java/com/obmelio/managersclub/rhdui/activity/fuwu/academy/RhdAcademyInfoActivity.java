/*
 * Shows one academy article in a WebView and lets the user share it, using back, share and collect
 * buttons in its own header. onInitData reads the article id from the launching intent and loads
 * the content page. It then sends an article-info request, whose handler stores zixunEntity, and a
 * favourite-state request, whose result onResultLoaded turns into the collect icon. collectState
 * holds "1" or "2" and is kept in step with the icon by showCollectState and toggleCollectState.
 * The share getters read zixunEntity, so they depend on the info request having succeeded.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.academy;

import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.Map;

public class RhdAcademyInfoActivity extends RhdBaseDetailActivity {
    private static final String TAG = RhdAcademyInfoActivity.class.getSimpleName();
    private View headView;
    /**
     * Each listener holds this activity and reaches its members through a result handler.
     */
    protected ResponseListener<String> infoCallback = new AcademyInfoLoadCallback(this);
    protected ResponseListener<String> collectCallback = new AcademyCollectCallback(this);
    /**
     * Left package-private so AcademyInfoResultHandler can assign it; it stays null until a
     * successful info response.
     */
    ZixunEntity zixunEntity;
    private String articleId;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView collectButton;
    /**
     * "1" goes with the collect icon and "2" with the uncollect icon.
     */
    private String collectState="1";
    @Override
    protected void onInitData() {
        // Comes from the "id" extra that RhdAcademyActivity puts in the intent.
        articleId=getIntent().getStringExtra("id");
        headView = findViewById(R.id.zixin_head);
        webView = (WebView) findViewById(R.id.fuwei_webview_content);
        loadUrl("http://app.clubsite.example/interface/h5/articlecontent.php?uid=" + articleId);
        backButton=(ImageView)findViewById(R.id.back_image_button);
        backButton.setOnClickListener(this);
        shareButton=(ImageView)findViewById(R.id.share_image_button);
        shareButton.setOnClickListener(this);
        collectButton=(ImageView)findViewById(R.id.collect_image_button);
        collectButton.setOnClickListener(this);
        // The info request uses infoCallback, while the favourite-state request goes through the
        // inherited callback, whose response fields onResultLoaded reads.
        RhdApiClient.getInstance().requestArticleInfo(articleId,infoCallback,TAG);
        RhdApiClient.getInstance().requestFavoriteState(articleId, callback, TAG);
    }

    @Override
    public void onLoadData() {
        // The collect button is hidden here even though onInitData registers its click listener.
        collectButton.setVisibility(View.GONE);
    }

    /**
     * Called after a successful toggle request. State "1" switches to the uncollect icon and "2",
     * and "2" switches back to "1" and the collect icon. Any other value changes nothing.
     */
    public void toggleCollectState() {
        hideLoading();
        if (collectState.equals("1")){
            collectButton.setImageResource(R.drawable.uncollect);
            collectState="2";
        }else if (collectState.equals("2")){
            collectState="1";
            collectButton.setImageResource(R.drawable.collect);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected RhdResult parseResult(String returnTag, String response) {
        ResponseParser parser = ParserFactory.getParser(returnTag);
        return parser != null ? parser.parse(response) : null;
    }

    @Override
    protected void onResultLoaded(RhdResult parser) {
        hideLoading();
        // Only status 0 updates the icon. Other statuses show the server message, or a generic
        // failure text when there is none.
        if (parser.getStatusCode() == 0) {
            Map<String, Object> obj = parser.getOtherFields();
            if (obj != null) {
                Object objStr = obj.get("isorfavorite");
                // A "1" value selects the uncollect icon with state "2"; any other string selects
                // collect with "1". A null value throws in showCollectState.
                String str = (String) objStr;
                showCollectState(str);
            }
        } else {
            String strShowValue = parser.getMsg();
            if (strShowValue!=null){
                showError(strShowValue);
            }else {
                showError("请求失败");
            }
        }
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    public SuiHead getHeadView() {
        return null ;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_academy_info;
    }
    /**
     * Sets state and icon together from the server value. For "1" the icon becomes uncollect with
     * state "2"; for any other string it becomes collect with state "1".
     */
    public void showCollectState(String str) {
        if (str.equals("1")){
            collectButton.setImageResource(R.drawable.uncollect);
            collectState="2";
        }else {
            collectState="1";
            collectButton.setImageResource(R.drawable.collect);
        }
    }
    public void showError(String msg) {
        hideLoading();
        showShortToast(msg);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_image_button:
                finish();
                break;
            case R.id.share_image_button:
                // Sharing waits for the info response, because the share getters below read
                // zixunEntity.
                if (zixunEntity!=null){
                    showFeedbackDialog(0);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the header and portrait shows it again. Other orientations leave it as
        // it was, and the null checks guard a header that was not found.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (headView != null) {
                headView.setVisibility(View.GONE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (headView != null) {
                headView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected String getShareUrl() {
        // Like getUrl, getShareTitle, getShareIos and getPid, this reads zixunEntity and so needs
        // the info request to have succeeded first.
        return "http://app.clubsite.example/interface/h5/articleshare.php?aid=" + zixunEntity.getId();
    }

    @Override
    protected String getUrl() {
        return "http://app.clubsite.example/interface/h5/articlecontent.php?uid=" + zixunEntity.getId();
    }

    @Override
    protected String getShareTitle() {
        return zixunEntity.getTitle();
    }

    @Override
    protected String getShareDesc() {
        return "汽车人高端人脉社交平台－星港";
    }

    @Override
    protected String getShareIos() {
        return zixunEntity.getTitle();
    }

    @Override
    protected String getMsgType() {
        return "7";
    }

    @Override
    protected String getShareType() {
        return "8";
    }

    @Override
    protected String getPid() {
        return zixunEntity.getId();
    }
}
