/*
 * Abstract base for the app's screens. onCreate inflates the layout named by getLayoutResId, looks
 * up a main view and an overlay view inside it, then hands control to the subclass hooks. One
 * shared dialog slot holds at most one alert at a time: every show method dismisses the current
 * one and builds a fresh DialogBuilder. checkUserStatus and checkVip read the session's user
 * status and open a blocking dialog when it does not pass. Sharing methods fill ShareSDK
 * parameters from overridable getters, and the outcome comes back through the
 * PlatformActionListener callbacks as toasts.
 */
package com.obmelio.managersclub.rhdbase;

import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.easemob.chat.EMChatManager;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.c.StateListener;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ObjectFileCache;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.dialog.DialogBuilder;
import com.obmelio.managersclub.rhdui.dialog.LoadingDialog;
import com.obmelio.managersclub.rhdui.dialog.ShareDialog;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdPublishMessageActivity;
import com.obmelio.managersclub.share.activity.RhdSelectShareActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Subclasses must supply getLayoutId, getViewId, getHeadView and getTag. getTag also decides which
 * network requests cancelRequests drops when the activity is destroyed.
 */
public abstract class RhdBaseActivity
		extends
			FragmentActivity
		implements
			OnClickListener,
			PlatformActionListener,
			StateListener
{
	/**
	 * Set in onCreate before beforeCreate runs, so inflateView only works from that point on.
	 */
	protected LayoutInflater	inflater;
	/**
	 * Stays null when getLayoutResId returns 0, because onCreate then sets no content view.
	 */
	protected View				rootView;

	/**
	 * Found inside rootView by getViewId, while overlayView is found by getLayoutId. toggleViews
	 * switches between the two.
	 */
	protected View				mainView;
	protected View				overlayView;
	/**
	 * Shared by every show*Dialog, showAlert* and showPublishOption call, so opening one dialog
	 * closes whichever was showing before.
	 */
	protected DialogBuilder		dialog;
	private ShareDialog			optionsDialog;
	public int					status			= 0;
	/**
	 * Set back to null by hideLoading so the next showLoading builds a dialog with its new
	 * message.
	 */
	private LoadingDialog		loadingDialog	= null;
	/**
	 * Holds the most recent toast so cancelToast can withdraw it early.
	 */
	private Toast				toast;

	/**
	 * Clears the field only when the dialog is showing. If it was dismissed some other way,
	 * showLoading reuses that old instance and keeps its old message.
	 */
	public void hideLoading()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public void dismissDialog()
	{
		if (dialog != null)
		{
			if (dialog.isShowing())
			{
				dialog.dismiss();
			}
		}
	}

	public void showCompleteInfoDialog()
	{
		this.showAlertWithListener("请完善个人信息", "取消", "去完善", "由于您的个人信息不完善，还不能进行此操作，请您完善个人信息。",
				new ActivityDialogClickListener(this));
	}

	/**
	 * The negative label is null, so showAlertWithListener adds only the positive button.
	 */
	public void showAuditPendingDialog()
	{
		this.showAlertWithListener("请等待审核", "知道了", null, "我们将在一工作日内完成对您身份信息的审核，请您稍后再试！",
				new ActivityCloseClickListener(this));
	}

	public void showEditInfoDialog()
	{
		this.showAlertWithListener("请修改个人信息", "取消", "去修改", "由于您的个人信息审核未通过，还不能进行此操作，请修改您的个人信息。",
				new ActivityDialogActionListener(this));
	}

	public void showVipDialog()
	{
		this.showAlertWithListener("暂无权限", "取消", "免费升级VIP", "抱歉, 目前该功能只向VIP用户开放.", new ActivityKillClickListener(this));
	}

	/**
	 * Compares the logged-in account's role string with "5". showFeedbackDialog uses the result to
	 * refuse the action.
	 */
	public boolean isCustomerManager()
	{
		return "5".equals(UserSessionManager.getInstance().getLoginAccount().getRole());
	}

	/**
	 * Passes only when the session's user status is exactly 5. Any other value opens the VIP
	 * dialog and returns false.
	 */
	public boolean checkVip()
	{
		boolean isVip;
		if (UserSessionManager.getInstance().getUserStatus() != 5)
		{
			this.showVipDialog();
			isVip = false;
		}
		else
			isVip = true;
		return isVip;
	}

	/**
	 * Maps the session's user status to a dialog or a pass. 0, 1 and 3 each open their own dialog;
	 * 2, 4, 5 and 6 pass silently; any other value opens an error dialog. For example, status 4
	 * returns true with no dialog, and status 7 returns false after the error dialog.
	 */
	public boolean checkUserStatus()
	{
		boolean isAvailable;
		if (UserSessionManager.getInstance().getUserStatus() == 0)
		{
			this.showCompleteInfoDialog();
			isAvailable = false;
		}
		else if (UserSessionManager.getInstance().getUserStatus() == 1)
		{
			this.showAuditPendingDialog();
			isAvailable = false;
		}
		else if (UserSessionManager.getInstance().getUserStatus() == 3)
		{
			this.showEditInfoDialog();
			isAvailable = false;
		}
		else if (UserSessionManager.getInstance().getUserStatus() == 2
				|| UserSessionManager.getInstance().getUserStatus() == 6
				|| UserSessionManager.getInstance().getUserStatus() == 5
				|| UserSessionManager.getInstance().getUserStatus() == 4)
		{
			isAvailable = true;
		}
		else
		{
			this.showAlertWithListener("状态错误", "确定", "取消", "获取个人信息错误，请退出重启应用", new ActivityPositiveNegativeClickListener(
					this));
			isAvailable = false;
		}
		return isAvailable;
	}

	public void cancelToast()
	{
		if (toast != null)
		{
			toast.cancel();
		}
	}

	protected abstract int getLayoutId();

	/**
	 * Inflates with no parent, so layout parameters on the XML root are not resolved against a
	 * container.
	 */
	protected View inflateView(final int id)
	{
		return inflater.inflate(id, null);
	}

	/**
	 * Opens the picker on today's date. Calendar.MONTH is zero-based, which is also what
	 * DatePickerDialog expects, so the value is passed through unchanged.
	 */
	public void showDatePicker(final DatePickerDialog.OnDateSetListener listener)
	{
		final Calendar calendar = Calendar.getInstance();
		final DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Panel, listener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	protected void saveCache(final Context context, final Serializable entity, final String key)
	{
		ObjectFileCache.writeCache(context, entity, key);
	}

	protected void onInit(final Bundle savedInstanceState)
	{}

	/**
	 * The message is used only when a new dialog is created; an existing instance is shown as it
	 * is.
	 */
	public void showLoading(final String message)
	{
		if (loadingDialog == null)
		{
			loadingDialog = new LoadingDialog(this, message);
		}
		if (loadingDialog.isShowing() == false)
		{
			loadingDialog.show();
		}
	}

	/**
	 * Builds a new RhdRequestTask for every call, so each request runs as its own task.
	 */
	public void runRequestTask(final String url, final String tag, final RhdRequestCallback callback)
	{
		new RhdRequestTask(url, tag, callback).execute();
	}

	/**
	 * Both buttons report to this activity's onClick. Use showViewDialogWithListener to send them
	 * to another listener.
	 */
	public void showViewDialog(final String title, final String positive, final String negative, final View contentView)
	{
		// Makes sure there is an object to dismiss, so the old dialog is closed before the field
		// is replaced below.
		if (dialog == null)
		{
			dialog = new DialogBuilder(this);
		}
		dialog.dismiss();

		dialog = new DialogBuilder(this);
		dialog.setTitle(title);
		dialog.setContent(contentView);

		// A null or empty label leaves that button out entirely.
		if (positive != null && positive.equals("") == false)
		{
			dialog.setPositiveButton(positive, this);
		}
		if (negative != null && negative.equals("") == false)
		{
			dialog.setNegativeButton(negative, this);
		}
		dialog.show();
	}

	public void showViewDialogWithListener(String title, String positive, String negative, View view, OnClickListener listener)
	{
		if (dialog == null)
		{
			dialog = new DialogBuilder(this);
		}
		dialog.dismiss();

		dialog = new DialogBuilder(this);
		dialog.setTitle(title);
		dialog.setContent(view);

		if (positive != null && positive.equals("") == false)
		{
			dialog.setPositiveButton(positive, listener);
		}
		if (negative != null && negative.equals("") == false)
		{
			dialog.setNegativeButton(negative, listener);
		}
		dialog.show();
	}

	public void showAlert(final String title, final String positive, final String negative, final String message)
	{
		this.showAlertWithListener(title, positive, negative, message, this);
	}

	/**
	 * Wraps the message in a plain TextView as the dialog's content. Empty or null button labels
	 * are skipped, so passing one label gives a single-button alert.
	 */
	public void showAlertWithListener(String title, String positive, String negative, String message, OnClickListener listener)
	{
		if (dialog == null)
		{
			dialog = new DialogBuilder(this);
		}
		dialog.dismiss();

		dialog = new DialogBuilder(this);
		dialog.setTitle(title);
		TextView content = new TextView(this);
		content.setText(message);
		dialog.setContent(content);

		if (positive != null && positive.equals("") == false)
		{
			dialog.setPositiveButton(positive, listener);
		}
		if (negative != null && negative.equals("") == false)
		{
			dialog.setNegativeButton(negative, listener);
		}
		dialog.show();
	}

	/**
	 * isMain true shows mainView and hides overlayView; false does the reverse. The method does
	 * nothing when mainView is null, which is the case when getLayoutResId returns 0.
	 */
	public void toggleViews(final boolean isMain)
	{
		if (mainView != null)
		{
			// display animations
			final Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_show);
			final Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_hide);

			if (isMain)
			{
				// Only a view whose visibility actually changes is animated, so repeated calls
				// with the same flag do not replay the fade.
				if (mainView.getVisibility() == View.GONE)
				{
					mainView.setVisibility(View.VISIBLE);
					mainView.startAnimation(showAnimation);
				}
				if (overlayView != null && overlayView.getVisibility() == View.VISIBLE)
				{
					overlayView.setVisibility(View.GONE);
					overlayView.startAnimation(hideAnimation);
				}
			}
			else
			{
				if (mainView.getVisibility() == View.VISIBLE)
				{
					mainView.setVisibility(View.GONE);
					mainView.startAnimation(hideAnimation);
				}
				if (overlayView != null && overlayView.getVisibility() != View.VISIBLE)
				{
					overlayView.setVisibility(View.VISIBLE);
					overlayView.startAnimation(showAnimation);
				}
			}
		}
	}

	protected abstract int getViewId();

	/**
	 * Hides the loading dialog and switches to the overlay view, then shows a toast chosen by
	 * errorCode.
	 */
	public void onRequestError(final int errorCode)
	{
		this.hideLoading();
		this.toggleViews(false);

		switch (errorCode)
		{
		// Codes -1 and 2 show the same message.
		case -1:
			this.showShortToast("网络错误");

			break;
		case 1:
			this.showShortToast("无权访问");

			break;
		case 2:
			this.showShortToast("网络错误");

			break;
		case 3:
			this.showShortToast("无网络链接");

			break;
		case 4:
			this.showShortToast("网络数据解析错误");

			break;
		case 5:
			this.showShortToast("服务器错误");

			break;
		case 6:
			this.showShortToast("请求超时");

			break;
		// Unknown codes show the number itself after a fixed prefix, so an error code of 42 ends
		// the toast with "42".
		default:
			this.showShortToast("错误代码: " + errorCode);

			break;
		}
	}

	/**
	 * Any exception from creating or showing the toast is swallowed, so calls from a state where
	 * no toast can appear simply fail silently.
	 */
	public void showLongToast(final String message)
	{
		try
		{
			toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
			toast.show();
		}
		catch (final Exception e)
		{
		}
	}

	/**
	 * Builds a full-width, title-less dialog from publish_option_dlg, and every wired option
	 * reports to this activity's onClick.
	 */
	public void showPublishOption(final boolean isMainView)
	{
		if (dialog == null)
		{
			dialog = new DialogBuilder(this);
		}
		dialog.dismiss();

		dialog = new DialogBuilder(this);
		final View view = this.getLayoutInflater().inflate(R.layout.publish_option_dlg, null);
		dialog.setContent(view);
		dialog.setTitleVisibility(View.GONE);

		final View closeButton = view.findViewById(R.id.publish_option_close_btn);
		final View help = view.findViewById(R.id.publish_option_help);
		final View forum = view.findViewById(R.id.publish_option_forum);
		final View promptChannel = view.findViewById(R.id.publish_option_prompt_channel);
		final View releasePosition = view.findViewById(R.id.publish_option_release_position);
		final View releaseProject = view.findViewById(R.id.publish_option_release_project);
		final View releaseJobWant = view.findViewById(R.id.publish_option_release_job_want);
		final View releaseAddCircle = view.findViewById(R.id.publish_option_release_add_circle);
		final View releaseAddFriend = view.findViewById(R.id.publish_option_release_add_friend);
		final View otherOptionParent = view.findViewById(R.id.publish_other_option_parent);
		closeButton.setOnClickListener(this);
		help.setOnClickListener(this);
		forum.setOnClickListener(this);
		releasePosition.setOnClickListener(this);
		releaseProject.setOnClickListener(this);
		releaseJobWant.setOnClickListener(this);
		releaseAddCircle.setOnClickListener(this);
		releaseAddFriend.setOnClickListener(this);

		// INVISIBLE rather than GONE keeps the space these views take up, so the rest of the
		// layout does not shift.
		if (isMainView)
		{
			promptChannel.setVisibility(View.INVISIBLE);
			otherOptionParent.setVisibility(View.INVISIBLE);
		}
		dialog.showFullWidth();
	}

	public abstract SuiHead getHeadView();

	/**
	 * Account role "5" is refused with a toast. Otherwise a new ShareDialog is built on each call
	 * with the given mode, and its clicks go to ShareClickListener.
	 */
	public void showFeedbackDialog(int shareMode)
	{
		if (this.isCustomerManager())
		{
			this.showShortToast("客户经理不能进行此操作");
			return;
		}

		optionsDialog = new ShareDialog(this);
		optionsDialog.setShareMode(shareMode);
		optionsDialog.setClickListener(new ShareClickListener(this));
		optionsDialog.show();
	}

	public void showShortToast(final String message)
	{
		try
		{
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			toast.show();
		}
		catch (final Exception e)
		{
		}
	}

	protected void beforeCreate()
	{}

	public void showToastRes(final int resId)
	{
		try
		{
			toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
			toast.show();
		}
		catch (final Exception e)
		{
		}
	}

	/**
	 * Returning 0 skips inflation in onCreate, leaving rootView, mainView and overlayView null.
	 */
	protected int getLayoutResId()
	{
		return 0;
	}

	/**
	 * Needs a focused view for its window token; with nothing focused it does nothing.
	 */
	public void hideKeyboard()
	{
		if (this.getCurrentFocus() != null)
		{
			final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Cancels the RhdApiClient requests that carry this activity's getTag value.
	 */
	public void cancelRequests()
	{
		final RhdApiClient client = RhdApiClient.getInstance();
		client.cancelRequests(this.getTag());
	}

	public abstract String getTag();

	public void onDestroyHook()
	{}

	/**
	 * Sends the publish parameters from the overridable getters. The result comes back to
	 * onActivityResult with request code 2.
	 */
	public void publishMessage()
	{
		final Intent intent = new Intent(this, RhdPublishMessageActivity.class);
		intent.putExtra("pubType", getPubType());
		intent.putExtra("msgType", getMsgType());
		intent.putExtra("pid", getPid());
		intent.putExtra("url", getUrl());
		intent.putExtra("title", getShareTitle());
		this.startActivityForResult(intent, 2);
	}

	protected String getPubType()
	{
		return "2";
	}

	/**
	 * Hands the sharing parameters to RhdSelectShareActivity instead of calling ShareSDK directly.
	 */
	protected void shareToApp()
	{
		final Intent intent = new Intent(this, RhdSelectShareActivity.class);
		intent.putExtra("title", getShareTitle());
		intent.putExtra("desc", getShareDesc());
		intent.putExtra("url", getUrl());
		intent.putExtra("ios", getShareIos());
		intent.putExtra("shareType", getShareType());
		this.startActivity(intent);
	}

	/**
	 * Shares as a web page built from the title, description, share URL and image URL. This
	 * activity receives the result callbacks.
	 */
	protected void shareWechatMoments()
	{
		final WechatMoments.ShareParams wechatMomentsSp = new WechatMoments.ShareParams();
		wechatMomentsSp.setShareType(Platform.SHARE_WEBPAGE);
		wechatMomentsSp.setTitle(this.getShareTitle());
		wechatMomentsSp.setText(this.getShareDesc());
		wechatMomentsSp.setUrl(this.getShareUrl());
		wechatMomentsSp.setImageUrl(this.getShareImageUrl());
		final Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
		wechatMoments.setPlatformActionListener(this);
		wechatMoments.share(wechatMomentsSp);
	}

	protected void shareWechat()
	{
		final Wechat.ShareParams wechatSp = new Wechat.ShareParams();
		wechatSp.setShareType(Platform.SHARE_WEBPAGE);
		wechatSp.setTitle(this.getShareTitle());
		wechatSp.setText(this.getShareDesc());
		wechatSp.setImageUrl(this.getShareImageUrl());
		wechatSp.setUrl(this.getShareUrl());
		final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		wechat.setPlatformActionListener(this);
		wechat.share(wechatSp);
	}

	/**
	 * The URL is appended to the text after a newline, because these parameters carry no separate
	 * URL field.
	 */
	protected void shareWeibo()
	{
		final SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setText(this.getShareDesc() + "\n" + this.getShareUrl());
		sp.setTitle(this.getShareTitle());
		final Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
	}

	/**
	 * ShareSDK reports each share's outcome to onCancel, onComplete and onError, because every
	 * share method registers this activity as the platform listener.
	 */
	@Override
	public void onCancel(final Platform platform, final int action)
	{
		this.showShortToast("分享已取消");
	}

	@Override
	public void onComplete(final Platform platform, final int action, final HashMap<String, Object> result)
	{
		this.showShortToast("分享成功");
	}

	/**
	 * Initialises ShareSDK before any share call can run, and builds the inflater before
	 * beforeCreate. It registers the activity with MainApplication, and onDestroy removes it
	 * again.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ShareSDK.initSDK(this);

		inflater = LayoutInflater.from(this);

		this.beforeCreate();
		MainApplication.getInstance().addActivity(this);

		final int resId = this.getLayoutResId();
		// The value is read a second time here, so a subclass must return the same id on both
		// calls.
		if (this.getLayoutResId() != 0)
		{
			rootView = inflateView(resId);
			this.setContentView(rootView);

			int id = getViewId();
			mainView = rootView.findViewById(id);

			id = getLayoutId();
			overlayView = rootView.findViewById(id);
		}

		// onInit runs after the views are found, and onSetupViews runs before onLoadData.
		this.onInit(savedInstanceState);
		this.onSetupViews();
		this.onLoadData();
	}

	/**
	 * Unregisters from MainApplication first, then cancels this activity's tagged requests and
	 * finally runs onDestroyHook for subclass cleanup.
	 */
	@Override
	protected void onDestroy()
	{
		MainApplication.getInstance().removeActivity(this);
		super.onDestroy();
		this.cancelRequests();
		this.onDestroyHook();
	}

	@Override
	public void onError(final Platform platform, final int action, final Throwable throwable)
	{
		this.showShortToast("分享失败");
	}

	/**
	 * Hides the keyboard while the focused view still exists, and closes the analytics page named
	 * by the class's simple name before super.onPause.
	 */
	@Override
	protected void onPause()
	{
		this.hideKeyboard();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * Notifies the chat manager and starts the analytics page under the class's simple name. If
	 * there is a head view, setAlpha(255) is called on it before super.onResume.
	 */
	@Override
	protected void onResume()
	{
		EMChatManager.getInstance().activityResumed();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);

		final SuiHead titleView = this.getHeadView();
		if (titleView != null)
		{
			titleView.setAlpha(255);
		}
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * The text joins title, description and URL with newlines. The recipient comes from
	 * getAddress, which defaults to an empty string.
	 */
	protected void shareSms()
	{
		final ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
		sp.setTitle(this.getShareTitle());
		sp.setText(this.getShareTitle().concat("\n").concat(this.getShareDesc()).concat("\n").concat(this.getShareUrl()));
		sp.setTitleUrl(this.getShareUrl());
		sp.setAddress(this.getAddress()); // 设置收信人号码
		final Platform shortMessage = ShareSDK.getPlatform(ShortMessage.NAME);
		shortMessage.setPlatformActionListener(this);
		shortMessage.share(sp);
	}

	/**
	 * getShareUrl feeds the ShareSDK parameters, while getUrl goes into the publishMessage and
	 * shareToApp intents. Subclasses override each one separately.
	 */
	protected String getShareUrl()
	{
		return "www.appsite.example";
	}

	protected String getUrl()
	{
		return "www.appsite.example";
	}

	protected String getShareTitle()
	{
		return "分享";
	}

	protected String getShareDesc()
	{
		return "分享";
	}

	protected String getShareImageUrl()
	{
		return "http://img.appsite.example/upload/Image/logo.png";
	}

	protected String getShareIos()
	{
		return "";
	}

	protected String getPid()
	{
		return "";
	}

	/**
	 * Default shareType extra for shareToApp; getMsgType supplies the matching default for
	 * publishMessage.
	 */
	protected String getShareType()
	{
		return "7";
	}

	protected String getMsgType()
	{
		return "7";
	}

	/**
	 * Animates a float from the display height in pixels down to 0 over 700 ms. On a
	 * 1920-pixel-tall screen the values run from 1920 to 0. Each update goes to
	 * ActivityTranslationAnimatorListener together with the view.
	 */
	public void verticalRun(final View view)
	{
		// 通过WindowManager获取
		final DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		final float endValue = 0;
		final ValueAnimator anim = ValueAnimator.ofFloat(dm.heightPixels, endValue);

		anim.setTarget(view);
		anim.setDuration(700).start();

		anim.addUpdateListener(new ActivityTranslationAnimatorListener(this, view));
	}

	protected String getAddress()
	{
		return "";
	}
}
