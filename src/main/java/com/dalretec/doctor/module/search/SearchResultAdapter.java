/*
 * List adapter for the autocomplete dropdown; it holds search results of one item type and shows
 * one name per row. A row shows the text of an ItemText, the second value of a TextPair or the
 * description of a DescItem. The filter, which runs off the main thread, passes through every
 * cached item whatever the typed text, so the dropdown lists what updateItems last supplied.
 * filteredItems is the cache the filter copies from items; updateItems clears it, so the next pass
 * rebuilds it from the new items.
 */
package com.dalretec.doctor.module.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.data.DescItem;
import com.dalretec.doctor.module.house.data.ItemText;
import com.dalretec.doctor.module.house.data.TextPair;
import com.dalretec.doctor.widget.util.WidgetUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * The list the dropdown currently shows; updateItems replaces it, and publishResults swaps in
     * the filter output.
     */
    private List<T> items;
    /**
     * A copy of items taken by the first filter pass after an update; null means no pass has
     * copied the current items yet.
     */
    private List<T> filteredItems;

    public SearchResultAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * A null list is ignored and leaves the current items in place.
     */
    public void updateItems(List<T> items) {
        if (items == null || items.size() < 0) {
            return;
        }
        // Clearing the cache makes the next filter pass copy the new items, and makes
        // publishResults drop a pass that began on the old ones.
        filteredItems = null;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the items are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Rows are recycled: a view is inflated only when none is given, and its holder is kept in
        // the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_community, null);
            // Each row is fixed at 44dp high, converted to pixels for the screen.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, WidgetUtil.dip2px(parent.getContext(), 44)));
            holder = new ItemViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        if (item instanceof ItemText) {
            ItemText itemText = (ItemText) item;
            holder.nameView.setText(itemText.text);
        } else if (item instanceof TextPair) {
            TextPair textPair = (TextPair) item;
            holder.nameView.setText(textPair.second);
        } else if (item instanceof DescItem) {
            DescItem descItem = (DescItem) item;
            holder.nameView.setText(descItem.desc);
        }

        return convertView;
    }

    private class ResultFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            Filter.FilterResults filterResults = new Filter.FilterResults();
            // Defaults to the current items; both branches below replace these values.
            filterResults.values = items;
            filterResults.count = items.size();

            List<T> list = new ArrayList<T>();
            // Read once, as updateItems may clear the field on the main thread meanwhile.
            List<T> cached = filteredItems;
            if (cached == null) {
                cached = filteredItems = new ArrayList<T>(items);
            }

            // Any non-empty text yields a fresh copy of all cached items, for example 5 cached
            // items give a count of 5; empty or null text returns the cache list itself.
            if (constraint != null && constraint.length() != 0) {
                for (int i = 0; i < cached.size(); i++) {
                    list.add(cached.get(i));
                }

                filterResults.count = list.size();
                filterResults.values = list;
            } else {
                filterResults.count = cached.size();
                filterResults.values = cached;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filter output becomes the adapter's items, so getCount and getItem follow it;
            // a pass begun before updateItems cleared the cache carries the old items and is dropped.
            if (filteredItems == null) {
                return;
            }
            items = (List<T>) results.values;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // This is the text placed in the input when a suggestion is picked, the text its row
            // shows. Items of other types give null.
            if (resultValue instanceof ItemText) {
                ItemText itemText = (ItemText) resultValue;
                return itemText.text;
            } else if (resultValue instanceof TextPair) {
                TextPair pair = (TextPair) resultValue;
                return pair.second;
            } else if (resultValue instanceof DescItem) {
                DescItem descItem = (DescItem) resultValue;
                return descItem.desc;
            }
            return null;
        }
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on each call; all of them share this adapter's items and cache
        // fields.
        return new ResultFilter();
    }

    /**
     * Caches the row's text views so a recycled row skips the view lookups.
     */
    static class ItemViewHolder {
        TextView nameView;
        TextView addressView;
    }

}
