package com.dalvitor.common.net.http;

import android.content.Context;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands a response to the success listener, and a failure (or an exception thrown while handling
 * the response) to the error listener.
 */
public class HttpObserver<T> implements Observer<T> {
    private final HttpSuccessListener<T> successListener;
    private final HttpErrorListener errorListener;

    public HttpObserver(HttpSuccessListener<T> successListener, HttpErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /**
     * Requests run on the io scheduler and answer on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulers(Context context) {
        // Apply this with compose(). Results arrive on the main thread, so listeners may touch
        // views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // A listener exception goes to the error listener instead of escaping into the stream.
        // Only RuntimeException is caught; Errors still propagate.
        try {
            successListener.success(t);
        } catch (RuntimeException e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        errorListener.error(e);
    }

    @Override
    public void onComplete() {
    }
}
