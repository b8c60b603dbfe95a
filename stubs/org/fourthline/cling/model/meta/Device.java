// Stand-in for cling's Device: a UPnP device, here only the services that it offers.
package org.fourthline.cling.model.meta;

import java.util.List;

public class Device<I, D, S extends Service> {
    public final List<S> services;

    public Device(List<S> services) {
        this.services = services;
    }

    /**
     * Returns the service of that type, or null when the device lacks it.
     */
    public S findService(String serviceType) {
        for (S service : services) {
            if (service.serviceType.equals(serviceType)) return service;
        }
        return null;
    }
}
