/*
 * Applies a wheel-dialog pick as the position filter of an AnonymityJobwantedFragment. When the OK
 * button fires, the picked index is looked up as a position entity, its id becomes the fragment's
 * positionFilter, its keyword is shown in positionText, and the list is refreshed.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager;
import com.obmelio.managersclub.rhdui.dialog.WheelDialogCallback;

class JobWantedPositionPickCallback implements WheelDialogCallback {
    final AnonymityJobwantedFragment fragment;

    JobWantedPositionPickCallback(AnonymityJobwantedFragment jobwantedFragment) {
        fragment = jobwantedFragment;
    }

    @Override
    public void onDialogAction(int viewId, int valueId, int valueStr) {
        switch (viewId) {
            case R.id.fuwu_zhiwei_filter_ok:
                // valueId is the wheel index and is passed straight to getPosition; the valueStr
                // argument is not read.
                RhdJobWantedPositionManager.RhdWantedPositionEntity entity = RhdJobWantedPositionManager.getInstance()
                        .getPosition(valueId);
                fragment.positionFilter = entity.getId();
                final String keyword = entity.getKeyword();
                fragment.positionText.setText(keyword);
                // Runs last, after both positionFilter and the label have been updated.
                fragment.onRefresh();
                break;
        }
    }
}
