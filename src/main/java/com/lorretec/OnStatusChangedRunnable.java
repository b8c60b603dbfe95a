/*
 * Captures a transport, a listener and a status update for one provider, a code plus an extras
 * Bundle, so that run can forward it later through onStatusChanged.
 */
package com.lorretec;

import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class OnStatusChangedRunnable implements Runnable {
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final String provider;
    public final int status;
    public final Bundle extras;

    public OnStatusChangedRunnable(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, String provider, int status, Bundle extras) {
        this.transport = transport;
        this.listener = listener;
        this.provider = provider;
        this.status = status;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The == check drops the update when the transport has since been given another listener
        // or none, so a listener removed in the meantime is not called.
        if (transport.mListener == listener) {
            listener.onStatusChanged(provider, status, extras);
        }
    }
}
