package com.easemob.chat;

/**
 * Stand-in for the EaseMob chat SDK's message body base class.
 */
public abstract class MessageBody {
	/** The copy of this body that the receiver of the message gets. */
	abstract MessageBody copyForReceiver();
}
