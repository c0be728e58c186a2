/*
 * Fills each recycled row of a post feed from an RhdPiazzaEntity. It builds the post text with
 * clickable link, phone and emoji spans, and lays out either the attached images or a card for the
 * post's type. It then fills the time, friend, praise and comment sections. Links are handled in
 * two passes: the first rewrites long URLs in a copy of the content into shortened links, and the
 * second rescans that copy to place spans, so every span offset refers to the rewritten text.
 * Clicks go to small listener classes that are handed this adapter and reach the hosting activity
 * through its activity field.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdSearchOppotunityResultActivity;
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
 * Items are typed as Serializable so the list can hold mixed objects. Only RhdPiazzaEntity items
 * get their data bound; any other item returns the inflated or recycled view unchanged.
 */
public class PiazzaAdapter extends RhdBaseListAdapter<Serializable> {
    private final String TAG = PiazzaAdapter.class.getSimpleName();

    /**
     * Package-visible so the listener classes in this package can call the activity directly, for
     * example to hide the keyboard or start the detail screen.
     */
    RhdSearchOppotunityResultActivity activity;

    public PiazzaAdapter(RhdSearchOppotunityResultActivity context) {
        super();
        this.activity = context;
    }

    /**
     * Public and also assignable through setItemListener; both paths write the same field.
     */
    public OnPositionClickListener itemListener;

    @Override
    protected View newView(int position, View convertView, ViewGroup parent, int viewType) {
        OppotunityPiazzaViewHolder holder;
        // On first use the row layout is inflated and every child view is cached in a holder
        // stored as the view's tag. A recycled row keeps the previous item's visibility, text and
        // listeners, so each branch below must set again everything it may have changed.
        if (convertView == null) {
            holder = new OppotunityPiazzaViewHolder(this);
            convertView = getInflater(parent.getContext()).inflate(R.layout.piazza_item, parent, false);

            holder.bottomView = convertView.findViewById(R.id.piazza_item);
            holder.topView = convertView.findViewById(R.id.contact_item_parent);
            holder.likeView = convertView.findViewById(R.id.piazza_item_avatar_parent);

            holder.avatarView = (RhdImageView) convertView.findViewById(R.id.piazza_item_avatar);
            holder.vipFlag = (ImageView) convertView.findViewById(R.id.user_vip_flag);
            holder.nameText = (TextView) convertView.findViewById(R.id.piazza_item_name);
            holder.positionText = (TextView) convertView.findViewById(R.id.piazza_item_company);
            holder.shareIcon = (ImageView) convertView.findViewById(R.id.piazza_item_resource_help_flag);
            holder.contentView = (PiazzaTextView) convertView.findViewById(R.id.piazza_item_desc);
            holder.timeText = (TextView) convertView.findViewById(R.id.piazza_item_show_all_desc);

            holder.actionBar = convertView.findViewById(R.id.piazza_content_item_parent);
            holder.commentBar = convertView.findViewById(R.id.contact_content_item_parent);
            holder.moreText = (TextView) convertView.findViewById(R.id.piazza_content_item_namecard_title);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.piazza_content_item_avatar);
            holder.tagText = (TextView) convertView.findViewById(R.id.piazza_content_item_name);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.piazza_content_item_single_text);
            holder.sourceText = (TextView) convertView.findViewById(R.id.piazza_content_item_company);

