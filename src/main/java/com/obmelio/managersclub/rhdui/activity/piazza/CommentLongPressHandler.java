/*
 * Handles a long press on a comment by highlighting the whole comment text and showing a one-item
 * dialog to copy it. It also wires listeners that remove the highlight when the dialog goes away.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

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

class CommentLongPressHandler implements OnCommentLongClickListener {

    final RhdSearchOppotunityResultActivity activity;

    CommentLongPressHandler(RhdSearchOppotunityResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentLongClick(View view, int postion, RhdPiazzaCommentEntity entity) {
        activity.selectedComment = entity;
        Serializable serial = activity.piazzaAdapter.getItemAt(postion);
        if (serial instanceof RhdPiazzaEntity) {
            activity.selectedPiazza = (RhdPiazzaEntity) serial;
            try {
                // The casts assume the pressed view is a TextView with Spannable text; if it is
                // not, the catch below swallows the exception and no dialog appears.
                TextView tv = (TextView) view;
                Spannable span = (Spannable) tv.getText();
                Selection.selectAll(span);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The copy listener reads selectedComment, which is set above, not the highlighted
                // text.
                builder.setItems(new String[]{"复制内容"}, new CopyContentClickListener(this));
                // AlertDialog.Builder.setOnDismissListener exists only from API 17, so on older
                // versions the highlight is cleared on cancel or item selection instead.
                if (VersionUtils.hasJellyBeanMr1()) {
                    builder.setOnDismissListener(new SelectionDismissListener(this, span));
                } else {
                    builder.setOnCancelListener(new SelectionCancelListener(this, span));
                    builder.setOnItemSelectedListener(new SelectionItemListener(this, span));
                }
                builder.show();
            } catch (Exception e) {}
        }
    }

}
