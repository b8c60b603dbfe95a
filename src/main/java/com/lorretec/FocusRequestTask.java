/*
 * Runnable that, when run, asks the focusView of the requester's outer controller to take input
 * focus.
 */
package com.lorretec;

import com.github.tvbox.osc.player.controller.FloatVodController.FocusRequester;

public final class FocusRequestTask implements Runnable {

    public final FocusRequester requester;

    public FocusRequestTask(FocusRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void run() {
        requester.outer.focusView.requestFocus();
    }
}
