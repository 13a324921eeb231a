package com.ym.modulecommon.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter holding its items in mList; subclasses bind and count them.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mList = new ArrayList<>();

    /**
     * Neither method notifies the adapter, so callers must do so after changing the list.
     */
    public void clear() {
        mList.clear();
    }

    public void appendToList(List<T> list) {
        // A null list is ignored.
        if (list != null) mList.addAll(list);
    }
}
