package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

/**
 * Handles the two buttons of the delete-post confirmation. The positive button only closes the
 * dialog. The negative button closes it and deletes the post.
 */
class ReplyDialogClickListener implements View.OnClickListener {
    final PiazzaItemActionListener outer;

    ReplyDialogClickListener(PiazzaItemActionListener l){
        outer = l;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive_button:
                outer.fragment.dismissDialog();
                break;
            case R.id.negative_button:
                outer.fragment.dismissDialog();
                // selectedPiazza must be set before this dialog is shown, because its id is read
                // here without a null check.
                final String postId = outer.fragment.selectedPiazza.getId();
                RhdApiClient.getInstance().deletePiazza(postId, outer.fragment.commentCallback, RhdPiazzaFragment.TAG);
                outer.fragment.showLoading("正在提交...");
                break;
        }
    }
}
