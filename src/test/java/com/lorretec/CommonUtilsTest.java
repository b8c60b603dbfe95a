/*
 * Robolectric tests of CommonUtils and its small tasks. They cover device and screen facts under
 * configured qualifiers, the view visibility, click and focus helpers, and the list and state
 * checks. They also cover writing, copying, reading and deleting files, the QR bitmap output and
 * base-64 decoding. The last two tests send a form POST to a mock web server and read the remote
 * host setting through Hawk.
 */
package com.lorretec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.github.tvbox.osc.player.controller.FloatVodController;
import com.github.tvbox.osc.player.controller.LiveController;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommonUtils.setApplication(app);
        // Cleared so that each test's isTvDevice result reflects only its own qualifiers.
        CommonUtils.cachedTvMode = null;
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void largeScreenWithoutTelephonyIsTv() {
        // An xlarge screen with phone type NONE is the case expected to count as a TV.
        shadowOf(app.getSystemService(TelephonyManager.class)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        assertTrue(CommonUtils.isTvDevice(app));
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void phoneFacts() {
        assertFalse(CommonUtils.isTvDevice(app));
        assertTrue(CommonUtils.hasTelephony(app));
        // At mdpi one dp is one pixel, so the 320dp width is 320 pixels.
        assertEquals(320, CommonUtils.getRealScreenWidth());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // At 160 dpi, 320 by 480 pixels is 2 by 3 inches, so the diagonal is hypot(2, 3), about
        // 3.61.
        assertEquals(Math.hypot(2, 3), CommonUtils.getScreenInches(activity), 0.01);
    }

    @Test
    public void viewHelpers() {
        View view = new View(app);
        CommonUtils.disableClickBriefly(view);
        assertFalse(view.isClickable());
        // The view stays unclickable at 499 ms and is expected to be clickable again at 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(view.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(view.isClickable());

        CommonUtils.hideView(view);
        assertEquals(View.GONE, view.getVisibility());
        CommonUtils.showView(view);
        assertEquals(View.VISIBLE, view.getVisibility());

        LiveController live = new LiveController();
        live.hideView = view;
        // HideViewTask is expected to leave the controller's hideView INVISIBLE, unlike the GONE
        // that hideView gives.
        new HideViewTask(live).run();
        assertEquals(View.INVISIBLE, view.getVisibility());

        FloatVodController floating = new FloatVodController();
        floating.focusView = new View(app);
        floating.focusView.setFocusableInTouchMode(true);
        // FocusRequester is an inner class, so it is created through the controller whose
        // focusView is expected to take focus.
        new FocusRequestTask(floating.new FocusRequester()).run();
        assertTrue(floating.focusView.isFocused());
    }

    @Test
    public void smallChecks() {
        List<Integer> list = new ArrayList<>(Arrays.asList(1, 2, 3, 2));
        // Only the first 2 is removed: [1, 2, 3, 2] becomes [1, 3, 2], and a predicate with no
        // match returns false.
        assertTrue(CommonUtils.removeFirstMatch(list, x -> x == 2));
        assertEquals(Arrays.asList(1, 3, 2), list);
        assertFalse(CommonUtils.removeFirstMatch(list, x -> x == 9));

        assertTrue(CommonUtils.isEmpty(null));
        assertTrue(CommonUtils.isEmpty(Collections.emptyList()));
        assertFalse(CommonUtils.isEmpty(list));

        CommonUtils.checkState(true, "unused");
        // A false condition throws IllegalStateException carrying the given message unchanged.
        assertEquals("broken", assertThrows(IllegalStateException.class, () -> CommonUtils.checkState(false, "broken")).getMessage());

        // A reference to null counts as cleared; one to a live list does not.
        assertTrue(WeakReferenceNullPredicate.INSTANCE.test(new WeakReference<>(null)));
        assertFalse(WeakReferenceNullPredicate.INSTANCE.test(new WeakReference<>(list)));
    }

    @Test
    public void files() throws IOException {
        byte[] data = new byte[3000];
        // The cast wraps, so the 3000 bytes cycle through all 256 byte values, negative ones
        // included.
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        File dir = tmp.newFolder("tree");
        File src = new File(dir, "a.bin");
        assertTrue(CommonUtils.writeBytesToFile(data, src));
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        // Copying into a subfolder gives deleteRecursively a nested tree to remove.
        File copy = new File(sub, "b.bin");
        CommonUtils.copyFile(src, copy);
        assertArrayEquals(data, CommonUtils.readFileBytes(copy));

        CommonUtils.deleteRecursively(dir);
        assertFalse(dir.exists());
        // Reading a file that no longer exists is expected to give null rather than throw.
        assertNull(CommonUtils.readFileBytes(src));
    }

    @Test
    public void qrCode() {
        Bitmap bitmap = CommonUtils.createQrCodeDefault("https://example.com/site?id=42", 200, 200);
        assertEquals(200, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        int dark = 0;
        int light = 0;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Masking off alpha counts a pixel as dark only when its RGB is pure black.
                if ((bitmap.getPixel(x, y) & 0xffffff) == 0) dark++;
                else light++;
            }
        }
        // Counts above 2000 for both, out of 40000 pixels, show that the code was drawn and the
        // image is neither blank nor solid.
        assertTrue(dark > 2000);
        assertTrue(light > 2000);
    }

    @Test
    public void base64() {
        assertEquals("hello", text(CommonUtils.decodeBase64("aGVsbG8=", 0)));
        // The embedded newline and space are skipped, and the missing padding is accepted.
        assertEquals("hello", text(CommonUtils.decodeBase64("aGVs\n bG8", 0)));
        assertEquals("hi", text(CommonUtils.decodeBase64("aGk=", 0)));
        assertArrayEquals(new byte[]{(byte) 0xfb, (byte) 0xff}, CommonUtils.decodeBase64("+/8=", 0));
        // Flag 8 selects the URL-safe alphabet, where '-' and '_' stand for '+' and '/', so the
        // result is the same two bytes.
        assertArrayEquals(new byte[]{(byte) 0xfb, (byte) 0xff}, CommonUtils.decodeBase64("-_8=", 8));
        // A digit after '=' is rejected with the message "bad base-64".
        assertEquals("bad base-64", assertThrows(IllegalArgumentException.class, () -> CommonUtils.decodeBase64("aG=x", 0)).getMessage());
        // Five digits leave one 6-bit digit over, too few for a byte, so this input throws.
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.decodeBase64("aGVsb", 0));
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void postFormSendsFields() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("ok"));
            server.start();
            CountDownLatch done = new CountDownLatch(1);
            // A one-element array lets the callback hand the status code back to the test thread.
            int[] code = new int[1];
            CommonUtils.postForm(server.url("/form").toString(), Map.of("name", "a b"), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Failure also releases the latch, so a failed request fails the status
                    // assertion instead of hanging the test.
                    done.countDown();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    code[0] = response.code();
                    response.close();
                    done.countDown();
                }
            });
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertEquals(200, code[0]);
            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            // The field is sent form-encoded, with its space written as %20.
            assertEquals("name=a%20b", request.getBody().readUtf8());
        }
    }

    @Test
    public void remoteHostSetting() {
        Hawk.init(app).build();
        // Hawk must be initialized before use, and deleting the key first makes the absent-setting
        // case independent of earlier runs.
        Hawk.delete("remote_tvbox_host");
        assertNull(CommonUtils.getRemoteTvboxHost());
        Hawk.put("remote_tvbox_host", "http://localhost:9978");
        assertEquals("http://localhost:9978", CommonUtils.getRemoteTvboxHost());
    }
}
