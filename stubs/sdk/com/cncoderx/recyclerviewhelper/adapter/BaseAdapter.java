// Stand-in for the RecyclerViewHelper library's adapter (not the real library): a working
// RecyclerView adapter with only the members the app calls.
package com.cncoderx.recyclerviewhelper.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps each view from onCreateView in a BaseViewHolder.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(onCreateView(LayoutInflater.from(parent.getContext()), parent, viewType));
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * Looks child views up by id once and keeps them.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Null when itemView has no child with that id.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
