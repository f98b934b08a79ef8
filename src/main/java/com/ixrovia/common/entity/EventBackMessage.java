/*
 * Immutable pair of an event string and a data string, both fixed at construction and possibly
 * null.
 */
package com.ixrovia.common.entity;

public class EventBackMessage {
    private final String event;
    private final String data;

    public EventBackMessage(String event, String data) {
        this.event = event;
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }
}
