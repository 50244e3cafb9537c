package com.jaltavel.baselibrary.event.task;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the receivers registered per owner and action; unregister drops every entry of an owner.
 */
public class EventTask {
    private static final EventTask INSTANCE = new EventTask();

    private final List<Object[]> entries = new ArrayList<>();

    public static EventTask getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object owner, int action, EventReceiver receiver) {
        entries.add(new Object[]{owner, action, receiver});
    }

    public synchronized void unregister(Object owner) {
        entries.removeIf(e -> e[0] == owner);
    }
}
