package com.lorretec;

/**
 * Controls a device's AVTransport service: playback.
 */
public interface TransportControl {
}
