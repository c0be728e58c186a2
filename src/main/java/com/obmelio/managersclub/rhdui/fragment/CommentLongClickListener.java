/*
 * On a long press of a comment in a post, records the comment and its post on the fragment,
 * selects all of the comment's text and shows a one-item dialog whose item copies the comment
 * through CopyItemClickListener. Each listener attached to the dialog clears that same selection
 * when the dialog closes.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.app.AlertDialog;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.utils.VersionUtils;
import com.obmelio.managersclub.widget.OnCommentLongClickListener;

import java.io.Serializable;

class CommentLongClickListener implements OnCommentLongClickListener {
    final RhdPiazzaFragment fragment;

    CommentLongClickListener(RhdPiazzaFragment f){
        fragment = f;
    }

    @Override
    public void onCommentLongClick(View view, int position, RhdPiazzaCommentEntity entity) {
        // CopyItemClickListener reads selectedComment, so it must be set before the dialog appears.
        fragment.selectedComment = entity;
        Serializable obj = fragment.piazzaAdapter.getItemAt(position);
        // If the item is not a post, selectedComment has still been set but no dialog is shown.
        if (obj instanceof RhdPiazzaEntity) {
            fragment.selectedPiazza = (RhdPiazzaEntity) obj;
            try {
                // The view must be a TextView holding Spannable text; if either cast fails, the
                // exception is caught and no dialog appears.
                TextView tv = (TextView) view;
                Spannable s = (Spannable) tv.getText();
                // Highlights the whole comment while the dialog is open; the listeners below
                // remove it.
                Selection.selectAll(s);

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setItems(new String[]{"复制内容"}, new CopyItemClickListener(this));

                // Where the builder takes a dismiss listener (API 17 on), the highlight is cleared
                // on dismiss; older versions clear it on cancel or item selection instead.
                if (VersionUtils.hasJellyBeanMr1()) {
                    builder.setOnDismissListener(new SelectionDismissListener(this, s));
                } else {
                    builder.setOnCancelListener(new SelectionCancelListener(this, s));
                    builder.setOnItemSelectedListener(new SelectionItemListener(this, s));
                }
                builder.show();
            } catch (Exception e) {
            }
        }
    }
}
