/*
 * Keeps one app-wide CompositeDisposable so subscriptions can be cancelled together with
 * dispose(). After a dispose, the next add lazily creates a fresh container instead of adding to
 * the disposed one.
 */
package com.zentaria.mmyearx.global;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposeManager {
    private static CompositeDisposable disposables;

    private static CompositeDisposable getDisposables() {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        return disposables;
    }

    public static void add(Disposable disposable) {
        if (disposable != null) {
            getDisposables().add(disposable);
        }
    }

    public static void dispose() {
        getDisposables().dispose();
    }
}
