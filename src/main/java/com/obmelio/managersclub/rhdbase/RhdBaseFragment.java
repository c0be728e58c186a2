/*
 * Base fragment for the app's screens: onCreateView inflates the subclass layout, stretches it to
 * fill its parent, looks up the data and empty views by subclass ids, then calls onViewReady and
 * onLayoutReady in that order. Subclasses then use shared helpers for a reused loading dialog,
 * toasts, message dialogs, a faded switch between data and empty views, and a publish options
 * dialog. Permission checks read the role and user status from UserSessionManager and show a
 * matching dialog when access is refused. onDestroyView cancels every network request tagged with
 * getRequestKey.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdmanager.image.ObjectFileCache;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.dialog.DialogBuilder;
import com.obmelio.managersclub.rhdui.dialog.LoadingDialog;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;

/**
 * Fragment基类
 */
public abstract class RhdBaseFragment extends Fragment implements View.OnClickListener {
	protected View rootView; // 根布局
	protected View dataView; // 内容布局
	protected View emptyView; // 内容为空布局
	protected LayoutInflater inflater; // LayoutInflater对象

	private LoadingDialog loadingDialog; // 加载提示框
	private DialogBuilder messageDialog; // 自定义提示框
	private Toast toast; // Toast提示
	/**
	 * Static, so one value is shared by every instance of every subclass.
	 */
	public static int status = 0;

	public abstract int getDataViewId(); // 内容页布局ID

	public abstract int getEmptyViewId(); // 空页面布局ID

	public abstract String getRequestKey(); // 请求标识

	public void onViewReady(View view) {
	}

	/**
	 * 缓存数据（可设定）
	 */
	protected void cacheData(Context context, Serializable ser, String key) {
		ObjectFileCache.writeCache(context, ser, key);
	}