            holder.praiseGrid = (PraiseGrid) convertView.findViewById(R.id.piazza_item_pic);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.piazza_single_pic);

            holder.replyText = (TextView) convertView.findViewById(R.id.piazza_item_update_time);
            holder.deleteText = (TextView) convertView.findViewById(R.id.piazza_item_common_friends);
            holder.followText = (TextView) convertView.findViewById(R.id.piazza_item_delete_btn);
            holder.reportText = (TextView) convertView.findViewById(R.id.piazza_item_praise_count);
            holder.shareText = (TextView) convertView.findViewById(R.id.piazza_item_comment_count);

            holder.divider = convertView.findViewById(R.id.piazza_item_praise_parent);
            holder.statusText = (TextView) convertView.findViewById(R.id.piazza_item_praise_grid);
            holder.footerView = convertView.findViewById(R.id.piazza_item_praise_indicator);

            holder.spacerView = convertView.findViewById(R.id.piazza_item_comment_parent);
            holder.commentCountText = (TextView) convertView.findViewById(R.id.piazza_item_comment_content_count);
            holder.commentsView = (CommentsView) convertView.findViewById(R.id.piazza_item_comment);
            convertView.setTag(holder);
        } else {
            holder = (OppotunityPiazzaViewHolder) convertView.getTag();
        }
        // If this item is not an RhdPiazzaEntity, nothing below runs and the recycled view keeps
        // its old content.
        Serializable object = getItemAt(position);
        if(object instanceof RhdPiazzaEntity) {
            final RhdPiazzaEntity piazza = (RhdPiazzaEntity) object;

            holder.bottomView.setVisibility(View.VISIBLE);
            // Hidden by default; it is handed to the VisibilityListener given to the content view
            // below.
            holder.timeText.setVisibility(View.GONE);

            holder.bottomView.setOnClickListener(new PiazzaItemClickListener(this, piazza));

            String uid = piazza.getUid();
            holder.likeView.setOnClickListener(new PiazzaUserClickListener(this, piazza, uid));
            holder.avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), piazza.getImg_name());
			
			// A null or non-numeric user_status makes Integer.valueOf throw NumberFormatException,
			// so vipFlag stays -1 and the badge is hidden. Only the value 5 shows it.
			String vipStatus = piazza.getUser_status();
			int vipFlag = -1;	// 会员标示
			try {
				vipFlag = Integer.valueOf(vipStatus);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (vipFlag == 5) {
				holder.vipFlag.setVisibility(View.VISIBLE);
			} else {
				holder.vipFlag.setVisibility(View.GONE);
			}

            String name = piazza.getReal_name();
            String userPosition = piazza.getPosition();
            // Position is appended only when non-empty, so the label reads as the name alone or as
            // "name | position".
            if (!TextUtils.isEmpty(userPosition)) {
                name += (" | " + userPosition);
            }
            holder.nameText.setText(name);
            holder.positionText.setText(piazza.getCompany() == null ? "" : piazza.getCompany());

            String topicContents = piazza.getContent();
            // Null content is turned into an empty string so the regex matchers and the
            // StringBuilder below never get null.
            if (TextUtils.isEmpty(topicContents)) {
                topicContents = "";
            }

            // Matching runs on the original content, while tempBuilder is the copy that the first
            // pass rewrites.
            Matcher matcher = RegexPatterns.urlPattern.matcher(topicContents);
            StringBuilder tempBuilder = new StringBuilder(topicContents);

            boolean keep = matcher.find();
            List<SpanInfo> spans = new ArrayList<SpanInfo>();
            List<Range> ranges = new ArrayList<Range>();
            SpannableStringBuilder span;
            if (keep) {
                try {
                    do {
                        String tempUrl = matcher.group();
                        int start = matcher.start();
                        int end = matcher.end();

                        LogUtils.logInfo(TAG, "tempUrl: " + tempUrl + " start: " + start + " end: " + end);
                        // A match preceded by '@' gets no SpanInfo, so that text is neither
                        // replaced nor given a click target in this pass.
                        if (start > 0 && "@".equals(tempBuilder.substring(start - 1, start))) {
                            // @xxx.com
                            continue;
                        }

                        String lowerUrl = tempUrl.toLowerCase(Locale.getDefault());
                        if (!lowerUrl.contains("http") && !lowerUrl.contains("https")) {
                            tempUrl = "http://" + tempUrl;
                        }
                        // Short matches keep their raw text as the replacement, so the visible
                        // text is unchanged. Matches of 30 or more characters are replaced by a
                        // fixed link prefix plus the UrlShortener token. In both cases text keeps
                        // the full URL that a click will use.
                        if ((end - start) < 30) {
                            SpanInfo spanInfo = new SpanInfo();
                            spanInfo.start = start;
                            spanInfo.end = end;
                            spanInfo.text = tempUrl;
                            spanInfo.url = matcher.group();	// 原始的link
                            spans.add(spanInfo);
                        } else {
                            SpanInfo spanInfo = new SpanInfo();
                            spanInfo.start = start;
                            spanInfo.end = end;
                            spanInfo.text = tempUrl;
                            String shortten = UrlShortener.shorten(tempUrl);
                            spanInfo.url = "http://link.example/" + shortten;
                            spans.add(spanInfo);
                        }
                    } while (matcher.find());
                } catch (Exception e) {
                }

                if ((spans != null) && (spans.size() > 0)) {
                    // Replacements run from the last match back to the first, so a length change
                    // never shifts the offsets of matches not yet replaced. For example, if a
                    // 45-character URL at 5–50 were replaced first with a shorter link, a later
                    // match at 60–70 would point at the wrong characters.
                    for (int i = spans.size() - 1; i >= 0; i--) {
                        SpanInfo spanInfo = spans.get(i);
                        tempBuilder.replace(spanInfo.start, spanInfo.end, spanInfo.url);
                    }
                }

                // 再处理，替换link，上面处理好的span信息也已经包含了链接的信息
                span = new SpannableStringBuilder(tempBuilder.toString());

                // The rewritten text is scanned again so that span offsets match the string
                // actually displayed. index pairs the n-th match here with the n-th SpanInfo,
                // which supplies the full URL as the click target.
                Matcher matcher2 = RegexPatterns.urlPattern.matcher(tempBuilder.toString());
                int index = 0;
                try {
                    while (matcher2.find()) {
                        String tempUrl = matcher2.group();
                        int start = matcher2.start();
                        int end = matcher2.end();

                        LogUtils.logInfo(TAG, "tempUrl: " + tempUrl + " start: " + start + " end: " + end);
                        if (start > 0 && "@".equals(tempBuilder.substring(start - 1, start))) {
                            // @xxx.com
                            continue;
                        }

                        Range range = new Range();
                        range.start = start;
                        range.end = end;
                        ranges.add(range);

                        // The colour span and the HelpUrlSpan cover the same range, so the visible
                        // link and its click target line up.
                        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.link_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String url = spans.get(index).text;
                        span.setSpan(new HelpUrlSpan(activity, url), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Scanning stops after the first link that crosses offset 160, and later
                        // links stay unstyled. A link at 150–175 is styled and ends the loop; one
                        // at 140–155 lets the loop continue.
                        if ((end > 160) && (start < 160)) {
                            break;
                        }
                        ++index;
                    }
                } catch (Exception e) {
                }
                // Emoji are added after the link spans, on the same builder.
                SmileUtils.addSmiles(activity, span);
            } else {
                span = new SpannableStringBuilder(tempBuilder.toString());
                SmileUtils.addSmiles(activity, span);
            }

            // 处理电话号码
            Matcher phoneMatcher = RegexPatterns.phonePattern.matcher(tempBuilder.toString());
            if (phoneMatcher.find()) {
                try {
                    do {
                        String tempPhone = phoneMatcher.group();
                        int phoneStart = phoneMatcher.start();
                        int phoneEnd = phoneMatcher.end();

                        LogUtils.logInfo(TAG, "phone: " + tempPhone + " start: " + phoneStart + " end: " + phoneEnd);
                        if (phoneEnd < tempBuilder.length() && "@".equals(tempBuilder.substring(phoneEnd, phoneEnd + 1))) {
                            continue;
                        }

                        boolean continueFlag = false;
                        // A number lying fully inside a link range from the second pass is
                        // skipped, so digits inside a URL keep only the link span. When no link
                        // was found, ranges is empty and every number is considered.
                        for (int i = 0; i < ranges.size(); i++) {
                            Range range = ranges.get(i);
                            if ((phoneStart >= range.start) && (phoneEnd <= range.end)) {
                                continueFlag = true;
                                break;
                            }
                        }
                        if (continueFlag) {
                            continue;
                        }

                        span.setSpan(new PhoneSpan(activity, tempPhone), phoneStart, phoneEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // The same 160-character cutoff as for links applies: the number crossing
                        // offset 160 is the last one given a span.
                        if ((phoneEnd > 160) && (phoneStart < 160)) {
                            break;
                        }
                    } while (phoneMatcher.find());
                } catch (Exception e) {
                }
            }
            holder.contentView.setText(span);

            holder.contentView.setMoreTextListener(new VisibilityListener(this, holder.timeText));
			// Lets the spans in the text respond to touches.
			holder.contentView.setMovementMethod(TouchLinkMovement.getInstance());
			holder.contentView.setOnClickListener(new PiazzaDetailClickListener(this, piazza));
			holder.contentView.setOnLongClickListener(new OppotunityCopyLongClickListener(this, holder.contentView, piazza));
            // This must come after setMovementMethod, because setting a movement method makes a
            // TextView focusable, and a focusable child can stop the list row from receiving its
            // own clicks.
            holder.contentView.setFocusable(false);


            // A missing or non-numeric msgType leaves type at 1, so such posts render as plain
            // text with images.
            int type = 1;
            String contentType = piazza.getMsgType();
            try {
                type = Integer.valueOf(contentType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String extra = piazza.getContentExt();
			if (type == 1) {
				holder.commentBar.setVisibility(View.GONE);
				// 文本信息， 显示图片
				String picFlag = piazza.getContent_img();
				if (TextUtils.isEmpty(picFlag)) {
					// 无图
					holder.praiseGrid.setVisibility(View.GONE);
					holder.imageView.setVisibility(View.GONE);
				} else {
					// Image URLs are comma-separated, and blank entries are dropped. For example
					// "a,,b," gives [a, b], which goes to the multi-image grid.
					String[] array = picFlag.split(",");
					ArrayList<String> imageUrlList = new ArrayList<String>();
					if (array != null) {
						for (int i = 0; i < array.length; i++) {
							String tempUrl = array[i];
							if (!TextUtils.isEmpty(tempUrl)) {
								imageUrlList.add(tempUrl);
							}
						}
					}
					if (imageUrlList.size() == 1) {
						// 只有一张图片
						holder.praiseGrid.setVisibility(View.GONE);
						holder.imageView.setVisibility(View.VISIBLE);
						String imageUrl = imageUrlList.get(0);
						
						// The size is read from the query string as "WxH". For example
						// "p.jpg?300x600" gives width 300 and height 600. With no '?', indexOf
						// returns -1 and the whole URL is scanned; with no 'x', widthStr is empty.
						// In both cases parsing throws and the catch below hides the image.
						String imageUrlSub = imageUrl.substring(imageUrl.indexOf("?")+1, imageUrl.length());
						int index = imageUrlSub.indexOf("x");
						// Base edge length in pixels, used as the fixed side of the single image.
						int dem = activity.getResources().getDimensionPixelSize(R.dimen.b_margin_size_150);
						String widthStr = imageUrlSub.substring(0, Math.max(index, 0));
						String heightStr = imageUrlSub.substring(index+1, imageUrlSub.length());
						try {
							int width = Integer.valueOf(widthStr);
							int height = Integer.valueOf(heightStr);
							float ratio = (float)width / (float)height;
							// Tall images get width dem and height dem/ratio, with the ratio
							// floored at 0.5 so the height never exceeds 2×dem. With dem 150,
							// 100×400 (ratio 0.25) gives 300 rather than 600, and 300×600 (ratio
							// 0.5) also gives 300.
							if (ratio < 1f) {
								int newHeight = 0;
								if (ratio < 0.5f) {
									newHeight = (int)(dem / 0.5f);	// 避免过度拉伸
								} else {
									newHeight = (int)(dem / ratio);
								}								
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dem, newHeight);
								params.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.b_margin_size_62);
								params.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.b_padding_size_13);
								holder.imageView.setLayoutParams(params);
							} else {
								// 宽图
								int newWidth = 0;
								// Wide or square images get height dem and width dem×ratio, with
								// the width capped at 1.5×dem. With dem 150, 800×400 (ratio 2)
								// gives 225, and 120×100 (ratio 1.2) gives 180.
								if (ratio > 1.5f) {
									newWidth = (int)(dem * 1.5f);
								} else {
									newWidth = (int)(dem * ratio);
								}
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newWidth, dem);
								params.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.b_margin_size_62);
								params.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.b_padding_size_13);
								holder.imageView.setLayoutParams(params);
							}
							holder.imageView.setImageUrl(imageUrl, ImageCacheManager.getInstance().getRequestQueue());
							// 点击查看
							holder.imageView.setOnClickListener(new ImageListClickListener(this, imageUrlList));
						} catch (Exception e) {
							holder.imageView.setVisibility(View.GONE);
							e.printStackTrace();
						}
						
					} else if (imageUrlList.size() > 1) {
						// 有多张图片
						holder.praiseGrid.setVisibility(View.VISIBLE);
						holder.imageView.setVisibility(View.GONE);
						// The grid receives the raw comma string rather than the filtered list;
						// clicks on it go through ImageItemClickListener with this holder.
						holder.praiseGrid.setImageData(picFlag);
						holder.praiseGrid.setOnTagItemClickListener(new ImageItemClickListener(this, holder));
					} else {
						holder.praiseGrid.setVisibility(View.GONE);
						holder.imageView.setVisibility(View.GONE);
					}
				}
				
			} else {
				// Every non-text type shows the card bar instead of images. All four card text
				// views are hidden first, so each type below turns on only the ones it uses.
				holder.praiseGrid.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.GONE);
				
				holder.commentBar.setVisibility(View.VISIBLE);
				holder.moreText.setVisibility(View.GONE);
				holder.likeCountText.setVisibility(View.GONE);
				holder.tagText.setVisibility(View.GONE);
				holder.sourceText.setVisibility(View.GONE);
				if (type == 2) {
					// 招聘
					holder.moreText.setVisibility(View.GONE);
					holder.likeCountText.setVisibility(View.GONE);
					holder.tagText.setVisibility(View.VISIBLE);
					holder.sourceText.setVisibility(View.VISIBLE);
					
					String jobName = "";
					String shortName = "";
					String uid1 = "";
					String position_id = "";
					try {
						// If extra is null or not valid JSON, the fields keep their "" defaults
						// and the card still shows its prefix labels.
						JSONObject obj = JSON.parseObject(extra);
						if (obj != null) {
							jobName = obj.getString("position_name");
							shortName = obj.getString("company_name");
							position_id = obj.getString("position_id");
							uid1 = obj.getString("uid");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					String topName = "招聘: " + jobName;
					String bottomName = "招聘单位: " + shortName;
					holder.tagText.setText(topName);
					holder.sourceText.setText(bottomName);
					holder.moreIcon.setImageResource(R.drawable.icon_zhaopin_rect);
					
					// Tapping the card passes the position id and owner uid from the JSON to
					// PositionWebClickListener.
					holder.commentBar.setOnClickListener(new PositionWebClickListener(this, position_id, uid1));
					
				} else if (type == 3) {
					// 项目
					holder.moreText.setVisibility(View.GONE);
					holder.likeCountText.setVisibility(View.GONE);
					holder.tagText.setVisibility(View.VISIBLE);
					holder.sourceText.setVisibility(View.VISIBLE);
					
					String creater = "";
					String title = "";
					String projectId = "";
					try {
						JSONObject obj = JSON.parseObject(extra);
						if (obj != null) {
							creater = obj.getString("real_name");
							title = obj.getString("project_name");
							projectId = obj.getString("project_id");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					String topName = "" + title;
					String bottomName = "创始人: " + creater;
					// The label prefix for projects comes from a string resource rather than a
					// literal.
					String projectName = parent.getContext().getResources().getString(R.string.string_project_pre_name);
					holder.tagText.setText(projectName + topName);
					holder.sourceText.setText(bottomName);
					holder.moreIcon.setImageResource(R.drawable.icon_xiangmu_rect);
					
					holder.commentBar.setOnClickListener(new ProjectInfoClickListener(this, projectId));
					
				} else if (type == 5) {
					// 活动
					holder.moreText.setVisibility(View.GONE);
					holder.likeCountText.setVisibility(View.GONE);
					holder.tagText.setVisibility(View.VISIBLE);
					holder.sourceText.setVisibility(View.VISIBLE);
					
					String title = "";
					String startTime = "";
					String huodongID = "";
					try {
						JSONObject obj = JSON.parseObject(extra);
						if (obj != null) {
							title = obj.getString("theme");
							startTime = obj.getString("start_time");
							huodongID = obj.getString("activity_id");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					String topName = "活动: " + title;
					String bottomName = "时间: " + startTime;
					holder.tagText.setText(topName);
					holder.sourceText.setText(bottomName);
					holder.moreIcon.setImageResource(R.drawable.icon_huodong_rect);
					
					// Tapping the card passes the activity_id from the JSON to
					// HuodongClickListener.
					holder.commentBar.setOnClickListener(new HuodongClickListener(this, huodongID));
					
				} else if (type == 6) {
					// 名片
					holder.moreText.setVisibility(View.VISIBLE);
					holder.likeCountText.setVisibility(View.GONE);
					holder.tagText.setVisibility(View.VISIBLE);
					holder.sourceText.setVisibility(View.VISIBLE);
					
					String nameCardName = "";
					String nameCardTitle = "";
					String nameCardCompanyName = "";
					String uid1 = "";
					try {
						JSONObject obj = JSON.parseObject(extra);
						if (obj != null) {
							nameCardName = obj.getString("real_name");
							nameCardTitle = obj.getString("position");
							nameCardCompanyName = obj.getString("company");
							uid1 = obj.getString("uid");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					String topName = "职位: " + nameCardTitle;
					String bottomName = "" + nameCardCompanyName;
					holder.moreText.setText(nameCardName + "的名片");
					holder.tagText.setText(topName);
					holder.sourceText.setText(bottomName);
					holder.moreIcon.setImageResource(R.drawable.icon_mingpian_rect);
					// Tapping the card passes the shared card's uid from the JSON to
					// UserInfoClickListener.
					holder.commentBar.setOnClickListener(new UserInfoClickListener(this, uid1));
					
				} else if (type == 7) {
					// 分享链接
					holder.likeCountText.setVisibility(View.VISIBLE);
					holder.moreText.setVisibility(View.GONE);
					holder.tagText.setVisibility(View.GONE);
					holder.sourceText.setVisibility(View.GONE);
					JSONObject obj;
					String uri = "";
					String title = "";
					String aid = "";
					try {
						obj = JSON.parseObject(extra);
						if (obj != null) {
							uri = obj.getString("url");
							title = obj.getString("title");
							aid = obj.getString("aid");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// A non-null aid selects the titled card with the academy icon. When extra
					// fails to parse, aid stays "" (non-null), so the title branch runs with an
					// empty title.
					if (aid != null) {
						holder.likeCountText.setText(title);
						holder.moreIcon.setImageResource(R.drawable.icon_academy_rect);
					} else {
						holder.likeCountText.setText("分享了一个链接");
						holder.moreIcon.setImageResource(R.drawable.icon_share_link);
					}
					
					holder.commentBar.setOnClickListener(new HelpWebClickListener(this, aid, uri));
					
				}
			}
			

			long time = 0;
			try {
                time = Long.valueOf(piazza.getCreate_time());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// create_time is in seconds and is multiplied by 1000 for Date, which takes
			// milliseconds. A non-numeric value leaves time at 0 before formatting.
			String updateTime = DateUtils.friendlyTime(new Date(time*1000));
			holder.replyText.setText(updateTime);
			int friendNum = piazza.getNum();
			// A count of 1 shows the friend's name with a suffix, or empty text if the name is
			// empty. A count of 0 hides the line, and any other count shows the number of mutual
			// friends.
			if (friendNum == 1) {
				holder.deleteText.setVisibility(View.VISIBLE);
				String FriendName = piazza.getFriendName();
				if (!TextUtils.isEmpty(FriendName)) {
					FriendName = FriendName+"的好友";
				}
				holder.deleteText.setText(FriendName);
			} else if (friendNum == 0) {
				holder.deleteText.setVisibility(View.GONE);
			} else {
				holder.deleteText.setVisibility(View.VISIBLE);
				holder.deleteText.setText(friendNum+"个共同好友");
			}
			String uid1 = piazza.getUid();
			// On the logged-in user's own post the friend line is hidden and followText is shown
			// with a listener that carries the row position.
			if (UserSessionManager.getInstance().getLoginAccount().getId().equals(uid1)) {
				holder.deleteText.setVisibility(View.GONE);
				TextView v = holder.followText;
				holder.followText.setVisibility(View.VISIBLE);
				holder.followText.setOnClickListener(new ViewPositionClickListener(this, v, position));
			} else {
				holder.followText.setVisibility(View.GONE);
			}
            String zambiaFlag = piazza.getIs_zambia();
            // Only the exact string "1" selects the view; null or any other value clears it, which
            // also resets a recycled row.
            if ("1".equals(zambiaFlag)) {
                holder.reportText.setSelected(true);
            } else {
                holder.reportText.setSelected(false);
            }
			String reportCount = piazza.getZambiaNum();
            holder.reportText.setText(reportCount);
            TextView v = holder.reportText;
            holder.reportText.setOnClickListener(new ViewPositionClickListenerB(this, v, position));
			// Only the exact string "0" hides the praise area; any other value, including null,
			// shows it.
			if ("0".equals(reportCount)) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
				// 首先拼接众多user，获得到总长度
				List<RhdPraiseEntity> reportEntites = piazza.getSquare_zambia();
				if (reportEntites != null) {
					StringBuilder builder = new StringBuilder();
					// Names are joined with a trailing space each. Each span is then placed at the
					// first occurrence of its name, so when two users share a name, both spans
					// land on the first occurrence and the second stays plain.
					for (int i = 0; i < reportEntites.size(); i++) {
						RhdPraiseEntity reportItem = reportEntites.get(i);
						builder.append(reportItem.getReal_name()).append(" ");
					}
					SpannableString praiseSpan = new SpannableString(builder.toString());
					for (int i = 0; i < reportEntites.size(); i++) {
						RhdPraiseEntity reportItem = reportEntites.get(i);
						String reportName = reportItem.getReal_name();
						int index = builder.indexOf(reportName);
						praiseSpan.setSpan(new UserSpan(activity, reportItem.getUid()), index, index+reportName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					holder.statusText.setText(praiseSpan);
					holder.statusText.setMovementMethod(TouchLinkMovement.getInstance());
					TextPaint paint = holder.statusText.getPaint();
					Paint.FontMetrics metrics = new Paint.FontMetrics();
					paint.getFontMetrics(metrics);
					// The full joined text is measured against the view width. Before layout
					// getWidth() returns 0, so the indicator stays INVISIBLE until the row is
					// bound again after it has a width.
					int length = (int) paint.measureText(builder.toString());
					int viewWidth = holder.statusText.getWidth();
					if (length > viewWidth && viewWidth != 0) {
						holder.footerView.setVisibility(View.VISIBLE);
					} else {
						holder.footerView.setVisibility(View.INVISIBLE);
					}
				}
			}

			String comment = piazza.getCommentNum();
			holder.shareText.setText(comment);
            TextView textView = holder.shareText;
            holder.shareText.setOnClickListener(new ViewPositionClickListenerC(this, textView, position));
			int commentCount = 0;
			try {
				// A non-numeric comment count leaves commentCount at 0, which hides the comment
				// section.
				commentCount = Integer.valueOf(comment);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (commentCount <= 0) {
				holder.spacerView.setVisibility(View.GONE);
			} else if (commentCount > 0) {
				List comments = piazza.getSquare_comment();
				
				holder.spacerView.setVisibility(View.VISIBLE);
				// With more than three comments, the total is shown in the tip and only the first
				// three entries are passed on. For example, a count of 7 shows the total 7 with
				// three comments listed.
				if (commentCount > 3) {
					holder.commentCountText.setVisibility(View.VISIBLE);
					String commentTip = String.format(Locale.getDefault(), "查看全部, 共%d条评论", commentCount);
					holder.commentCountText.setText(commentTip);
					comments = comments.subList(0, 3);
				} else {
					holder.commentCountText.setVisibility(View.GONE);
				}
				holder.commentsView.setTruncationMode(true);	// 开启截断模式
				holder.commentsView.setDatas(comments);
				// Both callbacks carry the row position, so a tapped comment can be tied back to
				// its post.
				holder.commentsView.setOnCommentItemClicker(new CommentClickCallback(this, position));
				holder.commentsView.setOnCommentItemLongClicker(new CommentLongClickCallback(this, position));

			}
		}

		return convertView;
	}


	/**
	 * Opens the image pager with the full URL list; position here is the index of the image to
	 * show first, not the row.
	 */
	protected void showImages(int position, ArrayList<String> imageList) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageList);
		intent.putExtra("image_index", position);
		activity.startActivity(intent);
	}

	/**
	 * Replaces any listener set earlier; passing null clears it.
	 */
	public void setItemListener(OnPositionClickListener l) {
		this.itemListener = l;
	}

	/**
	 * Package-visible like the activity field, and stored without any null check.
	 */
	OnCommentClickListener commentListener;
	public void setCommentListener(OnCommentClickListener l) {
		this.commentListener = l;
	}
	

	/**
	 * Despite the field name, it holds an OnCommentLongClickListener.
	 */
	OnCommentLongClickListener praiseListener;
	public void setPraiseListener(OnCommentLongClickListener l) {
		this.praiseListener = l;
	}
	
}
