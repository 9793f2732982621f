/*
 * Lists the books of one ranking type, loaded page by page from the API, with each row showing the
 * rank, cover, name, intro and tags. The int constructor stores the ranking type in the fragment
 * arguments, and getDataSource reads it back from there, so the type survives recreation. The
 * class overrides hooks of BookListFragment to pad the list, space the rows, supply the row
 * adapter and supply the data request. Each row bind builds an AspectJ join point and, once
 * binding ends, passes it to BookRankingFragmentPlugin's onBindViewHolder.
 */
package com.evtelix.tianyou.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cncoderx.recyclerviewhelper.adapter.BaseAdapter;
import com.cncoderx.recyclerviewhelper.adapter.ObjectAdapter;
import com.evtelix.miaole.fragment.BookRankingFragmentPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.view.xrecyclerview.XDividerItemDecoration;
import com.evtelix.tianyou.utils.ArrayUtils;
import com.evtelix.tianyou.utils.DimenUtils;
import com.evtelix.tianyou.utils.UriUtils;

import io.reactivex.Observable;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 排行榜书籍列表
 */
public class BookRankingFragment extends BookListFragment {
    /**
     * Join point of the adapter's ($1) onBindViewHolder, handed to the plugin's bind hook. Kept
     * here because the anonymous class can't hold a static field.
     */
    private static final JoinPoint.StaticPart BIND_JOIN_POINT;

    static {
        // The factory and the signature below describe the anonymous adapter's onBindViewHolder
        // with its holder, book and position parameters, so that a join point can be built for
        // each bind.
        Factory factory = new Factory("BookRankingFragment.java", BookRankingFragment.class);
        BIND_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder",
                "com.evtelix.tianyou.ui.fragment.BookRankingFragment$1",
                "com.cncoderx.recyclerviewhelper.adapter.BaseAdapter$BaseViewHolder:com.evtelix.tianyou.model.Book:int",
                "holder:book:position", "", "void"), 60);
    }

    /**
     * Fragments recreated by the framework use this constructor; their type comes back from the
     * arguments.
     */
    public BookRankingFragment() {
    }

    /**
     * The type goes into the arguments rather than a field, because the framework restores
     * arguments but calls the no-argument constructor.
     */
    public BookRankingFragment(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt(Constants.KEY_TYPE, type);
        setArguments(arguments);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 15dp is converted to pixels for the screen density and applied to all four sides of the
        // list.
        int padding = DimenUtils.dip2px(15);
        recyclerView.setPadding(padding, padding, padding, padding);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration(Context context) {
        // The spacing between rows comes from this divider, with 20dp converted to pixels.
        return new XDividerItemDecoration.Builder(context).divider(0, DimenUtils.dip2px(20)).create();
    }

    @Override
    public ObjectAdapter<Book> getAdapter() {
        return new ObjectAdapter<Book>(R.layout.item_book_ranking) {
            @Override
            public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, Book book, int position) {
                // The join point records this adapter and all three arguments, with position
                // boxed, before any binding takes place, so the plugin sees the exact values the
                // row was bound with.
                JoinPoint joinPoint = Factory.makeJP(BIND_JOIN_POINT, this, this,
                        new Object[]{holder, book, Conversions.intObject(position)});
                try {
                    TextView textView = holder.getView(R.id.tv_book_index);
                    // Positions start at zero and ranks start at one, so position 0 shows "1" and
                    // position 9 shows "10".
                    textView.setText(String.valueOf(position + 1));
                    ImageView coverImg = holder.getView(R.id.iv_book_cover);
                    // UriUtils.parse turns the book's cover string into the Uri that the image
                    // view loads.
                    coverImg.setImageURI(UriUtils.parse(book.getCoverImg()));
                    TextView name = holder.getView(R.id.tv_book_name);
                    name.setText(book.getName());
                    TextView intro = holder.getView(R.id.tv_book_intro);
                    intro.setText(book.getIntro());
                    TextView hot = holder.getView(R.id.tv_book_hot);
                    // Tags are joined with single spaces, so two tags A and B show as "A B".
                    hot.setText(ArrayUtils.joinToString(" ", book.getTags()));
                    // Rows 0 to 2 each get their own badge background, and every later row shares
                    // ranking0. Setting a background in every branch also resets a recycled view
                    // that had shown a top-three badge.
                    switch (position) {
                        case 0:
                            textView.setBackgroundResource(R.drawable.ranking1);
                            break;
                        case 1:
                            textView.setBackgroundResource(R.drawable.ranking2);
                            break;
                        case 2:
                            textView.setBackgroundResource(R.drawable.ranking3);
                            break;
                        default:
                            textView.setBackgroundResource(R.drawable.ranking0);
                            break;
                    }
                } finally {
                    // The plugin restyles the index after the adapter, even if a lookup threw.
                    BookRankingFragmentPlugin.aspectOf().onBindViewHolder(joinPoint);
                }
            }
        };
    }

    /**
     * requireArguments throws if no arguments were set, so a fragment built without the int
     * constructor or restored arguments fails here.
     */
    @Override
    public Observable<List<Book>> getDataSource(int pn, int ps) {
        // Page number and size pass straight through for the selected ranking type, which is
        // passed unchanged to choose which ranking is loaded.
        return ApiService.getInstance().getRankingBooks(requireArguments().getInt(Constants.KEY_TYPE), pn, ps);
    }
}
