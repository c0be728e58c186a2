/*
 * Finishes the city picker when a city is tapped, returning the checked province and the tapped
 * city to the caller as an OK result.
 */
package com.obmelio.managersclub.rhdui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;

class CityClickListener
    implements android.widget.AdapterView.OnItemClickListener {

    final RhdSelectCityActivity activity;

    CityClickListener(RhdSelectCityActivity rhdselectcityactivity) {
        activity = rhdselectcityactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        // The province comes from the province list's checked row, not from this click, so it
        // depends on that row being checked. onLoadData checks row 0 and ProvinceClickListener
        // checks each tapped row. Index 0 is the 全部 entry.
        int i = activity.provinceList.getCheckedItemPosition();
        FuwuZhiweiFilterEntity cityinfoVO = (FuwuZhiweiFilterEntity)activity.provinces.get(i);
        FuwuZhiweiFilterEntity cityinfoVO1 = (FuwuZhiweiFilterEntity)activity.cities.get(position);
        String s = cityinfoVO.getId();
        String s1 = cityinfoVO1.getId();
        // The bundle carries provinceId, cityId, province and city. Choosing 全部 at either level
        // yields id -1 and name 全部 for that level.
        Bundle bundle = new Bundle();
        bundle.putString("provinceId", s);
        bundle.putString("cityId", s1);
        bundle.putString("province", cityinfoVO.getArea_name());
        bundle.putString("city", cityinfoVO1.getArea_name());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
