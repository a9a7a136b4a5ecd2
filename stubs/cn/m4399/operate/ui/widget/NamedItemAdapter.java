package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * What VideoGridAdapter and GameGridAdapter share: a grid cell shows the item's name.
 */
abstract class NamedItemAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> items;

    NamedItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract String nameOf(T item);

    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setText(nameOf(getItem(position)));
        return cell;
    }
}
