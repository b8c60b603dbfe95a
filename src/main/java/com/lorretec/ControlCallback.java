package com.lorretec;

/**
 * Hears how a command to a UPnP device ended, or the events of one of its services.
 */
public interface ControlCallback<T> {
    /**
     * result may be null: StopActionTask passes null when Stop succeeds.
     */
    void success(T result);

    void failure(String message);
}
