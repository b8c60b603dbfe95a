// Stand-in for cling's ActionCallback: one named action to invoke on a service, which a
// ControlPoint executes and answers through success or failure.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Service;

public abstract class ActionCallback {
    public final Service service;
    public final String actionName;

    protected ActionCallback(Service service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public abstract void success();

    public abstract void failure(String message);
}
