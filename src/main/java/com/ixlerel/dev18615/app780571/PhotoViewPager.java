/*
 * A ViewPager that adds a package-visible currentView field, and keeps the two constructors needed
 * for creation in code and for XML inflation.
 */
package com.ixlerel.dev18615.app780571;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PhotoViewPager extends ViewPager {

    /**
     * The field is package-visible, so classes in the same package read and set it directly.
     */
    View currentView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
