/*
 * Checked-change listener for the register screen's show-password toggle; it swaps the
 * transformation method of the activity's password field.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * 密码显示或者隐藏按钮监听器
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final RhdRegisterActivity activity;

    PasswordVisibilityListener(RhdRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
        // Checked uses HideReturnsTransformationMethod so the text shows as typed; unchecked uses
        // PasswordTransformationMethod to mask each character.
        if(isSelected)
        {
            activity.passwordEdit.setTransformationMethod
                    (HideReturnsTransformationMethod.getInstance());
        }
        else
        {
            activity.passwordEdit.setTransformationMethod
                    (PasswordTransformationMethod.getInstance());
        }
    }

}
