/*
 * Opens ShowBigImage when an image message is tapped. If the full-size file exists at localPath,
 * its file Uri goes in as "uri". Otherwise the image body's secret and the remote path are passed
 * instead. Before launching, a received one-to-one message that has not been acked gets a read
 * ack, and it is marked acked so later taps skip this step.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.obmelio.managersclub.rhdui.activity.ShowBigImage;

import java.io.File;

class ImageClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String localPath;
    final EMMessage message;
    final String remotePath;

    ImageClickListener(ChatMessageAdapter adapter, String localPath, EMMessage message, String remotePath) {
        this.adapter = adapter;
        this.localPath = localPath;
        this.message = message;
        this.remotePath = remotePath;
    }

    @Override
    public void onClick(View v) {
        System.err.println("image view on click");
        Intent intent = new Intent(adapter.activity, ShowBigImage.class);
        // localPath must be non-null, since new File(null) throws NullPointerException.
        File file = new File(localPath);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.putExtra("uri", uri);
            System.err.println("here need to check why download everytime");
        } else {
            // The local full size pic does not exist yet,
            // so pass the remote path and secret instead
            ImageMessageBody body = (ImageMessageBody) message.getBody();
            intent.putExtra("secret", body.getSecret());
            intent.putExtra("remotepath", remotePath);
        }
        // Group-chat messages and messages sent by the local user are never acked here; only
        // received, unacked one-to-one messages are.
        if (message != null && message.direct == EMMessage.Direct.RECEIVE
                && !message.isAcked
                && message.getChatType() != EMMessage.ChatType.GroupChat) {
            // If the ack throws, isAcked stays false so the next tap tries again, and the viewer
            // still opens.
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(),
                        message.getMsgId());
                message.isAcked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.activity.startActivity(intent);
    }
}
