/*
 * Builds one controller for each device's AVTransport service and one for its RenderingControl
 * service, both sharing the given control point.
 */
package com.lorretec;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;

/**
 * The controls of one device's services.
 */
public interface ServiceControls {

    class Impl implements ServiceControls {
        public final TransportControl transportControl;
        public final ServiceController secondaryControl;

        public Impl(ControlPoint controlPoint, Device<?, ?, ?> device) {
            // A device that lacks the service gets a controller whose service is null.
            this.transportControl = new ServiceController.Transport(controlPoint, device.findService("AVTransport"));
            this.secondaryControl = new ServiceController(controlPoint, device.findService("RenderingControl"));
        }
    }
}
