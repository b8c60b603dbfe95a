package com.lorretec;

import android.view.View;

/**
 * Makes a view clickable again; CommonUtils.disableClickBriefly posts it.
 */
public final class EnableClickTask implements Runnable {

    public final View view;

    public EnableClickTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // CommonUtilsTest expects this to run 500 ms after disableClickBriefly disables the view.
        view.setClickable(true);
    }
}
