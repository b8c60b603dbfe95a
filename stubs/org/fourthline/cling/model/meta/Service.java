// Stand-in for cling's Service: a UPnP service, here its type (such as AVTransport) and the names
// of the actions that it offers.
package org.fourthline.cling.model.meta;

import java.util.Arrays;
import java.util.List;

public class Service {
    public final String serviceType;
    public final List<String> actionNames;

    public Service(String serviceType, String... actionNames) {
        this.serviceType = serviceType;
        this.actionNames = Arrays.asList(actionNames);
    }

    /**
     * Returns the action's name when the service offers it, else null.
     */
    public String getAction(String name) {
        return actionNames.contains(name) ? name : null;
    }
}
