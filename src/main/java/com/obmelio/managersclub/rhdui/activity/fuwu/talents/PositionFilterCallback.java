/*
 * Applies the confirmed position from the wheel dialog to RealnameJobwantedFragment. The
 * RhdJobWantedPositionManager entry at index provides positionId and the keyword shown in
 * positionText, then onRefresh reloads the list.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager;
import com.obmelio.managersclub.rhdui.dialog.WheelDialogCallback;

class PositionFilterCallback implements WheelDialogCallback {
    final RealnameJobwantedFragment fragment;

    PositionFilterCallback(RealnameJobwantedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(int resId, int index, int subIndex) {
        switch (resId) {
            case R.id.fuwu_zhiwei_filter_ok:
                // index must be a valid position for RhdJobWantedPositionManager. Unlike
                // AreaFilterCallback, cursor is left as it is before the refresh.
                RhdJobWantedPositionManager.RhdWantedPositionEntity rhdWantedPositionEntity = RhdJobWantedPositionManager.getInstance().getPosition(index);
                this.fragment.positionId = rhdWantedPositionEntity.getId();
                String keyword = rhdWantedPositionEntity.getKeyword();
                this.fragment.positionText.setText(keyword);
                this.fragment.onRefresh();
                break;
            default:
                break;
        }
    }
}
