/*
 * Shows one project's detail page in a web view and builds action buttons for it. The project id
 * arrives in the "id" extra; onLoadData turns it into the page URL, and each onResume clears the
 * buttons and requests the project record with requestCallback. bindProject stores the record and
 * owner details and adds buttons based on ownership and the is_del flag, and onPrimaryLoaded and
 * onSecondaryLoaded rebuild the buttons for the closed and open states. Leaving through the back
 * key or the header's back item returns "id" and "isdel" with RESULT_OK.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.FuwuProjectEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.activity.circle.RhdAddFriendActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.FuwuWebViewActivty;

public class ProjectInfoActivity extends FuwuWebViewActivty {
	private static final String tag = ProjectInfoActivity.class
			.getSimpleName();

	private FuwuProjectEntity project;
	private String ownerName;
	private String ownerId;
	private String ownerNick;
	private String ownerAvatar;
	private String ownerSign;
	private int statusCode;
	private int position;
	private String projectId;
	private String projectUrl;
	
	
	/**
	 * Passed to loadProjectDetail in onResume; it is constructed with a reference to this
	 * activity.
	 */
	protected ResponseListener<String> requestCallback = new ProjectInfoCallback(this);

	@Override
	public void onLoadData() {
		projectId = getIntent().getStringExtra("id");
		// concat throws NullPointerException if the "id" extra is missing, so callers must supply
		// it.
		projectUrl = "http://app.clubapp.example/interface/h5/projectdetail.php?pid=".concat(projectId);
	}
	
	@Override
	public void loadContent() {
		loadUrl(projectUrl);
		setupHead("项目详情");
	}
	
	@Override
	public boolean handleBackPressed() {
		// A result is set only once a project has been bound; before that, the caller receives no
		// data.
		if (project != null) {
		Intent intent = new Intent();
		intent.putExtra("id", project.getId());
			intent.putExtra("isdel", project.getIs_del());
		setResult(RESULT_OK, intent);
		}
		finish();
		return false;
	}

	@Override
	public void onSecondaryLoaded() {
		// Gives the same buttons bindProject gives an owner when is_del is "0". The local copy is
		// updated to match, so the value returned on back stays current.
		clearButtons();
		addButton(1, "编辑", 1, this, R.id.project_edit_btn, true);
		addButton(2, "关闭项目", 2, this, R.id.project_close_btn, true);
		project.setIs_del("0");
	}

	@Override
	public void onPrimaryLoaded() {
		// Mirror of onSecondaryLoaded for a closed project: reopen replaces close, and is_del
		// becomes "1".
		clearButtons();
		addButton(1, "编辑", 1, this, R.id.project_edit_btn, true);
		addButton(3, "重新开启此项目", 2, this, R.id.openproject_btn, true);
		project.setIs_del("1");
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	public void bindProject(String id, String name, int index, String nick,
			String uid, String avatar, String istitutional, FuwuProjectEntity entity) {
		project = entity;
		UserSessionManager.getInstance().setProject(project);
		this.position = index;
		// Integer.valueOf throws NumberFormatException when uid is null or not a decimal integer.
		statusCode = Integer.valueOf(uid);
		ownerId = id;
		ownerNick = nick;
		ownerName = name;
		ownerAvatar = avatar;
		ownerSign = istitutional;
		// Compares the owner id with the logged-in account id. Owners get edit plus close or
		// reopen, others get a contact button, and an is_del of "2" gives no buttons either way.
		boolean isSelf = ownerId.equals(UserSessionManager.getInstance()
				.getLoginAccount().getId());
		if (isSelf) {
			if (!"2".equals(project.getIs_del())) {
				addButton(1, "编辑", 1, this, R.id.project_edit_btn, true);
				if (project.getIs_del().equals("0")) {
					addButton(2, "关闭项目", 2, this, R.id.project_close_btn, true);
				} else {
					addButton(3, "重新开启此项目", 2, this, R.id.openproject_btn, true);
				}
			}
		} else {
			if (!"2".equals(project.getIs_del()))
				addButton(2, "联系他", 1, this, R.id.contact_string, true);
		}

	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public String getTag() {
		return tag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// An edited copy from SendProjectActivity replaces the local project when present;
				// the page reloads either way so the web view reflects the saved changes.
				if(data.getSerializableExtra("entity") != null){
					project = (FuwuProjectEntity) data.getSerializableExtra("entity");
				}
				loadUrl(projectUrl);
				break;
			default:
				break;
			}
		} 
	}

	@Override
	protected void onResume() {
		// Buttons are cleared before the detail request, so only buttons added after this point
		// remain visible.
		clearButtons();
		RhdApiClient.getInstance().loadProjectDetail(projectId, requestCallback, tag);
		super.onResume();
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			if(project!=null){
				Intent intent = new Intent();
				intent.putExtra("id", project.getId());
				intent.putExtra("isdel", project.getIs_del());
				setResult(RESULT_OK, intent);
			}
			finish();
			break;
		case R.id.project_edit_btn:
			Intent intent = new Intent(this, SendProjectActivity.class);
			intent.putExtra("entity", project);
			startActivityForResult(intent, 1);
			break;
		case R.id.sui_head_right_img:
			if (project != null) {
				showFeedbackDialog(0);
			}
			break;
		case R.id.openproject_btn:// 重新开启本项目
			RhdApiClient.getInstance().reopenProject(project.getId(), secondaryCallback,
					tag);

			break;
		case R.id.project_close_btn:// 关闭项目
			RhdApiClient.getInstance().closeProject(project.getId(), primaryCallback,tag);
			break;
		case R.id.contact_string:// 联系他
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
			} else if (checkUserStatus() && checkVip()) {
				if (UserSessionManager.getInstance().getLoginAccount()
						.getId().equals(ownerId)) {
					showToast("这是您自己发布的信息");
				} else {
					// A relation of "1" opens a chat with a prefilled share card. Any other value
					// sends the user to the add-friend screen with the owner's id and a hint.
					if ("1".equals(project.getRelation())) {
						// 设置分享内容
						String content = null;
						String isAnonymous = project.getIs_anonymous();
						String startName = project.getReal_name();
						// The founder's real name appears only when is_anonymous is exactly "0"
						// and a real name exists; every other case, including null, shows the
						// anonymous label.
						if (isAnonymous!=null && isAnonymous.equals("0") && startName!=null) {
							content = "项目名称："
									+ project.getProject_name()
									+ "\n" + "创始人：" + startName;
						} else {
							content = "项目名称："
									+ project.getProject_name()
									+ "\n" + "创始人：匿名";
						}
						String message = "我在聚英汇发现了一个好项目["
								+ project.getProject_name()
								+ "]，你也来看看吧！";
						String sendMesg = "我对这个项目很感兴趣，能不能和您聊聊";
						ContactUtils.sendMessageAndOpenChat(content, message,
								"汽车人高端人脉社交平台 －聚英汇", projectUrl, ownerName,
								ownerAvatar, null, ownerId, ownerNick,
								ownerSign, null, sendMesg, this,
								null);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("userid", ownerId);
						bundle.putString("hint", "你们还不是好友，请先加对方为好友");
						// intent is the local declared in the edit case above. All cases of a
						// switch share one scope, so it is assigned here rather than declared
						// again.
						intent = new Intent(this,
								RhdAddFriendActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
			break;
		default:
			break;
		}

	}
	

	@Override
	protected String getShareUrl() {
		return "http://app.clubapp.example/interface/h5/projectshare.php?pid=" + project.getId();
	}

	@Override
	protected String getShareIos() {
		// Builds the same two-line text as the contact branch of onViewClick, and it needs project
		// to be bound.
		String content = null;
		String isAnonymous = project.getIs_anonymous();
		String startName = project.getReal_name();
		if (isAnonymous!=null && isAnonymous.equals("0") && startName!=null) {
			content = "项目名称："+ project.getProject_name()+ "\n" + "创始人：" + startName;
		} else {
			content = "项目名称："+ project.getProject_name()+ "\n" + "创始人：匿名";
		}
		return content;
	}

	@Override
	protected String getShareTitle() {
		return "我在聚英汇发现了一个好项目["
		+ project.getProject_name()
		+ "]，你也来看看吧！";
	}

	@Override
	protected String getShareDesc() {
		return "汽车人高端人脉社交平台 －聚英汇";
	}
	
	@Override
	protected String getPid() {
		return 	project.getId();
	}

	@Override
	protected String getMsgType() {
		return "3";
	}

	@Override
	protected String getUrl() {
		
		return projectUrl;
	}

	@Override
	protected String getShareType() {
		
		return "3";
	}

}
