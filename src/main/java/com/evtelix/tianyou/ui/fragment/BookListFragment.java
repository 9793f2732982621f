package com.evtelix.tianyou.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cncoderx.recyclerviewhelper.adapter.BaseAdapter;
import com.cncoderx.recyclerviewhelper.adapter.ObjectAdapter;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.activity.BookDetailActivity;
import com.evtelix.tianyou.ui.view.xrecyclerview.XDividerItemDecoration;
import com.evtelix.tianyou.ui.view.xrecyclerview.XRecyclerView;
import com.evtelix.tianyou.utils.ArrayUtils;
import com.evtelix.tianyou.utils.ToastUtils;
import com.evtelix.tianyou.utils.UriUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/** A paged list of books (pull to refresh, load more); a row opens its book. */
public abstract class BookListFragment extends BaseFragment {
    protected static final int PAGE_SIZE = 10;

    protected SmartRefreshLayout refreshLayout;
    protected XRecyclerView recyclerView;
    private ObjectAdapter<Book> adapter;
    private int pageNum;

    public BookListFragment() {
        super(R.layout.fragment_book_list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(getItemDecoration(getContext()));
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener((parent, v, position, id) ->
                startActivity(new Intent(getContext(), BookDetailActivity.class).putExtra(Constants.KEY_ID, adapter.get(position).getId())));
        refreshLayout.setOnRefreshListener(layout -> loadData(1));
        refreshLayout.setOnLoadMoreListener(layout -> loadData(pageNum + 1));
        loadData(1);
    }

    private void loadData(int pn) {
        getDataSource(pn, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(books -> {
                    pageNum = pn;
                    boolean last = books.size() < PAGE_SIZE;
                    if (pn == 1) {
                        adapter.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(last);
                    } else if (last) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    adapter.addAll(books);
                }, throwable -> {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.show(getContext(), ApiService.getErrorMessage(throwable), Toast.LENGTH_SHORT);
                });
    }

    protected RecyclerView.ItemDecoration getItemDecoration(Context context) {
        return new XDividerItemDecoration.Builder(context).divider(context.getColor(R.color.divider), 1).create();
    }

    public ObjectAdapter<Book> getAdapter() {
        return new ObjectAdapter<Book>(R.layout.item_book) {
            @Override
            public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, Book book, int position) {
                ((ImageView) holder.getView(R.id.iv_book_cover)).setImageURI(UriUtils.parse(book.getCoverImg()));
                ((TextView) holder.getView(R.id.tv_book_name)).setText(book.getName());
                ((TextView) holder.getView(R.id.tv_book_hot)).setText(ArrayUtils.joinToString("  ", book.getTags()));
                ((TextView) holder.getView(R.id.tv_book_intro)).setText(book.getIntro());
            }
        };
    }

    public abstract Observable<List<Book>> getDataSource(int pn, int ps);
}
