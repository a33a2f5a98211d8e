/*
 * Fills a house detail summary block from a HouseResourceModel: view and like counts, a
 * collapsible description, an image banner, a favorite icon and a row of tag chips. bind must run
 * before setData, because every other method works through the binding it stores. The description
 * is first laid out at full height and its line count is taken on the next global layout.
 * updateFoldState then uses that count and the collapsed flag to decide how many lines show and
 * which of the two arrow icons is visible. onCollect and onUncollect change the stored model's
 * like count in place.
 */
package com.dalretec.doctor.module.house.resource.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.HouseDetailSummaryBinding;
import com.dalretec.doctor.module.house.resource.model.HouseResourceModel;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ImagePathUtil;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

public final class HouseSummaryViewHolder extends BaseViewHolder implements View.OnClickListener {

    private HouseDetailSummaryBinding binding;
    /**
     * Descriptions longer than this many lines start folded to it; lineCount holds the measured
     * count and stays 0 until the first layout after setData.
     */
    private final int maxCollapsedLines = 2;
    private int lineCount = 0;
    private boolean collapsed = true;

    private HouseResourceModel model;

    public HouseSummaryViewHolder() {}

    /**
     * Stores the binding and root view and makes this holder the layout's click handler, so
     * onClick receives the fold taps; returning this lets creation and binding be chained.
     */
    public HouseSummaryViewHolder bind(View v) {
        binding = DataBindingUtil.bind(v);
        view = v;
        binding.setClickHandler(this);
        return this;
    }

    public void setData(HouseResourceModel model) {
        // A null model leaves every view and the stored model unchanged.
        if (model == null) {
            return;
        }
        this.model = model;
        binding.tvViewsCount.setText(model.viewCount + "次浏览");
        showLikeCount(model.likeCount);
        if (StringUtils.isEmpty(model.desc)) {
            binding.layoutDescription.setVisibility(View.GONE);
        } else {
            // Max lines is reset to unlimited before setting the text, so the measured count is
            // the full length rather than a previously folded two.
            binding.tvCallAction.setMaxLines(Integer.MAX_VALUE);
            binding.tvCallAction.setText(model.desc);
            binding.tvCallAction.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so the measurement runs once per setData,
                    // not on every later layout pass.
                    binding.tvCallAction.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    lineCount = binding.tvCallAction.getLineCount();
                    // Example: a five-line description gives lineCount 5, which exceeds 2, so
                    // updateFoldState folds it to two lines with ivRight shown; a two-line text
                    // hides both icons and is never folded.
                    if (lineCount <= maxCollapsedLines) {
                        binding.ivLeft.setVisibility(View.GONE);
                        binding.ivRight.setVisibility(View.GONE);
                    } else {
                        updateFoldState();
                    }
                }
            });
        }
        loadImages();

        // This only ever sets the selected icon; a zero or negative favId leaves the icon as it
        // was.
        if (model.favId > 0) {
            binding.ivCollect.setImageResource(R.mipmap.icon_collect_select_red);
        }

        showTags();
    }

    /**
     * Builds the banner list with the room-type picture first, converted through ImagePathUtil,
     * then each non-empty estate picture unchanged; a room-type picture plus pictures [p1, "", p2]
     * yields three entries, and no pictures at all yields an empty array.
     */
    private void loadImages() {
        HouseResourceModel model = this.model;

        List<String> images = new ArrayList<>();
        if (!StringUtils.isEmpty(model.estateRoomTypePic)) {
            images.add(ImagePathUtil.getRoomTypeUrl(model.estateRoomTypePic));
        }

        if (model.estatePics_new != null) {
            for (int i = 0; i < model.estatePics_new.length; i++) {
                if (!StringUtils.isEmpty(model.estatePics_new[i])) {
                    images.add(model.estatePics_new[i]);
                }
            }
        }

        String[] tmp = new String[images.size()];
        images.toArray(tmp);
        binding.bannerLayout.setData(tmp);
    }

    private void showTags() {
        // Existing chips are cleared first so binding again does not stack duplicates, and an
        // empty tag list leaves the row empty.
        binding.layoutTags.removeAllViews();
        if (null == model || null == model.tags || model.tags.length == 0) {
            return;
        }

        Context context = getContext();
        int margin = DisplayUtils.dip2px(context, 4.0F);
        int height = DisplayUtils.dip2px(context, 22.0F);
        int width = DisplayUtils.dip2px(context, 75.0F);
        int textColor = context.getResources().getColor(R.color.color_8E8E8E);
        int borderColor = context.getResources().getColor(R.color.color_BFBFC0);
        // One LayoutParams instance is shared by every chip, giving each a fixed 75 by 22 dp size
        // with 4 dp on both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(margin, 0, margin, 0);
        for (String tag : model.tags) {
            if (!StringUtils.isEmpty(tag)) {
                ShapeTextView textView = new ShapeTextView(context);
                // A radius of half the height rounds the ends fully into a pill shape.
                textView.setRadius(height / 2);
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setStrokeWidth(DisplayUtils.dip2px(context, 1.0F));
                textView.setLayoutParams(params);
                textView.setTextColor(textColor);
                textView.setStrokeColor(borderColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER);
                textView.setText(tag);
                binding.layoutTags.addView(textView);
            }
        }
    }

    public void onCollect() {
        binding.ivCollect.setImageResource(R.mipmap.icon_collect_select_red);
        // The count is changed on the model itself, so it stays in step if the same model is shown
        // again.
        int count = ++model.likeCount;
        showLikeCount(count);
    }

    public void onUncollect() {
        binding.ivCollect.setImageResource(R.mipmap.icon_fav_no);
        int count = --model.likeCount;
        showLikeCount(count);
    }

    private void showLikeCount(int count) {
        binding.tvLikeCount.setText(count + "次收藏");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_summary:
            case R.id.iv_unfold_desc:
            case R.id.iv_fold_desc:
                // Tapping the text itself only expands; collapsing needs the fold icon
                if (v.getId() == R.id.tv_summary) {
                    if (!collapsed) {
                        return;
                    }
                }
                // Clicks before the line count is measured, or on a description of two lines or
                // fewer, still flip the flag, but updateFoldState then changes nothing on screen.
                collapsed = !collapsed;
                updateFoldState();
                break;
        }
    }

    private void updateFoldState() {
        // The folded state shows two lines with ivRight visible; the unfolded state shows every
        // line with ivLeft visible.
        if (lineCount > maxCollapsedLines) {
            if (collapsed) {
                binding.tvCallAction.setMaxLines(maxCollapsedLines);
                binding.ivLeft.setVisibility(View.GONE);
                binding.ivRight.setVisibility(View.VISIBLE);
            } else {
                binding.tvCallAction.setMaxLines(Integer.MAX_VALUE);
                binding.ivLeft.setVisibility(View.VISIBLE);
                binding.ivRight.setVisibility(View.GONE);
            }
        }
    }
}
