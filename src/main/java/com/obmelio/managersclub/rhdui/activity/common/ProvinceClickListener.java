/*
 * On a province tap, checks that row, reloads the city column with that province's cities and
 * checks the first city row. That row is the 全部 entry whenever cities were loaded.
 */
package com.obmelio.managersclub.rhdui.activity.common;

import android.view.View;
import android.widget.AdapterView;

class ProvinceClickListener
    implements android.widget.AdapterView.OnItemClickListener {

    final RhdSelectCityActivity activity;

    ProvinceClickListener(RhdSelectCityActivity rhdselectcityactivity) {
        activity = rhdselectcityactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        activity.provinceList.setItemChecked(position, true);
        activity.cityAdapter.replaceItems(activity.loadCitiesAt(position));
        activity.cityList.setItemChecked(0, true);
    }
}
