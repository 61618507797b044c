/*
 * Abstract ContentProvider base holding one per-thread Boolean slot, created empty in the
 * constructor and never read here.
 */
package com.ixlerel.dev18615.app780571;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

    private final ThreadLocal<Boolean> transactionHolder;
    
    public SQLiteContentProvider() {
        this.transactionHolder = new ThreadLocal<Boolean>();
    }

}
