package com.lorretec;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Passes the events of the AVTransport service on to its callback, if any.
 */
public class TransportEventListener implements Consumer<Map<String, String>> {
    public final ControlCallback<Map<String, String>> callback;

    public TransportEventListener(ControlCallback<Map<String, String>> callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Map<String, String> values) {
        // With no callback the events are dropped; otherwise every event map goes to success.
        if (callback != null) callback.success(values);
    }
}
