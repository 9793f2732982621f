/*
 * Builds a list inside a SmartRefreshLayout in code and loads coin records a page at a time: the
 * first page in onCreate, and another each time the user pulls past the end. Each page is appended
 * to the adapter, and the adapter's size sets the next page number.
 */
package com.evtelix.tianyou.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cncoderx.recyclerviewhelper.adapter.BaseAdapter;
import com.cncoderx.recyclerviewhelper.adapter.ObjectAdapter;
import com.evtelix.tianyou.model.CoinRecord;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.utils.TimeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 金豆记录: the user's coin records, newest first, a page at a time.
 */
public class CoinRecordListActivity extends CommonBaseActivity {
    private static final int PAGE_SIZE = 20;

    private final ObjectAdapter<CoinRecord> adapter = new ObjectAdapter<CoinRecord>(android.R.layout.simple_list_item_2) {
        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, CoinRecord record, int position) {
            // A plus sign is added only for positive amounts: 5 shows as +5, -3 already carries
            // its minus, and 0 shows bare.
            holder.<TextView>getView(android.R.id.text1).setText(record.getTitle() + "  " + (record.getCoins() > 0 ? "+" : "") + record.getCoins());
            holder.<TextView>getView(android.R.id.text2).setText(TimeUtils.getShortTime(record.getTime(), true));
        }
    };
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("金豆记录");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = new SmartRefreshLayout(this);
        refreshLayout.setRefreshContent(recyclerView);
        // Pull-to-refresh is off and only load-more fetches, so the list only grows.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> fetchData());
        setContentView(refreshLayout);
        fetchData();
    }

    private void fetchData() {
        // The page number follows from the rows held: 0 rows asks for page 1, 40 rows for page 3.
        // Only full pages keep load-more open, so the count is still a multiple of 20 whenever
        // this runs again.
        ApiService.getInstance().getCoinRecords(adapter.getItemCount() / PAGE_SIZE + 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(records -> {
                    adapter.addAll(records);
                    // Arguments are delay 0, success, and no more data when fewer than PAGE_SIZE
                    // came back, which ends loading; a failure only marks the load as failed, with
                    // no toast, and the next pull asks for the same page.
                    refreshLayout.finishLoadMore(0, true, records.size() < PAGE_SIZE);
                }, throwable -> refreshLayout.finishLoadMore(false));
    }
}
