/*
 * Dispatches clicks inside a post row of the search results by the clicked view's id: praise,
 * comment or delete. It first stores the row's post in selectedPiazza, which the response handlers
 * and DeleteConfirmListener later read. At the end it records that post in piazzaEntity, so a
 * later comment click can tell whether the same post is being answered again.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.piazza.OnPositionClickListener;

import java.io.Serializable;
import java.util.List;

class PiazzaItemClickListener implements OnPositionClickListener {

	final RhdSearchOppotunityResultActivity activity;

	PiazzaItemClickListener(RhdSearchOppotunityResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View root, int position){
		// Nothing happens when listView is null or the adapter item at this position is not a post
		// entity.
		if (activity.listView != null) {
			Serializable data = activity.piazzaAdapter.getItemAt(position);

			if (data instanceof RhdPiazzaEntity) {
				activity.selectedPiazza = (RhdPiazzaEntity) data;

				switch (root.getId()) {
				case R.id.piazza_item_praise_count:

					if (activity.isCustomerManager()) {
						activity.showShortToast("客户经理不能进行此操作");
						return;
					}
					if (activity.checkUserStatus()) {
						if (!activity.checkVip()) {
							return;
						}
						String pengyouquanId = activity.selectedPiazza.getId();

						// 如果未赞过则直接赞
						String isZambia = activity.selectedPiazza.getIs_zambia();
						// "0" means the user has not yet praised the post, so the praise is sent
						// with a null praise id; any other value, null included, takes the else
						// branch.
						if ("0".equals(isZambia)) {
							RhdApiClient.getInstance().praise(pengyouquanId,
									null, activity.zambiaCallback,
									RhdSearchOppotunityResultActivity.TAG);
							activity.showLoading("正在提交...");
						} else {
							List<RhdPraiseEntity> praiseList = activity.selectedPiazza
									.getSquare_zambia();

							RhdAccountEntity loginAccount = UserSessionManager
									.getInstance().getLoginAccount();
							// pageKey is reset, then set to the id of the praise entry whose uid
							// matches the logged-in account. If several entries match, the last
							// one wins; if none matches, pageKey stays empty.
							activity.pageKey = "";
							if (loginAccount != null && praiseList != null) {
								for (int i = 0; i < praiseList.size(); i++) {
									RhdPraiseEntity praiseEntity = praiseList
											.get(i);

									if (praiseEntity.getUid().equals(
											loginAccount.getId())) {
										activity.pageKey = praiseEntity.getId();
									}
								}
							}

							RhdApiClient.getInstance().praise(pengyouquanId,
									activity.pageKey, activity.commentListCallback,
									RhdSearchOppotunityResultActivity.TAG);
							activity.showLoading("正在提交...");
						}
					}

					break;
				case R.id.piazza_item_comment_count:

					if (activity.isCustomerManager()) {
						activity.showShortToast("客户经理不能进行此操作");
						return;
					}
					if (activity.checkUserStatus()) {
						if (!activity.checkVip()) {
							return;
						}

						// targetId is cleared, so the next send from the editor carries no target
						// id.
						activity.targetId = null;
						activity.replyParent.setVisibility(View.VISIBLE);
						activity.faceContainer.setVisibility(View.GONE);
						activity.replyEditor.setHint("评论:");

						// The typed draft is kept only when the same post object is clicked again;
						// the comparison is by reference against the post recorded last time.
						if(activity.piazzaEntity != activity.selectedPiazza){
							activity.replyEditor.setText("");
						}


						activity.replyEditor.setFocusable(true);
						activity.replyEditor.setFocusableInTouchMode(true);
						activity.replyEditor.requestFocus();
						activity.inputMethodManager.toggleSoftInput(0,
								InputMethodManager.RESULT_SHOWN);
					}

					break;
				case R.id.piazza_item_delete_btn:
					final String userId = activity.selectedPiazza.getUid();
					RhdAccountEntity loginAccount = UserSessionManager
							.getInstance().getLoginAccount();
					// The confirmation dialog opens only for the post's own author. The login
					// account is dereferenced without a null check here.
					if (loginAccount.getId().equals(userId)) {
						final String title = "是否确认删除";
						final String confirm = "删除";
						String message = "删除后将不可恢复, 是否确认删除?";
						activity.showAlertWithListener(title, "不了",
								confirm, message, new DeleteConfirmListener(this));
					}

					break;
				default:
					break;
				}

				// This line runs after every branch except the early returns for customer managers
				// and for users who fail checkVip.
				activity.piazzaEntity = activity.selectedPiazza;
			}
		}
	}

}
