/*
 * Receiver interface that gets one EventMsg per call.
 */
package com.jaltavel.baselibrary.event.task;

public interface EventReceiver {
    void onReceiver(EventMsg msg);
}
