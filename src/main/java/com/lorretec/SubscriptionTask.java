package com.lorretec;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.meta.Service;

import java.util.Map;
import java.util.function.Consumer;

/**
 * A subscription to a service's events for a number of seconds; the events go to the listener.
 */
public class SubscriptionTask extends SubscriptionCallback {
    public final Consumer<Map<String, String>> listener;

    public SubscriptionTask(Service service, int seconds, Consumer<Map<String, String>> listener) {
        // seconds is the subscription duration requested from the device.
        super(service, seconds);
        this.listener = listener;
    }

    @Override
    public void eventReceived(Map<String, String> values) {
        // A null listener would throw here on the first event.
        listener.accept(values);
    }
}
