/*
 * A plain carrier of an integer type code and a text payload; both fields are public and mutable.
 */
package com.renvero.main.receiver;

/**
 * EventBus message. Type 9 carries a scanned order number; BaseActivity reacts to 6 and 7.
 */
public class MessageEvent {
    public int type;
    public String content;

    public MessageEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
