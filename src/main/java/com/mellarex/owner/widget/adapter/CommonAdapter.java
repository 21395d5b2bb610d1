/*
 * Base ListView adapter for a single row layout. It keeps its own copy of the items and inflates a
 * row only when no recycled view is given. Filling in each row is left to the subclass's convert.
 * setData, addData and remove each change the list and then refresh the view.
 */
package com.mellarex.owner.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 列表适配器：一种行布局，子类填充每一行
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private final int mLayoutId;
    /**
     * Items are copied into this list, so later changes to the caller's list are not seen.
     */
    protected final List<T> mData = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public void setData(List<T> data) {
        mData.clear();
        // setData(null) clears the list and still notifies, so the list ends up empty.
        addData(data);
    }

    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // This removes the first element equal to item. With no match the list stays the same, but
        // it is still refreshed.
        mData.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old content, so convert has to set every field it shows.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        convert(view, getItem(position));
        return view;
    }

    protected abstract void convert(View view, T item);

    protected static void setText(View view, int id, CharSequence text) {
        ((TextView) view.findViewById(id)).setText(text);
    }
}
