package com.lorretec;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static StringBuilder toBuilder(String url) {
        return new StringBuilder(url);
    }

    /**
     * Returns prefix, the url, '/' and path: concat("", "", toBuilder(url)) is url with '/' added.
     */
    public static String concat(String prefix, String path, StringBuilder url) {
        // A '/' is always inserted: concat("p", "x", toBuilder("h")) gives "ph/x", even when the
        // url already ends in '/'.
        return prefix + url + '/' + path;
    }
}