	/**
	 * 显示加载进度框
	 */
	public void showLoading(String msg) {
		// The dialog is built once with the first message, and later calls reuse it, so their msg
		// argument is ignored.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity(), msg);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	};

	/**
	 * 进行网络请求操作
	 */
	public void executeAction(String url, String result, RequestCallback callback) {
		// Each call starts a new FragmentRequestTask; nothing here cancels earlier ones.
		new FragmentRequestTask(this, url, result, callback).execute();
	}

	/**
	 * 显示自定义提示对话框
	 */
	public void showDialog(String title, String leftBtn, String rightBtn, String cnt, View.OnClickListener listener) {
		// A fresh dialog replaces the previous reference on every call, so dismissDialog only
		// reaches the latest one.
		messageDialog = new DialogBuilder(getActivity());
		messageDialog.setTitle(title);
		TextView tv = new TextView(getActivity());
		tv.setText(cnt);
		messageDialog.setContent(tv);
		// A null or empty label leaves that button out, as showReviewDialog does with its null
		// right button; both buttons share one listener.
		if (leftBtn != null && !leftBtn.equals("")) {
			messageDialog.setPositiveButton(leftBtn, listener);
		}
		if (rightBtn != null && !rightBtn.equals("")) {
			messageDialog.setNegativeButton(rightBtn, listener);
		}
		messageDialog.show();
	}

	/**
	 * 显示网络错误提示
	 */
	public void showNetworkError(int code) {
		// The data view is hidden for every code, while codes not listed below show no toast at
		// all.
		this.toggleViews(false);
		switch (code) {
		// Codes -1 and 2 show the same network error text.
		case -1:// 网络错误
			showToast("网络错误");
			break;
		case 1:// 未授权
			showToast("无权访问");
			break;
		case 2:// 网络请求失败
			showToast("网络错误");
			break;
		case 3:// 无网络连接
			showToast("无网络链接");
			break;
		case 4:// 网络数据解析失败
			showToast("网络数据解析错误");
			break;
		case 5:// 服务器错误
			showToast("服务器错误");
			break;
		case 6:// 请求超时
			showToast("请求超时");
			break;
		}
	}

	/**
	 * 显示Toast消息
	 */
	public void showToast(String str) {
		// Any exception from building or showing the toast is swallowed, so callers never fail on
		// it.
		try {
			toast = Toast.makeText(this.getActivity(), str, Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception ex) {
		}
	}

	/**
	 * 切换显示数据视图和空视图
	 * 
	 * @param showDataView
	 *            是否显示数据视图
	 */
	public void toggleViews(boolean showDataView) {
		// Without a data view nothing changes, not even the empty view.
		if (dataView == null) {
			return;
		}
		try {
			// Each view fades only when its visibility really changes: with showDataView true, a
			// GONE data view fades in and a VISIBLE empty view fades out, and a second identical
			// call does nothing.
			Animation alphaShow = AnimationUtils.loadAnimation(this.getActivity(), R.anim.alpha_show);
			Animation alphaHide = AnimationUtils.loadAnimation(this.getActivity(), R.anim.alpha_hide);
			if (showDataView) {// 显示数据视图
				if (dataView.getVisibility() == View.GONE) {
					dataView.setVisibility(View.VISIBLE);
					dataView.startAnimation(alphaShow);
				}
				// The empty view is optional, so it is null-checked on both branches.
				if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
					emptyView.setVisibility(View.GONE);
					emptyView.startAnimation(alphaHide);
				}
			} else { // 显示空页面视图
				if (dataView.getVisibility() == View.VISIBLE) {
					dataView.setVisibility(View.GONE);
					dataView.startAnimation(alphaHide);
				}
				if (emptyView != null && emptyView.getVisibility() == View.GONE) {
					emptyView.setVisibility(View.VISIBLE);
					emptyView.startAnimation(alphaShow);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示发布选项对话框
	 * 
	 * @param hideOtherOptions
	 *            是否隐藏其他选项
	 */
	public void showPublishOptions(boolean hideOtherOptions) {
		// The first block only ensures there is a builder to dismiss before a new one replaces it.
		if (messageDialog == null) {
			messageDialog = new DialogBuilder(getActivity());
		}
		messageDialog.dismiss();
		messageDialog = new DialogBuilder(getActivity());
		View root = getActivity().getLayoutInflater().inflate(
				R.layout.publish_option_dlg, null);
		messageDialog.setContent(root);
		messageDialog.setTitleVisibility(View.GONE);

		// 定义各视图元素
		View closeBtn = root.findViewById(R.id.publish_option_close_btn); // 关闭
		View promptChannel = root.findViewById(R.id.publish_option_prompt_channel);
		View otherOptionParent = root.findViewById(R.id.publish_other_option_parent); // 其他选项的父面板
		// 其他选项
		View help = root.findViewById(R.id.publish_option_help); // 帮助
		View forum = root.findViewById(R.id.publish_option_forum); // 论坛
		View releasePosition = root.findViewById(R.id.publish_option_release_position); // 发布职位
		View releaseProject = root.findViewById(R.id.publish_option_release_project); // 发布项目
		View releaseJobWant = root.findViewById(R.id.publish_option_release_job_want); // 发布求职意向
		View releaseAddCircle = root.findViewById(R.id.publish_option_release_add_circle);
		View releaseAddFriend = root.findViewById(R.id.publish_option_release_add_friend);

		// 设置点击监听器
		closeBtn.setOnClickListener(this);
		help.setOnClickListener(this);
		forum.setOnClickListener(this);
		releasePosition.setOnClickListener(this);
		releaseProject.setOnClickListener(this);
		releaseJobWant.setOnClickListener(this);
		releaseAddCircle.setOnClickListener(this);
		releaseAddFriend.setOnClickListener(this);

		// 其他选项是否可用
		if (hideOtherOptions) {
			// INVISIBLE rather than GONE keeps the space of the hidden options in the dialog
			// layout.
			promptChannel.setVisibility(View.INVISIBLE);
			otherOptionParent.setVisibility(View.INVISIBLE);
		}

		messageDialog.showFullWidth();
	}

	/**
	 * 获取数据视图控件
	 */
	protected View inflateView(int resId) {
		// Inflating with no parent drops the root's XML layout params, which is why onCreateView
		// sets MATCH_PARENT params afterwards.
		return inflater.inflate(resId, null);
	}

	/**
	 * 获取头控件
	 */
	protected abstract SuiHead getHeadView();

	protected int getLayoutId() {
		return 0;
	}

	public void onLayoutReady() {
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 取消全部异步请求
	 */
	public void cancelRequest() {
		RhdApiClient.getInstance().cancelRequests(getRequestKey());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;

		// A layout id of 0 falls back to Fragment's own onCreateView; if that gives null, no view
		// lookups or hooks run.
		if (getLayoutId() != 0) {
			this.rootView = inflateView(getLayoutId());
		} else {
			this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		}
		if (rootView != null) {
			this.rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			int dataViewId = getDataViewId(); // 内容页布局ID
			// findViewById returns null for an id not in the layout, and toggleViews treats a null
			// data view as nothing to toggle.
			dataView = rootView.findViewById(dataViewId);
			int emptyViewId = getEmptyViewId(); // 空页面布局ID
			emptyView = rootView.findViewById(emptyViewId);

			// Both hooks run only after rootView, dataView and emptyView are assigned.
			this.onViewReady(rootView);
			this.onLayoutReady();
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Requests are cancelled by this fragment's key before the view goes away.
		cancelRequest();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// The head alpha is reset to 255 on every resume when the subclass supplies a head.
		SuiHead head=this.getHeadView();
		if(head!=null){
			head.setAlpha(255);
		}
		super.onResume();
	}

	/**
	 * 关闭对话框
	 **/
	public void dismissDialog() {
		if (messageDialog != null) {
			if (messageDialog.isShowing()) {
				messageDialog.dismiss();
			}
		}
	}

	/**
	 * 显示完善信息提示框
	 */
	public void showCompleteInfoDialog() {
		this.showDialog("请完善个人信息", "取消", "去完善", "由于您的个人信息不完善，还不能进行此操作，请您完善个人信息。",
				new FragmentDialogClickListener(this));
	}

	/**
	 * 显示信息待审提示框
	 */
	public void showReviewDialog() {
		this.showDialog("请等待审核", "知道了", null,
				"我们将在一工作日内完成对您身份信息的审核，请您稍后再试！", new FragmentCloseClickListener(this));
	}

	/**
	 * 显示修改信息提示框
	 */
	public void showModifyInfoDialog() {
		this.showDialog("请修改个人信息", "取消", "去修改",
				"由于您的个人信息审核未通过，还不能进行此操作，请修改您的个人信息。",
				new FragmentDialogPositiveListener(this));
	}

	/**
	 * 显示为VIP用户开放提示框
	 */
	public void showVipDialog() {
		this.showDialog("暂无权限", "取消", "免费升级VIP", "抱歉, 目前该功能只向VIP用户开放.",
				new FragmentDialogNegativeListener(this));
	}

	/**
	 * 当前用户角色是否为5
	 */
	public boolean isManagerRole() {
		boolean isManager = false;
		// The role is compared as the string "5".
		String role = UserSessionManager.getInstance().getLoginAccount().getRole();
		if ("5".equals(role)) {
			isManager = true;
		}

		return isManager;
	}

	/**
	 * 当前用户是否是VIP
	 */
	public boolean checkVipStatus() {
		boolean result = true;
		// Only status 5 passes; any other status shows the VIP dialog and returns false.
		if (UserSessionManager.getInstance().getUserStatus() == 5) {

		} else {
			showVipDialog();
			result = false;
		}
		return result;
	}

	/**
	 * 检查是否是完善信息之后的用户
	 */
	public boolean checkAuthStatus() {
		// Role "5" skips every check and returns true; otherwise status 0, 1 and 3 each show their
		// own dialog, statuses 2, 4, 5 and 6 pass, and any other value, e.g. 7, shows the status
		// error dialog and returns false.
		boolean result = true;
		String role = UserSessionManager.getInstance().getLoginAccount().getRole();
		// 普通用户未完善信息时没有权限访问，通知完善信息
		if (!"5".equals(role)) {
			if (UserSessionManager.getInstance().getUserStatus() == 0) { // 未完善个人信息
				this.showCompleteInfoDialog();
				result = false;
			} else if (UserSessionManager.getInstance().getUserStatus() == 1) { // 声请成为会员，信息待审
				this.showReviewDialog();
				result = false;
			} else if (UserSessionManager.getInstance().getUserStatus() == 3) { // 信息审核未通过
				this.showModifyInfoDialog();
				result = false;
			} else if (!(UserSessionManager.getInstance().getUserStatus() == 2
					|| UserSessionManager.getInstance().getUserStatus() == 6
					|| UserSessionManager.getInstance().getUserStatus() == 5
					|| UserSessionManager.getInstance().getUserStatus() == 4)) {
				this.showDialog("状态错误", "确定", "取消", "获取个人信息错误，请退出重启应用",
						new FragmentDialogCancelListener(this));
				result = false;
			}
		}
		return result;
	}
}
