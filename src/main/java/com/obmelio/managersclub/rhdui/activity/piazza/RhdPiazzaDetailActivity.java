/*
 * Shows the detail screen of one piazza post. The post id comes in the "piazzaId" intent extra,
 * and requestData asks RhdApiClient for it. The base class passes the reply through convertResult
 * and onResultLoaded to onEntityLoaded, which stores the entity and calls refreshView to bind
 * every widget. refreshView turns the post text into link, phone and smiley spans, picks a layout
 * for images or for an attached job, project, event, name card or article, and fills the praise
 * and comment rows. onClick then handles praising, commenting, deleting the own post, copying or
 * deleting a comment and reporting, using the shared fields piazzaEntity, replyCommentId, praiseId
 * and selectedComment; on back the current entity is returned to the caller as the "piazza_entity"
 * result.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.circle.RhdReportActivity;
import com.obmelio.managersclub.rhdui.chat.ExpressionAdapter;
import com.obmelio.managersclub.rhdui.chat.ViewPagerAdapter;
import com.obmelio.managersclub.rhdui.piazza.HelpUrlSpan;
import com.obmelio.managersclub.rhdui.piazza.PhoneSpan;
import com.obmelio.managersclub.rhdui.piazza.Range;
import com.obmelio.managersclub.rhdui.piazza.SpanInfo;
import com.obmelio.managersclub.rhdui.piazza.TouchLinkMovement;
import com.obmelio.managersclub.rhdui.dialog.CommentHandleDialog;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.utils.LogUtils;
import com.obmelio.managersclub.utils.RegexPatterns;
import com.obmelio.managersclub.utils.SmileUtils;
import com.obmelio.managersclub.utils.UrlShortener;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;
import com.obmelio.managersclub.widget.CommentsView;
import com.obmelio.managersclub.widget.ExpandGridView;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.RhdImageView;
import com.obmelio.managersclub.widget.photoview.ui.ImagePagerActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Builds on RhdBaseDetailActivity, which supplies the inherited load callback, the loading, toast
 * and alert helpers, and the hooks overridden below. The activity passes itself as the click
 * listener to the header, the reply bar, the alert and the comment dialog, so all of their clicks
 * arrive in onClick.
 */
public class RhdPiazzaDetailActivity extends RhdBaseDetailActivity {

    /**
     * Serves as the log tag, as the value returned by getTag, and as the request tag on every
     * RhdApiClient call made from this screen.
     */
    final String tag = RhdPiazzaDetailActivity.class.getSimpleName();

    /**
     * Stays null until onEntityLoaded stores a loaded post. The click branches that send requests
     * check it first, and its current value is handed back to the caller on back.
     */
    RhdPiazzaEntity piazzaEntity;

    /**
     * 朋友圈Id
     */
    private String piazzaId;

    /**
     * 回复所点赞的Id
     */
    String praiseId;

    /**
     * 回复所对应的评论主id
     */
    protected String replyCommentId;

    /**
     * 回复的callback
     */
    ResponseListener<String> replyCallback = new CommentCallback(this);

    /**
     * HTTP取消点赞请求回调通知
     */
    private ResponseListener<String> praiseCallback = new PiazzaDetailUnzambiaCallback(this);

    /**
     * HTTP点赞请求回调通知
     */
    private ResponseListener<String> praiseCancelCallback = new PiazzaDetailZambiaCallback(this);

    /**
     * HTTP删除朋友圈请求回调通知
     */
    private ResponseListener<String> deleteCallback = new DeletePiazzaCallback(this);

    // /////////////////////////////////////////////////////////////////////////
    // Widgets
    // /////////////////////////////////////////////////////////////////////////
    /**
     * 标题栏
     */
    private SuiHead headView;

    /**
     * 输入法管理器
     */
    InputMethodManager inputMethodManager;

    /**
     * 最外面ScrollView 父布局
     */
    private ScrollView scrollView;

    /**
     * 名片Item根布局
     */
    private View itemView;

    /**
     * 头像ViewGroup
     */
    private View avatarParent;

    /**
     * 用户头像
     */
    private RhdImageView avatarView;

    /**
     * VIP标记View
     */
    private View vipFlag;

    /**
     * 用户姓名
     */
    private TextView nameText;

    /**
     * 用户公司
     */
    private TextView companyText;

    /**
     * 供需标识
     */
    private ImageView helpFlag;

    /**
     * 描述文字
     */
    private TextView descText;

    /**
     * 图片GRID
     */
    PraiseGrid picGrid;

    /**
     * 单张图片视图
     */
    private NetworkImageView singlePicView;

    /**
     * 用户名片，项目，活动，文章标识标签
     */
    private TextView namecardTitleText;

    /**
     * 内容Item父布局
     */
    private View contentItemParent;

    /**
     * 名片，项目，活动，文章图标
     */
    private ImageView contentAvatarView;

    /**
     * 单行消息的视图
     */
    private TextView singleText;

    /**
     * 文章的标题视图，用户名片名称，项目名称，活动标题
     */
    private TextView titleText;

    /**
     * 文章摘要视图，用户名片公司，项目创始人，活动时间
     */
    private TextView subtitleText;

