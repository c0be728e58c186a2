/*
 * Keeps the project name in SendProjectActivity to at most 20 characters by warning and cutting
 * the overflow from the end of an over-long insertion.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmelio.managersclub.utils.LogUtils;

class ProjectNameWatcher implements TextWatcher {
    final SendProjectActivity activity;

    ProjectNameWatcher( SendProjectActivity activity ) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
    }
    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {
        String changeText = s.toString();
        if ( s.length() > 20 ) {
            activity.showAlertWithListener( "提醒", "确定", null, "项目名称不可超过20个字符", new ProjectNameWarningClickListener( this ) );
            // 删掉新输入内容中超出20个字符的部分
            int beginIndex = count - ( s.length() - 20 ) + start;//开始删除的位置
            int endIndex = start + count;//删除结束的位置
            // Example: 18 characters plus a 5-character paste at start 18 gives length 23, so
            // beginIndex is 5 - 3 + 18 = 20 and endIndex is 23; deleting 20..23 leaves 20. A
            // negative beginIndex skips the cut.
            if ( beginIndex >= 0 ) {
                StringBuilder delText = new StringBuilder( changeText );
                delText.delete( beginIndex, endIndex );
                String afterDel = delText.toString();
                LogUtils.print( "after replace length: " + afterDel.length() );
                // setText runs this watcher again; once the text is 20 or fewer characters the
                // branch is skipped, which ends the repeat.
                activity.nameEdit.setText( afterDel );
            }
        }
    }
    @Override
    public void afterTextChanged( Editable s ) {
    }
}
