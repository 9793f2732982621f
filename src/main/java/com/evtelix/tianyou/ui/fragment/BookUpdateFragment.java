package com.evtelix.tianyou.ui.fragment;

import android.os.Bundle;

import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.network.ApiService;

import io.reactivex.Observable;

import java.util.List;

/** The books updated on the weekday of time (seconds since the epoch). */
public class BookUpdateFragment extends BookListFragment {
    /** Fragments recreated by the framework use this one; their time comes back from the arguments. */
    public BookUpdateFragment() {
    }

    public BookUpdateFragment(long time) {
        Bundle arguments = new Bundle();
        arguments.putLong("time", time);
        setArguments(arguments);
    }

    @Override
    public Observable<List<Book>> getDataSource(int pn, int ps) {
        return ApiService.getInstance().getUpdateBooks(requireArguments().getLong("time"), pn, ps);
    }
}
