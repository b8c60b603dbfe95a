/*
 * Checks that each of the four location Runnables forwards its event to the listener it was built
 * with, but only while the transport still holds that same listener.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationRunnablesTest {

    /**
     * Records every callback into one list in arrival order, with a status change flattened to
     * provider and status joined by a space, so a single equality check covers all four callbacks.
     */
    static class Recorder implements LocationListenerCompat {
        final List<Object> events = new ArrayList<>();

        @Override
        public void onLocationChanged(Location location) {
            events.add(location);
        }

        @Override
        public void onLocationChanged(List<Location> locations) {
            events.add(locations);
        }

        @Override
        public void onProviderEnabled(String provider) {
            events.add(provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            events.add(provider + " " + status);
        }
    }

    /**
     * Runs one Runnable of each kind once, always naming the original listener, so only the
     * transport's current mListener decides whether anything is delivered.
     */
    private static void deliverAll(LocationManagerCompat.LocationListenerTransport transport, Recorder listener, Location location) {
        new OnLocationChangedRunnable(transport, listener, location).run();
        new OnLocationsChangedRunnable(transport, listener, Collections.singletonList(location)).run();
        new OnProviderEnabledRunnable(transport, listener, "gps").run();
        new OnStatusChangedRunnable(transport, listener, "network", 2, Bundle.EMPTY).run();
    }

    @Test
    public void deliversOnlyToTheTransportsListener() {
        LocationManagerCompat.LocationListenerTransport transport = new LocationManagerCompat.LocationListenerTransport();
        Recorder listener = new Recorder();
        Location location = new Location("gps");
        transport.mListener = listener;
        deliverAll(transport, listener, location);
        List<Object> expected = List.of(location, Collections.singletonList(location), "gps", "network 2");
        assertEquals(expected, listener.events);

        // Swapping in another Recorder, and then clearing mListener to null, must each cut off the
        // original listener, so its event list still equals the four entries of the first round.
        transport.mListener = new Recorder();
        deliverAll(transport, listener, location);
        transport.mListener = null;
        deliverAll(transport, listener, location);
        assertEquals(expected, listener.events);
    }
}
