/*
 * On confirming the position wheel picker, looks up the chosen row in the shared wanted-position
 * manager. It stores that position's id on the activity as pendingText and shows its keyword in
 * positionText. Other dialog actions do nothing. Unlike the area picker, this leaves the text
 * colour unchanged.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager.RhdWantedPositionEntity;
import com.obmelio.managersclub.rhdui.dialog.WheelDialogCallback;

class PositionPickerCallback implements WheelDialogCallback {
    final RhdMyProfileActivity activity;

    PositionPickerCallback(RhdMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(int action, int type, int currentItem) {
        switch (action) {
            case R.id.fuwu_zhiwei_filter_ok: {
                String txt;

                // 当前设置的职位
                RhdWantedPositionEntity entity = RhdJobWantedPositionManager.getInstance().getPosition(currentItem);
                activity.pendingText = entity.getId();

                txt = entity.getKeyword();

                activity.positionText.setText(txt);
                break;
            }
            default:
                break;
        }
    }
}
