/*
 * Renders a list of comment entities as one TextView each inside this LinearLayout. setDatas
 * builds each line from the author name, an optional reply target and the content, rewrites long
 * URLs as shortened links, then layers link, emoticon, user and phone spans onto the result and,
 * in truncation mode, cuts it at 160 characters or five lines. Child views are added in list
 * order, so child index and comment index agree for getComment and for the click listeners set
 * later. setTruncationMode and the click setters only affect views built or present when they run.
 */
package com.obmelio.managersclub.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdui.piazza.ColorNoUnderlineSpan;
import com.obmelio.managersclub.rhdui.piazza.HelpUrlSpan;
import com.obmelio.managersclub.rhdui.piazza.PhoneSpan;
import com.obmelio.managersclub.rhdui.piazza.Range;
import com.obmelio.managersclub.rhdui.piazza.SpanInfo;
import com.obmelio.managersclub.rhdui.piazza.TouchLinkMovement;
import com.obmelio.managersclub.rhdui.piazza.UserSpan;
import com.obmelio.managersclub.utils.LogUtils;
import com.obmelio.managersclub.utils.RegexPatterns;
import com.obmelio.managersclub.utils.SmileUtils;
import com.obmelio.managersclub.utils.UrlShortener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

public class CommentsView extends LinearLayout {
	public static final String TAG = CommentsView.class.getSimpleName();
	OnCommentClickListener itemClicker;
	OnCommentLongClickListener itemLongClicker;

	public CommentsView(Context context) {
		super(context);
	}

	public CommentsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Holds the last non-null list given to setDatas; getComment reads from it by child index.
	 */
	private List<RhdPiazzaCommentEntity> comments = new ArrayList<>();
	
	public RhdPiazzaCommentEntity getComment(int index) {
		return comments != null ? comments.get(index) : null;
	}

