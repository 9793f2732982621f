/*
 * Renders one home-page section whose list shape is fixed at construction by a layout code: a
 * two-column grid, a three-column grid, or a horizontal row of ranking cards. setData sets the
 * title and installs either a RankingItemAdapter, with one HomeRankingView per ranking, or a
 * BookItemAdapter, with one HomeBookItemView per book. When the section has more content, it shows
 * an action bar whose refresh link fetches a fresh batch of the same size. The fetched batch is
 * stored back on the section, and setData runs again on the main thread. The constructor reports
 * to the plugin hook inside finally.
 */
package com.evtelix.tianyou.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cncoderx.recyclerviewhelper.adapter.BaseAdapter;
import com.cncoderx.recyclerviewhelper.adapter.ObjectAdapter;
import com.evtelix.miaole.view.HomeSectionLayoutPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.model.HomeData;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.activity.BookDetailActivity;
import com.evtelix.tianyou.ui.activity.HomeBookListActivity;
import com.evtelix.tianyou.ui.view.xrecyclerview.SpacingBetweenItemDecoration;
import com.evtelix.tianyou.ui.view.xrecyclerview.XDividerItemDecoration;
import com.evtelix.tianyou.utils.ArrayUtils;
import com.evtelix.tianyou.utils.DimenUtils;
import com.evtelix.tianyou.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页模块
 */
public class HomeSectionLayout extends FrameLayout {
    /**
     * Layout codes for the constructor; any value other than LAYOUT_COL3 or LAYOUT_RANK falls
     * through to the two-column grid.
     */
    public static final int LAYOUT_COL2 = 0;
    public static final int LAYOUT_COL3 = 1;
    public static final int LAYOUT_RANK = 2;

    private static final JoinPoint.StaticPart CONSTRUCTOR_JOIN_POINT;

    /**
     * Fixed at construction; setData uses it to pick the adapter, and BookItemAdapter passes it on
     * to every item view it creates.
     */
    private final int layout;

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private LinearLayout llActionBar;
    private TextView tvRefresh;
    private TextView tvMore;

