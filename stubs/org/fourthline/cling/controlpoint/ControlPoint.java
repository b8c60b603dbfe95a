// Stand-in for cling's ControlPoint. A UPnP control point commands other machines, so it is not
// rebuilt: this one sends nothing and keeps, in order, the subscriptions and actions it is given,
// so a caller can see which went to which service.
package org.fourthline.cling.controlpoint;

import java.util.ArrayList;
import java.util.List;

public class ControlPoint {
    /**
     * Every subscription and action given to execute, oldest first.
     */
    public final List<Object> executed = new ArrayList<>();

    public void execute(SubscriptionCallback subscription) {
        executed.add(subscription);
    }

    public void execute(ActionCallback action) {
        executed.add(action);
    }
}
