/*
 * Callbacks for a notice row's pass and accept buttons, each given the row holder, position and
 * notice.
 */
package com.obmelio.managersclub.rhdui.contacts;

import com.obmelio.managersclub.rhdbeans.RhdNoticeEntity;

public interface NoticeActionListener {

    void onPass( NoticeViewHolder holder, int position, RhdNoticeEntity entity );

    void onAccept( NoticeViewHolder holder, int position, RhdNoticeEntity entity );
}
