/*
 * Runnable that hides the controller's hideView when it is run.
 */
package com.lorretec;

import android.view.View;
import com.github.tvbox.osc.player.controller.LiveController;

public final class HideViewTask implements Runnable {

    public final LiveController controller;

    public HideViewTask(LiveController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // INVISIBLE keeps the view's layout space, unlike GONE, so neighbouring views do not
        // shift.
        controller.hideView.setVisibility(View.INVISIBLE);
    }
}
