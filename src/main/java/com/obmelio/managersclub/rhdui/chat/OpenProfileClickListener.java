/*
 * Opens the current user's own profile screen when tapped, starting it from the adapter's context
 * with no extras.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.mine.RhdMyProfileActivity;

class OpenProfileClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    OpenProfileClickListener(ChatMessageAdapter chatMessageAdapter) {
        this.adapter = chatMessageAdapter;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, RhdMyProfileActivity.class);
        this.adapter.context.startActivity(intent);
    }
}
