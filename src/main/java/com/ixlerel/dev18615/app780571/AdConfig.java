/*
 * Lists the ad placements; CONTENT is the only one, and it is what callers pass to AdLoader.load.
 */
package com.ixlerel.dev18615.app780571;

public final class AdConfig {

    public enum Placement {
        CONTENT
    }
}
