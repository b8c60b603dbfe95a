/*
 * Captures a transport, a listener and a batch of locations so that run can deliver them later;
 * the raw List goes to the list overload of onLocationChanged.
 */
package com.lorretec;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.List;

public final class OnLocationsChangedRunnable implements Runnable {
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final List locations;

    public OnLocationsChangedRunnable(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, List locations) {
        this.transport = transport;
        this.listener = listener;
        this.locations = locations;
    }

    @Override
    public final void run() {
        // The comparison is by identity, so a task created before the transport's listener changed
        // delivers nothing.
        if (transport.mListener == listener) {
            listener.onLocationChanged(locations);
        }
    }
}
