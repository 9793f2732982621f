/*
 * Hosts a paged book list for one home group: the title extra names the screen, and the id extra
 * picks the group each page request asks for.
 */
package com.evtelix.tianyou.ui.activity;

import android.os.Bundle;

import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.fragment.BookListFragment;

import io.reactivex.Observable;

import java.util.List;

/**
 * A home section's whole group ("title" and "id" extras), paged.
 */
public class HomeBookListActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Constants.KEY_TITLE));
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GroupBookListFragment()).commit();
        }
    }

    /**
     * Public and static so the system can re-create it through its no-argument constructor.
     */
    public static class GroupBookListFragment extends BookListFragment {
        @Override
        public Observable<List<Book>> getDataSource(int pn, int ps) {
            // The group id is read from the host activity's intent on each page request, so the
            // fragment needs no arguments; it is 0 if absent.
            return ApiService.getInstance().getGroupBooks(requireActivity().getIntent().getLongExtra(Constants.KEY_ID, 0), pn, ps);
        }
    }
}
