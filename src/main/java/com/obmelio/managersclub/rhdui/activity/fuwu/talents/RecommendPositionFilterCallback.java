/*
 * Stores the position chosen in the wheel dialog on RecommendMyselfActivity. The
 * RhdJobWantedPositionManager entry at index sets positionType and the keyword in positionText,
 * and updates the entity when one exists.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager;
import com.obmelio.managersclub.rhdui.dialog.WheelDialogCallback;

class RecommendPositionFilterCallback implements WheelDialogCallback {
    final RecommendMyselfActivity activity;

    RecommendPositionFilterCallback(RecommendMyselfActivity recommendMyselfActivity) {
        this.activity = recommendMyselfActivity;
    }

    @Override
    public void onDialogAction(int resId, int index, int subIndex) {
        switch (resId) {
            case R.id.fuwu_zhiwei_filter_ok:
                RhdJobWantedPositionManager.RhdWantedPositionEntity rhdWantedPositionEntity = RhdJobWantedPositionManager.getInstance().getPosition(index);
                this.activity.positionType = rhdWantedPositionEntity.getId();
                String keyword = rhdWantedPositionEntity.getKeyword();
                this.activity.positionText.setText(keyword);
                // With no entity, only positionType holds the choice. Other dialog button ids do
                // nothing, and no list reload follows.
                if (this.activity.entity != null) {
                    this.activity.entity.setPositionType(this.activity.positionType);
                }
                break;
        }
    }
}
