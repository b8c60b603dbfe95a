/*
 * Captures a transport, a listener and one Location so that run can deliver the location later,
 * provided the transport still refers to the same listener.
 */
package com.lorretec;

import android.location.Location;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class OnLocationChangedRunnable implements Runnable {
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final Location location;

    public OnLocationChangedRunnable(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, Location location) {
        this.transport = transport;
        this.listener = listener;
        this.location = location;
    }

    @Override
    public final void run() {
        // Identity check: if the transport's listener was replaced or cleared after this task was
        // created, the stale update is dropped.
        if (transport.mListener == listener) {
            listener.onLocationChanged(location);
        }
    }
}
