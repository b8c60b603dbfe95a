/*
 * Static entry points that take a LocationListenerCompat and provider details; each method body is
 * empty, so calling any of them has no effect.
 */
package com.lorretec;

import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

public final class LocationListenerHelper {
    public static void notifyProviderDisabled(LocationListenerCompat listener, String provider) {
    }

    public static void notifyProviderEnabled(LocationListenerCompat listener, String provider) {
    }

    public static void notifyStatusChanged(
            LocationListenerCompat listener,
            String provider,
            int status,
            Bundle extras) {
    }
}
