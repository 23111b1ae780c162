/*
 * Receives a global event's name and result string.
 */
package com.talvetra.teldedex.event;

public interface GlobalEventSubscriber {

    void onReceiveEvent(String name, String result);
}
