// Stand-in for cling's SubscriptionCallback: a subscription to one service's events for a number
// of seconds, which a ControlPoint executes.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Service;

import java.util.Map;

public abstract class SubscriptionCallback {
    public final Service service;
    public final int requestedDurationSeconds;

    protected SubscriptionCallback(Service service, int requestedDurationSeconds) {
        this.service = service;
        this.requestedDurationSeconds = requestedDurationSeconds;
    }

    /**
     * Called with the state variables that an event of the service carries, by name.
     */
    public abstract void eventReceived(Map<String, String> values);
}
