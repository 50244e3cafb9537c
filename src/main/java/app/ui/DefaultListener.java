/*
 * A stateless Listener implementation with a private constructor, so callers share INSTANCE.
 */
package app.ui;

import listener.Listener;

public final class DefaultListener implements Listener {

    public static final DefaultListener INSTANCE = new DefaultListener();

    private DefaultListener() {
    }

}