    // Join point handed to the plugin's construction hook
    static {
        Factory factory = new Factory("HomeSectionLayout.java", HomeSectionLayout.class);
        CONSTRUCTOR_JOIN_POINT = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtelix.tianyou.ui.view.HomeSectionLayout",
                "android.content.Context:int", "context:layout", ""), 52);
    }

    public HomeSectionLayout(Context context, int layout) {
        super(context);
        // The join point boxes the int layout argument alongside the context for the plugin hook.
        JoinPoint joinPoint = Factory.makeJP(CONSTRUCTOR_JOIN_POINT, this, this, context, Conversions.intObject(layout));
        try {
            // The layout is inflated into this FrameLayout first, so the lookups that follow can
            // find its views.
            inflate(context, R.layout.home_section_layout, this);

            tvTitle = findViewById(android.R.id.title);
            recyclerView = findViewById(R.id.recycler_view);
            llActionBar = findViewById(R.id.ll_section_action_bar);
            // Both links are looked up inside the action bar container, so hiding llActionBar
            // hides both of them at once.
            tvRefresh = llActionBar.findViewById(R.id.tv_section_refresh);
            tvMore = llActionBar.findViewById(R.id.tv_section_more);

            this.layout = layout;

            RecyclerView.LayoutManager layoutManager;
            RecyclerView.ItemDecoration itemDecoration;

            // LAYOUT_COL3 gives a vertical 3-span grid with 6dp spacing, LAYOUT_RANK gives a
            // horizontal list with 10dp dividers, and 0 or any unknown code gives a vertical
            // 2-span grid with 10dp spacing.
            switch (layout) {
                case LAYOUT_COL3:
                    layoutManager = new GridLayoutManager(getContext(), 3);
                    ((GridLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                    // The first argument matches the grid's 3 spans.
                    itemDecoration = new SpacingBetweenItemDecoration(3, DimenUtils.dip2px(6), false);
                    break;

                case LAYOUT_RANK:
                    layoutManager = new LinearLayoutManager(getContext());
                    ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
                    itemDecoration = new XDividerItemDecoration.Builder(getContext())
                            .orientation(LinearLayoutManager.HORIZONTAL)
                            .divider(0, DimenUtils.dip2px(10))
                            .create();
                    break;

                case LAYOUT_COL2:
                default:
                    layoutManager = new GridLayoutManager(getContext(), 2);
                    ((GridLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                    itemDecoration = new SpacingBetweenItemDecoration(2, DimenUtils.dip2px(10), false);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            // The decoration is added only here, so calling setData again does not add more
            // spacing.
            recyclerView.addItemDecoration(itemDecoration);

            // Clipping is off so item views may draw past this layout's padding and bounds.
            setClipChildren(false);
            setClipToPadding(false);
        } finally {
            // Because the hook runs in finally, the plugin is notified even when setup throws.
            HomeSectionLayoutPlugin.aspectOf().Construction(joinPoint);
        }
    }

    public void setData(HomeData.Section data) {
        tvTitle.setText(data.getTitle());

        if (layout == LAYOUT_RANK) {
            // When the list is empty the adapter is left unchanged, so rows from an earlier
            // setData call stay on screen.
            if (!ArrayUtils.isEmpty(data.getRankings())) {
                recyclerView.setAdapter(new RankingItemAdapter(data.getRankings()));
            }

        } else {
            if (!ArrayUtils.isEmpty(data.getBooks())) {
                recyclerView.setAdapter(new BookItemAdapter(data.getBooks(), layout));
            }
        }

        if (data.isHasMore()) {
            llActionBar.setVisibility(View.VISIBLE);
            // Each setData call rebinds this listener to the current section object.
            tvRefresh.setOnClickListener((v) -> refreshBatch(data));
            tvMore.setOnClickListener((v) -> {
                Intent intent = new Intent(getContext(), HomeBookListActivity.class);
                intent.putExtra(Constants.KEY_TITLE, data.getTitle());
                // The group id travels as KEY_ID so the list screen can load this section's books.
                intent.putExtra(Constants.KEY_ID, data.getGroupId());
                getContext().startActivity(intent);
            });

        } else {
            llActionBar.setVisibility(View.GONE);
            // Clearing the listeners while the bar is hidden drops their references to the
            // previous section.
            tvRefresh.setOnClickListener(null);
            tvMore.setOnClickListener(null);
        }
    }

    /**
     * Asks for page 1 with a size equal to the current book count, so a section showing 6 books
     * asks for 6 new ones and the grid keeps its shape. Results are observed on the main thread
     * because setData touches views. On failure a short toast shows the error message and the
     * section data is left unchanged.
     */
    private void refreshBatch(HomeData.Section data) {
        ApiService.getInstance().getHomeBatchBooks(data.getGroupId(), 1, data.getBooks().size())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((books) -> {
                    // The section is updated in place, so the refresh and "more" listeners bound
                    // in setData see the new books.
                    data.setBooks(books);
                    setData(data);
                }, throwable -> ToastUtils.show(getContext(), ApiService.getErrorMessage(throwable), Toast.LENGTH_SHORT));
    }

    static class RankingItemAdapter extends ObjectAdapter<HomeData.Ranking> {
        public RankingItemAdapter(List<HomeData.Ranking> data) {
            // Resource id 0 is passed because onCreateView builds each item view in code rather
            // than from a layout resource.
            super(0, data);
        }

        @Override
        protected View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new HomeRankingView(parent.getContext());
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, HomeData.Ranking ranking, int position) {
            HomeRankingView rankingView = (HomeRankingView) holder.itemView;
            // A recycled card is refilled by setData, which replaces its adapter and listeners for
            // the new ranking.
            rankingView.setData(ranking);
        }
    }

    public static class BookItemAdapter extends ObjectAdapter<Book> {
        private int layout;

        public BookItemAdapter(List<Book> data, int layout) {
            super(0, data);
            this.layout = layout;
        }

        @Override
        protected View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // Each item view receives the section's layout code, which the view's constructor
            // takes along with the context.
            return new HomeBookItemView(parent.getContext(), layout);
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, Book book, int position) {
            HomeBookItemView bookItemView = (HomeBookItemView) holder.itemView;
            bookItemView.setData(book);
            // The listener is set again on every bind, so a recycled view opens the book it
            // currently shows.
            bookItemView.setOnClickListener((view) -> {
                Context context = view.getContext();
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra(Constants.KEY_ID, book.getId());
                context.startActivity(intent);
            });
        }
    }
}
