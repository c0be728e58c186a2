/*
 * Shows one capital (investment) entry as a web page and lets its publisher edit, close or reopen
 * it, while other users can contact the publisher. onLoadData reads the entry id and deletion flag
 * from the intent and builds the page URL, and loadContent loads that page. onResume clears the
 * bottom buttons and asks RhdApiClient for the detail. bindEntity stores the entity and publisher
 * data, builds the share text and adds buttons according to who is viewing. The isDel flag is
 * shared state: it is set from the intent, overwritten by onPrimaryLoaded and onSecondaryLoaded,
 * and returned to the caller when the page closes.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.capital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.FuwuCapitalEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.activity.circle.RhdAddFriendActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.FuwuWebViewActivty;
import com.obmelio.managersclub.utils.DictionaryUtils;

/**
 * @category 资金详情页
 */
public class CapitalInfoActivity extends FuwuWebViewActivty {
	
    private static final String TAG2 = CapitalInfoActivity.class.getSimpleName();
	
	/**
	 * Entry id from the "id" extra; it is used in the detail URL, the share URL, every API call
	 * and the returned result.
	 */
	private String capitalId;
	private String detailUrl;
	private String isDel;
	
    /**
     * Stays null until bindEntity runs or an edit returns a new entity; the header back button
     * only sets a result when it is non-null.
     */
    private FuwuCapitalEntity entity;
    
    /* 要分享的服务信息 */
    private String title;
    private String subtitle;
    String description;
    private String imageUrl;
    
    /*要联系的好友信息*/
    private String avatarUrl;
	/**
	 * friendCount plus degree decides the contact action in onViewClick; publisherId is also
	 * compared with the logged-in user's id there.
	 */
	private int friendCount;
	private int degree;
	private String publisherId;//用户id
	
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	
	@Override
	public void onLoadData() {
		capitalId = getIntent().getStringExtra("id");
		// The intent must carry "id", because String.concat throws on a null argument.
		detailUrl = "http://app.yunqiao.example/interface/h5/investdetail.php?pid=".concat(capitalId);
		
		// Read here as "is_del" but returned to the caller as "isdel". bindEntity compares it with
		// "0" and "1"; any other value, null included, adds neither button.
		isDel = getIntent().getStringExtra("is_del");
		
		toggleViews(true);
	}



	@Override
	public void loadContent() {
		setupHead("资金详情");
		loadUrl(detailUrl);
	}



