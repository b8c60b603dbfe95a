package com.lorretec;

import java.util.Map;

/**
 * Passes the events of the RenderingControl service on to its callback, if any.
 */
public class SecondaryEventListener extends TransportEventListener {
    /**
     * callback may be null; in that case the inherited accept drops every event.
     */
    public SecondaryEventListener(ControlCallback<Map<String, String>> callback) {
        super(callback);
    }
}
