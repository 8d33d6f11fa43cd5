/*
 * Carries an event name fixed at construction and a row position that stays 0 until setPosition is
 * called.
 */
package com.android.jhl.bean;

/**
 * EventBus 消息：message 说明是什么事（如 "share"），position 是列表中的行
 */
public class MessageEvent {
    private final String message;
    private int position;

    public MessageEvent(String message) {
        this.message = message;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
