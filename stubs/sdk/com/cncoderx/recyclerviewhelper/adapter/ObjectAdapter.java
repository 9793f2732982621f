// Stand-in for the RecyclerViewHelper library's adapter (not the real library): binds a list of
// items (the list given is used as is), one row each.
package com.cncoderx.recyclerviewhelper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ObjectAdapter<T> extends BaseAdapter {
    private final int layoutId;
    private final List<T> data;

    public ObjectAdapter(int layoutId) {
        this(layoutId, new ArrayList<>());
    }

    public ObjectAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindViewHolder(holder, data.get(position), position);
    }

    public abstract void onBindViewHolder(BaseAdapter.BaseViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T get(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void addAll(Collection<? extends T> items) {
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
