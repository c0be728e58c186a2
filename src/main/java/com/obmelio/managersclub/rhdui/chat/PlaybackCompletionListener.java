/*
 * When a voice clip finishes, releases its player and clears the VoicePlayer's reference before
 * stopping the icon animation.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer voicePlayer;

    PlaybackCompletionListener(VoicePlayer voiceplayer) {
        super();
        this.voicePlayer = voiceplayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // player is set to null before stopAnimation runs, so that method's null check skips
        // stopping and releasing a player that is already released.
        voicePlayer.player.release();
        voicePlayer.player = null;
        voicePlayer.stopAnimation();
    }
}
