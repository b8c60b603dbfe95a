package com.lorretec;

/**
 * Runs once in the background when the first application is set.
 */
public final class InitTask implements Runnable {

    @Override
    public final void run() {
        // ActivityTest polls this flag to learn that the background start has run.
        CommonUtils.initialized = true;
    }
}
