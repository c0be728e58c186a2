/*
 * Opens the in-app help web screen for a link tapped in a chat row. The stored url and a fixed
 * Chinese title meaning "details" are passed as intent extras, and the activity is started from
 * the adapter's context.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.mine.RhdHelpWebActivity;

class OpenHelpWebClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String url;

    OpenHelpWebClickListener(ChatMessageAdapter chatMessageAdapter, String str) {
        this.adapter = chatMessageAdapter;
        this.url = str;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, RhdHelpWebActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("title", "详情");
        this.adapter.context.startActivity(intent);
    }
}
