package com.github.tvbox.osc.player.controller;

import android.view.View;

/**
 * The controls of the live player.
 */
public class LiveController {
    /**
     * The view that hides when the controls time out.
     */
    public View hideView;
}
