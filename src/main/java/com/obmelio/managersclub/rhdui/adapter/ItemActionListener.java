/*
 * Callback through which a list row reports an action on a talent entity at a position.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;

public interface ItemActionListener {

    void onItemAction(View v, RhdTalentEntity entity, int action, int position);
}