	public void setDatas(List<RhdPiazzaCommentEntity> comments) {
		if(comments == null) {
			removeAllViews();
		}else {
			this.comments = comments;
			removeAllViews();
			for (int i = 0; i < this.comments.size(); i++) {
				RhdPiazzaCommentEntity commentEntity = this.comments.get(i);
				String content = commentEntity.getContent();
				String real_name = commentEntity.getReal_name();
				String replay_real_name = commentEntity.getReplay_real_name();
				
				String commentContent = "";
				// Without a reply target the line is the name, a colon and the content; otherwise
				// the replied-to name follows the author's after the literal separator.
				if(TextUtils.isEmpty(replay_real_name)) {
					commentContent = real_name + ": " + content;
				}else {
					commentContent = real_name + "回复" + replay_real_name + ": " + content;
				}
				String uid = commentEntity.getUid();
				String replay_uid = commentEntity.getReplay_uid();
				TextView uname = new TextView(getContext());
				
				// First pass over the raw text: each URL match not preceded by '@' becomes a
				// SpanInfo whose text is the link target and whose url is what will be displayed
				// in its place.
				Matcher urlMatcher = RegexPatterns.urlPattern.matcher(commentContent);
				StringBuilder tempContent = new StringBuilder(commentContent);
				String tempUrl = null;
				int start;
				int end;
				// Default truncation point in characters; a link or phone number that crosses it
				// pushes it to its own end.
				int cut = 160;
				List<SpanInfo> spans = new ArrayList<SpanInfo>();
				List<Range> urls = new ArrayList<Range>();
				if (urlMatcher.find()) {
					try {
						do {
							tempUrl = urlMatcher.group();
							start = urlMatcher.start();
							end = urlMatcher.end();
							LogUtils.logInfo(TAG, "tempUrl: " + tempUrl + " start: " + start + " end: " + end);
							String lowerCaseTempUrl = "";
							if (start > 0 && "@".equals(tempContent.substring(start - 1, start))) {
								continue;
							}
							lowerCaseTempUrl = tempUrl.toLowerCase(Locale.getDefault());
							if (!lowerCaseTempUrl.contains("http") && !lowerCaseTempUrl.contains("https")) {
								lowerCaseTempUrl = "http://" + tempUrl;
							} else {
								lowerCaseTempUrl = tempUrl;
							}
							// Matches under 30 characters keep their own text on screen; longer
							// ones are displayed as a short link built from UrlShortener's result,
							// while text still holds the full target.
							if (end - start < 30) {
								SpanInfo info = new SpanInfo();
								info.start = start;
								info.end = end;
								info.text = lowerCaseTempUrl;
								info.url = tempUrl;
								spans.add(info);
								continue;
							}
							String s = UrlShortener.shorten(lowerCaseTempUrl);
							SpanInfo info = new SpanInfo();
							info.start = start;
							info.end = end;
							info.text = lowerCaseTempUrl;
							info.url = "http://short.example/" + s;
							spans.add(info);
						} while (urlMatcher.find());
					} catch (Exception e) {
					}
				}
				if (null != spans && spans.size() > 0) {
					// Replacing from the last span back keeps the earlier start and end offsets
					// valid, since each replacement only shifts the text after it.
					for (int k = spans.size() - 1; k >= 0; k--) {
						SpanInfo spanInfo = spans.get(k);
						tempContent.replace(spanInfo.start, spanInfo.end, spanInfo.url);
					}
					
				}
				
				SpannableStringBuilder builder = new SpannableStringBuilder(tempContent.toString());
				// The second pass matches the rewritten text, so span offsets fit what is
				// displayed; index pairs the n-th kept match with the n-th SpanInfo to recover its
				// full target.
				Matcher matcher = RegexPatterns.urlPattern.matcher(tempContent.toString());
				 int index = 0;
				 try {
					while (matcher.find()) {
						tempUrl = matcher.group();
						start = matcher.start();
						end = matcher.end();
						LogUtils.logInfo(TAG, "tempUrl: " + tempUrl + " start: " + start + " end: " + end);
						// The same '@' rule as the first pass keeps both passes counting the same
						// matches.
						if (start > 0 && "@".equals(tempContent.substring(start - 1, start))) {
							continue;
						}
						// Link ranges are kept so the phone pass can skip numbers that lie inside
						// them.
						Range range = new Range();
						range.start = start;
						range.end = end;
						urls.add(range);
                        builder.setSpan(
				    			 new ForegroundColorSpan(
				    					getContext().getResources().getColor(R.color.link_color)),
				    			 start,
								 end,
				    			 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						String spanUrl = spans.get(index).text;
				    	 builder.setSpan(
				    			 new HelpUrlSpan(getContext(), spanUrl),
				    			 start,
								 end,
				    			 Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				    	 index++;
				    	 // With cut at 160, a link spanning 150 to 175 moves cut to 175 and ends
				    	 // the loop, since any later link starts past the new cut.
				    	 if (truncationMode) {
							if (end > cut && start < cut) {
								// 截断位置延后到链接末尾
								cut = end;
								break;
							}
						}
					} 
				 } catch (Exception e) {
				 }
				 SmileUtils.addSmiles(getContext(), builder);
				 
                // The author's name opens the line, so its user span covers the first
                // real_name.length() characters.
                builder.setSpan(new UserSpan(getContext(), uid), 0, real_name.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(replay_real_name)) {
                	// The reply target is located by its first occurrence in the unrewritten line.
                	int n = commentContent.indexOf(replay_real_name);
                	builder.setSpan(new UserSpan(getContext(), replay_uid), n, n+replay_real_name.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
                //匹配手机号
                Matcher matcher_phone = RegexPatterns.phonePattern.matcher(tempContent.toString());
    			// Phone numbers are matched against the rewritten text, so their offsets match what
    			// is displayed. isPhone marks a number lying inside a link range and is reset after
    			// every match.
    			boolean isPhone = false;
    			if (matcher_phone.find()) {
    				try {
    					do {
    						tempUrl = matcher_phone.group();
    						start = matcher_phone.start();
    						end = matcher_phone.end();
    						LogUtils.logInfo(TAG, "phone: " + tempUrl + " start: " + start + " end: " + end);
    						// A number directly followed by '@' is skipped, as in an address whose
    						// local part is all digits.
    						if (end < tempContent.length() && "@".equals(tempContent.substring(end, end + 1))) {
    							continue;
    						}
    						for (int j = 0; j < urls.size(); j++) {
    							Range range = urls.get(j);
								if (start >= range.start && end <= range.end) {
									isPhone = true;
									break;
								}
							}
							if (!isPhone) {
								builder.setSpan(new PhoneSpan(getContext(), tempUrl), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
								if (truncationMode) {
									// A number spanning 155 to 166 moves cut to 166 and stops the
									// phone pass, keeping the number whole.
									if (end > 160 && start < 160) {
										// 截断位置延后到号码末尾
										cut = end;
										break;
									}
								}
							}
							isPhone = false;
						} while (matcher_phone.find());
    				} catch (Exception e) {
    				}
    			}
                // Truncation drops everything past cut and appends a " ..." marker in the list
                // title color.
                if (truncationMode) {
                	if (tempContent.length() > cut) {
                		builder.delete(cut, tempContent.length());
                    	builder.append(" ...");
                    	 ColorNoUnderlineSpan fullInfoSpan = new ColorNoUnderlineSpan(getContext().getResources().getColor(R.color.list_title_color));
                	      builder.setSpan(fullInfoSpan, cut, cut + " ...".length(), 0x21); 
					}
                	
				}
                uname.setText(builder);
                uname.setMovementMethod(TouchLinkMovement.getInstance());
                // Extra line spacing comes from a dimension resource, with a multiplier of 1.
                uname.setLineSpacing(getContext().getResources().getDimension(R.dimen.b_margin_size_3), 1.0f);
                
                uname.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                // Children are added in list order, so this child's index equals its comment's
                // index.
                addView(uname);
                
                uname.setFocusable(false);
                uname.setText(builder);
                
                if (truncationMode) {
					// Beyond five lines, the text is cut at the visible end of line index 4, less
					// three characters to make room for "...". delete returns the same builder, so
					// clone is builder itself. The lines are counted once the view is laid out.
					uname.post(new Runnable() {
						@Override
						public void run() {
							if (uname.getLineCount()>5) {
								// With a fifth-line visible end of 80, characters 0 to 76 remain
								// before the appended dots.
								int visibleEnd = uname.getLayout().getLineVisibleEnd(4) ;
								// 删除五行后的字
								SpannableStringBuilder clone = builder.delete(visibleEnd -3, builder.length());
								clone.append("...");
								uname.setText(clone); // 设置修改后的文本
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Listeners bind only to children that already exist, so call this after setDatas; each
	 * child's wrapper carries this view and the child's index.
	 */
	public void setOnCommentItemClicker(OnCommentClickListener clicker) {
		itemClicker = clicker;
		for (int i = 0; i < getChildCount(); i++) {
			final View childView = getChildAt(i);
			childView.setOnClickListener(new CommentClickListener(this, i));
		}
	}
	
	/**
	 * Binds long presses the same way the click setter binds clicks.
	 */
	public void setOnCommentItemLongClicker(OnCommentLongClickListener longclicker) {
		itemLongClicker = longclicker;
		for (int i = 0; i < getChildCount(); i++) {
			final View childView = getChildAt(i);
			childView.setOnLongClickListener(new CommentLongClickListener(this, i));
		}
	}
	
	//标志位，用来识别是截断模式还是不截断模式
    private boolean truncationMode = false;
    
    /**
     * Read only while setDatas builds the views, so set it beforehand.
     */
    public void setTruncationMode(boolean truncationMode) {
		this.truncationMode = truncationMode;
	}
}
