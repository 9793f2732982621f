/*
 * Base class for the app's screens, adding RxLifecycle binding and one helper that fills a
 * ListView of text rows from a server call.
 */
package com.evtelix.tianyou.ui.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.utils.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/** Base of the app's activities (bindToLifecycle() from RxFragmentActivity). */
public abstract class CommonBaseActivity extends RxFragmentActivity {

    /** Shows the server's list as one row of text per item; a failure is toasted. */
    protected <T> void showTextList(Observable<List<T>> source, Function<T, String> text) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        // The list replaces whatever content the activity had, so subclasses call this instead of
        // setting their own layout.
        setContentView(listView);
        // bindToLifecycle disposes the request at the matching lifecycle end; observeOn then
        // delivers items on the main thread, where the ArrayAdapter must be changed.
        source.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    for (T item : items) {
                        // Each add notifies the ListView by default, so rows show as they are
                        // added.
                        adapter.add(text.apply(item));
                    }
                }, e -> ToastUtils.show(this, ApiService.getErrorMessage(e), Toast.LENGTH_SHORT));
    }
}
