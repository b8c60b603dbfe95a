package com.lorretec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    /**
     * Threads of the cached pool end after 60 seconds idle, so an idle pool holds no threads.
     */
    private static final ExecutorService CACHED = Executors.newCachedThreadPool();

    private ThreadPools() {
    }

    /**
     * Type -2 is the cached pool, which grows as tasks arrive.
     */
    public static ExecutorService getPoolByType(int type) {
        if (type == -2) return CACHED;
        // Any other type fails at once rather than falling back to the cached pool.
        throw new IllegalArgumentException("unknown pool type " + type);
    }
}
