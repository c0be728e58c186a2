/*
 * Binds the rows of the home feed list, where each item is one of three kinds: a post, a pager of
 * recommended people, or a pair of hot circles. newView inflates one shared row layout, caches its
 * views in a PiazzaViewHolder, hides all three sections, and then shows and fills only the section
 * that matches the item's runtime type. For posts, it turns the text into clickable link and phone
 * spans, lays out any images, builds an attachment card from the JSON extension, and fills the
 * praise and comment areas. updateRecommend splices the recommendation entries into fixed slots 2
 * and 4 of the shared items list. removeItem keeps those slots in place when a post is deleted,
 * and both methods refresh the list through notifyDataSetChanged.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdbeans.RhdHotCircleListEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaRecommendEntity;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdbeans.RhdWantKnowPersonListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdui.fragment.RhdPiazzaFragment;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.utils.LogUtils;
import com.obmelio.managersclub.utils.RegexPatterns;
import com.obmelio.managersclub.utils.SmileUtils;
import com.obmelio.managersclub.utils.UrlShortener;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;
import com.obmelio.managersclub.widget.CommentsView;
import com.obmelio.managersclub.widget.OnCommentClickListener;
import com.obmelio.managersclub.widget.OnCommentLongClickListener;
import com.obmelio.managersclub.widget.PiazzaTextView;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.RhdImageView;
import com.obmelio.managersclub.widget.photoview.ui.ImagePagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * 首页广场列表
 */
public class HomePiazzaAdapter extends RhdBaseListAdapter<Serializable> {

	/**
	 * Log tag used by the URL and phone matching loops in newView.
	 */
	private final String TAG = HomePiazzaAdapter.class.getSimpleName();
	
	/**
	 * Used for resources, for building the link, phone and user spans, and as the context that
	 * starts ImagePagerActivity in openImagePager.
	 */
	Activity activity;
	RhdPiazzaFragment fragment;
	/**
	 * Assigned only through setPiazzaCallback; starts out null.
	 */
	OnGroupClickListener callback;
	/**
	 * Holds the last entity passed to updateRecommend, which may be null.
	 */
	private RhdPiazzaRecommendEntity recommendEntity;
	/**
	 * Supplied by the constructor; public, so callers can also replace it after construction.
	 */
	public OnPositionClickListener adapterListener;
	
	/**
	 * Comment tap listener; stays null until setItemActionListener is called.
	 */
	OnCommentClickListener itemActionListener;
	public void setItemActionListener(OnCommentClickListener itemActionListener) {
		this.itemActionListener = itemActionListener;
	}
	
	// 长按评论
	OnCommentLongClickListener itemLongActionListener;
	public void setItemLongActionListener(OnCommentLongClickListener itemActionListener) {
		this.itemLongActionListener = itemActionListener;
	}
	
	/**
	 * Takes the hosting activity and fragment plus the position listener; the list data itself
	 * comes from the base adapter's items.
	 */
	public HomePiazzaAdapter(Activity activity, RhdPiazzaFragment fragment, OnPositionClickListener listener) {
		this.activity = activity;
		this.fragment = fragment;
		this.adapterListener = listener;
	}

