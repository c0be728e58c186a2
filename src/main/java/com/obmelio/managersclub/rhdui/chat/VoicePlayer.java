/*
 * Plays a chat voice message when its row is clicked, working as a toggle. Clicking the message
 * that is playing stops it; clicking another first stops the current clip. All instances share the
 * static isPlaying and currentPlayer fields and the activity's groupImageName, which holds the
 * playing message id, so only one clip plays at a time. play() routes audio to the speaker or the
 * earpiece and starts the animated icon; for received messages it also sends a read ack and marks
 * the message listened. stopAnimation and PlaybackCompletionListener reset the shared state, and
 * the activity must be a RhdChatActivity.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.VoiceMessageBody;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.ChatHelper;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;

import java.io.File;

public class VoicePlayer implements View.OnClickListener {

	public static boolean isPlaying = false;
	public static VoicePlayer currentPlayer = null;

	private AnimationDrawable animation = null;

	/**
	 * Created in play and released either by stopAnimation or by the completion listener, which
	 * also sets it to null.
	 */
	MediaPlayer player = null;
	EMMessage message;
	VoiceMessageBody voiceBody;
	ImageView unreadIcon;
	BaseAdapter adapter;
	ImageView iconView;
	Activity activity;
	private ChatType chatType;

	public VoicePlayer(EMMessage aMessage, ImageView iconVoice, ImageView voiceNotReadImage,
			BaseAdapter chatMessageAdapter, Activity activity, String username) {
		message = aMessage;
		voiceBody = (VoiceMessageBody) message.getBody();
		unreadIcon = voiceNotReadImage;
		adapter = chatMessageAdapter;
		iconView = iconVoice;
		this.activity = activity;
		chatType = message.getChatType();
	}

	private void startAnimation() {
		if (message.direct == Direct.RECEIVE) {
			iconView.setImageResource(R.anim.voice_from_icon);
		} else {
			iconView.setImageResource(R.anim.voice_to_icon);
		}
		animation = (AnimationDrawable) iconView.getDrawable();
		animation.start();
	}

	/**
	 * Requires startAnimation to have run on this instance, because animation is assigned only
	 * there.
	 */
	public void stopAnimation() {
		animation.stop();
		if (message.direct == Direct.RECEIVE) {
			iconView.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			iconView.setImageResource(R.drawable.chatto_voice_playing);
		}

		if (player != null) {
			player.stop();
			player.release();
		}

		// Clearing isPlaying and the activity's playing id lets the next click start a clip
		// instead of being taken as a stop.
		isPlaying = false;
		((RhdChatActivity) activity).groupImageName = null;
		adapter.notifyDataSetChanged();

	}

	public void play(final String filePath) {
		File file = new File(filePath);
		// A missing file returns before any shared state is touched.
		if (!file.exists()) {
			return;
		}
		((RhdChatActivity) activity).groupImageName = message.getMsgId();
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		player = new MediaPlayer();
		// With the speaker on, audio uses normal mode on the ring stream. Otherwise, in-call mode
		// on the voice-call stream sends it to the earpiece.
		if (ChatHelper.getInstance().getModel().isSpeakerOn()) {
			am.setMode(AudioManager.MODE_NORMAL);
			am.setSpeakerphoneOn(true);
			player.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			am.setSpeakerphoneOn(false);
			am.setMode(AudioManager.MODE_IN_CALL);
			player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			player.setDataSource(filePath);
			player.prepare();
			player.setOnCompletionListener(new PlaybackCompletionListener(this));
			// isPlaying and currentPlayer are set only after prepare has succeeded.
			isPlaying = true;
			currentPlayer = this;
			player.start();
			startAnimation();
			if (message.direct == Direct.RECEIVE) {
				try {
					// isAcked is set before the ack call and reset if the call throws, so a failed
					// ack can be retried on a later play. Group chats are marked acked without
					// sending a read ack.
					if (!message.isAcked) {
						message.isAcked = true;
						if (chatType != ChatType.GroupChat) {
							EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
						}
					}

				} catch (Exception e) {
					message.isAcked = false;
				}
				// The unread dot is hidden, and the message marked listened, only while the dot is
				// still showing.
				if (!message.isListened() && this.unreadIcon != null && unreadIcon.getVisibility() == View.VISIBLE) {
					unreadIcon.setVisibility(View.INVISIBLE);
					EMChatManager.getInstance().setMessageListened(message);

				}
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View arg0) {
		AudioManager am = (AudioManager) MainApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
		// A wired headset turns speaker mode off so play() uses the in-call stream; otherwise
		// speaker mode is turned on.
		if (am.isWiredHeadsetOn()) {
			ChatHelper.getInstance().getModel().setSpeakerOn(false);
		} else {
			ChatHelper.getInstance().getModel().setSpeakerOn(true);
		}
		String st2 = activity.getResources().getString(R.string.Is_download_voice_click_later);

		// If this message is the one playing, the click only stops it. Otherwise the clip playing
		// elsewhere is stopped before this one starts.
		if (isPlaying) {
			if (((RhdChatActivity) activity).groupImageName != null
					&& ((RhdChatActivity) activity).groupImageName.equals(message.getMsgId())) {
				currentPlayer.stopAnimation();
				return;
			}
			currentPlayer.stopAnimation();
		}
		if (message.direct == Direct.SEND) {
			play(voiceBody.getLocalUrl()); // play local voice file
		} else {
			// Received messages play only once downloaded. A successful one plays its local file
			// if it exists, one still downloading shows a wait toast, and a failed one shows the
			// toast and starts a fetch task.
			if (message.status == Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile())
					play(voiceBody.getLocalUrl());
				else
					System.err.println("file not exist");

			} else if (message.status == Status.INPROGRESS) {
				Toast.makeText(activity, st2, Toast.LENGTH_SHORT).show();
			} else if (message.status == Status.FAIL) {
				Toast.makeText(activity, st2, Toast.LENGTH_SHORT).show();
				new FetchMessageTask(this).execute();
			}

		}

	}
}
