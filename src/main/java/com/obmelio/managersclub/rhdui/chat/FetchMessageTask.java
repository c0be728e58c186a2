/*
 * Asks the chat manager on a background thread to fetch a voice message's content. Afterwards,
 * back on the UI thread, it tells the player's adapter to redraw. It reads both the message and
 * the adapter from the VoicePlayer it was built with.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {
    final VoicePlayer voicePlayer;

    FetchMessageTask(VoicePlayer voiceplayer) {
        super();
        this.voicePlayer = voiceplayer;
    }

    @Override
    protected Void doInBackground(Void[] params) {
        EMChatManager.getInstance().asyncFetchMessage(this.voicePlayer.message);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.voicePlayer.adapter.notifyDataSetChanged();
    }
}
