/*
 * Renders keyword suggestions, each a name and a location, and colours the typed keyword inside
 * the name. SearchIndexActivity sets the keyword and the data before notifying. Binding first
 * resets the colour, then colours the whole name on an exact match or only the first occurrence of
 * the keyword otherwise. Tapping a row delegates to the item click listener if one is set;
 * otherwise it tracks the keyword and opens SearchListActivity for the tapped name.
 */
package com.dalretec.doctor.module.search.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.search.filter.SearchListActivity;
import com.dalretec.doctor.module.search.index.model.SearchThinkModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Description:联想词Adapter
 */
public class SearchThinkAdapter extends BaseRecyclerAdapter<SearchThinkModel> {
    /**
     * Used only by the default click handling; setCityId can change it after construction.
     */
    private int cityId;

    private int highlightColor;
    private int normalColor;

    /**
     * Null or empty means no highlighting at all.
     */
    private String keyword;

    class ThinkViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView locationView;

        public ThinkViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            locationView = (TextView) itemView.findViewById(R.id.tv_location);
        }
    }

    public SearchThinkAdapter(Context context, List<SearchThinkModel> data2, int cityId) {
        super(context, data2);
        this.cityId = cityId;
        this.highlightColor = resources.getColor(R.color.app_base_color);
        this.normalColor = resources.getColor(R.color.color_8E8E8E);
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThinkViewHolder(inflater.inflate(R.layout.item_search_think, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThinkViewHolder thinkViewHolder = (ThinkViewHolder) holder;

        final SearchThinkModel model = dataList.get(position);
        // Holders are recycled, so the normal colour is reset on every bind before any highlight
        // is applied.
        thinkViewHolder.nameView.setTextColor(normalColor);

        if (!TextUtils.isEmpty(keyword)) {
            // An exact match colours the whole view through setTextColor, with no span needed.
            if (TextUtils.equals(model.name, keyword)) {
                thinkViewHolder.nameView.setTextColor(highlightColor);
                thinkViewHolder.nameView.setText(model.name);
            } else {
                // Example: name "abcd" with keyword "bc" gives start 1 and end 3, so only "bc" is
                // coloured. A name without the keyword gets -1 and stays plain.
                int highlightStart = model.name.indexOf(keyword);
                int highlightEnd = highlightStart + keyword.length();
                int nameLen = model.name.length();

                if (highlightStart == -1 || highlightEnd > nameLen) {
                    thinkViewHolder.nameView.setText(model.name);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(model.name);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                    // either edge of the match.
                    builder.setSpan(new ForegroundColorSpan(highlightColor), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    thinkViewHolder.nameView.setText(builder);
                }
            }
        } else {
            thinkViewHolder.nameView.setText(model.name);
        }

        // The location is always shown unstyled.
        thinkViewHolder.locationView.setText(model.location);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // position is captured at bind time, so the listener receives the position from
                // the row's last bind.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                } else {

                    HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                    // The tracked keyword is the typed text, while the search that opens uses the
                    // tapped suggestion's name.
                    stringObjectHashMap.put("keyword", keyword);
                    DRTrack.track(4521, stringObjectHashMap);

                    SearchListActivity.launchActivity(context, cityId, model.name);
                }
            }
        });
    }
}
