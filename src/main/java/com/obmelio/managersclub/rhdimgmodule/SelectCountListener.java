/*
 * Updates the count label whenever the adapter reports a new selection total, e.g. 3 with maxCount
 * 9 shows 3/9.
 */
package com.obmelio.managersclub.rhdimgmodule;

class SelectCountListener implements SelectionListener {
    final ImageGridActivity activity;

    SelectCountListener(ImageGridActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onSelectedCountChanged(int selectedCount) {
        activity.statisticText.setText(selectedCount + "/" + activity.maxCount);
    }
}
