/*
 * Callback through which a gallery view reports a tapped photo by its position.
 */
package com.ixlerel.dev18615.app780571;

public interface PhotoClickListener {

    void openPhoto(int position);
}
