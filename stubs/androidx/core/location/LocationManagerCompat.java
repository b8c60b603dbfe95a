// Stand-in for androidx.core's LocationManagerCompat: in androidx.core 1.7.0 its
// LocationListenerTransport is a private class, so the project's location Runnables could not name
// it. This plain class holds only the transport's listener, which those Runnables read; it comes
// ahead of androidx.core's class on the classpath.
package androidx.core.location;

public final class LocationManagerCompat {

    private LocationManagerCompat() {
    }

    /**
     * Hands location events on to mListener; a new or null mListener cuts off the old one.
     */
    public static class LocationListenerTransport {
        public volatile LocationListenerCompat mListener;
    }
}
