/*
 * Declares how a chat message is shown: digest text (optionally from given resource ids), title,
 * small icon id and launch Intent.
 */
package com.obmelio.managersclub.applib.model;

import android.content.Intent;

import com.easemob.chat.EMMessage;

public interface MessageDisplayHelper {

 public String getDigest(EMMessage message);

 public String getDigest(EMMessage message, int messageStringResourceId, int messageImageResourceId);

 public String getTitle(EMMessage message);

 public int getSmallIcon(EMMessage message);
 
 public Intent getLaunchIntent(EMMessage message);
}
