/*
 * Lets a user apply for VIP status. onLoadData sets up the apply button from the session's user
 * status and makes the phone number in the help text tappable. Tapping the button either asks for
 * a business card upload or sends applyVip. A successful reply carrying a MyResumeEntity opens
 * RhdWorkExperienceActivity with request code 0. When that screen returns RESULT_OK,
 * onActivityResult puts the button into a disabled processing state.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.ExperienceEntity;
import com.obmelio.managersclub.rhdbeans.MyResumeEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.piazza.PhoneSpan;
import com.obmelio.managersclub.rhdui.piazza.TouchLinkMovement;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public class RhdVipApplyActivity extends RhdBaseDetailActivity {

	private SuiHead head;
	private TextView promptTitle;
	private View warnParent;
	private TextView warnText;
	private Button applyButton;
	private TextView problemText;

	public static final String simpleName = RhdVipApplyActivity.class
			.getSimpleName();

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_apply_vip;
	}

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.apply_vip_title);
		promptTitle = (TextView) findViewById(R.id.apply_vip_prompt_title);
		warnParent = findViewById(R.id.apply_vip_warn_parent);
		warnText = (TextView) findViewById(R.id.apply_vip_warn);
		applyButton = (Button) findViewById(R.id.apply_vip_btn);
		problemText = (TextView) findViewById(R.id.apply_vip_problem);
	}

	@Override
	public String getTag() {
		return simpleName;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	public void onLoadData() {
		head.setLeftListener(this);
		applyButton.setOnClickListener(this);
		
		// Status 4 disables the button with a gray background, 5 hides it, and 6 only changes its
		// label; any other value keeps the layout's default.
		int status = UserSessionManager.getInstance().getUserStatus();
		if (status == 4) {
			applyButton.setText("您的申请正在处理中");
			applyButton.setBackgroundResource(R.drawable.shape_bg_round_gray);
			applyButton.setEnabled(false);
		} else if (status == 5) {
			applyButton.setVisibility(View.GONE);
		} else if (status == 6) {
			applyButton.setText("申请加入VIP");
		}
		
		// make the phone number inside the hint text clickable
		String problemString = getString(R.string.string_vip_problem);
		// The phone span runs from the end of the nine-character prefix (startIndex 9) to the
		// first "进行咨询". The resource must start with that prefix and contain the marker, or
		// substring gets an invalid range and throws.
		int startIndex = "如有疑问您可以拨打".length();
		int endIndex = problemString.indexOf("进行咨询");
		String phoneNumber = problemString.substring(startIndex, endIndex);
		SpannableStringBuilder sb = new SpannableStringBuilder(problemString);
		PhoneSpan span = new PhoneSpan(this, phoneNumber);
		// With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the number joins the span,
		// while text inserted before it does not.
		sb.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		problemText.setText(sb);
		problemText.setMovementMethod(TouchLinkMovement.getInstance());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0, which the work-experience screen uses, combined with RESULT_OK
		// switches the button to the same processing state that status 4 shows at load.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			applyButton.setText("您的申请正在处理中");
			applyButton.setBackgroundResource(R.drawable.shape_bg_round_gray);
			applyButton.setEnabled(false);
			showAlert("提交成功", null, "确定", "您的申请已经提交，您将会在3个工作日内接到我们的反馈！");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		// The loading indicator shown for the apply request is hidden first, whatever the outcome.
		hideLoading();
		if (result != null) {
			switch (result.getStatusCode()) {
			case 0:
				Serializable o = result.getResultObj();
				// With a resume, the first work experience is sent under "workexp" with index 0;
				// with none, index -1 is sent without "workexp". Both cases set "vipadd" to 1. Any
				// other payload on success is treated as an immediate submission.
				if (o instanceof MyResumeEntity) {
					MyResumeEntity resumeEntity = (MyResumeEntity) o;
					List<ExperienceEntity> experienceEntities = resumeEntity
							.getWork_experience();					
					if (experienceEntities != null && experienceEntities.size() > 0) {
						ExperienceEntity experience = experienceEntities.get(0);
						Bundle bundle = new Bundle();
				        bundle.putInt("sign", 0);
				        bundle.putInt("index", 0);
				        bundle.putInt("vipadd", 1);
				        bundle.putSerializable("workexp", experience);
						startActivityForResult(new Intent(this, RhdWorkExperienceActivity.class).putExtras(bundle), 0);
					} else {
						Bundle bundle = new Bundle();
				        bundle.putInt("sign", 0);
				        bundle.putInt("index", -1);
				        bundle.putInt("vipadd", 1);
						startActivityForResult(new Intent(this, RhdWorkExperienceActivity.class).putExtras(bundle), 0);
					}
				} else
				{
					applyButton.setText("您的申请正在处理中");
					applyButton.setBackgroundResource(R.drawable.shape_bg_round_gray);
					applyButton.setEnabled(false);
					showAlert("提交成功", null, "确定", "您的申请已经提交，您将会在3个工作日内接到我们的反馈！");
				}
				break;
			default:
				// A null server message falls back to a generic failure toast, the same one shown
				// for a null result.
				String prompt = result.getMsg();
				if (prompt != null)
					showShortToast(prompt);
				else
					showShortToast("请求失败");
				break;
			}
		} else {
			showShortToast("请求失败");
		}
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.apply_vip_btn:
			String cardImage = UserSessionManager.getInstance().getCardImage();
			// Any card image value other than "0", null included, sends the request; exactly "0"
			// shows the upload prompt, whose buttons VipApplyClickListener handles.
			if (!"0".equals(cardImage)) {
				RhdApiClient.getInstance().applyVip(callback, simpleName);
				showLoading("正在申请VIP");
			}
			else {
				showAlertWithListener("请上传名片", "算了", "去上传", "我们需要通过名片来对您的真实身份进行核实，请您为当前职位上传相应名片。(您的名片信息将仅作为审核使用，未经您的同意，云帆不会向任何人泄露。)", new VipApplyClickListener(this));
			}
			break;
		default:
			break;
		}
	}

}
