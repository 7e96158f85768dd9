package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x: the content of a chat message.
 */
public abstract class MessageBody {
}
