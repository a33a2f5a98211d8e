/*
 * Shows one price configuration as a tappable tile and keeps its highlight in step with the
 * model's selection flag. setData binds the configuration, strikes through the old price and
 * applies the stored selection. A tap on an unselected tile selects it and then notifies the
 * registered callback, which CardTimeLayout uses to clear the previous tile. setData must run
 * before any tap or setItemSelect call, because both read the bound configuration.
 */
package com.dalretec.doctor.module.card.buy.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemCardTimeBinding;
import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.card.buy.model.CardTypeListModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.widget.ShapeDrawable;

public class CardTimeItemLayout extends DRFrameLayout {


    private ItemCardTimeBinding binding;
    private ItemClickCallback<CardTypeListModel.CardModel.CardConfigModel> clickCallback;

    public CardTimeItemLayout(Context context) {
        super(context);
    }

    public CardTimeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardTimeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflated with attachToRoot set to true, so the item layout becomes a child of this frame
        // and the binding keeps references to its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_card_time, this,true);
        binding.rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItemSelect();
            }
        });
    }

    private void clickItemSelect() {
        // A tap on a tile that is already selected does nothing, so reselecting fires no callback.
        // The tile is highlighted before the callback runs, so the listener already sees the model
        // flagged.
        if(!binding.getCardConfig().isSelect()){
            setItemSelect(true);
            // The callback runs through ObjectUtil.handleNullPointer, with clickCallback passed as
            // the object it checks.
            ObjectUtil.handleNullPointer(new ObjectUtil.NotNullAction() {
                @Override
                public void execute() {
                    clickCallback.onItemClick(binding.getCardConfig());
                }
            },clickCallback);
        }
    }

    public void setData(CardTypeListModel.CardModel.CardConfigModel cardConfigModel) {
        binding.setCardConfig(cardConfigModel);
        SpannableString spannableString = new SpannableString(binding.getCardConfig().getPrevPriceStr());
        // The strikethrough runs from index 0 to the string's length, so it covers the yen sign as
        // well.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.pricePreText.setText(spannableString);
        setItemSelect(cardConfigModel.isSelect());
    }

    public void setItemSelect(boolean isSelect){
        // The flag is written into the model first, so the model and the drawn state match after
        // each call.
        binding.getCardConfig().setSelect(isSelect);
        // The background is rebuilt on every call, with 3dp corners and a 0.5dp stroke; the fill
        // and stroke colours are chosen by the flag.
        Drawable drawable = new ShapeDrawable.ShapeBuilder()
                .setCornerRadius(DisplayUtils.dip2px(mContext, 3.0f))
                .setSolidColor(MethodCompat.getColor(mContext, isSelect? R.color.color_FFF9F8:R.color.color_white))
                .setStrokeWidth(DisplayUtils.dip2px(mContext, 0.5f))
                .setStrokeColor(MethodCompat.getColor(mContext, isSelect?R.color.color_FD5056:R.color.color_DBDBDB))
                .build();
        binding.rootLayout.setBackground(drawable);
        // The discount text changes colour together with the frame.
        binding.priceDiffText.setTextColor(MethodCompat.getColor(mContext,isSelect?R.color.color_FD5056:R.color.color_8E8E8E));
    }

    public void setClickCallback(ItemClickCallback<CardTypeListModel.CardModel.CardConfigModel> clickCallback) {
        this.clickCallback = clickCallback;
    }
}
