/*
 * Each slot of the two arrays holds a case number keyed by enum ordinal: 1 to 4 for new message,
 * delivery ack, read ack and offline message, and 1 or 2 for TXT and IMAGE. Every other constant
 * keeps 0, so a switch on it falls to its default branch.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

// ordinal lookup tables for switches over EaseMob enums
class EventSwitchMap {
	static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];
	static final int[] $SwitchMap$com$easemob$chat$EMMessage$Type;

	static {
		try {
			// A NoSuchFieldError, raised if the runtime enum lacks this constant, is swallowed so
			// the remaining entries still load.
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventReadAck.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$easemob$chat$EMMessage$Type = new int[EMMessage.Type.values().length];
		try {
			$SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.TXT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.IMAGE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
