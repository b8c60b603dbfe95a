/*
 * Checks that a UpnpDeviceController subscribes as soon as it is built and sends a Stop action
 * only when the device's AVTransport service offers one. It does so by reading the ordered list of
 * tasks the ControlPoint records.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.junit.Test;

public class UpnpDeviceControllerTest {

    private static Device<?, ?, ?> device(Service... services) {
        return new Device<Object, Object, Service>(Arrays.asList(services));
    }

    @Test
    public void subscribesThenStops() {
        ControlPoint controlPoint = new ControlPoint();
        Service transport = new Service("AVTransport", "Play", "Stop");
        Service rendering = new Service("RenderingControl", "SetVolume");
        // A one-element array lets the anonymous callback set a flag the test can read afterwards.
        boolean[] stopped = new boolean[1];
        ControlCallback<Void> stopCommand = new ControlCallback<Void>() {
            @Override
            public void success(Void result) {
                stopped[0] = true;
            }

            @Override
            public void failure(String message) {
            }
        };
        Map<String, ControlCallback<?>> actions = Collections.singletonMap("STOP", stopCommand);
        UpnpDeviceController controller = new UpnpDeviceController(controlPoint, device(transport, rendering), actions, null);

        List<Object> sent = controlPoint.executed;
        // Construction alone queued a 600-second subscription for each of the two services,
        // transport first.
        assertEquals(2, sent.size());
        assertSame(transport, ((SubscriptionTask) sent.get(0)).service);
        assertEquals(600, ((SubscriptionTask) sent.get(0)).requestedDurationSeconds);
        assertSame(rendering, ((SubscriptionTask) sent.get(1)).service);
        assertEquals(600, ((SubscriptionTask) sent.get(1)).requestedDurationSeconds);

        controller.stop();
        assertEquals(3, sent.size());
        // The stop task targets the AVTransport service's Stop action and carries the callback
        // stored under the STOP key. Calling its success forwards to that callback.
        StopActionTask stop = (StopActionTask) sent.get(2);
        assertSame(transport, stop.service);
        assertEquals("Stop", stop.actionName);
        assertSame(stopCommand, stop.command);
        stop.success();
        assertTrue(stopped[0]);
    }

    @Test
    public void stopSendsNothingWithoutAStopAction() {
        ControlPoint controlPoint = new ControlPoint();
        new UpnpDeviceController(controlPoint, device(new Service("AVTransport", "Play")), Collections.emptyMap(), null).stop();
        new UpnpDeviceController(controlPoint, device(new Service("RenderingControl")), Collections.emptyMap(), null).stop();
        // Neither device has a Stop action to call: one lacks Stop on AVTransport and the other
        // lacks AVTransport. So the four recorded tasks are all subscriptions, and neither stop
        // added anything.
        assertEquals(4, controlPoint.executed.size());
        for (Object task : controlPoint.executed) assertTrue(task instanceof SubscriptionTask);
    }
}
