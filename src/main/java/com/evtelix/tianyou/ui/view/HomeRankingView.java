/*
 * Builds one home-page ranking card from a HomeData.Ranking: the constructor inflates a title
 * image, a "more" link and a book list, and setData fills them in, so the constructor's view
 * lookups must finish before setData runs. setData sends "more" clicks to BookRankingActivity with
 * the ranking's title, and row clicks to BookDetailActivity with the id of the book at the clicked
 * position. It then draws the title text into the title image through a TextDrawable.
 * RankingItemAdapter numbers the rows from 1 and gives the first three a distinct badge.
 * Construction and each row bind hand a join point to the plugin's aspect inside a finally block.
 */
package com.evtelix.tianyou.ui.view;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cncoderx.recyclerviewhelper.adapter.BaseAdapter;
import com.cncoderx.recyclerviewhelper.adapter.ObjectAdapter;
import com.evtelix.miaole.view.HomeRankingViewPlugin;
import com.evtelix.miaole.view.TextDrawable;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.model.HomeData;
import com.evtelix.tianyou.ui.activity.BookDetailActivity;
import com.evtelix.tianyou.ui.activity.BookRankingActivity;
import com.evtelix.tianyou.ui.view.xrecyclerview.XDividerItemDecoration;
import com.evtelix.tianyou.ui.view.xrecyclerview.XRecyclerView;
import com.evtelix.tianyou.utils.ArrayUtils;
import com.evtelix.tianyou.utils.DimenUtils;
import com.evtelix.tianyou.utils.UriUtils;

import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页排行榜
 */
public class HomeRankingView extends FrameLayout {
    /**
     * Static description of the constructor, built once in the static block below and paired with
     * the live instance and argument on each construction.
     */
    private static final JoinPoint.StaticPart CONSTRUCTOR_JOIN_POINT;

    private ImageView ivTitle;
    private TextView tvMore;
    private XRecyclerView recyclerView;

