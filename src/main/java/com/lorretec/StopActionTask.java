package com.lorretec;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Service;

/**
 * Invokes Stop on the transport's service and reports the outcome to the command, if any.
 */
public class StopActionTask extends ActionCallback {
    public final ServiceController.Transport transport;
    public final ControlCallback<?> command;

    public StopActionTask(ServiceController.Transport transport, Service service, ControlCallback<?> command) {
        // The service passed in here is the one invoked, and "Stop" is the action's name on it.
        super(service, "Stop");
        this.transport = transport;
        this.command = command;
    }

    @Override
    public void success() {
        // command is optional; the null result fits Stop, which returns no output.
        if (command != null) command.success(null);
    }

    @Override
    public void failure(String message) {
        if (command != null) command.failure(message);
    }
}
