package com.lorretec;

/**
 * A row of the object cache: a serialized object under its key.
 */
public class CacheEntry {
    public String key;
    /**
     * May be null: the data column allows it, while key is NOT NULL.
     */
    public byte[] data;
}
