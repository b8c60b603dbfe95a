package com.lorretec;

/**
 * Handed in by the app that runs the UPnP stack.
 */
public interface UpnpServiceFactory {
}
