/*
 * Captures a transport, a listener and a provider name so that run can later report that provider
 * as enabled to the listener.
 */
package com.lorretec;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class OnProviderEnabledRunnable implements Runnable {
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final String provider;

    public OnProviderEnabledRunnable(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, String provider) {
        this.transport = transport;
        this.listener = listener;
        this.provider = provider;
    }

    @Override
    public final void run() {
        // Delivery happens only while the transport's mListener is this exact listener object;
        // otherwise the callback is skipped.
        if (transport.mListener == listener) {
            listener.onProviderEnabled(provider);
        }
    }
}
