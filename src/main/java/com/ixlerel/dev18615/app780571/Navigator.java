/*
 * Starts the given intent directly from the activity, with no chooser and no added flags.
 */
package com.ixlerel.dev18615.app780571;

import android.app.Activity;
import android.content.Intent;

public final class Navigator {

    public static void open(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