	/**
	 * Uses the view holder pattern: a row is inflated and its views looked up only when
	 * convertView is null, and a recycled row gets its holder back from the view tag. Because
	 * recycled rows still carry the state of an earlier item, each section's visibility is reset
	 * before binding.
	 */
	@Override
	protected View newView(final int position, View convertView,
			final ViewGroup group, final int type) {
		PiazzaViewHolder holder = null;
		// The lookups below run once per inflated row; they are cached in the holder so that
		// scrolling avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new PiazzaViewHolder();
			convertView = getInflater(group.getContext()).inflate(
					R.layout.piazza_item, group, false);
			
			holder.actions = convertView
					.findViewById(R.id.piazza_item);
			
			holder.root = (View) convertView
					.findViewById(R.id.contact_item_parent);
			holder.avatarParent = convertView.findViewById(R.id.piazza_item_avatar_parent);
			holder.avatar = (RhdImageView) convertView.findViewById(R.id.piazza_item_avatar);
			holder.authorIcon = (ImageView) convertView
					.findViewById(R.id.user_vip_flag);
			
			holder.name = (TextView) convertView
					.findViewById(R.id.piazza_item_name);
			
			holder.position = (TextView) convertView
					.findViewById(R.id.piazza_item_company);
			
			holder.vipFlag = (ImageView) convertView
					.findViewById(R.id.piazza_item_resource_help_flag);
			
			holder.content = (PiazzaTextView) convertView
					.findViewById(R.id.piazza_item_desc);
			
			holder.time = (TextView) convertView
					.findViewById(R.id.piazza_item_show_all_desc);
			
			holder.commentLayout = (View) convertView
					.findViewById(R.id.piazza_content_item_parent);
			
			holder.praiseLayout = (View) convertView
					.findViewById(R.id.contact_content_item_parent);
			
			// 人名片标签
			holder.praiseCount = (TextView) convertView
					.findViewById(R.id.piazza_content_item_namecard_title);
			
			holder.praiseIcon = (ImageView) convertView
					.findViewById(R.id.piazza_content_item_avatar);
			
			holder.replyCount = (TextView) convertView
					.findViewById(R.id.piazza_content_item_name);
			
			holder.shareCount = (TextView) convertView
					.findViewById(R.id.piazza_content_item_single_text);
			
			holder.company = (TextView) convertView
					.findViewById(R.id.piazza_content_item_company);
			
			holder.praiseGrid = (PraiseGrid) convertView
					.findViewById(R.id.piazza_item_pic);
			
			holder.image = (NetworkImageView) convertView
					.findViewById(R.id.piazza_single_pic);
			
			holder.relation = (TextView) convertView
					.findViewById(R.id.piazza_item_update_time);
			
			holder.source = (TextView) convertView
					.findViewById(R.id.piazza_item_common_friends);
			
			holder.tagText = (TextView) convertView
					.findViewById(R.id.piazza_item_delete_btn);
			
			holder.status = (TextView) convertView
					.findViewById(R.id.piazza_item_praise_count);
			
			holder.distance = (TextView) convertView
					.findViewById(R.id.piazza_item_comment_count);
			
			holder.divider = convertView
					.findViewById(R.id.piazza_item_praise_parent);
			
			holder.fromText = (TextView) convertView
					.findViewById(R.id.piazza_item_praise_grid);
			
			holder.moreButton = convertView
					.findViewById(R.id.piazza_item_praise_indicator);
			
			holder.bottomLine = convertView
					.findViewById(R.id.piazza_item_comment_parent);
			
			holder.reply = (TextView) convertView
					.findViewById(R.id.piazza_item_comment_content_count);
			
			// 评论
			holder.comments = (CommentsView) convertView
					.findViewById(R.id.piazza_item_comment);
			
			// 可能感兴趣的人
			holder.commentsContainer = convertView
					.findViewById(R.id.want_know_person_item);
			
			holder.commentCount = (TextView) convertView
					.findViewById(R.id.person_index_1);
			
			holder.likeCount = (TextView) convertView
					.findViewById(R.id.person_index_2);
			
			holder.viewCount = (TextView) convertView
					.findViewById(R.id.person_index_3);
			
			holder.pager = (ViewPager) convertView
					.findViewById(R.id.person_view_pager);
			
			// 热门圈子
			holder.pagerContainer = convertView
					.findViewById(R.id.hot_circle_item_parent);
			
			holder.footer = convertView
					.findViewById(R.id.hot_circle_item_parent_1);
			
			holder.deleteButton = (View) convertView
					.findViewById(R.id.hot_circle_item_parent_2);
			
			holder.photo = (RhdImageView) convertView
					.findViewById(R.id.hot_circle_item_parent_1_avatar);
			
			holder.photoCount = (TextView) convertView
					.findViewById(R.id.hot_circle_item_parent_1_name);
			
			holder.location = (TextView) convertView
					.findViewById(R.id.hot_circle_item_parent_1_company);

			holder.thumbnail = (RhdImageView) convertView
					.findViewById(R.id.hot_circle_item_parent_2_avatar);
			
			holder.dateText = (TextView) convertView
					.findViewById(R.id.hot_circle_item_parent_2_name);
			
			holder.authorText = (TextView) convertView
					.findViewById(R.id.hot_circle_item_parent_2_company);
			
			// The holder is stored as the tag so that the else branch can recover it when this
			// view is recycled.
			convertView.setTag(holder);
		} else {
			holder = (PiazzaViewHolder) convertView.getTag();
		}
		
		// All three sections start hidden, and only the branch that matches the item's type makes
		// its own section visible again. This stops a recycled row from showing a section left
		// over from the item it showed before.
		holder.actions.setVisibility(View.GONE);
		holder.commentsContainer.setVisibility(View.GONE);
		holder.pagerContainer.setVisibility(View.GONE);
		
