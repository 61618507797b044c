/*
 * Shows or hides an ad container according to the activity's isAdEnabled answer; the placement
 * argument is not read.
 */
package com.ixlerel.dev18615.app780571;

import android.view.View;
import android.widget.LinearLayout;

/** The screens' ad slot. No ad network is configured, so the slot stays hidden. */
public final class AdLoader {

    public static void load(AndromoActivity activity, LinearLayout layout, AdConfig.Placement placement) {
        // GONE also drops the container's space from the layout, so the screen has no empty gap
        // where the ad would sit.
        layout.setVisibility(activity.isAdEnabled() ? View.VISIBLE : View.GONE);
    }
}
