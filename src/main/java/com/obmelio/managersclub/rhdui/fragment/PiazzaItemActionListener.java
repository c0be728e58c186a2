/*
 * Dispatches clicks inside a piazza list row by the id of the clicked child view. Each click first
 * records the row's post as the fragment's selectedPiazza, which the praise, comment and delete
 * result handlers read later. Praise and comment are refused for the manager role, and both
 * require checkAuthStatus and checkVipStatus to pass. Praise sends either a new praise or a
 * withdrawal carrying the user's praise id. The comment button opens the reply bar, and the delete
 * button asks for confirmation only when the current user owns the post.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.piazza.OnPositionClickListener;

import java.io.Serializable;
import java.util.List;

class PiazzaItemActionListener implements OnPositionClickListener {
    final RhdPiazzaFragment fragment;

    PiazzaItemActionListener(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if(this.fragment.listView != null) {
            Serializable item = this.fragment.piazzaAdapter.getItemAt(position);
            if(item instanceof RhdPiazzaEntity) {
                // Set before the switch so later callbacks, such as the delete and comment result
                // handlers, operate on this post.
                this.fragment.selectedPiazza = (RhdPiazzaEntity)item;
                switch(view.getId()) {
                    case R.id.piazza_item_praise_count:
                        if(this.fragment.isManagerRole()) {
                            this.fragment.showToast("客户经理不能进行此操作");
                            return;
                        }

                        if(this.fragment.checkAuthStatus()) {
                            if(!this.fragment.checkVipStatus()) {
                                return;
                            }

                            String piazzaId = this.fragment.selectedPiazza.getId();
                            String isZambia = this.fragment.selectedPiazza.getIs_zambia();
                            // An is_zambia of "0" sends a praise with no id through
                            // praiseCallback; any other value, null included, takes the withdrawal
                            // branch.
                            if("0".equals(isZambia)) {
                                RhdApiClient.getInstance().praise(piazzaId, null, this.fragment.praiseCallback, RhdPiazzaFragment.TAG);
                                this.fragment.showLoading("正在提交...");
                            } else {
                                // Find the current user's praise entry so it can be withdrawn
                                List praises = this.fragment.selectedPiazza.getSquare_zambia();
                                RhdAccountEntity account = UserSessionManager.getInstance().getLoginAccount();
                                // Reset on every withdrawal so an id from an earlier post is not
                                // reused; if no entry matches, the empty string is sent.
                                this.fragment.zambiaId = "";
                                if(account != null && praises != null) {
                                    for(int index = 0; index < praises.size(); ++index) {
                                        RhdPraiseEntity praise = (RhdPraiseEntity)praises.get(index);
                                        // The loop does not stop at a match, so if the user has
                                        // several entries the last one's id is used.
                                        if(praise.getUid().equals(account.getId())) {
                                            this.fragment.zambiaId = praise.getId();
                                        }
                                    }
                                }

                                // The withdrawal reply goes to detailCallback, not praiseCallback.
                                RhdApiClient.getInstance().praise(piazzaId, this.fragment.zambiaId, this.fragment.detailCallback, RhdPiazzaFragment.TAG);
                                this.fragment.showLoading("正在提交...");
                            }
                        }
                        break;
                    case R.id.piazza_item_comment_count:
                        if(this.fragment.isManagerRole()) {
                            this.fragment.showToast("客户经理不能进行此操作");
                            return;
                        }

                        if(this.fragment.checkAuthStatus()) {
                            if(!this.fragment.checkVipStatus()) {
                                return;
                            }

                            this.fragment.commentId = null;
                            this.fragment.bottomBar.setVisibility(View.VISIBLE);
                            this.fragment.expressionLayout.setVisibility(View.GONE);
                            this.fragment.replyEditText.setHint("评论:");
                            // piazzaEntity still holds the post from the previous click here, so
                            // the draft survives a repeat tap on the same post and is cleared for
                            // a different one.
                            if(this.fragment.piazzaEntity != this.fragment.selectedPiazza) {
                                this.fragment.replyEditText.setText("");
                            }

                            // Focus is made possible and requested before the soft keyboard is
                            // toggled, so typed text lands in the reply box.
                            this.fragment.replyEditText.setFocusable(true);
                            this.fragment.replyEditText.setFocusableInTouchMode(true);
                            this.fragment.replyEditText.requestFocus();
                            this.fragment.inputMethodManager.toggleSoftInput(0, 2);
                        }
                        break;
                    case R.id.piazza_item_delete_btn:
                        String ownerUid = this.fragment.selectedPiazza.getUid();
                        // For any user other than the owner, this click only updates the
                        // selection.
                        if(UserSessionManager.getInstance().getLoginAccount().getId().equals(ownerUid)) {
                            this.fragment.showDialog("是否确认删除", "不了", "删除", "删除后将不可恢复, 是否确认删除?", new ReplyDialogClickListener(this));
                        }
                }

                // Reached after every break and after the delete case, but not after the early
                // returns, so a refused praise or comment leaves piazzaEntity unchanged.
                this.fragment.piazzaEntity = this.fragment.selectedPiazza;
            }
        }

    }
}
