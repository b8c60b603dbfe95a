/*
 * Controls one UPnP device through a Cling ControlPoint. The constructor builds
 * ServiceControls.Impl for the device and at once subscribes to both its transport and its
 * secondary service, executing each SubscriptionTask on that controller's control point. stop then
 * sends the Stop action with the callback stored in actionMap.
 */
package com.lorretec;

import java.util.Map;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;

public class UpnpDeviceController {
    public final Device<?, ?, ?> device;
    public final Map<String, ControlCallback<?>> actionMap;
    public final ServiceControls serviceHolder;

    public UpnpDeviceController(
            ControlPoint controlPoint,
            Device<?, ?, ?> device,
            Map<String, ControlCallback<?>> actionMap,
            UpnpServiceFactory upnpServiceFactory) {
        this.device = device;
        this.actionMap = actionMap;
        this.serviceHolder = new ServiceControls.Impl(controlPoint, device);
        // transportControl must be a ServiceController here and a ServiceController.Transport in
        // stop, or the casts throw ClassCastException.
        ServiceController transport = (ServiceController) ((ServiceControls.Impl) serviceHolder).transportControl;
        TransportEventListener transportListener = new TransportEventListener(null);
        transport.controlPoint.execute(new SubscriptionTask(transport.service, 600, transportListener));

        ServiceController secondary = ((ServiceControls.Impl) serviceHolder).secondaryControl;
        SecondaryEventListener secondaryListener = new SecondaryEventListener(null);
        secondary.controlPoint.execute(new SubscriptionTask(secondary.service, 600, secondaryListener));
    }

    public void stop() {
        TransportControl transportControl = ((ServiceControls.Impl) serviceHolder).transportControl;
        // This is null when actionMap has no entry under the STOP name, and that null is still
        // passed to StopActionTask.
        ControlCallback<?> command = actionMap.get(ControlAction.STOP.name());
        ServiceController.Transport transport = (ServiceController.Transport) transportControl;
        Service service = transport.service;
        // Nothing is sent unless the service exists and declares an action named Stop.
        if (service != null && service.getAction("Stop") != null) {
            transport.controlPoint.execute(new StopActionTask(transport, service, command));
        }
    }

}