		final Serializable entity = getItemAt(position);
		// The type test decides the layout; an item that matches none of the three types returns a
		// row with every section hidden.
		if (entity instanceof RhdWantKnowPersonListEntity) {
			// A new pager adapter is created on each bind, so a recycled row never shows the
			// previous item's people.
			AccountPagerAdapter adapter = new AccountPagerAdapter(group.getContext());
			holder.pager.setAdapter(adapter);
			
			RhdWantKnowPersonListEntity recommendUsers = (RhdWantKnowPersonListEntity) entity;
			holder.commentsContainer.setVisibility(View.VISIBLE);
			
			adapter.setAccounts(recommendUsers.getList());
			
			// ViewPager选中事件
			final TextView personIndex1 = holder.commentCount;
			final TextView personIndex2 = holder.likeCount;
			final TextView personIndex3 = holder.viewCount;
			// Marks one of the three page indicators to match the pager's current page; page 1,
			// for example, selects only the second indicator. A page index outside 0 to 2 leaves
			// the indicators as they were.
			int currentItem = holder.pager.getCurrentItem();
			switch (currentItem) {
			case 0:
				personIndex1.setSelected(true);
				personIndex2.setSelected(false);
				personIndex3.setSelected(false);
				break;
			case 1:
				personIndex1.setSelected(false);
				personIndex2.setSelected(true);
				personIndex3.setSelected(false);
				break;
			case 2:
				personIndex1.setSelected(false);
				personIndex2.setSelected(false);
				personIndex3.setSelected(true);
				break;
			}
			
			// The page change listener gets the same three indicators, so the selection keeps
			// following the pager after the first bind.
			holder.pager
					.setOnPageChangeListener(new PagerTabSelectionListener(
							this, personIndex1, personIndex2, personIndex3));
		} else if (entity instanceof RhdHotCircleListEntity) {
			// Shows up to two groups. The first fills the photo, photoCount and location views and
			// the footer click target; the second fills thumbnail, dateText and authorText with
			// deleteButton as its click target.
			RhdHotCircleListEntity group1 = (RhdHotCircleListEntity) entity;
			holder.pagerContainer.setVisibility(View.VISIBLE);
			List<RhdGroup> list1 = group1.getList();
			if (list1 != null) {
				RhdGroup rhdGroup1 = null;
				// A list with one group leaves the second slot unbound; a null list leaves both
				// slots unbound.
				if (list1.size() > 0) {
					rhdGroup1 = list1.get(0);
				}
				if (rhdGroup1 != null) {
					holder.photo.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(),
							rhdGroup1.getImg_name());
					
					// Names longer than ten characters are cut to ten and given "...";
					// "ABCDEFGHIJKL" becomes "ABCDEFGHIJ...".
					String name1 = rhdGroup1.getName();
					if (name1 != null && name1.length() > 10) {
						name1 = name1.substring(0, 10) + "...";
					}
					
					// A missing or non-numeric count parses to 0 and adds nothing to the name. A
					// count of 25 turns "ABCDEFGHIJ..." into "ABCDEFGHIJ...(25)".
					String user_count = rhdGroup1.getUser_count();
					int userCount = 0;
					try {
						userCount = Integer.valueOf(user_count);
					} catch (Exception e) {
						userCount = 0;
					}
					if (userCount != 0 && userCount > 0) {
						name1 = name1 + "(" + userCount + ")";
					}
					
					holder.photoCount.setText(name1);
					holder.location.setText(rhdGroup1.getDescription());
					
					// The listener keeps the group it was built with, so a tap always refers to
					// the group bound on this pass.
					holder.footer.setOnClickListener(new GroupClickListener(
							this, rhdGroup1));
				}
				
				RhdGroup rhdGroup2 = null;
				if (list1.size() > 1) {
					rhdGroup2 = list1.get(1);
				}
				if (rhdGroup2 != null) {
					holder.thumbnail.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(),
							rhdGroup2.getImg_name());
					String name2 = rhdGroup2.getName();
					if (name2 != null && name2.length() > 10) {
						name2 = name2.substring(0, 10) + "...";
					}
					
					String user_count = rhdGroup2.getUser_count();
					int userCount = 0;
					try {
						userCount = Integer.valueOf(user_count);
					} catch (Exception e) {
						userCount = 0;
					}
					if (userCount != 0 && userCount > 0) {
						name2 = name2 + "(" + userCount + ")";
					}
					
					holder.dateText.setText(name2);
					holder.authorText.setText(rhdGroup2.getDescription());
					
					holder.deleteButton.setOnClickListener(new GroupSecondaryClickListener(
							this, rhdGroup2));
				}
			}
		} else if (entity instanceof RhdPiazzaEntity) {
			// Post branch: fills the header, rich text, attachment, time, friend info, delete
			// button, praise area and comments, in that order.
			final RhdPiazzaEntity square = (RhdPiazzaEntity) entity;
			
			holder.actions.setVisibility(View.VISIBLE);
			
			holder.actions
			.setOnClickListener(new HomePiazzaDetailClickListener(
					this, square));
			
			// The author uid is captured for the avatar click listener; the same uid is read again
			// further down to decide on the delete button.
			final String authorUid = square.getUid();
			// 头像点击事件
			holder.avatarParent.setOnClickListener(new HomePiazzaUserClickListener(this, square, authorUid));
			
			String img_name = square
					.getImg_name();
			
			holder.avatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(),
					img_name);
			
			// A status that does not parse becomes -1, which hides the VIP icon like any value
			// other than 5.
			String user_status_str = square.getUser_status();
			int user_status = -1;
			try {
				user_status = Integer.valueOf(user_status_str);
			} catch (NumberFormatException e) {
				user_status = -1;
				e.printStackTrace();
			}
			if (user_status == 5) {	// 显示 VIP 标识
				holder.authorIcon.setVisibility(View.VISIBLE);
			} else {
				holder.authorIcon.setVisibility(View.GONE);
			}
			
			// The name line becomes "name | title" when the job title is not empty; otherwise it
			// shows the name alone.
			String nameText = square
					.getReal_name();
			String jobTitle = square.getPosition();
			if (!TextUtils.isEmpty(jobTitle)) {
				nameText = nameText + " | " + jobTitle;
			}
			holder.name.setText(nameText);
			
			String company = square
					.getCompany();
			if (company == null) {
				company = "";
			}
			holder.position.setText(company);
			
			// Null or empty content becomes "", so the matchers and builders below always get a
			// non-null string.
			String contentStr = square
					.getContent();
			if (TextUtils.isEmpty(contentStr)) {
				contentStr = "";
			}
			
			boolean hasTelTargetList = false;
			
			// Link handling takes two passes. The first pass finds URLs in the raw text and
			// rewrites long ones. The second pass matches the rewritten text again so that span
			// offsets fit the text that is actually shown.
			Matcher matcher3 = RegexPatterns.urlPattern
					.matcher(contentStr);
			StringBuilder stringBuilder = new StringBuilder(contentStr);
			
			SpannableStringBuilder sb = null;
			
			// find() is called once here to decide the branch; the do-while below then processes
			// that first match before it calls find() again.
			boolean urlMatcher = matcher3.find();
			List<SpanInfo> spanInfoList = new ArrayList<SpanInfo>();
			List<Range> ranges = new ArrayList<Range>();
			
			if (urlMatcher) {
				try {
					do {
						String tempUrl = matcher3.group();
						int start = matcher3.start();
						int end = matcher3.end();
						LogUtils.logInfo(TAG, "tempUrl: " + tempUrl + " start: " + start + " end: " + end);
						
						// A URL right after "@" is skipped. Inside the do-while, continue jumps to
						// the find() condition, so the loop moves on to the next match.
						if (start > 0 && "@".equals(stringBuilder.substring(start-1, start))) {
							continue;
						}
						
						String lowerCase = tempUrl.toLowerCase(Locale
								.getDefault());
						String url = tempUrl;
						if (!lowerCase.contains("http")
								&& !lowerCase.contains("https")) {
							url = "http://" + tempUrl;
						}
						
						// A match of fewer than 30 characters is shown as typed. A longer one is
						// shown as a fixed short-link prefix plus UrlShortener's output. In both
						// cases text keeps the full URL that is used when the link is opened.
						int len = end-start;
						if (len < 30) {
							SpanInfo info = new SpanInfo();
							info.start = start;
							info.end = end;
							info.text = url;
							info.url = tempUrl;
							spanInfoList.add(info);
						} else {
							SpanInfo info = new SpanInfo();
							info.start = start;
							info.end = end;
							info.text = url;
							
							String murl = "http://short.example/"+UrlShortener.shorten(url);
							info.url = murl;
							spanInfoList.add(info);
						}
					} while (matcher3.find());
				} catch (Exception e) {}
				
				// Replacements run from the last match back to the first, because replacing an
				// earlier URL with text of another length would shift the offsets of every later
				// match. With matches at 5 to 40 and 50 to 60, shortening the first one first
				// would leave the stored 50 to 60 pointing at the wrong characters.
				if (spanInfoList != null && spanInfoList.size() > 0) {
					for (int i = spanInfoList.size()-1; i >= 0; i--) {
						SpanInfo spanInfo = spanInfoList.get(i);
						stringBuilder.replace(spanInfo.start, spanInfo.end, spanInfo.url);
					}
				}
				
				// The span builder wraps the rewritten text, so the second matcher's offsets line
				// up with what the TextView displays.
				sb = new SpannableStringBuilder(
						stringBuilder.toString());
				Matcher matcher4 = RegexPatterns.urlPattern
						.matcher(stringBuilder.toString());
				// index pairs the nth URL found in the rewritten text with the nth SpanInfo, so
				// the click span opens the full URL and not the shortened display text.
				int index = 0;
				try {
					while (matcher4.find()) {
						String tempUrl = matcher4.group();
						int start = matcher4.start();
						int end = matcher4.end();
						LogUtils.logInfo(TAG, "tempUrl: " + tempUrl + " start: " + start + " end: " + end);
						
						if (start > 0 && "@".equals(stringBuilder.substring(start-1, start))) {
							continue;
						}
						
						// Each linked range is recorded so that the phone pass below can skip
						// numbers that sit inside a URL.
						Range range = new Range();
						range.start = start;
						range.end = end;
						ranges.add(range);
						
						// Two spans cover each link: a color span for how it looks and a
						// HelpUrlSpan that opens the full URL.
						sb.setSpan(new ForegroundColorSpan(activity
								.getResources().getColor(
										R.color.link_color)), start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						String realURL = spanInfoList.get(index).text;
						sb.setSpan(new HelpUrlSpan(activity,
								realURL), start, end,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						
						// Linking stops at the first URL that crosses character offset 160; later
						// URLs stay plain text.
						if (end > 160 && start < 160) {
							break;
						}
						
						index++;
					}
				} catch (Exception e) {
				}
				
				// 表情解析
				SmileUtils.addSmiles(activity, sb);
			} else {
				// Without URLs, the text is used unchanged and only emoticon spans are added.
				sb = new SpannableStringBuilder(stringBuilder.toString());
				SmileUtils.addSmiles(activity, sb);
			}
			
			// The phone scan matches the same text that sb holds, the rewritten one when URLs were
			// found, so its offsets are valid for sb.
			Matcher matcher2 = RegexPatterns.phonePattern.matcher(stringBuilder
					.toString());
			if (matcher2.find()) {
				try {
					do {
						String phone = matcher2.group();
						int start = matcher2.start();
						int end = matcher2.end();
						LogUtils.logInfo(TAG, "phone: " + phone + " start: " + start + " end: " + end);
						boolean flag = false;
						// A number directly followed by "@" is skipped; end < length keeps
						// substring(end, end+1) inside the string.
						if (end < stringBuilder.length() && "@".equals(stringBuilder.substring(end, end+1))) {
							continue;
						} else {
							// A number that lies wholly inside a recorded URL range stays part of
							// the link and gets no phone span.
							for(int i = 0; i < ranges.size(); i++) {
								Range range = ranges.get(i);
								if(start >= range.start && end <= range.end) {
									flag = true;
									break;
								}
							}
							if(!flag) {
								sb.setSpan(
										new PhoneSpan(activity,
												phone), start,
										end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
								// The first phone span that crosses offset 160 sets the flag, and
								// the check below then ends the scan.
								if (end > 160 && start < 160) {
									hasTelTargetList = true;
								}
							}
						}
						if (hasTelTargetList) {
							break;
						}
					} while (matcher2.find());
				} catch (Exception e) {
				}
			}

			// The finished span builder becomes the post text; spans added after this call would
			// not show.
			holder.content.setText(sb);
			
			// The "show all" text view is handed to the toggle listener, which gets called through
			// setMoreTextListener.
			final TextView showAllText = holder.time;
			holder.content.setMoreTextListener(new VisibilityToggleListener(
					this, showAllText));
			// A movement method is needed for the clickable spans to receive touches.
			holder.content.setMovementMethod(TouchLinkMovement.getInstance());
			
			// 内容点击事件监听器
			holder.content
					.setOnClickListener(new PiazzaDetailSecondaryClickListener(
							this, square));
			final PiazzaTextView contentTextView = holder.content;
			// 内容长按事件监听器
			holder.content
					.setOnLongClickListener(new CopyLongClickListener(
							this, contentTextView, square));
			// With focusing turned off, the text view does not take focus away from the row.
			holder.content.setFocusable(false);
			
			// 内容
			String msgType = square.getMsgType();
			// The message type picks the attachment layout: 1 is a plain post with images, and 2,
			// 3, 5, 6 and 7 each get their own card. A missing or bad type falls back to 1.
			int msgType1 = 1;
			try {
				msgType1 = Integer.valueOf(msgType);
			} catch (Exception e) {
				e.printStackTrace();
				msgType1 = 1;
			}
			
			// contentExt is the JSON payload that each card type parses for its own fields.
			final String contentExt = square.getContentExt();
			if (msgType1 == 1) {
				holder.praiseLayout.setVisibility(View.GONE);
				
				String content_img = square
						.getContent_img();
				if (TextUtils.isEmpty(content_img)) {
					holder.praiseGrid.setVisibility(View.GONE);
					holder.image.setVisibility(View.GONE);
				} else {
					// Empty pieces from the comma split are dropped; "a,,b," gives two URLs.
					String[] splitImgs = content_img.split(",");
					final ArrayList<String> imgUrls = new ArrayList<String>();
					if (splitImgs != null) {
						for (int i = 0; i < splitImgs.length; i++) {
							String img = splitImgs[i];
							if (TextUtils.isEmpty(img)) {
								continue;
							}
							imgUrls.add(img);
						}
					}
					// One URL gives a sized single image, more than one gives the grid, and none
					// (for example ",,") hides both.
					int size = imgUrls.size();
					if (size == 1) {
						holder.praiseGrid.setVisibility(View.GONE);
						holder.image.setVisibility(View.VISIBLE);
						
						// The dimensions are read from the query, as in "...?300x600". A URL with
						// no "?" makes indexOf return -1, so the whole URL is used as the
						// parameter text.
						String url = imgUrls.get(0);
						String urlParams = url.substring(url.indexOf("?") + 1,
								url.length());
						
						int xIndex = urlParams.indexOf("x");
						int maxWidth = activity.getResources()
								.getDimensionPixelSize(R.dimen.b_margin_size_150);
						// When there is no "x", widthStr is "", Integer.valueOf throws, and the
						// catch below hides the image.
						String widthStr = xIndex < 0 ? "" : urlParams.substring(0, xIndex);
						String heightStr = urlParams.substring(xIndex + 1,
								urlParams.length());
						try {
							int width = Integer.valueOf(widthStr);
							int height = Integer.valueOf(heightStr);
							
							// Portrait images take the maxWidth width, and their height is limited
							// to twice maxWidth. 300x600 gives a ratio of 0.5 and a height of 2 ×
							// maxWidth, and 100x400 (ratio 0.25) is capped at that same height.
							float whRatio = ((float) width/(float)height);
							LinearLayout.LayoutParams params = null;
							if (whRatio < 1) {
								// 设置一下图片的长宽 高不能超过某个极值
								int h = 0;
								if (whRatio < 0.5f) {
									h = (int) ((float)maxWidth/0.5f);
								} else {
									h = (int) ((float)maxWidth/whRatio);
								}
								
								params = new LinearLayout.LayoutParams(
										maxWidth, h);
								params.leftMargin = activity.getResources()
										.getDimensionPixelSize(
												R.dimen.b_margin_size_62);
								params.rightMargin = activity
										.getResources()
										.getDimensionPixelSize(
												R.dimen.b_padding_size_13);
								holder.image.setLayoutParams(params);
							} else {
								// Landscape or square images take maxWidth as their height, and
								// their width is limited to 1.5 × maxWidth. 400x300 gives 1.33 ×
								// maxWidth, and 800x400 (ratio 2) is capped at 1.5 × maxWidth.
								int w = 0;
								if (whRatio > 1.5f) {
									w = (int) ((float)maxWidth * 1.5f);
								} else {
									w = (int) ((float)maxWidth * whRatio);
								}
								
								params = new LinearLayout.LayoutParams(w, maxWidth);
								params.leftMargin = activity.getResources()
										.getDimensionPixelSize(
												R.dimen.b_margin_size_62);
								params.rightMargin = activity.getResources()
										.getDimensionPixelSize(
												R.dimen.b_padding_size_13);
								holder.image.setLayoutParams(params);
							}
							
							// The image loads only after its layout size is set, and the click
							// listener gets the whole URL list for the pager.
							holder.image.setImageUrl(url, ImageCacheManager.getInstance().getRequestQueue());
							
							holder.image
									.setOnClickListener(new ListClickListener(
											this, imgUrls));
						} catch (Exception e) {
							// Any failure while parsing or sizing hides the single image but keeps
							// the rest of the row.
							holder.image.setVisibility(View.GONE);
							e.printStackTrace();
						}
					} else if (size > 1) {
						// The grid gets the raw comma-separated string and not the filtered list.
						holder.praiseGrid.setVisibility(View.VISIBLE);
						holder.image.setVisibility(View.GONE);
						holder.praiseGrid.setImageData(content_img);
						holder.praiseGrid
								.setOnTagItemClickListener(new HomeImageItemClickListener(
										this, holder));
					} else {
						holder.praiseGrid.setVisibility(View.GONE);
						holder.image.setVisibility(View.GONE);
					}
				}
			} else {
				// Every non-1 type hides the images and shows the card. All four text views start
				// hidden, and each type then shows only the ones it uses; any other type value
				// leaves the card with no text showing.
				holder.praiseGrid.setVisibility(View.GONE);
				holder.image.setVisibility(View.GONE);
				holder.praiseLayout.setVisibility(View.VISIBLE);
				
				holder.praiseCount.setVisibility(View.GONE);
				holder.shareCount.setVisibility(View.GONE);
				holder.replyCount.setVisibility(View.GONE);
				holder.company.setVisibility(View.GONE);
				
				if (msgType1 == 2) {
					
					holder.praiseCount.setVisibility(View.GONE);
					holder.shareCount.setVisibility(View.GONE);
					holder.replyCount.setVisibility(View.VISIBLE);
					holder.company.setVisibility(View.VISIBLE);
					
					// 招聘
					String positionName = "";
					String companyName = "";
					String positionId = "";
					String positionAuthorUid = "";
					try {
						// A JSON parse failure is caught, leaving the defaults of "" in the
						// labels.
						JSONObject jsonObject = JSON
								.parseObject(contentExt);
						if (jsonObject != null) {
							positionName = jsonObject
									.getString("position_name");
							companyName = jsonObject
									.getString("company_name");
							positionId = jsonObject.getString("position_id");
							positionAuthorUid = jsonObject
									.getString("uid");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					String positionStr = "招聘: " + positionName;
					String companyStr = "招聘单位: " + companyName;
					
					holder.replyCount.setText(positionStr);
					holder.company.setText(companyStr);
					
					// The card icon marks the type, and the click listener gets the position id
					// and the poster's uid from the payload.
					holder.praiseIcon.setImageResource(R.drawable.icon_zhaopin_rect);
					
					final String tempPositionId = positionId;
					final String tempPositionAuthorUid = positionAuthorUid;
					holder.praiseLayout.setOnClickListener(new FuwuPositionClickListener(this, tempPositionId, tempPositionAuthorUid));
				} else if (msgType1 == 3) {
					
					holder.praiseCount.setVisibility(View.GONE);
					holder.shareCount.setVisibility(View.GONE);
					holder.replyCount.setVisibility(View.VISIBLE);
					holder.company.setVisibility(View.VISIBLE);
					
					// 项目
					String writerName = "";
					String projectName = "";
					String projectId = "";

					try {
						JSONObject jsonObject = JSON
								.parseObject(contentExt);
						if (jsonObject != null) {
							writerName = jsonObject
									.getString("real_name");
							projectName = jsonObject.getString("project_name");
							projectId = jsonObject.getString("project_id");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					String projectNameStr = "" + projectName;
					String writerNameStr = "创始人: " + writerName;
					
					// The project title is prefixed with a string resource and not with a
					// hard-coded label.
					Resources resources = group.getContext().getResources();
					String preName = resources.getString(R.string.string_project_pre_name);
					
					holder.replyCount.setText(preName + projectNameStr);
					holder.company.setText(writerNameStr);
					
					holder.praiseIcon
							.setImageResource(R.drawable.icon_xiangmu_rect);
					
					final String tempProjectId = projectId;
					holder.praiseLayout
							.setOnClickListener(new ProjectClickListener(
									this, tempProjectId));
					
				} else if (msgType1 == 5) {
					
					holder.praiseCount.setVisibility(View.GONE);
					holder.shareCount.setVisibility(View.GONE);
					holder.replyCount.setVisibility(View.VISIBLE);
					holder.company.setVisibility(View.VISIBLE);
					
					// 活动
					String theme = "";
					String startTime = "";
					String activityId = "";
					try {
						JSONObject jsonObject = JSON
								.parseObject(contentExt);
						if (jsonObject != null) {
							theme = jsonObject.getString("theme");
							startTime = jsonObject
									.getString("start_time");
							activityId = jsonObject.getString("activity_id");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					String themeStr = "活动: " + theme;
					String startTimeStr = "时间: " + startTime;
					
					holder.replyCount.setText(themeStr);
					holder.company.setText(startTimeStr);
					
					holder.praiseIcon
							.setImageResource(R.drawable.icon_huodong_rect);
					final String tempActivityId = activityId;
					holder.praiseLayout.setOnClickListener(new EventClickListener(this, tempActivityId));
					
				} else if (msgType1 == 6) {
					
					holder.praiseCount.setVisibility(View.VISIBLE);
					holder.shareCount.setVisibility(View.GONE);
					holder.replyCount.setVisibility(View.VISIBLE);
					holder.company.setVisibility(View.VISIBLE);
					
					// 名片
					String writerName = "";
					String cardPosition = "";
					String cardCompany = "";
					String uid = "";
					
					try {
						JSONObject jsonObject = JSON
								.parseObject(contentExt);
						if (jsonObject != null) {
							writerName = jsonObject
									.getString("real_name");
							cardPosition = jsonObject.getString("position");
							cardCompany = jsonObject.getString("company");
							uid = jsonObject.getString("uid");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					String positionStr = "职位: " + cardPosition;
					String companyStr = "" + cardCompany;
					
					// The card title becomes the name plus "的名片" ("'s card"); this is the only
					// type that shows praiseCount.
					holder.praiseCount.setText(writerName+"的" + "名片");
					holder.replyCount.setText(positionStr);
					holder.company.setText(companyStr);
					
					holder.praiseIcon
							.setImageResource(R.drawable.icon_mingpian_rect);
					
					final String tempUid = uid;
					holder.praiseLayout
							.setOnClickListener(new HomeUserInfoClickListener(
									this, tempUid));
				} else if (msgType1 == 7) {
					
					// Type 7 shows only shareCount and can appear in one of two ways, as described
					// below.
					holder.shareCount.setVisibility(View.VISIBLE);
					holder.praiseCount.setVisibility(View.GONE);
					holder.replyCount.setVisibility(View.GONE);
					holder.company.setVisibility(View.GONE);
					
					// 学院文章或分享链接
					String helpUrl = "";
					String title = "";
					String aid = "";
					try {
						JSONObject jsonObject = JSON
								.parseObject(contentExt);
						if (jsonObject != null) {
							helpUrl = jsonObject.getString("url");
							title = jsonObject
									.getString("title");
							aid = jsonObject.getString("aid");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// When the payload has no aid, it is taken from whatever follows "aid=" in the
					// URL, so "x?aid=42" gives "42"; a URL without "aid=" leaves aid null.
					if (aid == null && helpUrl != null) {
						int indexOf = helpUrl.indexOf("aid=");
						aid = indexOf < 0 ? null : helpUrl.substring(indexOf+"aid=".length(), helpUrl.length());
					}
					
					// An aid and a title together show the article title with the academy icon;
					// otherwise a generic shared-link label and icon appear.
					if (!TextUtils.isEmpty(aid) && !TextUtils.isEmpty(title)) {
						holder.shareCount.setText(title);
						holder.praiseIcon.setImageResource(R.drawable.icon_academy_rect);
					} else {
						holder.shareCount.setText("分享了一个链接");
						holder.praiseIcon
								.setImageResource(R.drawable.icon_share_link);
					}
					
					final String tempHelpUrl = helpUrl;
					final String tempAid = aid;
					final String tempTitle = title;
					holder.praiseLayout
							.setOnClickListener(new AcademyOrHelpClickListener(
									this, tempAid, tempTitle,
									tempHelpUrl));
				}
			}
			// A create_time that does not parse becomes 0, so the relative time is measured from
			// the epoch.
			final String create_time = square
					.getCreate_time();
			long timeMill = 0;
			try {
				timeMill = Long.valueOf(create_time);
			} catch (NumberFormatException e) {
				timeMill = 0;
				e.printStackTrace();
			}
			// java里的是 millisecond ，服务器传过来的是 second ，差1000倍
			String result = DateUtils.friendlyTime(new Date(timeMill * 1000));
			holder.relation.setText(result);

			// num is the count of mutual friends. At 1 the row shows that friend's name plus
			// "的好友", at 0 the line is hidden, and any other value shows "N个共同好友".
			int num = square
					.getNum();
			if (num == 1) {
				holder.source.setVisibility(View.VISIBLE);
				String friendName = square
						.getFriendName();
				if (!TextUtils.isEmpty(friendName)) {
					friendName += "的好友";
				}
				holder.source.setText(friendName);
			} else if (num == 0) {
				holder.source.setVisibility(View.GONE);
			} else {
				holder.source.setVisibility(View.VISIBLE);
				holder.source.setText(num + "个共同好友");
			}

			// On the current user's own posts, the friend line is hidden and the delete button
			// (tagText) is shown. The row position is passed so the listener knows which item to
			// act on.
			String uid = square.getUid();
			String localUid = UserSessionManager
					.getInstance().getLoginAccount().getId();
			if (localUid.equals(uid)) {
				holder.source.setVisibility(View.GONE);
				
				final TextView deleteButton = holder.tagText;
				holder.tagText.setVisibility(View.VISIBLE);
				holder.tagText.setOnClickListener(new ItemViewClickListener(
						this, deleteButton, position));
			} else {
				holder.tagText.setVisibility(View.GONE);
			}
			
			// The praise button shows as selected only when is_zambia is exactly "1".
			String is_zambia = square.getIs_zambia();
			if ("1".equals(is_zambia)) {
				holder.status
						.setSelected(true);
			} else {
				holder.status
						.setSelected(false);
			}
			final String zambiaNum = square
					.getZambiaNum();
			holder.status.setText(zambiaNum);
			
			final TextView zambiaBtn = holder.status;
			holder.status
					.setOnClickListener(new ItemViewSecondaryClickListener(
							this, zambiaBtn, position));
			// A praise count of "0" hides the whole praise-names area; any other string, even one
			// that is not a number, shows it.
			if ("0".equals(zambiaNum)) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
				
				List<RhdPraiseEntity> list = square.getSquare_zambia();
				if (list != null) {
					// The names are joined with a trailing space each, and each name then gets a
					// UserSpan found by indexOf in that joined text.
					StringBuilder namesBuilder = new StringBuilder();
					for (int i = 0; i < list.size(); i++) {
						RhdPraiseEntity praise = list.get(i);
						namesBuilder.append(praise.getReal_name()).append(" ");
					}
					SpannableString builder = new SpannableString(
							namesBuilder.toString());
					
					for (int i = 0; i < list.size(); i++) {
						RhdPraiseEntity praise = list.get(i);
						String real_name = praise.getReal_name();
						int indexOf = namesBuilder.indexOf(real_name);
						builder.setSpan(
								new UserSpan(activity, praise
										.getUid()), indexOf, real_name
										.length() + indexOf,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					holder.fromText.setText(builder);
					holder.fromText
							.setMovementMethod(TouchLinkMovement
									.getInstance());
					
					// The joined names are measured to decide whether the more indicator appears.
					TextPaint paint1 = holder.fromText.getPaint();
					Paint.FontMetrics metrics = new Paint.FontMetrics();
					paint1.getFontMetrics(metrics);
					int len = (int) paint1.measureText(namesBuilder.toString());
					// 文字长度 大于 TextView 宽度, 显示 –
					int width = holder.fromText.getWidth();
					// The indicator shows only when the text is wider than the view. A width of 0,
					// as before the first layout, keeps it hidden.
					if (len > width && width != 0) {
						holder.moreButton.setVisibility(View.VISIBLE);
					} else {
						holder.moreButton.setVisibility(View.INVISIBLE);
					}
				}
			}
			
			final String commentNumStr = square
					.getCommentNum();
			holder.distance.setText(commentNumStr);
			
			final TextView commentButton = holder.distance;
			holder.distance
					.setOnClickListener(new ItemViewTertiaryClickListener(
							this, commentButton, position));
			// A comment count that is missing or not a number is treated as 0, which hides the
			// comment area.
			int commentNum = 0;
			try {
				commentNum = Integer.valueOf(commentNumStr);
			} catch (Exception e) {
				commentNum = 0;
				e.printStackTrace();
			}
			if (commentNum <= 0) {
				holder.bottomLine.setVisibility(View.GONE);
			} else if (commentNum > 0){
				List list = square
						.getSquare_comment();
				// 显示评论
				holder.bottomLine.setVisibility(View.VISIBLE);
				String commentText = null;
				// When there are more than three comments, a "view all, N comments" line appears
				// and only the first three are handed to the comments view.
				if (commentNum > 3) {
					holder.reply.setVisibility(View.VISIBLE);
					
					commentText = String.format(Locale.getDefault(),
							"查看全部, 共%d条评论", commentNum);
					holder.reply.setText(commentText);
					
					list = list.subList(0, 3);
				} else {
					holder.reply.setVisibility(View.GONE);
				}
				// Both comment listeners get the row position, so taps and long presses can be
				// tied back to this post.
				holder.comments.setTruncationMode(true);
				holder.comments.setDatas(list);
				holder.comments.setOnCommentItemClicker(new CommentItemListener(this, position));
				holder.comments.setOnCommentItemLongClicker(new CommentItemSecondaryListener(this, position));
			}
		}
		return convertView;
	}

	/**
	 * Opens the full-screen image pager with the URL list under "image_urls" and the start page
	 * under "image_index".
	 */
	protected void openImagePager(int position, ArrayList<String> imgUrls) {
		Intent intent = new Intent(activity,
				ImagePagerActivity.class);
		intent.putExtra("image_urls", imgUrls);
		intent.putExtra("image_index", position);
		activity.startActivity(intent);
	}

	/**
	 * Puts the recommended people at index 2 and the hot circles at index 4, replacing an earlier
	 * entry of the same type in each slot. People go in first, so index 4 is counted after that
	 * insert. [p0,p1,p2,p3,p4] becomes [p0,p1,P,p2,G,p3,p4].
	 */
	public void updateRecommend(RhdPiazzaRecommendEntity recommendEntity) {
		this.recommendEntity = recommendEntity;
		
		if(this.recommendEntity != null) {
			RhdWantKnowPersonListEntity recommendPersons = recommendEntity.getRecommend_users();
			if(recommendPersons != null && recommendPersons.getList() != null && recommendPersons.getList().size() != 0) {
				// Inserting needs more than two items; with fewer, the people entry is not added.
				// An empty or null people list is also skipped.
				if (items.size() > 2) {
					Serializable serializable = items.get(2);
					if (serializable instanceof RhdWantKnowPersonListEntity) {
						items.remove(2);
					}
					items.add(2, recommendPersons);
				}
			}
			
			RhdHotCircleListEntity recommendGroups = recommendEntity.getRecommend_groups();
			if(recommendGroups != null && recommendGroups.getList() != null && recommendGroups.getList().size() != 0) {
				// The groups are added only when the list, after any people insert, has more than
				// four items.
				if (items.size() > 4) {
					Serializable serializable = items.get(4);
					if (serializable instanceof RhdHotCircleListEntity) {
						items.remove(4);
					}
					items.add(4, recommendGroups);
				}
			}
		}
		
		// The list is refreshed even when the entity is null and nothing was inserted.
		notifyDataSetChanged();
	}
	
	/**
	 * Stores the listener in callback; it may be null.
	 */
	public void setPiazzaCallback(OnGroupClickListener listener) {
		this.callback = listener;
	}

	/**
	 * Keeps the recommended-people entry at index 2 and the hot-circle entry at index 4 after a
	 * delete, by rotating one post across each slot before the removal. Deleting p0 from
	 * [p0,p1,P,p3,G,p5] gives [p1,p3,P,p5,G]. Deleting p3 gives [p0,p1,P,p5,G]. The shifting
	 * branches run only with at least six items (remove(5) needs them); shorter lists, index 2,
	 * index 4, anything from 5 on, and an object not in the list all take the plain removal.
	 */
	@Override
	public void removeItem(Object object) {
		// 删除 item
		int index = items.indexOf(object);
		// Only index 3 matches here. Moving the item at 5 to 4 places the post after G in front of
		// it, and removing the object then lets G drop back into slot 4.
		if (index > 2 && index < 4 && items.size() > 5) {
			Serializable groups = items.remove(5);
			items.add(4, groups);
			
			// The removal goes by object and not by index, because the moves above have changed
			// the deleted post's position.
			items.remove(object);
		} else if (index > -1 && index < 2 && items.size() > 5) {
			// Moving item 3 to 2 places the post after P in front of it, so P sits at 3 and falls
			// back to 2 once the object is removed.
			Serializable persons = items.remove(3);
			items.add(2, persons);
			
			Serializable groups = items.remove(5);
			items.add(4, groups);
			
			items.remove(object);
		} else {
			items.remove(object);
		}
		
		notifyDataSetChanged();
	}
	
	/**
	 * A null list adds nothing, but the list is still refreshed.
	 */
	public void appendItems(List<Serializable> items) {
		if (items != null) {
			this.items.addAll(items);
		}
		
		notifyDataSetChanged();
	}
}
