/*
 * Common base for the app's screens. onCreate runs a fixed sequence: it applies the manifest
 * theme, calls the subclass hooks to build the layout and supply the title, and then asks
 * isAccessAllowed, closing the screen when that returns false. Ads, access, screen kind and the
 * list of activity classes are hooks with default answers that subclasses override. ActivityHelper
 * turns restriction and ad-network strings into yes/no answers.
 */
package com.ixlerel.dev18615.app780571;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of both screens: applies the theme, lays out the content, sets the title and closes the
 * screen when access is refused.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and the layout inflation, because views built
        // earlier keep the old theme's attributes.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        setContentLayout();
        setTitle(getActivityTitle());
        // The access check runs after the layout and title are set, so a refused screen is still
        // fully built before finish() closes it.
        if (!isAccessAllowed()) {
            finish();
        }
    }

    protected boolean isAccessAllowed() {
        return true;
    }

    protected boolean isAdEnabled() {
        return false;
    }

    /** The theme that the manifest gives this activity. */
    public int getThemeResId() {
        try {
            // Reads the theme resource that the manifest assigns to this activity's component.
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            // A component that cannot be found yields 0, which means no theme was given.
            return 0;
        }
    }

    protected boolean isContentActivity() {
        return false;
    }

    protected boolean isHomeActivity() {
        return false;
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    protected abstract void setContentLayout();

    protected void setActivityTitle(int titleResId) {
        setTitle(titleResId);
    }

    /** Called to load the screen's ads again. */
    public void reloadAds() {
    }

    public static class ActivityHelper {

        /** Only the restriction "none" lets a screen open. */
        public boolean isAllowed(Context context, String restriction) {
            // The literal is on the left, so a null restriction gives false instead of throwing.
            return "none".equals(restriction);
        }

        public boolean isEnabled(Context context, String adNetwork) {
            // Every value except "none" enables ads, including null.
            return !"none".equals(adNetwork);
        }
    }
}