    /**
     * 名片，项目，活动，文章Item头像父容器
     */
    private View contactItemParent;

    /**
     * 名片，项目，活动，文章Content父布局
     */
    private View contactContentParent;


    /**
     * 更新时间视图
     */
    private TextView updateTimeText;

    /**
     * 点赞计数视图
     */
    private TextView praiseCountText;

    /**
     * 评论计数视图
     */
    private TextView commentCountText;

    /**
     * 点赞父容器ViewGroup
     */
    private View praiseParent;

    /**
     * 点赞头像GRID
     */
    private PraiseGrid praiseGrid;

    /**
     * 评论批父容器ViewGroup
     */
    private View commentParent;

    /**
     * 评论个数显示视图
     */
    private TextView commentContentCountText;

    /**
     * 评论批视图CommentsView
     */
    private CommentsView commentsView;

    /**
     * 回复父容器ViewGroup
     */
    View replyParent;

    /**
     * 回复编辑器视图
     */
    EditText replyEditor;

    /**
     * 表情图前按钮
     */
    ImageView smileyIcon;

    /**
     * 发送回复按钮
     */
    View replySendButton;

    /**
     * 删除自己消息按钮
     */
    private View deleteButton;

    /**
     * 选中的评论
     */
    RhdPiazzaCommentEntity selectedComment;

