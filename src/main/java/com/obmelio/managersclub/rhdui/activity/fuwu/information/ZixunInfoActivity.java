/*
 * Shows one article: onInitData loads its H5 page into a WebView and sends two requests, article
 * info and favorite state. The info response passes through ArticleInfoCallback and
 * ArticleInfoResultHandler into article, which the share button and share getters need.
 * onResultLoaded reads the favorite flag isorfavorite from a result parsed by parseResult and sets
 * collectState and the collect icon. A collect tap sends collectState, and CollectCallback and
 * CollectResultHandler call toggleCollectState when the server answers with status 0.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.information;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.Map;

/**
 * 服务资讯详情界面
 * 
 */
public class ZixunInfoActivity extends RhdBaseDetailActivity {
    private static final String TAG = ZixunInfoActivity.class.getSimpleName();
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView collectButton;
    private WebView webView2;
    private String articleId;
    /**
     * Holds the value the next collect tap sends, "1" or "2", the only values this class sets; it
     * stays "1" until the favorite state arrives.
     */
    private String collectState = "1";

    protected ResponseListener<String> infoCallback = new ArticleInfoCallback(this);
    protected ResponseListener<String> collectCallback = new CollectCallback(this);
    /**
     * Null until ArticleInfoResultHandler stores a status-0 result.
     */
    ZixunEntity article;
    /**
     * Set by loadArticleUrl and compared by ArticleWebViewClient with each clicked link's host.
     */
    String url;

    @Override
    protected void onInitData() {
        // A missing "id" extra gives null, which the URL concatenation below turns into the text
        // "null".
        articleId = getIntent().getStringExtra("id");
        webView2 = (WebView) findViewById(R.id.fuwei_webview_content);
        // loadArticleUrl needs webView2 to be found first. It also stores the URL that
        // ArticleWebViewClient compares against.
        loadArticleUrl("http://app.clubsite.example/interface/h5/articlecontent.php?uid=" + articleId);
        backButton = (ImageView) findViewById(R.id.back_image_button);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share_image_button);
        shareButton.setOnClickListener(this);
        collectButton = (ImageView) findViewById(R.id.collect_image_button);
        collectButton.setOnClickListener(this);
        
        RhdApiClient.getInstance().requestArticleInfo(articleId, infoCallback, TAG);
        // Uses the inherited callback, not infoCallback; onResultLoaded is where this answer's
        // isorfavorite field is read.
        RhdApiClient.getInstance().requestFavoriteState(articleId, callback, TAG);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected RhdResult parseResult(String tag, String result) {
        ResponseParser parser = ParserFactory.getParser(tag);
        return (parser == null) ? null : parser.parse(result);
    }

    @Override
    protected void onResultLoaded(RhdResult result) {
        hideLoading();
        // Status 0 updates the collect state from isorfavorite; other statuses show the server's
        // message, or 请求失败 when it has none, through showError, which also hides loading.
        if (result.getStatusCode() == 0) {
            Map<String, Object> otherFields = result.getOtherFields();
            if (otherFields != null) {
                updateCollectState((String)otherFields.get("isorfavorite"));
            }
        } else {
            String msg = result.getMsg();
            if (msg != null) {
                showError(msg);
            } else {
                showError("请求失败");
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zixun_info;
    }

    @Override
    public SuiHead getHeadView() {
        return null;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_image_button:
            this.finish();
            break;
        case R.id.share_image_button:
            // Sharing waits for the article, because the share getters read its id, title and
            // author.
            if (article != null) {
                showFeedbackDialog(0);
            }
            break;
        case R.id.collect_image_button:
            // Sends the pending collectState. The icon and the state flip only when the request
            // succeeds, in toggleCollectState.
            RhdApiClient.getInstance().collectArticle(articleId, collectState, collectCallback, TAG); //数据请求，收藏
            // CollectCallback hides this loading view on either outcome.
            showLoading("收藏...");
            break;
        default:
            break;
        }
    }

    /**
     * 加载网络资讯数据
     * @param url
     */
    public void loadArticleUrl(String url) {
        this.url = url;
        WebSettings webSettings = webView2.getSettings();
        // JavaScript is on for the H5 page, while file access and file-URL access to other files
        // or origins are off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        // The client is set before loadUrl, so navigation from the first page already goes through
        // it.
        webView2.setWebViewClient(new ArticleWebViewClient(this));
        webView2.loadUrl(url);
    }

    public void updateCollectState(String state) {
        // "1" shows the uncollect icon and makes the next tap send "2"; any other value shows the
        // collect icon and sets "1".
        if (state.equals("1")) {
            collectButton.setImageResource(R.drawable.uncollect);
            this.collectState = "2";
        } else {
            this.collectState = "1";
            collectButton.setImageResource(R.drawable.collect);
        }
    }

    public void showError(String error) {
        hideLoading();
        showShortToast(error);
    }

    public void toggleCollectState() {
        hideLoading();
        // Flips "1" to "2" and "2" to "1" with the matching icon, giving the same result
        // updateCollectState gives for the opposite flag; any other value is left unchanged.
        if (collectState.equals("1")) {
            collectButton.setImageResource(R.drawable.uncollect);
            this.collectState = "2";
        } else if (collectState.equals("2")) {
            this.collectState = "1";
            collectButton.setImageResource(R.drawable.collect);
        }
    }

    @Override
    public void onLoadData() {

    }
    
    @Override
    protected String getShareUrl() {
        // Reads article, so it depends on article being set, which the share tap in onClick
        // requires.
        return "http://app.clubsite.example/interface/h5/articleshare.php?aid=" + article.getId();
    }

    @Override
    protected String getUrl() {
        // Builds the same content URL that onInitData loads, but from the article's own id.
        return "http://app.clubsite.example/interface/h5/articlecontent.php?uid=" + article.getId();
    }

    @Override
    protected String getShareTitle() {
        return article.getTitle();
    }

    @Override
    protected String getShareDesc() {
        return "汽车人高端人脉社交平台－示例汇";
    }

    @Override
    protected String getShareIos() {
        // The title, then a new line and the author after the 作者 label.
        return article.getTitle() + "\n" + "作者：" + article.getAuthor();
    }

}
