/*
 * Row holder that caches child views by id in a SparseArray, so a child that is found is searched
 * for only once per holder across repeated binds.
 */
package com.galnoza.roulian.view.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }


    private SparseArray<View> views = new SparseArray<>();

    public <T extends View> T getView(int id) {
        T view = (T) views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);

        }
        return view;
    }

}
