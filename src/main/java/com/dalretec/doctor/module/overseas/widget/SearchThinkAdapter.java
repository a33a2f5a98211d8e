/*
 * Adapter for the search suggestion list. Each row shows a suggestion's matchWord, with the typed
 * keyword colored in the app's base color. If the whole word equals the keyword, the whole text is
 * colored; otherwise only the keyword's first occurrence is. A row click goes to itemClickListener
 * when one is set. Without it, the click logs event 15304 with the suggestion's type and word,
 * then opens a search for that word within cityId.
 */
package com.dalretec.doctor.module.overseas.widget;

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
import com.dalretec.doctor.module.overseas.SearchOverseasListActivity;
import com.dalretec.doctor.module.overseas.model.SearchThinkOverseasModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 说明:联想搜索列表
 */
public class SearchThinkAdapter extends BaseRecyclerAdapter<SearchThinkOverseasModel> {
  /**
   * setKeyword does not redraw any rows, so a new keyword shows only on rows bound afterwards.
   */
  private String keyword;
  private int cityId;
  private int normalColor;
  private int highlightColor;

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public SearchThinkAdapter(Context context, List<SearchThinkOverseasModel> data, int cityId) {
    super(context, data);
    this.cityId = cityId;
    // Both colors are resolved once here and reused on every bind.
    highlightColor = resources.getColor(R.color.app_base_color);
    normalColor = resources.getColor(R.color.color_8E8E8E);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ThinkViewHolder(
            inflater.inflate(R.layout.item_search_think, parent, false));
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ThinkViewHolder viewHolder = (ThinkViewHolder) holder;
    final SearchThinkOverseasModel model = dataList.get(position);
    // Holders are recycled, so the plain color is set first. Without this, a row reused from a
    // full match would keep the highlight color.
    viewHolder.nameView.setTextColor(normalColor);
    if (!TextUtils.isEmpty(keyword)) {
      if (TextUtils.equals(model.matchWord, keyword)) {
        viewHolder.nameView.setTextColor(highlightColor);
        viewHolder.nameView.setText(model.matchWord);
      } else {
        // indexOf is case-sensitive and finds only the first occurrence. Example: matchWord
        // "London Bridge" with keyword "Bri" gives start 7 and end 10, so characters 7 to 9 are
        // colored.
        int hitIndexStart = model.matchWord.indexOf(keyword);
        int hitIndexEnd = hitIndexStart + keyword.length();
        int totalTitleLength = model.matchWord.length();
        // When the keyword is not found, the word is shown with no span.
        if (hitIndexStart == -1 || hitIndexEnd > totalTitleLength) {
          viewHolder.nameView.setText(model.matchWord);
        } else {
          SpannableStringBuilder builder = new SpannableStringBuilder(model.matchWord);
          builder.setSpan(new ForegroundColorSpan(highlightColor), hitIndexStart, hitIndexEnd,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          viewHolder.nameView.setText(builder);
        }
      }
    } else {
      viewHolder.nameView.setText(model.matchWord);
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A caller-set listener replaces the default tracking and search launch completely.
        if (itemClickListener != null) {
          itemClickListener.onItemClick(v, position);
        } else {
          HashMap<String, Object> param = new HashMap<>();
          param.put("type", model.type);
          param.put("matchWord", model.matchWord);
          DRTrack.track(15304, param);
          SearchOverseasListActivity.launchActivity(context, cityId, model.type, model.matchWord);
        }
      }
    });
  }

  class ThinkViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView locationView;

    /**
     * Looks up the name and location views once per holder, so binding does not call findViewById
     * again.
     */
    public ThinkViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.tv_name);
      locationView = (TextView) itemView.findViewById(R.id.tv_location);
    }
  }
}
