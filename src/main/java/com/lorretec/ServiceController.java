package com.lorretec;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Service;

/**
 * Sends subscriptions and actions for one service through the control point; service is null when
 * the device lacks it.
 */
public class ServiceController {
    public final ControlPoint controlPoint;
    public final Service service;

    public ServiceController(ControlPoint controlPoint, Service service) {
        this.controlPoint = controlPoint;
        this.service = service;
    }

    /**
     * Marks the AVTransport controller; it adds no members beyond its parent's.
     */
    public static class Transport extends ServiceController implements TransportControl {
        public Transport(ControlPoint controlPoint, Service service) {
            super(controlPoint, service);
        }
    }
}
