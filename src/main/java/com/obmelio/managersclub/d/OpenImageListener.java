/*
 * Handles taps on a loaded chat image by opening ShowBigImage for the owner task's message. It
 * reads paths and the message from the ChatImageLoader that created it.
 */
package com.obmelio.managersclub.d;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.obmelio.managersclub.rhdui.activity.ShowBigImage;

import java.io.File;

class OpenImageListener implements android.view.View.OnClickListener {
  
	final ChatImageLoader owner;

	OpenImageListener(ChatImageLoader owner) {
		this.owner = owner;
	}

    @Override
    public void onClick(View v) {
      // Nothing happens when localPath is null. The chosen extra depends on whether the thumbnail
      // file exists: "uri" carries a file Uri to it, otherwise "remotepath" carries the remote
      // path.
      if (owner.localPath != null) {
        Intent intent = new Intent(owner.activity, ShowBigImage.class);
        File file = new File(owner.thumbPath);
        if (file.exists()) {
          Uri urlFile = Uri.fromFile(file);
          intent.putExtra("uri", urlFile);
        } else {
          intent.putExtra("remotepath", owner.remotePath);
        }
        if (owner.message.getChatType() != ChatType.Chat) {
        }
        // For a received, unacknowledged message, the flag is set before the read ack is sent. An
        // exception from the ack is only printed, so the image still opens.
        if (owner.message != null && owner.message.direct == EMMessage.Direct.RECEIVE && !owner.message.isAcked) {
          owner.message.isAcked = true;
          try {
            EMChatManager.getInstance().ackMessageRead(owner.message.getFrom(), owner.message.getMsgId());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        owner.activity.startActivity(intent);
      }

    }
  }
