/*
 * Handles the two buttons of the skill tag input dialog. Both buttons hide the soft keyboard tied
 * to the activity's techInput field and then dismiss the dialog. Only the negative_button id also
 * adds the typed text as a new tag; the positive_button id just closes.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmelio.managersclub.R;

class KeyboardDialogClickListener implements View.OnClickListener {
    final RhdMyProfileActivity activity;

    KeyboardDialogClickListener(RhdMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negative_button: {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.techInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Trimming turns whitespace-only input such as "   " into an empty string, so no
                // blank tag is added.
                String tag = activity.techInput.getText().toString().trim();
                if (tag != null && !tag.equals("")) {
                    // The tag is added before dismissDialog, while techInput still holds the typed
                    // text.
                    activity.addTechTag(tag);
                }

                activity.dismissDialog();
                break;
            }
            case R.id.positive_button: {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.techInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                activity.dismissDialog();
                break;
            }
            default:
                break;
        }
    }
}
