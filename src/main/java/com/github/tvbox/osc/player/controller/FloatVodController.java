package com.github.tvbox.osc.player.controller;

import android.view.View;

/**
 * The controls of the floating player window.
 */
public class FloatVodController {
    /**
     * The view that takes the focus when the window's controls show.
     */
    public View focusView;

    /**
     * Asks for the focus on behalf of its controller.
     */
    public class FocusRequester {
        /**
         * Gives a holder of the requester a way back to the controller, and so to its focusView.
         */
        public final FloatVodController outer = FloatVodController.this;
    }
}
