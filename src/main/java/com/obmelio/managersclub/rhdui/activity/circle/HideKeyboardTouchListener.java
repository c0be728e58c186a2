/*
 * Hides the soft keyboard whenever the view it is attached to in RhdQZSearchGroupResultActivty is
 * touched, unless the window's soft input mode is SOFT_INPUT_STATE_HIDDEN.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener{
    
    final RhdQZSearchGroupResultActivty activity;
    
    HideKeyboardTouchListener(RhdQZSearchGroupResultActivty activity){
        
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            
            // A focused view is needed for its window token; with nothing focused, no call is
            // made.
            if (activity.getCurrentFocus() != null){
                activity.inputManager.hideSoftInputFromWindow(
                        activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        
        // Returning false leaves the touch unconsumed, so the view still scrolls or clicks as
        // usual.
        return false;
    }

}
