package com.evtelix.tianyou.ui.view;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shows a request's progress on a PageStateLayout; an error shows the error view and ends the stream.
 */
public class PageStateTransformer {

    public static <T> ObservableTransformer<T, T> apply(PageStateLayout layout, boolean useLoading) {
        return upstream -> upstream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (useLoading) layout.show(PageStateLayout.LOADING);
                })
                .doOnNext(item -> layout.show(PageStateLayout.CONTENT))
                .onErrorResumeNext(throwable -> {
                    layout.show(PageStateLayout.ERROR);
                    return Observable.empty();
                });
    }
}
