/*
 * Opens the link behind a tapped chat card. A non-empty url goes to the adapter's openCardLink,
 * while a null or empty url goes to openMessageLink. Both get the same title, subtitle, tag and
 * url.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.text.TextUtils;
import android.view.View;

class ConditionalActionClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String title;
    final String subtitle;
    final String url;
    final String tag;

    ConditionalActionClickListener(ChatMessageAdapter chatMessageAdapter, String str, String str2, String str3, String str4) {
        this.adapter = chatMessageAdapter;
        this.title = str;
        this.subtitle = str2;
        this.url = str3;
        this.tag = str4;
    }

    public void onClick(View view) {
        String title = this.title;
        String subtitle = this.subtitle;
        if (!TextUtils.isEmpty(this.url)) {
            this.adapter.openCardLink(title, subtitle, this.tag, this.url);
        } else {
            this.adapter.openMessageLink(title, subtitle, this.tag, this.url);
        }
    }
}
