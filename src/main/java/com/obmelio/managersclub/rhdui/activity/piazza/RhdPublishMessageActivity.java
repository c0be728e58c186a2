/*
 * Composes and posts a message: a text editor with a character counter, plus either image
 * attachments picked in ImageGridActivity or a share card chosen by msgType. onInit reads pubType,
 * msgType, pid, url and title from the Intent. onLoadData wires the listeners and, for types 2
 * through 7, hides the image picker and fills the card from UserSessionManager data or from url.
 * The header right button sends the text and ImageSelection.savedPaths through publishMessage. On
 * success, on header back and on the Back key, the shared ImageSelection lists and the upload
 * directory are cleared.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.config.UploadPaths;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.FuwuHuodongEntity;
import com.obmelio.managersclub.rhdbeans.FuwuProjectEntity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdimgmodule.ImageGridActivity;
import com.obmelio.managersclub.rhdimgmodule.ImageSelection;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.CacheFileUtils;
import com.obmelio.managersclub.widget.ExpandGridView;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.Locale;

public class RhdPublishMessageActivity extends RhdBaseDetailActivity {
	
	private static final String TAG = RhdPublishMessageActivity.class.getSimpleName();

	private SuiHead head;

	EditText contentEdit;// 编辑器
	private View clearButton;
	private TextView statisticText;// 字数统计
	private View attachmentParent;
	private ExpandGridView attachmentGrid;
	private View contentItemParent;
	private TextView nameCardTitle;
	private ImageView avatarImage;
	private TextView nameText;
	private TextView linkText;
	private TextView companyText;
	private ImageView addAttachmentButton;
	private View addAttachmentParent;

	private ImageGridAdapter imageGridAdapter;

	private String pubType;
	private String msgType;
	private String pid;
	private String url;
	private String title;
	private View statisticParent;

	/**
	 * Counts the editor text as String length and shows it against the fixed 2000, so 15
	 * characters display "15/2000".
	 */
	final void updateStatistic() {
		int count = contentEdit.getText().toString().length();
		String contentLenth = String.format(Locale.getDefault(), "%d/%d", count, 2000);
		statisticText.setText(contentLenth);
	}

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.activity_publish_message_head);
		contentEdit = (EditText) findViewById(R.id.message_content);
		clearButton = findViewById(R.id.clear_btn);

		statisticParent = findViewById(R.id.statistic_parent);
		statisticText = (TextView) findViewById(R.id.message_statistic);
		attachmentParent = findViewById(R.id.message_attachment_parent);

		addAttachmentParent = findViewById(R.id.add_attachment_parent);
		attachmentGrid = (ExpandGridView) findViewById(R.id.message_attachment);
		contentItemParent = findViewById(R.id.contact_content_item_parent);
		nameCardTitle = (TextView) findViewById(R.id.piazza_content_item_namecard_title);
		avatarImage = (ImageView) findViewById(R.id.piazza_content_item_avatar);
		nameText = (TextView) findViewById(R.id.piazza_content_item_name);
		linkText = (TextView) findViewById(R.id.piazza_content_item_link_text);
		companyText = (TextView) findViewById(R.id.piazza_content_item_company);
		addAttachmentButton = (ImageView) findViewById(R.id.add_attachment_btn);
	}

	@Override
	public void onLoadData() {
		// Both header buttons route to onClick, where the left one cancels and the right one
		// sends.
		head.setAllListener(this);

		clearButton.setOnClickListener(this);
		
		addAttachmentButton.setOnClickListener(this);

		imageGridAdapter = new ImageGridAdapter(this);
		attachmentGrid.setAdapter(imageGridAdapter);
		
		// The counter starts at "0/2000" before any text is typed; the watcher added below updates
		// it as the text changes.
		String contentLenth = String.format(Locale.getDefault(), "%d/%d", 0, 2000);
		statisticText.setText(contentLenth);
		
		// Only pubType "1" gets this hint; other values keep the layout's default hint.
		if ("1".equals(pubType)) {
			contentEdit.setHint("快发布需求和资源吧，上万汽车大咖帮你忙!");
		}

		contentEdit.addTextChangedListener(new ContentLengthWatcher(this));
		
		// A null or non-numeric msgType throws inside Integer.valueOf and is caught, leaving type
		// 0, so no share card is shown and image attaching stays available.
		int type = 0;
		try {
			type = Integer.valueOf(msgType);
		} catch (Exception e) {
		}
		
		// Types 2 through 7 swap the add-image row for the share card, so a shared message carries
		// no picked images.
		if (type > 1 && type <= 7) {// 显示分享消息卡
			addAttachmentParent.setVisibility(View.GONE);
			attachmentParent.setVisibility(View.VISIBLE);
			attachmentGrid.setVisibility(View.GONE);
			contentItemParent.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) statisticParent.getLayoutParams();
			// -1 is RelativeLayout.TRUE, which pins the counter row to the bottom of its parent
			// while the card is shown.
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			if ("2".equals(msgType)) {
				// Card contents come from the objects held by UserSessionManager, not from Intent
				// extras.
				FuwuZhiweiEntity fuwuZhiweiEntity = UserSessionManager.getInstance().getZhiwei();
				String position_name = fuwuZhiweiEntity.getPosition_name();
				nameText.setText("招聘: " + position_name);
				String company_name = fuwuZhiweiEntity.getCompany_name();
				companyText.setText("招聘单位: " + company_name);
				avatarImage.setImageResource(R.drawable.icon_zhaopin_rect);
			} else if ("3".equals(msgType)) {
				FuwuProjectEntity projectEntity = UserSessionManager.getInstance().getProject();
				String project_name = projectEntity.getProject_name();
				String projectPreName = getResources().getString(R.string.string_project_pre_name);
				nameText.setText(projectPreName + project_name);
				String real_name = projectEntity.getReal_name();
				companyText.setText("创始人: " + real_name);
				avatarImage.setImageResource(R.drawable.icon_xiangmu_rect);
			} else if ("4".equals(msgType)) {

			} else if ("5".equals(msgType)) {
				FuwuHuodongEntity fuwuHuodongEntity = UserSessionManager.getInstance().getHuodong();
				String theme = fuwuHuodongEntity.getTheme();
				nameText.setText("活动: " + theme);
				String start_time = fuwuHuodongEntity.getStart_time();
				companyText.setText("时间: " + start_time);
				avatarImage.setImageResource(R.drawable.icon_huodong_rect);
			} else if ("6".equals(msgType)) {
				//分享人脉
				RhdAccountEntity accountEntity = UserSessionManager.getInstance().getAccountInfo();
				
				nameCardTitle.setVisibility(View.VISIBLE);
				String real_name = accountEntity.getReal_name();
				nameCardTitle.setText(real_name+"的名片");
				
				String position = accountEntity.getPosition();
				nameText.setText("职位: " + position);
				String company = accountEntity.getCompany();
				companyText.setText(company);
				avatarImage.setImageResource(R.drawable.icon_mingpian_rect);
			} else if ("7".equals(msgType)) {
				//分享链接URL
				
				nameCardTitle.setVisibility(View.GONE);
				nameText.setVisibility(View.GONE);
				companyText.setVisibility(View.GONE);
				linkText.setVisibility(View.VISIBLE);
				// A url containing "uid=" shows the passed title with the academy icon; any other
				// url shows the generic link text.
				if (url.contains("uid=")) {
					//分享学院员工
					linkText.setText(title);
					avatarImage.setImageResource(R.drawable.icon_academy);
				} else {
					linkText.setText("分享了一个链接");
					avatarImage.setImageResource(R.drawable.icon_share_link);
				}
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onInit(Bundle bundle) {
		pubType = getIntent().getStringExtra("pubType");
		msgType = getIntent().getStringExtra("msgType");
		pid = getIntent().getStringExtra("pid");
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		// The loading view is hidden first, so it goes away whatever the outcome.
		hideLoading();
		if (result != null) {
			int statusCode = result.getStatusCode();
			// Status 0 counts as success: the returned message is shown, then the shared
			// selections and upload files are cleared before finishing. Any other status only
			// shows the message and keeps the draft.
			if (0 == statusCode) {
				String msg = result.getMsg();
				showShortToast(msg);
				
				ImageSelection.selectedItems.clear();
				ImageSelection.savedPaths.clear();
				//清空上传目录
				CacheFileUtils.deleteDirectory(UploadPaths.uploadDir);
				finish();
			} else {
				String msg = result.getMsg();
				showShortToast(msg);
			}
		} else {
			// A null result shows "解析错误" and leaves the screen open.
			showShortToast("解析错误");
		}
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_publish_message;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 1 belongs to the add-attachment button in onClick.
		case 1:
			if (resultCode == RESULT_OK) {
				// Picked images replace the share card: the grid is shown and the card hidden.
				attachmentParent.setVisibility(View.VISIBLE);
				attachmentGrid.setVisibility(View.VISIBLE);
				contentItemParent.setVisibility(View.GONE);
				
				//刷新GridView
				attachmentGrid.setAdapter(imageGridAdapter);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.positive_button:
			dismissDialog();
			break;
		case R.id.sui_head_left_parent:
			// ImageSelection's lists are static, so cancelling clears them here; otherwise the
			// next compose screen would start with these picks.
			ImageSelection.selectedItems.clear();
			ImageSelection.savedPaths.clear();
			//清空上传目录
			CacheFileUtils.deleteDirectory(UploadPaths.uploadDir);
			finish();
			break;
		case R.id.sui_head_right_img:
			// The text is read at send time, and the loading view appears only after the request
			// has been queued.
			String content = contentEdit.getText().toString();
			
			RhdApiClient.getInstance().publishMessage(content, pubType, msgType, pid, url, ImageSelection.savedPaths, new PublishCallback(this));
			showLoading("正在提交");
			break;
		case R.id.clear_btn:
			contentEdit.setText("");
			break;
		case R.id.add_attachment_btn:
			Intent intent = new Intent(this, ImageGridActivity.class);
			// The picker's result comes back as request code 1 in onActivityResult.
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the same shared state as the header back button, then leaves normal handling
		// to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ImageSelection.selectedItems.clear();
			ImageSelection.savedPaths.clear();
			//清空上传目录
			CacheFileUtils.deleteDirectory(UploadPaths.uploadDir);
		}
		return super.onKeyDown(keyCode, event);
	}
}
