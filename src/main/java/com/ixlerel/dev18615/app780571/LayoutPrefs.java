/*
 * Reads the list-or-grid layout choice from the default shared preferences.
 */
package com.ixlerel.dev18615.app780571;

import android.content.Context;
import android.preference.PreferenceManager;

public final class LayoutPrefs {

    /** 0 = list, 1 = grid. */
    public static int getLayoutMode(Context context) {
        // When "layout_mode" has never been stored, the result is 1, the grid.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("layout_mode", 1);
    }
}
