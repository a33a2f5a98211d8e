/*
 * Fills the header of a house-type page: room type with rounded area, a sales block with price
 * range, deal count and rank, a status text, banner images and at most two tags. setData hides the
 * layout for a null model. Otherwise it writes into the binding and rewrites the model's roomType
 * and priceSegment in place. The model is kept in a field so createTagsUI can read its tags.
 */
package com.dalretec.doctor.module.house.housetype.layout;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.HouseTypeHeadBinding;
import com.dalretec.doctor.module.house.business.HouseLogic;
import com.dalretec.doctor.module.house.housetype.model.HouseTypeBasicInfoModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MathUtil;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.ShapeTextView;

/**
 * 头部，基础信息布局 (房型动态)
 */
public class HouseTypeBasicInfoLayout extends DRFrameLayout{

    private HouseTypeHeadBinding binding;
    /**
     * Set by setData before createTagsUI runs, which reads its tags.
     */
    private HouseTypeBasicInfoModel model;

    public HouseTypeBasicInfoLayout(Context context) {
        super(context);
    }

    public HouseTypeBasicInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseTypeBasicInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_house_type_basic_info, this, true);
    }

    public void setData(HouseTypeBasicInfoModel model) {
        if (model == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(VISIBLE);
            this.model = model;
            //卧室数量、大小
            Float area = MathUtil.parseFloat(model.area);

            String roomType = HouseLogic.removeKitchen(model.roomType);
            // The kitchen-stripped type is written back into the caller's model, so later readers
            // of roomType see the shortened value.
            model.roomType = roomType;
            // Area is shown only when it parses to a value above zero, rounded half up: 75.5 plus
            // 0.5 gives 76.0, truncated to 76, giving " 76㎡".
            binding.tvRoomType.setText((roomType == null ? "" : roomType)
                    + (area != null && !(area.floatValue() <= 0) ? " " + ((int) (area.floatValue() + 0.5F)) + "㎡" : ""));

            // The sales block is hidden when status is 1 or when there is no price range.
            if(model.status == 1 || StringUtils.isEmpty(model.priceSegment)){
                binding.layoutSaleInfo.setVisibility(GONE);
            }else {
                //均价、销量、排行
                binding.layoutSaleInfo.setVisibility(VISIBLE);
                // Removes "元/套" in the model itself; running setData again on the same model
                // leaves the text unchanged.
                model.priceSegment = model.priceSegment.replace("元/套", "");
                binding.tvPriceRange.setText(model.priceSegment);
                // Zero or negative counts and ranks show "--" instead of a number.
                binding.tvSaleCount.setText(model.bargainCount <= 0 ? "--" : model.bargainCount + "套");
                binding.tvRank.setText(model.rank <= 0 ? "--" : String.valueOf(model.rank));
            }

            //显示状态
            binding.tvStatus.setText(model.getStatusDesc());
            //Banner
            binding.bannerLayout.setData(model.images);
            //标签
            createTagsUI();
        }
    }

    //显示标签，默认2个标签不折行，超过部分不显示
    private void createTagsUI() {
        // With no tags the method returns before removeAllViews, so tag views from an earlier
        // setData stay on screen.
        if(model == null || model.tags == null || model.tags.length == 0){
            return;
        }
        Context context = getContext();
        int margin = DisplayUtils.dip2px(context, 4);
        int height = DisplayUtils.dip2px(context, 22);
        int textColor = context.getResources().getColor(R.color.color_8E8E8E);
        int strokeColor = context.getResources().getColor(R.color.color_BFBFC0);
        int padding = DisplayUtils.dip2px(context, 8);
        // One LayoutParams instance is shared by every tag view, with 4dp side margins and a fixed
        // 22dp height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        layoutParams.setMargins(margin, 0, margin, 0);

        // Cleared before adding, so calling setData again does not pile up tag views.
        binding.layoutTags.removeAllViews();
        int count = 0;
        for(int i = 0; i < model.tags.length; i++) {
            String text = model.tags[i];
            // Empty tags are skipped and do not count toward the limit of two.
            if(StringUtils.isEmpty(text)){
                continue;
            }
            ShapeTextView textView = new ShapeTextView(context);
            // A radius of half the height rounds the ends fully into a pill shape.
            textView.setRadius(height/2);
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setStrokeWidth(DisplayUtils.dip2px(context, 1));
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(textColor);
            textView.setStrokeColor(strokeColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setText(text);
            textView.setPadding(padding, 0, padding, 0);
            binding.layoutTags.addView(textView);
            //显示2个标签
            count++;
            // Stops after the second non-empty tag; for tags a, empty, b, c only a and b are
            // shown.
            if(count == 2){
                return;
            }
        }
    }

}
