package com.evtelix.tianyou.ui.fragment;

import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.network.ApiService;

import io.reactivex.Observable;

import java.util.List;

/** The books updated on the weekday of time (seconds since the epoch). */
public class BookUpdateFragment extends BookListFragment {
    private final long time;

    public BookUpdateFragment() {
        this(0);
    }

    public BookUpdateFragment(long time) {
        this.time = time;
    }

    @Override
    public Observable<List<Book>> getDataSource(int pn, int ps) {
        return ApiService.getInstance().getUpdateBooks(time, pn, ps);
    }
}
