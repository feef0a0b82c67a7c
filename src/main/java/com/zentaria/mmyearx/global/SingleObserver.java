/*
 * Base RxJava SingleObserver that registers every subscription with DisposeManager, so
 * DisposeManager.dispose() cancels it. Subclasses supply only onSuccess and onError.
 */
package com.zentaria.mmyearx.global;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class SingleObserver<T> implements io.reactivex.SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
        DisposeManager.add(d);
    }

    @Override
    public abstract void onError(@NonNull Throwable e);

    @Override
    public abstract void onSuccess(@NonNull T t);
}
