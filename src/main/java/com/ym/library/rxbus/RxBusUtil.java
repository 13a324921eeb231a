/*
 * Keeps one shared set of registered subscribers. Registering an equal object a second time adds
 * nothing, and the copy-on-write set lets threads change it while others iterate over it.
 */
package com.ym.library.rxbus;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's event bus: screens register while they live.
 */
public class RxBusUtil {

    private static final RxBusUtil DEFAULT = new RxBusUtil();

    private final Set<Object> subscribers = new CopyOnWriteArraySet<>();

    public static RxBusUtil getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

}