    /**
     * Opens the full-screen pager over the given URL list, starting at the given index, through
     * the "image_urls" and "image_index" extras.
     */
    protected void openImagePager(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Binds the sections in a fixed order: author header, spanned text, content by message type,
     * time, praise row and comment list, then the delete button. It runs after every successful
     * load, so each widget is reset from the current entity rather than built up from earlier
     * calls.
     */
    final void refreshView() {
        if (piazzaEntity != null) {
            itemView.setVisibility(View.VISIBLE);

            final String userId = piazzaEntity.getUid();

            avatarParent.setOnClickListener(new PiazzaDetailAvatarClickListener(this, userId));
            avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), piazzaEntity.getImg_name());

            // VIP标记显示
            int userStatus = -1;
            // user_status is a numeric string. A missing or non-numeric value leaves -1, which
            // hides the VIP flag like every value other than 5.
            try {
                userStatus = Integer.valueOf(piazzaEntity.getUser_status());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (userStatus != 5) {
                vipFlag.setVisibility(View.GONE);
            } else {
                vipFlag.setVisibility(View.VISIBLE);
            }

            // 名片显示
            String nickName = piazzaEntity.getReal_name();
            String position = piazzaEntity.getPosition();
            // With a position, the header reads name, " | ", position (for example "Name |
            // Manager"); without one it shows the name alone.
            if (!TextUtils.isEmpty(position)) {
                nickName = nickName + " | " + position;
            }
            nameText.setText(nickName);
            // A null company is shown as empty text.
            companyText.setText(piazzaEntity.getCompany() == null ? "" : piazzaEntity.getCompany());

            // 文本内容
            String rawContent = piazzaEntity.getContent();
            // Null or empty content becomes "", so the matchers below always get a string.
            if (TextUtils.isEmpty(rawContent)) {
                rawContent = "";
            }

            // Links are handled in two passes. The first pass records each URL with the address to
            // open and the form to show, then rewrites sb. The second pass matches the rewritten
            // text again, so the spans land at the new offsets.
            Matcher urlMatch = RegexPatterns.urlPattern.matcher(rawContent);
            StringBuilder sb = new StringBuilder(rawContent);
            List<SpanInfo> helpUrls = new ArrayList<SpanInfo>();
            SpannableStringBuilder sb2;
            List<Range> rangeOfUrl = new ArrayList<Range>();

            if (urlMatch.find()) {
                try {
                    do {
                        String tempUrl = urlMatch.group();
                        int start = urlMatch.start();
                        int end = urlMatch.end();
                        LogUtils.logInfo(tag, "tempUrl: " + tempUrl + " start: " + start + " end: " + end);

                        // A match right after an '@' is skipped. start <= 0 means the match opens
                        // the text and has no character before it to test.
                        if (start <= 0 || !"@".equals(sb.substring(start - 1, start))) {
                            String realUrl = tempUrl.toLowerCase(Locale.getDefault());
                            if (!(realUrl.contains("http") || realUrl.contains("https"))) {
                                realUrl = "http://" + tempUrl;
                            } else {
                                realUrl = tempUrl;
                            }

                            // text holds the address to open and url the string shown. A match
                            // under 30 characters is shown as typed, while a longer one is
                            // replaced by a short address built from
                            // UrlShortener.shorten(realUrl). For example, a 12-character URL stays
                            // as it is and a 45-character one is swapped for the short form.
                            int urlLength = end - start;
                            SpanInfo temp = null;
                            if (urlLength < 30) {
                                temp = new SpanInfo();
                                temp.start = start;
                                temp.end = end;
                                temp.text = realUrl;
                                temp.url = tempUrl;
                                helpUrls.add(temp);
                            } else {
                                temp = new SpanInfo();
                                temp.start = start;
                                temp.end = end;
                                temp.text = realUrl;
                                temp.url = "http://short.example/" + UrlShortener.shorten(realUrl);
                                helpUrls.add(temp);
                            }
                        }
                    } while (urlMatch.find());
                } catch (Exception pe) {

                }

                // Replacing from the last match back to the first keeps the earlier start and end
                // offsets valid. A shortened URL changes the length of everything after it but not
                // what comes before.
                if (helpUrls != null && helpUrls.size() > 0) {
                    for (int i = helpUrls.size() - 1; i >= 0; i--) {
                        SpanInfo spanInfo = helpUrls.get(i);
                        sb.replace(spanInfo.start, spanInfo.end, spanInfo.url);
                    }
                }

                // sb2 carries the spans. sb keeps the plain rewritten text, which is used for the
                // '@' checks and for phone matching.
                sb2 = new SpannableStringBuilder(sb.toString());
                Matcher urlMatch2 = RegexPatterns.urlPattern.matcher(sb.toString());
                // c counts the accepted matches, so the n-th link in the rewritten text is paired
                // with the n-th SpanInfo. That entry's text is the full address the HelpUrlSpan
                // opens.
                int c = 0;
                try {
                    while (urlMatch2.find()) {
                        String tempUrl = urlMatch2.group();
                        int start = urlMatch2.start();
                        int end = urlMatch2.end();
                        LogUtils.logInfo(tag, "tempUrl: " + tempUrl + " start: " + start + " end: " + end);

                        // Applies the same '@' rule as the first pass.
                        if (start > 0) {
                            String afterStr = sb.substring(start - 1, start);
                            if ("@".equals(afterStr)) {
                                continue;
                            }
                        }
                        // Each linked range is recorded so the phone pass can leave digits inside
                        // a URL without a phone span.
                        Range temp = new Range();
                        temp.start = start;
                        temp.end = end;
                        rangeOfUrl.add(temp);
                        // Each link gets the link colour plus a HelpUrlSpan that carries the
                        // address to open.
                        sb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_color)), start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb2.setSpan(new HelpUrlSpan(this, helpUrls.get(c).text), start, end,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        c++;
                    }
                } catch (Exception pe2) {

                }
                // Smiley images are added to sb2 after the link spans have been placed.
                SmileUtils.addSmiles(this, sb2);
            } else {
                sb2 = new SpannableStringBuilder(sb.toString());
                SmileUtils.addSmiles(this, sb2);
            }

            // Phone numbers are matched on sb, the same rewritten text sb2 was built from, so the
            // match offsets apply to sb2 directly.
            Matcher phoneMatch = RegexPatterns.phonePattern.matcher(sb.toString());
            if (phoneMatch.find()) {
                try {
                    do {
                        String tempPhone = phoneMatch.group();
                        int start = phoneMatch.start();
                        int end = phoneMatch.end();
                        LogUtils.logInfo(tag, "phone: " + tempPhone + " start: " + start + " end: " + end);

                        // A number followed directly by '@' gets no span. The end < sb.length()
                        // test keeps the substring in range when the number ends the text.
                        boolean isPass = (end < sb.length() && "@".equals(sb.substring(end, end + 1)));
                        if (!isPass) {
                            boolean isNeedSetPhoneSpan = true;
                            for (int i = 0; i < rangeOfUrl.size(); i++) {
                                Range range = rangeOfUrl.get(i);
                                // A number is skipped only when it lies wholly inside one recorded
                                // URL range. For example, digits at 10..15 inside a link at 5..30
                                // stay plain.
                                if (start >= range.start && end <= range.end) {
                                    isNeedSetPhoneSpan = false;
                                    break;
                                }
                            }
                            if (isNeedSetPhoneSpan) {
                                sb2.setSpan(new PhoneSpan(this, tempPhone), start, end,
                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        }
                    } while (phoneMatch.find());
                } catch (Exception pe2) {

                }
            }

            // TouchLinkMovement lets the link and phone spans react to touches, and a long-click
            // listener is added on the same text view.
            descText.setText(sb2);
            descText.setMovementMethod(TouchLinkMovement.getInstance());
            descText.setOnLongClickListener(new TextLongClickListener(this, descText));

            // 信息类型
            int msgType = 1;
            String msgTypeStr = piazzaEntity.getMsgType();
            // A missing or non-numeric type falls back to 1, the plain-message layout.
            try {
                msgType = Integer.valueOf(msgTypeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 多媒体内容拓展
            String contentExt = piazzaEntity.getContentExt();

            // Type 1 shows only images and hides the attachment card. Every other type hides the
            // image grid and fills the card from the contentExt JSON.
            if (msgType == 1) {// 普通消息
                // 多媒体(除朋友圈消息外)
                contactContentParent.setVisibility(View.GONE);

                String imageStr = piazzaEntity.getContent_img();

                if (TextUtils.isEmpty(imageStr)) {// 无图片
                    picGrid.setVisibility(View.GONE);
                    singlePicView.setVisibility(View.GONE);
                } else {
                    // Empty pieces of the comma split are dropped before counting, so
                    // "a.jpg,,b.jpg," gives two URLs.
                    String images[] = imageStr.split(",");

                    ArrayList<String> imageUrlList = new ArrayList<String>();

                    if (images != null) {
                        for (int i = 0; i < images.length; i++) {
                            String tempUrl = images[i];
                            if (!TextUtils.isEmpty(tempUrl)) {
                                imageUrlList.add(tempUrl);
                            }
                        }
                    }

                    // One URL uses the single sized view and several use the grid. If no usable
                    // URL is left, both are hidden.
                    if (imageUrlList.size() == 1) {// 单张图片
                        picGrid.setVisibility(View.GONE);
                        singlePicView.setVisibility(View.VISIBLE);
                        final String pic = imageUrlList.get(0);
                        LogUtils.print(pic);
                        try {
                            // The size is read from the URL query in WIDTHxHEIGHT form after '?'.
                            // For example, "...?300x600" gives width 300, height 600 and scale
                            // 0.5. Any parse failure lands in the catch, which skips setting the
                            // image and its click listener.
                            int startIndex = pic.indexOf("?");
                            String picStr = pic.substring(startIndex + 1, pic.length());
                            LogUtils.print(picStr);
                            int separatorIndex = picStr.indexOf("x");

                            // noralHeight is the fixed side length; the other side is derived from
                            // scale.
                            int noralHeight = getResources().getDimensionPixelSize(R.dimen.b_margin_size_150);
                            String widthStr = picStr.substring(0, separatorIndex);
                            String heightStr = picStr.substring(separatorIndex + 1, picStr.length());
                            float widthValue = Integer.valueOf(widthStr);
                            float heightValue = Integer.valueOf(heightStr);
                            float scale = widthValue / heightValue;
                            // For a tall image the layout width is noralHeight and the height is
                            // noralHeight / scale, with scale floored at 0.5, so the height is at
                            // most twice noralHeight. For example, 300x600 gives 2 x noralHeight,
                            // and 200x1000 (scale 0.2) is clamped to the same.
                            if (scale < 1) {// 长图
                                int width = 0;
                                if (scale < 0.5f) {
                                    width = (int) (noralHeight / 0.5f);
                                } else {
                                    width = (int) (noralHeight / scale);
                                }
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(noralHeight, width);
                                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.b_margin_size_62);
                                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.b_padding_size_13);
                                singlePicView.setLayoutParams(params);
                            } else {
                                // For a wide or square image the layout height is noralHeight and
                                // the width is scale x noralHeight, capped at 1.5 x noralHeight.
                                // For example, 600x500 (1.2) gives 1.2 x noralHeight, and 900x300
                                // (3.0) is capped at 1.5 x noralHeight.
                                int height = 0;
                                if (scale > 1.5f) {
                                    height = (int) (noralHeight * 1.5f);
                                } else {
                                    height = (int) (scale * noralHeight);
                                }
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, noralHeight);
                                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.b_margin_size_62);
                                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.b_padding_size_13);
                                singlePicView.setLayoutParams(params);
                            }
                            singlePicView.measure(0, 0);
                            singlePicView.setImageUrl(pic, ImageCacheManager.getInstance().getRequestQueue());
                            // The click listener gets the one-element list, so the pager opens on
                            // this single image.
                            singlePicView.setOnClickListener(new ImageListClickListener(this, imageUrlList));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (imageUrlList.size() > 1) {// 多张图片
                        picGrid.setVisibility(View.VISIBLE);
                        singlePicView.setVisibility(View.GONE);
                        // The grid receives the raw comma-separated string, not the filtered list.
                        picGrid.setImageData(imageStr);
                        picGrid.setOnTagItemClickListener(new ImageItemClickListener(this));
                    } else {
                        picGrid.setVisibility(View.GONE);
                        singlePicView.setVisibility(View.GONE);
                    }

                }// if no img
            }// msg type == 1
            else {
                // This setup is shared by all non-plain types. Type 4, and any type not matched
                // below, keeps only this setup and leaves the card texts and icon as they were.
                picGrid.setVisibility(View.GONE);
                contactContentParent.setVisibility(View.VISIBLE);
                namecardTitleText.setVisibility(View.GONE);

                if (msgType == 2) {// 招聘职位信息
                    this.namecardTitleText.setVisibility(View.GONE);
                    singleText.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    subtitleText.setVisibility(View.VISIBLE);

                    String position_name = "";
                    String company_name = "";
                    String position_id = "";
                    String targetUid = "";
                    try {
                        // A parse failure, or JSON that yields null, keeps the empty defaults
                        // declared above.
                        JSONObject json = JSON.parseObject(contentExt);
                        if (json != null) {
                            position_name = json.getString("position_name");
                            company_name = json.getString("company_name");
                            position_id = json.getString("position_id");
                            targetUid = json.getString("uid");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    position_name = "招聘: " + position_name;
                    company_name = "招聘单位: " + company_name;

                    this.titleText.setText(position_name);
                    this.subtitleText.setText(company_name);

                    contentAvatarView.setImageResource(R.drawable.icon_zhaopin_rect);

                    // Tapping the card opens the job position, using its id and the uid taken from
                    // the JSON.
                    contactContentParent.setOnClickListener(new PositionWebClickListener(this, position_id, targetUid));
                } else if (msgType == 3) {// 项目推荐
                    this.namecardTitleText.setVisibility(View.GONE);
                    singleText.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    subtitleText.setVisibility(View.VISIBLE);

                    String userName = "";
                    String projName = "";
                    String projId = "";
                    try {
                        JSONObject json = JSON.parseObject(contentExt);
                        if (json != null) {
                            userName = json.getString("real_name");
                            projName = json.getString("project_name");
                            projId = json.getString("project_id");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    projName = "" + projName;
                    userName = "创始人: " + userName;
                    this.titleText.setText(projName);
                    this.subtitleText.setText(userName);
                    contentAvatarView.setImageResource(R.drawable.icon_xiangmu_rect);

                    // Tapping the card opens the project by its id.
                    contactContentParent.setOnClickListener(new ProjectInfoClickListener(this, projId));
                } else if (msgType == 4) {
                } else if (msgType == 5) {// 活动
                    this.namecardTitleText.setVisibility(View.GONE);
                    singleText.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    subtitleText.setVisibility(View.VISIBLE);

                    String activityTitle = "";
                    String activityTime = "";
                    String activityId = "";
                    try {
                        JSONObject json = JSON.parseObject(contentExt);
                        if (json != null) {
                            activityTitle = json.getString("theme");
                            activityTime = json.getString("start_time");
                            activityId = json.getString("activity_id");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activityTitle = "活动: " + activityTitle;
                    activityTime = "时间: " + activityTime;
                    this.titleText.setText(activityTitle);
                    this.subtitleText.setText(activityTime);
                    contentAvatarView.setImageResource(R.drawable.icon_huodong_rect);

                    // Tapping the card opens the event by its id.
                    contactContentParent.setOnClickListener(new EventWebClickListener(this, activityId));
                } else if (msgType == 6) {// 名片
                    this.namecardTitleText.setVisibility(View.VISIBLE);
                    singleText.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    subtitleText.setVisibility(View.VISIBLE);

                    String userName = "";
                    String userPosition = "";
                    String userCompany = "";
                    String targetUid = "";
                    try {
                        JSONObject json = JSON.parseObject(contentExt);
                        if (json != null) {
                            userName = json.getString("real_name");
                            userPosition = json.getString("position");
                            userCompany = json.getString("company");
                            targetUid = json.getString("uid");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userPosition = "职位: " + userPosition;
                    userCompany = "" + userCompany;
                    // The card title is the person's name followed by "的名片", and the title and
                    // subtitle lines carry the position and company.
                    this.namecardTitleText.setText(userName + "的名片");
                    this.titleText.setText(userPosition);
                    this.subtitleText.setText(userCompany);
                    contentAvatarView.setImageResource(R.drawable.icon_mingpian_rect);

                    contactContentParent.setOnClickListener(new UserInfoClickListener(this, targetUid));
                } else if (msgType == 7) {// 文章推荐

                    this.singleText.setVisibility(View.VISIBLE);
                    namecardTitleText.setVisibility(View.GONE);
                    this.titleText.setVisibility(View.GONE);
                    this.subtitleText.setVisibility(View.GONE);

                    contentAvatarView.setImageResource(R.drawable.icon_share_link);
                    String link = "";
                    String title = "";
                    String aid = "";
                    try {
                        JSONObject json = JSON.parseObject(contentExt);
                        if (json != null) {
                            link = json.getString("url");
                            title = json.getString("title");
                            aid = json.getString("aid");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An aid marks an article, which shows its title and the academy icon. Without
                    // an aid the card shows a generic shared-link label and icon. The listener
                    // gets both aid and link either way.
                    if (aid != null) {
                        this.singleText.setText(title);
                        contentAvatarView.setImageResource(R.drawable.icon_academy_rect);
                    } else {
                        this.singleText.setText("分享了一个链接");
                        contentAvatarView.setImageResource(R.drawable.icon_share_link);
                    }

                    contactContentParent.setOnClickListener(new ArticleWebClickListener(this, aid, link));
                }
            }

            // 时间行
            String timeStamp = piazzaEntity.getCreate_time();
            Long timeStampValue = 0L;
            try {
                // create_time is in seconds and is multiplied by 1000 for Date. An unparsable
                // value leaves 0, which gives the epoch, e.g. "1500000000" becomes 1500000000000
                // ms.
                timeStampValue = Long.valueOf(timeStamp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String updateTime = DateUtils.friendlyTime(new Date(1000L * timeStampValue));
            updateTimeText.setText(updateTime);

            // 点赞评论行
            String is_zambia = piazzaEntity.getIs_zambia();
            // The selected state of the count view marks whether the current user has praised;
            // only "1" counts as praised.
            if ("1".equals(is_zambia)) {// 已经点赞
                praiseCountText.setSelected(true);
            } else {
                praiseCountText.setSelected(false);
            }

            String zambiaNum = piazzaEntity.getZambiaNum();
            praiseCountText.setText(zambiaNum);
            // Only the exact string "0" hides the praise row; any other value shows the grid.
            if ("0".equals(zambiaNum)) {
                praiseParent.setVisibility(View.GONE);
            } else {
                praiseParent.setVisibility(View.VISIBLE);
                // The grid is cleared first because refreshView runs again after each reload.
                praiseGrid.clearItems();
                praiseGrid.setData(piazzaEntity.getSquare_zambia());
            }

            String commentNum = piazzaEntity.getCommentNum();
            commentCountText.setText(commentNum);
            int commentNumInt = 0;
            try {
                // An unparsable comment count is treated as 0, which hides the comment section.
                commentNumInt = Integer.valueOf(commentNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (commentNumInt <= 0) {// 无批
                commentParent.setVisibility(View.GONE);
            } else if (commentNumInt > 0) {
                List<RhdPiazzaCommentEntity> comments = piazzaEntity.getSquare_comment();
                commentParent.setVisibility(View.VISIBLE);

                commentContentCountText.setVisibility(View.VISIBLE);
                // The header shows the parsed total, e.g. 3 gives "共3条评论", while the list shows
                // whatever comments the entity carries.
                commentContentCountText
                        .setText(String.format(Locale.getDefault(), "共%d条评论", commentNumInt));
                commentsView.setTruncationMode(false);
                commentsView.setDatas(comments);
                commentsView.setOnCommentItemClicker(new CommentClickListener(this));
                commentsView.setOnCommentItemLongClicker(new CommentLongClickListener(this));
            }
        }

        // The delete button is shown only when the logged-in account id equals the author uid.
        String userId = piazzaEntity.getUid();
        String myId = UserSessionManager.getInstance().getLoginAccount().getId();
        if (myId.equals(userId)) {
            this.deleteButton.setVisibility(View.VISIBLE);
        } else {
            this.deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the comment action dialog, with this activity as its click listener.
     */
    final void showCommentDialog() {
        CommentHandleDialog commentHandleDialog = new CommentHandleDialog(this);
        commentHandleDialog.setClickListener(this);
        commentHandleDialog.show();
    }

    /**
     * 评论删除(含回复删除)Callback
     */
    private ResponseListener<String> commentDeleteCallback = new ZambiaCallback(this);

    /**
     * 以下为表情相关
     */
    private ViewPager viewPager;

    /**
     * Holds ee_1 to ee_35 from buildEmojiNames. It must be filled before createExpressionPage
     * runs, because the pages are sliced from it.
     */
    private List<String> emojiNames;

    /**
     * This is the emoji panel container. The smiley icon shows it, and the comment button hides
     * it.
     */
    LinearLayout faceContainer;

    /**
     * 初始化表情容器
     */
    private View createExpressionPage(int page) {

        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gridview = (ExpandGridView) view.findViewById(R.id.gridview);

        List<String> list = new ArrayList<String>();
        // Page 1 takes names 0 to 19 and page 2 takes the rest, so with 35 names page 2 holds
        // ee_21 to ee_35. subList needs at least 20 names.
        if (page == 1) {
            list.addAll(emojiNames.subList(0, 20));
        } else if (page == 2) {
            list.addAll(emojiNames.subList(20, emojiNames.size()));
        }

        // Every page ends with a "delete_expression" cell after its emoji names.
        list.add("delete_expression");
        final ExpressionAdapter adapter = new ExpressionAdapter(this, 1, list);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new ExpressionItemClickListener(this, adapter));

        return view;
    }

    ArrayList<String> expressionList = new ArrayList<String>();

    // /////////////////////////////////////////////////////////////////////////
    // 父类方法重写
    // /////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_piazza_detail;
    }

    @Override
    protected void onInit(Bundle bundle) {
        Intent intent = getIntent();
        // The post id is read here and used later by requestData, so it must be set before
        // onLoadData starts the request.
        piazzaId = intent.getStringExtra("piazzaId");
    }

    @Override
    protected void onInitData() {
        // Only looks up the views and the input method service; listeners are attached later in
        // onLoadData.
        headView = (SuiHead) findViewById(R.id.activity_message_detail_head);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        scrollView = (ScrollView) findViewById(R.id.piazza_scorll);
        itemView = this.findViewById(R.id.piazza_item);

        contactItemParent = findViewById(R.id.contact_item_parent);

        avatarParent = findViewById(R.id.piazza_item_avatar_parent);
        avatarView = (RhdImageView) findViewById(R.id.piazza_item_avatar);
        vipFlag = findViewById(R.id.user_vip_flag);
        nameText = (TextView) findViewById(R.id.piazza_item_name);
        companyText = (TextView) findViewById(R.id.piazza_item_company);
        helpFlag = (ImageView) findViewById(R.id.piazza_item_resource_help_flag);
        descText = (TextView) findViewById(R.id.piazza_item_desc);

        contentItemParent = findViewById(R.id.piazza_content_item_parent);
        contactContentParent = findViewById(R.id.contact_content_item_parent);// 名片，项目，活动，文章父容器
        namecardTitleText = (TextView) findViewById(R.id.piazza_content_item_namecard_title);
        contentAvatarView = (ImageView) findViewById(R.id.piazza_content_item_avatar);
        titleText = (TextView) findViewById(R.id.piazza_content_item_name);
        singleText = (TextView) findViewById(R.id.piazza_content_item_single_text);
        subtitleText = (TextView) findViewById(R.id.piazza_content_item_company);
        picGrid = (PraiseGrid) findViewById(R.id.piazza_item_pic);
        singlePicView = (NetworkImageView) findViewById(R.id.piazza_single_pic);

        updateTimeText = (TextView) findViewById(R.id.piazza_item_update_time);
        praiseCountText = (TextView) findViewById(R.id.piazza_item_praise_count);
        commentCountText = (TextView) findViewById(R.id.piazza_item_comment_count);

        praiseParent = findViewById(R.id.piazza_item_praise_parent);
        praiseGrid = (PraiseGrid) findViewById(R.id.piazza_item_praise_grid);
        commentParent = findViewById(R.id.piazza_item_comment_parent);
        commentContentCountText = (TextView) findViewById(R.id.piazza_item_comment_content_count);
        commentsView = (CommentsView) findViewById(R.id.piazza_item_comment);

        replyParent = findViewById(R.id.reply_parent);
        replyEditor = (EditText) findViewById(R.id.reply_editor);
        smileyIcon = (ImageView) findViewById(R.id.reply_smily_icon);
        deleteButton = findViewById(R.id.piazza_item_delete_btn);

        viewPager = (ViewPager) findViewById(R.id.vPager);
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        replySendButton = findViewById(R.id.reply_send_btn);
    }

    /**
     * 响应界面Widget事件的接口方法
     */
    @Override
    public void onLoadData() {
        // The order matters: listeners are wired first, then the emoji pages are built, and the
        // detail request is started last.
        headView.setLeftListener(this);
        headView.setRightText("举报");
        headView.setRightListener(this);

        praiseCountText.setOnClickListener(this);
        commentCountText.setOnClickListener(this);

        smileyIcon.setOnClickListener(this);
        replySendButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        scrollView.setOnTouchListener(new PiazzaDetailTouchListener(this));

        /**
         * 回复框监听变化管理
         */
        replyEditor.setOnEditorActionListener(new PiazzaDetailReplyActionListener(this));
        replyEditor.setOnClickListener(new DismissSmileyPanelListener(this));
        replyEditor.addTextChangedListener(new ReplyLengthWatcher(this));

        // 表情列表
        emojiNames = buildEmojiNames(35);

        // The two pages are built from emojiNames, which is filled just above, and go into one
        // pager.
        List<View> views = new ArrayList<View>();
        View gv1 = createExpressionPage(1);
        View gv2 = createExpressionPage(2);
        views.add(gv1);
        views.add(gv2);
        viewPager.setAdapter(new ViewPagerAdapter(views));

        // 加载数据
        requestData();
        toggleViews(true);

    }

    @Override
    protected void requestData() {
        // The reply goes to the callback inherited from the base class.
        RhdApiClient.getInstance().getPiazzaDetail(piazzaId, callback, tag);
    }

    @Override
    protected void onEntityLoaded(RhdEntity entity) {
        // Any other entity type is ignored, and the screen keeps its current content.
        if (entity instanceof RhdPiazzaEntity) {
            this.piazzaEntity = (RhdPiazzaEntity) entity;
            refreshView();
        }
    }

    @Override
    protected void onResultLoaded(RhdResult result) {
        // A null result means the reply could not be parsed. A non-zero status code shows the
        // server message, and status 0 shows nothing here.
        if (result == null) {
            showShortToast("获取详情解析失败");
        } else {
            if (result.getStatusCode() != 0) {
                showShortToast(result.getMsg());
            }
        }
    }

    @Override
    protected RhdEntity convertResult(RhdResult result) {
        RhdEntity entity = null;
        // Returns null unless the result object is a RhdPiazzaEntity.
        if (result != null) {
            Object obj = result.getResultObj();
            if (obj instanceof RhdPiazzaEntity) {
                entity = (RhdPiazzaEntity) obj;
            }
        }
        return entity;
    }

    @Override
    protected int getViewId() {
        // Returns the id of the waiting layout view, handed to the base class.
        return R.id.id_waiting_layout;
    }

    @Override
    protected int getLayoutId() {
        // Returns the id of the content scroll view, handed to the base class.
        return R.id.piazza_scorll;
    }

    @Override
    public SuiHead getHeadView() {
        return headView;
    }

    /**
     * 获取实现Log输出的类名标记
     */
    @Override
    public String getTag() {
        return tag;
    }

    /**
     * 构造表情号字符串列表
     */
    public List<String> buildEmojiNames(int size) {
        // Builds one-based names "ee_1" to "ee_<size>"; size 35 gives 35 names, and 0 gives an
        // empty list.
        List<String> emojis = new ArrayList<String>();
        for (int i = 1; i <= size; i++) {
            emojis.add("ee_" + i);
        }
        return emojis;
    }

    /**
     * UI点击事件回调
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.reply_smily_icon:
            hideKeyboard();
            // The keyboard is hidden before the emoji panel is shown, so the panel takes its
            // place.
            faceContainer.setVisibility(View.VISIBLE);
            break;

        case R.id.reply_send_btn: {// 发送
            String content = replyEditor.getText().toString();
            // Empty text shows a toast and sends nothing.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                break;
            }
            if (this.piazzaEntity != null) {
                String piazzaEntityId = piazzaEntity.getId();
                // A null replyCommentId posts a top-level comment on the post; otherwise the
                // comment is sent against that comment id.
                RhdApiClient.getInstance().sendComment(piazzaEntityId, replyCommentId, content, replyCallback, tag);
                showLoading("正在提交...");
            }
            // The bottom bar switches back to the smiley icon even when no request was sent.
            smileyIcon.setVisibility(View.VISIBLE);
            replySendButton.setVisibility(View.GONE);
            break;
        }
        case R.id.piazza_item_praise_count:// 点赞
            // Customer managers, and users who fail checkUserStatus or checkVip, are stopped
            // before any request is sent.
            if (isCustomerManager()) {
                showShortToast("客户经理不能进行此操作");
                break;
            }

            if (!checkUserStatus() || !checkVip()) {
                break;
            }

            if (piazzaEntity == null) {
                return;
            }

            String piazzaEntityId = piazzaEntity.getId();
            ResponseListener<String> praiseCallback = null;
            String praiseId = null;
            String is_zambia = piazzaEntity.getIs_zambia();
            // "0" means not yet praised, so the request goes out with a null praiseId. Any other
            // value sends the id of the praise record owned by the logged-in user.
            if ("0".equals(is_zambia)) {
                praiseCallback = this.praiseCancelCallback;// 点赞
            } else {
                praiseCallback = this.praiseCallback;// 取消点赞
                List<RhdPraiseEntity> favourList = piazzaEntity.getSquare_zambia();
                RhdAccountEntity accountEntity = UserSessionManager.getInstance().getLoginAccount();

                if (accountEntity != null && favourList != null) {
                    for (int i = 0; i < favourList.size(); i++) {
                        RhdPraiseEntity tempEntity = favourList.get(i);
                        // The last matching record wins. If none matches, the praiseId field keeps
                        // whatever value it held before.
                        if (tempEntity.getUid().equals(accountEntity.getId())) {
                            RhdPiazzaDetailActivity.this.praiseId = tempEntity.getId();
                        }
                    }
                }
                praiseId = RhdPiazzaDetailActivity.this.praiseId;
            }
            RhdApiClient.getInstance().praise(piazzaEntityId, praiseId, praiseCallback, tag);
            showLoading("正在提交...");
            break;

        case R.id.piazza_item_comment_count: {// 评论
            if (isCustomerManager()) {
                showShortToast("客户经理不能进行此操作");
                break;
            }

            if (!checkUserStatus() || !checkVip()) {
                break;
            }
            // Clearing replyCommentId makes the next send a top-level comment rather than one tied
            // to a comment id.
            this.replyCommentId = null;
            replyParent.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.GONE);
            replyEditor.setFocusable(true);
            replyEditor.setFocusableInTouchMode(true);
            replyEditor.requestFocus();
            replyEditor.setHint("评论");
            // Shows the soft keyboard for the editor that was just focused.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
            break;

        case R.id.piazza_item_delete_btn: {// 删除朋友圈条状流
            // Ownership is checked again here, so the confirm alert appears only for the author.
            String userId = piazzaEntity.getUid();
            String myId = UserSessionManager.getInstance().getLoginAccount().getId();
            // 验证是自己的消息才能删除自己的消息
            if (myId.equals(userId)) {
                showAlertWithListener("是否确认删除", "不了", "删除", "删除后将不可恢复, 是否确认删除?", this);
            }
        }
            break;

        // positive_button only closes the alert. negative_button closes it and sends the delete
        // request for this post.
        case R.id.positive_button:
            dismissDialog();
            break;

        case R.id.negative_button: {
            dismissDialog();
            String dialogPiazzaId = piazzaEntity.getId();
            RhdApiClient.getInstance().deletePiazza(dialogPiazzaId, deleteCallback, tag);
            showLoading("正在提交...");
            break;
        }

        case R.id.copy: {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (selectedComment != null) {
                // Copies the text of selectedComment; nothing happens while it is null.
                ClipData clip = ClipData.newPlainText(null, selectedComment.getContent());
                clipboard.setPrimaryClip(clip);
                showShortToast("复制成功");
            }
            break;
        }

        case R.id.delete: {
            // Sends the delete for whatever comment id replyCommentId holds at this moment.
            RhdApiClient.getInstance().deleteComment(replyCommentId, commentDeleteCallback, tag);
            showLoading("正在提交...");
            break;
        }

        case R.id.sui_head_left_parent: {
            // Hands back the current entity, which may be null, as the result before finishing.
            Intent intent = new Intent();
            intent.putExtra("piazza_entity", this.piazzaEntity);
            setResult(RESULT_OK, intent);
            finish();
            break;
        }

        case R.id.sui_head_right_txt:
            if (piazzaEntity != null) {
                final String userId = piazzaEntity.getUid();
                // The report screen receives the author id as "userid" and the post id as
                // "square_id".
                Intent intent = new Intent(RhdPiazzaDetailActivity.this, RhdReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userid", userId);
                bundle.putString("square_id", piazzaEntity.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;

        default:
            break;
        }
    }

    /**
     * 监听返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the same result as the header back button, then the superclass
        // handling runs, which finishes the activity as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("piazza_entity", RhdPiazzaDetailActivity.this.piazzaEntity);
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

}
