package com.evtelix.tianyou.ui.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Finishes a pull to refresh when its request answers; an error finishes it as failed and ends the stream.
 */
public class RefreshLayoutTransformer {

    public static <T> ObservableTransformer<T, T> apply(RefreshLayout refreshLayout) {
        return upstream -> upstream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(item -> refreshLayout.finishRefresh())
                .onErrorResumeNext(throwable -> {
                    refreshLayout.finishRefresh(false);
                    return Observable.empty();
                });
    }
}
