package com.lorretec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orhanobut.hawk.Hawk;

import de.SiteType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CommonUtils {

    public static Boolean cachedTvMode = null;

    public static boolean isTvDevice(Context context) {
        if (cachedTvMode != null) return cachedTvMode;
        try {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager == null) {
                cachedTvMode = isLargeScreen(context) && !hasTelephony(context);
                return cachedTvMode;
            }
            cachedTvMode = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION || isLargeScreen(context) && !hasTelephony(context);
            return cachedTvMode;
        } catch (Exception e) {
            cachedTvMode = Boolean.TRUE;
            return true;
        }
    }

    // true only for screens larger than SCREENLAYOUT_SIZE_LARGE
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean hasTelephony(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static List<Field> reflectedFields = null;

    public static void disableClickBriefly(View clickView) {
        clickView.setClickable(false);
        new Handler().postDelayed(new EnableClickTask(clickView), 500);
    }

    public static final void hideView(View view) {
        if (view == null || view.getVisibility() == View.GONE) return;
        view.setVisibility(View.GONE);
    }

    public static final void showView(View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) return;
        view.setVisibility(View.VISIBLE);
    }

    // removes only the first element matching the predicate
    public static final <T> boolean removeFirstMatch(Collection<T> collection, Function1<? super T, Boolean> predicate) {
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (predicate.invoke(iterator.next())) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    public static void copyFile(File src, File dst) throws IOException {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
        } finally {
            if (inStream != null) {
                inStream.close();
            }
            if (outStream != null) {
                outStream.close();
            }
        }
    }

    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files == null ? new File[0] : files) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static Bitmap createQrCodeDefault(final String text, final int widthPix, final int heightPix) {
        return createQrCode(text, widthPix, heightPix, 0);
    }

    public static Bitmap createQrCode(final String text, final int widthPix, final int heightPix, final int margin) {
        QRCodeWriter writer = new QRCodeWriter();
        final Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, String.valueOf(margin));
        try {
            BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            int[] pixels = new int[widthPix * heightPix];

            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0x00000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, widthPix, widthPix, heightPix,
                    Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decodeBase64(String s, int flags) {
        byte[] bytes = s.getBytes();
        int length = bytes.length;
        int capacity = length * 3 / 4;
        byte[] out = new byte[capacity];
        int[] alphabet = (flags & Base64.URL_SAFE) == 0 ? Base64Tables.DECODE : Base64Tables.DECODE_WEBSAFE;
        int end = length;
        int pos = 0;
        int state = 0;
        int value = 0;
        int outPos = 0;
        boolean success;
        while (true) {
            success = true;
            invalid:
            {
                input:
                {
                    if (pos < end) {
                        if (state == 0) {
                            // fast path: four valid characters at a time
                            while (true) {
                                int next = pos + 4;
                                if (next <= end) {
                                    value = alphabet[bytes[pos] & 0xff] << 18 | alphabet[bytes[pos + 1] & 0xff] << 12
                                            | alphabet[bytes[pos + 2] & 0xff] << 6 | alphabet[bytes[pos + 3] & 0xff];
                                    if (value >= 0) {
                                        out[outPos + 2] = (byte) value;
                                        out[outPos + 1] = (byte) (value >> 8);
                                        out[outPos] = (byte) (value >> 16);
                                        outPos += 3;
                                        pos = next;
                                        continue;
                                    }
                                }
                                if (pos >= end) {
                                    break input;
                                }
                                break;
                            }
                        }
                        int next = pos + 1;
                        // -1 marks a skippable character, -2 the padding character
                        int digit = alphabet[bytes[pos] & 0xff];
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    if (state != 3) {
                                        if (state != 4) {
                                            if (state == 5 && digit != -1) {
                                                break invalid;
                                            }
                                        } else if (digit == -2) {
                                            state++;
                                        } else if (digit != -1) {
                                            break invalid;
                                        }
                                    } else if (digit >= 0) {
                                        value = value << 6 | digit;
                                        out[outPos + 2] = (byte) value;
                                        out[outPos + 1] = (byte) (value >> 8);
                                        out[outPos] = (byte) (value >> 16);
                                        outPos += 3;
                                        state = 0;
                                    } else if (digit == -2) {
                                        out[outPos + 1] = (byte) (value >> 2);
                                        out[outPos] = (byte) (value >> 10);
                                        outPos += 2;
                                        state = 5;
                                    } else if (digit != -1) {
                                        break invalid;
                                    }
                                } else if (digit < 0) {
                                    if (digit == -2) {
                                        out[outPos] = (byte) (value >> 4);
                                        outPos++;
                                        state = 4;
                                    } else if (digit != -1) {
                                        break invalid;
                                    }
                                } else {
                                    value = value << 6 | digit;
                                    state++;
                                }
                            } else if (digit < 0) {
                                if (digit != -1) {
                                    break invalid;
                                }
                            } else {
                                value = value << 6 | digit;
                                state++;
                            }
                        } else if (digit < 0) {
                            if (digit != -1) {
                                break invalid;
                            }
                        } else {
                            value = digit;
                            state++;
                        }
                        pos = next;
                        continue;
                    }
                }
                // end of input: flush the remaining bits
                if (state != 1) {
                    if (state == 2) {
                        out[outPos] = (byte) (value >> 4);
                        outPos++;
                        break;
                    }
                    if (state == 3) {
                        out[outPos++] = (byte) (value >> 10);
                        out[outPos++] = (byte) (value >> 2);
                        break;
                    }
                    if (state != 4) {
                        break;
                    }
                }
            }
            outPos = 0;
            success = false;
            break;
        }
        if (!success) {
            throw new IllegalArgumentException("bad base-64");
        }
        if (outPos != capacity) {
            byte[] trimmed = new byte[outPos];
            System.arraycopy(out, 0, trimmed, 0, outPos);
            out = trimmed;
        }
        return out;
    }

    // 导入点播服务
    public static void importServers(JsonArray servers) {
        List<SiteConfig> existingSites = SiteRepository.getAllSites();
        HashMap<String, SiteConfig> existingSiteMap = new HashMap<>();

        // 创建，加速节点是否已经存大的判断速度
        for (SiteConfig site : existingSites) {
            String url = JsonParser.parseString(site.configJson).getAsJsonObject().get("url").getAsString();
            existingSiteMap.put(url, site);
        }

        for (JsonElement element : servers) {
            JsonObject server = element.getAsJsonObject();
            String name = server.get("name").getAsString();
            String url = server.get("server").getAsString();

            if (!url.endsWith("/")) {
                url = UrlUtils.concat("", "", UrlUtils.toBuilder(url));
            }

            SiteConfig matchedSite = existingSiteMap.get(url);

            if (matchedSite == null) {
                addAlistSite(name, url);
            }
        }
    }

    // 导入服务地址
    public static void importServerMap(JsonObject json) {
        List<SiteConfig> existingSites = SiteRepository.getAllSites();
        HashMap<String, SiteConfig> existingSiteMap = new HashMap<>();

        for (SiteConfig site : existingSites) {
            String url = JsonParser.parseString(site.configJson).getAsJsonObject().get("url").getAsString();
            existingSiteMap.put(url, site);
        }

        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            try {
                String url = entry.getValue().getAsString();
                if (!url.endsWith("/")) {
                    url += "/";
                }

                SiteConfig matchedSite = existingSiteMap.get(url);
                if (matchedSite == null) {
                    addAlistSite(entry.getKey(), url);
                }
            } catch (Exception e) {
                JsonArray servers = entry.getValue().getAsJsonArray();

                for (JsonElement element : servers) {
                    JsonObject server = element.getAsJsonObject();
                    String name = server.get("name").getAsString();
                    String url = server.get("server").getAsString();

                    if (!url.endsWith("/")) {
                        url = UrlUtils.concat("", "", UrlUtils.toBuilder(url));
                    }

                    SiteConfig matchedSite = existingSiteMap.get(url);

                    if (matchedSite == null) {
                        addAlistSite(name, url);
                    }
                }
            }
        }
    }

    public static void addAlistSite(String name, String url) {
        if (!url.endsWith("/")) {
            url = UrlUtils.concat("", "", UrlUtils.toBuilder(url));
        }
        JsonObject configJson = new JsonObject();
        configJson.addProperty("url", url);
        configJson.addProperty("initPath", "");
        configJson.addProperty("password", "");
        SiteRepository.addSite(name, SiteType.ALISTWEB, configJson);
    }

    public static double getScreenInches(Activity context) {
        WindowManager wm = context.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        return Math.sqrt(x + y);
    }

    public static int getRealScreenWidth() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public static void checkState(boolean state, String msg) {
        if (!state) throw new IllegalStateException(msg);
    }

    @SuppressLint("StaticFieldLeak")
    public static Application application;

    public static boolean initialized;

    /**
     * 获取 Application 对象
     */
    public static Application getApplication() {

        if (application != null) return application;

        ActivityTracker tracker = ActivityTracker.INSTANCE;

        Application app = null;
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Object at = tracker.getActivityThread();
            if (at != null) {
                Object res = atClass.getMethod("getApplication").invoke(at);
                if (res != null) {
                    app = (Application) res;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setApplication(app);

        Objects.requireNonNull(application, "reflect failed.");

        String procName = "";
        {
            try {
                File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
                BufferedReader reader = new BufferedReader(new FileReader(file));
                procName = reader.readLine().trim();
                reader.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (TextUtils.isEmpty(procName)) {
                try {
                    ActivityManager activityManager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {

                        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
                        if (processInfoList != null && processInfoList.size() != 0) {
                            int mypid = android.os.Process.myPid();
                            for (ActivityManager.RunningAppProcessInfo process : processInfoList) {
                                if (process.pid == mypid && process.processName != null) {
                                    procName = process.processName;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                if (TextUtils.isEmpty(procName)) {
                    try {
                        Application app_ = getApplication();
                        Field loadedApkField = app_.getClass().getField("mLoadedApk");
                        loadedApkField.setAccessible(true);
                        Object loadedApk = loadedApkField.get(app_);
                        Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
                        activityThreadField.setAccessible(true);
                        Object activityThread = activityThreadField.get(loadedApk);
                        Method getProcessName = activityThread.getClass().getDeclaredMethod("getProcessName");
                        procName = (String) getProcessName.invoke(activityThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Log.i("Utils", procName + " reflect app success.");

        return application;
    }

    /**
     * 设置 Application 对象
     */
    public static void setApplication(Application app) {

        if (app == null) {
            Log.e("Utils", "app is null.");
            return;
        }

        if (application == null) {
            application = app;
            app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);

            ThreadPools.getPoolByType(-2).execute(new InitTask());
            return;
        }

        if (application.equals(app)) {
            return;
        }

        Application oldApp = application;
        ActivityTracker at = ActivityTracker.INSTANCE;
        at.activityList.clear();
        oldApp.unregisterActivityLifecycleCallbacks(at);
        application = app;
        app.registerActivityLifecycleCallbacks(at);
    }

    public static Activity getTopActivity() {
        for (Activity activity : ActivityTracker.INSTANCE.getActivityList()) {
            if (ActivityChecker.isActivityAlive(activity)) return activity;
        }
        return null;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    public static void postForm(String url, Map<String, String> params, Callback callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.readTimeout(1000L, unit);
        builder.writeTimeout(1000L, unit);
        builder.connectTimeout(1000L, unit);
        OkHttpClient client = builder.build();
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        FormBody body = formBuilder.build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    public static byte[] readFileBytes(File file) {
        try {
            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
            int availableBytes = inputStream.available();
            byte[] buffer = new byte[availableBytes];
            inputStream.read(buffer);
            inputStream.close();
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeBytesToFile(byte[] data, File file) {
        try {
            if (file.exists()) file.delete();
            try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                outputStream.write(data);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startActivitySafely(@NonNull Intent intent) {
        boolean background = ActivityTracker.INSTANCE.isBackground;

        Context context;
        if (background) {
            context = getApplication();
        } else {
            context = getTopActivity();
            if (context == null) context = getApplication();
        }

        List<ResolveInfo> infoList = getApplication().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infoList.size() <= 0) {
            Log.e("ActivityUtils", "intent is unavailable");
            return false;
        }

        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

        return true;
    }

    public static <T> byte[] serializeObject(T object) {
        byte[] bytes;
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

            objectOutputStream.writeObject(object);

            objectOutputStream.flush();

            bytes = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            bytes = new byte[0];
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bytes;
    }

    public static <T> void saveObject(String key, T data) {

        byte[] dataBytes = serializeObject(data);

        CacheEntry entry = new CacheEntry();
        entry.key = key;
        entry.data = dataBytes;

        StorageManager.getInstance().getCacheDao().insert(entry);
    }

    public static <T> void replaceObject(String key, T data) {

        byte[] dataBytes = serializeObject(data);

        CacheEntry entry = new CacheEntry();
        entry.key = key;
        entry.data = dataBytes;

        StorageManager.getInstance().getCacheDao().update(entry);
    }

    public static Object loadObject(String key) {

        CacheEntry entry = StorageManager.getInstance().getCacheDao().getByKey(key);
        if (entry == null) return null;

        byte[] data = entry.data;
        if (data == null) return null;

        Object result = null;
        ByteArrayInputStream byteArrayInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            result = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    // 获取远程服务
    public static String getRemoteTvboxHost() {
        return Hawk.get("remote_tvbox_host", null);
    }

}