	/**
	 * Unlike the header back button, this always returns the id and current isDel, even before any
	 * entity is bound.
	 */
	@Override
	public boolean handleBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("id", capitalId);
		intent.putExtra("isdel", isDel);
		setResult(RESULT_OK, intent);
		finish();
		return false;
	}



	/**
	 * Rebuilds the buttons for an open entry, edit and close, and records "0", the same value for
	 * which bindEntity shows the close button.
	 */
	@Override
	public void onSecondaryLoaded() {
		clearButtons();
		addButton(4, "编辑", 1, this, 17468, true);
		addButton(2, "关闭此投资", 2, this, 17466, true);
		
		isDel = "0";
	}



	/**
	 * Rebuilds the buttons for a closed entry, edit and reopen, and records "1" so the caller
	 * learns the entry is now closed.
	 */
	@Override
	public void onPrimaryLoaded() {
		clearButtons();
		addButton(4, "编辑", 1, this, 17468, true);
		addButton(3, "重新开启次投资", 1, this, 17467, true);
		
		isDel = "1";
	}


	@Override
	public String getTag() {
		return TAG2;
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			if(entity != null) {
				Intent intent = new Intent();
				intent.putExtra("id", capitalId);
				intent.putExtra("isdel", isDel);
				setResult(RESULT_OK, intent);
			}
			finish();
			break;
			
		case R.id.sui_head_right_img:
			if(entity != null) {
				showFeedbackDialog(0);
			}
			break;
		// Customer managers are stopped first. A sum above 3, for example friendCount 2 and degree
		// 2, opens the add-friend page; otherwise only the publisher's own entry gets a toast.
		case 16443://联系
			if(isCustomerManager()){
				showShortToast("客户经理不能进行此操作");
				break;
			}
			if(checkUserStatus()){
				if((friendCount + degree) > 3){
						Bundle bundle = new Bundle();
						bundle.putString("userid", publisherId);
						bundle.putString("hint", "你们还不是好友，请先加对方为好友");
						Intent intent = new Intent(this, RhdAddFriendActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
				} 
				else if(UserSessionManager.getInstance().getLoginAccount().getId().equals(publisherId)){
					showToast("这是您自己发布的信息");
				}
			}
			break;
		// The ids 17468, 17466 and 17467 are the ones given to addButton, so these cases handle
		// the bottom buttons; request code 1 is handled in onActivityResult.
		case 17468:
			Intent intent = new Intent(this, SendCapitalActivity.class);
			intent.putExtra("entity", entity);
			startActivityForResult(intent, 1);
			break;
		case 17466:
			RhdApiClient.getInstance().closeCapital(capitalId, primaryCallback, TAG2);
			break;
		case 17467:
			RhdApiClient.getInstance().reopenCapital(capitalId, secondaryCallback, TAG2);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// After a successful edit the returned entity replaces the old one and the page is
			// reloaded from the same URL.
			case 1:
				entity = (FuwuCapitalEntity) data.getSerializableExtra("entity");
				loadUrl(detailUrl);
				break;
			default:
				break;
			}
		}
	}

	
	/**
	 * Activity 所对应的Callback对象，用于网络请求
	 */
	protected ResponseListener<String> callback2 = new CapitalInfoCallback(this);

	
	/**
	 * 加载数据
	 */
	@Override
	protected void onResume() {
		// bindEntity adds buttons without clearing them, so clearing here keeps a repeated resume
		// from showing duplicate buttons.
		clearButtons();
		RhdApiClient.getInstance().getCapitalDetail(capitalId, callback2, TAG2);
		super.onResume();
	}

	/**
	 * 资金信息
	 * @param uuid
	 * @param title
	 * @param degree
	 * @param companyName
	 * @param friendCount
	 * @param imageId
	 * @param avatar
	 * @param entity
	 */
	public void bindEntity(String uuid, String title, int degree, String companyName, String friendCount, String imageId, String avatar, FuwuCapitalEntity entity) {
		
		this.entity = entity;
		
		String isAnonymous = this.entity.getIs_anonymous();
		String capitalName = this.entity.getReal_name();
		String industry = "";
		if(this.entity.getIndustry() != null)
			industry = DictionaryUtils.joinIndustryNames(this.entity.getIndustry());
		
		// The real name appears only when is_anonymous is "0" and the name is non-null; any other
		// value, null included, gives the anonymous text.
		if(isAnonymous != null && isAnonymous.equals("0") && capitalName != null){
			description = "投资人：" + capitalName + "\n" + "关注领域：" + industry;
		} else {
			description = "投资人：匿名\n" + "关注领域：" + industry;
		}
		
		// friendCount arrives as a string; when it is null the old count stays and no contact
		// button is added below.
		if(friendCount != null)
			this.friendCount = Integer.valueOf(friendCount);
		
		this.degree = degree;
		this.publisherId = uuid;
		this.subtitle = companyName;
		this.title = title;
		this.imageUrl = imageId;
		this.avatarUrl = avatar;

	
	
		//本人查看此服务
		if(uuid.equals(UserSessionManager.getInstance().getLoginAccount().getId())){
			addButton(4, "编辑", 1, this, 17468, true);
			
			if("0".equals(isDel)) {
				addButton(2, "关闭此投资", 2, this, 17466, true);
			} else if("1".equals(isDel)) {
				addButton(3, "重新开启次投资", 1, this, 17467, true);
			}
		} else{
			if(friendCount != null)
				addButton(1, "联系他", 1, this, 16443, true);
		}
	}


	/**
	 * Stays null until bindEntity has built the description.
	 */
	@Override
	protected String getShareIos() {
		return description;
	}



	@Override
	protected String getShareUrl() {
		return "http://app.yunqiao.example/interface/h5/investshare.php?pid=" + capitalId;
	}



	@Override
	protected String getShareTitle() {
		return "我在云桥发现了一个靠谱投资人，你也来看看吧！";
	}



	@Override
	protected String getShareDesc() {
		return "汽车人高端人脉社交平台 －云桥";
	}



	@Override
	protected String getUrl() {
		return detailUrl;
	}
}
