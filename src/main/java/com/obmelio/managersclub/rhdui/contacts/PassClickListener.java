/*
 * Click handler for a pending notice's pass button; it holds the adapter, holder, position and
 * notice captured when the row was bound.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdNoticeEntity;

class PassClickListener implements View.OnClickListener {

    final NoticeAdapter adapter;
    final NoticeViewHolder holder;
    final int position;
    final RhdNoticeEntity entity;

    PassClickListener( NoticeAdapter adapter, NoticeViewHolder holder, int position, RhdNoticeEntity entity ) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick( View v ) {
        // Sends those captured values to the adapter's listener, so a recycled row reports the
        // notice from its last bind.
        adapter.listener.onPass(holder, position, entity);
    }


}
