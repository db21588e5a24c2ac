package com.facebook.appevents.a;

import common.platform;

/**
 * Runnables of the game's event plumbing, by kind; 1: hands a TikTok event to the platform bridge.
 */
public class EventRunnable implements Runnable {
    private final String eventName;
    private final float value;

    /**
     * kind is not kept, so every instance sends the TikTok event.
     */
    public EventRunnable(String eventName, float value, int kind) {
        this.eventName = eventName;
        this.value = value;
    }

    @Override
    public void run() {
        // The bridge takes the value before the event name.
        platform.onSendTiktokEvent(value, eventName);
    }
}
