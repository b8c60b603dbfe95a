package com.lorretec;

/**
 * The commands a UpnpDeviceController sends; their names key its action map.
 */
public enum ControlAction {
    /**
     * Sent as the UPnP Stop action by StopActionTask.
     */
    STOP
}
