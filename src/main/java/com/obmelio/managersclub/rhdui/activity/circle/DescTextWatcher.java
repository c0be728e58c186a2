/*
 * Keeps the description counter in RhdGroupSettingDescActivity current, showing the length the
 * text will reach as "n/160" before each edit lands. The other two callbacks do nothing.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.text.Editable;
import android.text.TextWatcher;

class DescTextWatcher implements TextWatcher{
    
    final RhdGroupSettingDescActivity activity;
    
    DescTextWatcher(RhdGroupSettingDescActivity activity){
        
        this.activity = activity;
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Example: typing one character after 3 gives 3 - 0 + 1, shown as "4/160"; deleting two of 5
     * gives 5 - 2 + 0, shown as "3/160".
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        // length the text will have once the pending change is applied
        activity.countView.setText(s.length() - count + after + "/160");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        

    }

}