    // Join point handed to the plugin's construction hook
    static {
        Factory factory = new Factory("HomeRankingView.java", HomeRankingView.class);
        CONSTRUCTOR_JOIN_POINT = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtelix.tianyou.ui.view.HomeRankingView",
                "android.content.Context", "context", ""), 36);
    }

    public HomeRankingView(Context context) {
        super(context);
        // The runtime join point carries this view and the context argument, so the plugin hook
        // sees both the instance being built and what it was built with.
        JoinPoint joinPoint = Factory.makeJP(CONSTRUCTOR_JOIN_POINT, this, this, context);
        try {
            // inflate attaches the layout's children to this FrameLayout, so the findViewById
            // calls below only resolve after this line.
            inflate(context, R.layout.home_ranking_view, this);

            ivTitle = findViewById(android.R.id.title);
            tvMore = findViewById(R.id.tv_ranking_more);
            recyclerView = findViewById(R.id.recycler_view);
            // A divider of 10dp, converted to pixels, separates the list items; it is added once
            // here, so repeated setData calls do not stack dividers.
            recyclerView.addItemDecoration(new XDividerItemDecoration.Builder(context).divider(0, DimenUtils.dip2px(10)).create());

            // With child and padding clipping off, children may draw beyond this view's padding
            // and bounds.
            setClipChildren(false);
            setClipToPadding(false);
        } finally {
            // Because the hook runs in finally, the plugin is notified even if inflation or a
            // lookup throws, and the exception still propagates afterwards.
            HomeRankingViewPlugin.aspectOf().Construction(joinPoint);
        }
    }

    public void setData(HomeData.Ranking data) {
        // The title is drawn as text below, so the icon image is cleared
        data.setIcon(null);
        // The TextDrawable set at the end of this method replaces whatever image this call sets.
        ivTitle.setImageURI(UriUtils.parse(data.getIcon()));
        // The listener captures this data, so a later setData call replaces it with one bound to
        // the new ranking.
        tvMore.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), BookRankingActivity.class);
            intent.putExtra(Constants.KEY_TITLE, data.getTitle());
            getContext().startActivity(intent);
        });
        // A new adapter is built on each call, and it reads the same book list that the row click
        // handler below indexes.
        recyclerView.setAdapter(new RankingItemAdapter(data.getBooks()));
        recyclerView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getContext(), BookDetailActivity.class);
            // The clicked position is used directly as an index into the book list, so row
            // positions must line up with that list's order.
            intent.putExtra(Constants.KEY_ID, data.getBooks().get(position).getId());
            getContext().startActivity(intent);
        });

        // The title is rendered bold, in the text_black color, at 18sp converted to pixels.
        TextDrawable titleDrawable = new TextDrawable.Builder().text(data.getTitle()).bold(true)
                .textColor(ContextCompat.getColor(getContext(), R.color.text_black))
                .textSize(DimenUtils.sp2px(18)).build();
        // The bounds give the text drawable a drawing area of 100 by 24 dp in pixels.
        titleDrawable.setBounds(0, 0, DimenUtils.dip2px(100), DimenUtils.dip2px(24));
        ivTitle.setImageDrawable(titleDrawable);
    }

    /**
     * Adapter that inflates home_ranking_item_view for each book and binds its cover, name, tags,
     * read count and rank badge.
     */
    static class RankingItemAdapter extends ObjectAdapter<Book> {
        private static final JoinPoint.StaticPart BIND_JOIN_POINT;

        // Join point handed to the plugin's bind hook
        static {
            Factory factory = new Factory("HomeRankingView.java", RankingItemAdapter.class);
            BIND_JOIN_POINT = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onBindViewHolder",
                    "com.evtelix.tianyou.ui.view.HomeRankingView$RankingItemAdapter",
                    "com.cncoderx.recyclerviewhelper.adapter.BaseAdapter$BaseViewHolder:com.evtelix.tianyou.model.Book:int",
                    "holder:book:position", "", "void"), 70);
        }

        public RankingItemAdapter(List<Book> data) {
            super(R.layout.home_ranking_item_view, data);
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, Book book, int position) {
            // The join point's arguments are packed into an array, with Conversions.intObject
            // boxing the int position.
            JoinPoint joinPoint = Factory.makeJP(BIND_JOIN_POINT, this, this,
                    new Object[]{holder, book, Conversions.intObject(position)});
            try {
                TextView tvIndex = holder.getView(R.id.tv_book_index);
                // Ranks shown are 1-based, so position 0 displays "1".
                tvIndex.setText(String.valueOf(position + 1));
                ((ImageView) holder.getView(R.id.iv_book_cover)).setImageURI(UriUtils.parse(book.getCoverImg()));
                ((TextView) holder.getView(R.id.tv_book_name)).setText(book.getName());
                ((TextView) holder.getView(R.id.tv_book_tags)).setText(ArrayUtils.joinToString("  ", book.getTags()));
                ((TextView) holder.getView(R.id.tv_book_intro)).setText(String.format(Locale.getDefault(), "%d人阅读过", book.getViews()));

                // Positions 0, 1 and 2 get ranking1 to ranking3 and every later row gets ranking0;
                // the default branch also resets a recycled row that last showed a top-three
                // badge.
                switch (position) {
                    case 0:
                        tvIndex.setBackgroundResource(R.drawable.ranking1);
                        break;

                    case 1:
                        tvIndex.setBackgroundResource(R.drawable.ranking2);
                        break;

                    case 2:
                        tvIndex.setBackgroundResource(R.drawable.ranking3);
                        break;

                    default:
                        tvIndex.setBackgroundResource(R.drawable.ranking0);
                        break;
                }
            } finally {
                // Like the constructor, this reports to the plugin in finally, so the bind hook
                // runs even when a binding step throws.
                HomeRankingViewPlugin.aspectOf().RankingItemAdapter_onBindViewHolder(joinPoint);
            }
        }
    }
}
