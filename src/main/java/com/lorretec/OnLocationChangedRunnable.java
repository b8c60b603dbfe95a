package com.lorretec;

import android.location.Location;
import android.location.LocationListener;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * Delivers one location later, unless the transport has since been given another listener.
 */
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
        LocationManagerCompat.LocationListenerTransport locationListenerTransport = this.transport;
        LocationListener locationListener = this.listener;
        Location location = this.location;
        // Comparing identity drops updates queued before the listener was replaced or cleared, so
        // a stale listener never receives them.
        if (locationListenerTransport.mListener == locationListener) {
            locationListener.onLocationChanged(location);
        }
    }
}
