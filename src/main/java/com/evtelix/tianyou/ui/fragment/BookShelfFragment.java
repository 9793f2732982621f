package com.evtelix.tianyou.ui.fragment;

import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.network.ApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * 书架: the user's shelf, reloaded whenever the page comes back into view.
 */
public class BookShelfFragment extends BookListFragment {
    private boolean resumedOnce;

    @Override
    public void onResume() {
        super.onResume();
        if (resumedOnce && !isHidden()) {
            refreshLayout.autoRefresh();
        }
        resumedOnce = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public Observable<List<Book>> getDataSource(int pn, int ps) {
        return ApiService.getInstance().getShelfBooks(pn, ps);
    }
}
