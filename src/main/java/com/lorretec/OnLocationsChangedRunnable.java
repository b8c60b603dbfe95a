package com.lorretec;

import android.location.LocationListener;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.List;

/**
 * Delivers a batch of locations later, unless the transport has since been given another listener.
 */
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
        LocationManagerCompat.LocationListenerTransport locationListenerTransport = this.transport;
        LocationListener locationListener = this.listener;
        List list = this.locations;
        // Comparing identity drops batches queued before the listener was replaced or cleared, so
        // a stale listener is never called.
        if (locationListenerTransport.mListener == locationListener) {
            locationListener.onLocationChanged(list);
        }
    }
}
