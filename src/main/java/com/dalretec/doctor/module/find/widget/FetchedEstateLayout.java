/*
 * Renders one listed-home card from a FetchedEstateModel: photo, star rating, score tags, listing
 * age, current and former price, price change and room layout. setData fills every child view from
 * the model and keeps the model for the click handler. A tap opens an EstateInfoDialog for the
 * estate and, when a model is set, sends a view event plus a click event chosen by clickEventTag.
 * That tag comes from the two-argument constructor or setClickEventTag.
 */
package com.dalretec.doctor.module.find.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.find.model.FetchedEstateModel;
import com.dalretec.doctor.module.house.second.estate.EstateInfoDialog;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;

import java.util.HashMap;
import java.util.Map;

/**
 * The hosting context must be a BaseActivity, because the click handler casts mContext to one to
 * get its fragment manager.
 */
public class FetchedEstateLayout extends DRFrameLayout {
    /**
     * Tag values that clickEvent switches on. The XML constructors never set clickEventTag, so its
     * int default of 0 selects the CLICK_ENTENT_TAG_FIND branch.
     */
    public static final int CLICK_ENTENT_TAG_FIND = 0;

    private DRImageView imageView;
    private TextView tvEstateInfo;
    private RatingStarView ratingStarView;
    private TextView tvScore;
    private FlowLayout llScroreTag;


    private TextView tvEstateBrowse;
    private TextView tvEstateNewPrice;
    private TextView tvEstateOldPrice;
    private TextView tvEstateDiff;

    /**
     * Set only by a non-null setData call. Until then a click does nothing, because showDialog and
     * the tracking both check for null.
     */
    private FetchedEstateModel model;

    /**
     * Created on the first click and reused by later clicks.
     */
    private EstateInfoDialog estateInfoDialog;

    private View diliverLine;

    /**
     * Holds one of the CLICK_ENTENT_TAG_* values. Any other value makes clickEvent send nothing.
     */
    private int clickEventTag;

    public static final int CLICK_ENTENT_TAG_SECOND_HOUSE = 1;

    public static final int CLICK_ENTENT_TAG_HOUSE_LIST = 2;

    public void setClickEventTag(int clickEventTag) {
        this.clickEventTag = clickEventTag;
    }

    public FetchedEstateLayout(Context context,int clickEventTag) {
        super(context);
        this.clickEventTag = clickEventTag;
    }

    public FetchedEstateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FetchedEstateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        // The child views are looked up only after this layout has been inflated into the frame.
        LayoutInflater.from(mContext).inflate(R.layout.layout_fetched_estate, this);
        initView();
    }

    private void initView() {
        imageView = (DRImageView) findViewById(R.id.iv_image);
        ratingStarView = (RatingStarView) findViewById(R.id.rsv_score);
        llScroreTag = (FlowLayout) findViewById(R.id.ll_score_tag);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvEstateInfo = (TextView) findViewById(R.id.tv_estate_detail);
        tvEstateNewPrice = (TextView) findViewById(R.id.tv_new_price);
        tvEstateBrowse = (TextView) findViewById(R.id.tv_estate_browse);
        tvEstateDiff = (TextView) findViewById(R.id.tv_price_diff);
        tvEstateOldPrice = (TextView) findViewById(R.id.tv_old_price);
        diliverLine = findViewById(R.id.divide_line);

        // Debounced so that a fast double tap does not open the dialog twice.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDialog();
                if (model != null){
                    showEvent();
                    clickEvent(model.getEstateId());
                }
            }
        });

    }

    private void showEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", model.getEstateId());
        DRTrack.track(9302, map);
    }

    /**
     * Sends one tracking event per click, picked by clickEventTag. A tag outside the three
     * constants falls through the switch and nothing is sent.
     */
    private void clickEvent(int estateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        switch (clickEventTag) {
            case CLICK_ENTENT_TAG_FIND:
                DRTrack.track(8713, map);
                break;
            case CLICK_ENTENT_TAG_HOUSE_LIST:
                DRTrack.track(9301, map);
                break;
            case CLICK_ENTENT_TAG_SECOND_HOUSE:
                DRTrack.track(964, map);
                break;
        }
    }

    private void showDialog() {
        if (model != null) {
            if (estateInfoDialog == null) estateInfoDialog = new EstateInfoDialog();
            // The dialog receives only the estate id and the fixed fragment tag, not the whole
            // model.
            estateInfoDialog.showEstateDialog(((BaseActivity) mContext).getSupportFragmentManager(), "estateInfoDialog", model.getEstateId());
        }
    }

    /**
     * A null model hides the card and returns early, leaving the views and the stored model as
     * they were.
     */
    public void setData(FetchedEstateModel model) {
        if (model == null) {
            setVisibility(View.GONE);
            return;
        }
        this.model = model;
        setVisibility(View.VISIBLE);
        // Only the first picture is shown. An empty or null list passes a null url, so the loader
        // shows the placeholder image.
        String url = ArrayUtils.isEmptyList(model.getPicUrl()) ? null : model.getPicUrl().get(0);
        DRImageLoader.make(imageView, url).placeholderImage(R.mipmap.default_article_item).failureImage(R.mipmap.default_article_item).scaleType(ImageView.ScaleType.CENTER).show();

        // The rating and score text are written only when a score exists, so a missing score
        // leaves whatever those views showed before.
        if (model.getScore() != null) {
            ratingStarView.setRating(model.getScore().floatValue());
            tvScore.setText(model.getScore() + "分");
        }

        if (model.getScoreTagModel() != null) {
            // The tag row is rebuilt from scratch, which stops tags piling up when the card is
            // bound again.
            llScroreTag.removeAllViews();
            // Each tag is added only when its value is non-null and non-zero. For example, browse
            // 3 adds the label "房源浏览3分" and a priceDiff of 0 adds nothing.
            if (model.getScoreTagModel().getBrowse() != null && model.getScoreTagModel().getBrowse() != 0)
                llScroreTag.addView(getLabView("房源浏览" + model.getScoreTagModel().getBrowse()+"分"));
            if (model.getScoreTagModel().getPriceDiff() != null && model.getScoreTagModel().getPriceDiff() != 0)
                llScroreTag.addView(getLabView("价格偏差" + model.getScoreTagModel().getPriceDiff()+"分"));
            if (model.getScoreTagModel().getPubDate() != null && model.getScoreTagModel().getPubDate() != 0)
                llScroreTag.addView(getLabView("发布时间" + model.getScoreTagModel().getPubDate()+"分"));
        }

        StringBuilder text = new StringBuilder();

        // A null or zero listing age shows "新挂牌". For example, listedDay 12 with listedOrgCount 3
        // gives "挂牌12天 | 挂牌机构3个"; the agency part is left out when its count is null.
        if (model.getListedDay() != null && model.getListedDay() != 0) {
            text.append("挂牌");
            text.append(model.getListedDay().toString());
            text.append("天");
        } else {
            text.append("新挂牌");
        }
        if (model.getListedOrgCount() != null) {
            text.append(" | ");
            text.append("挂牌机构");
            text.append(RabbitStringUtils.getNotNullInteger(model.getListedOrgCount()));
            text.append("个");
        }
        tvEstateBrowse.setText(RabbitStringUtils.fromHtml(text.toString()));


        StringBuilder builder = new StringBuilder();
        // intValue drops any fraction, so 350.8 is shown as "350万".
        builder.append(RabbitStringUtils.getNotNullInteger(model.getTotalPriceMillion() == null ? null : model.getTotalPriceMillion().intValue()));
        builder.append("万");
        tvEstateNewPrice.setText(builder);
        // 挂牌价格
        if (model.getPriceDifferentMillion() == null || model.getPriceDifferentMillion() == 0 || model.getOldTotalPriceMillion() == null || model.getOldTotalPriceMillion() == 0) {
            // The struck-through old price appears only when both the price change and the old
            // total are non-null and non-zero.
            tvEstateOldPrice.setVisibility(View.GONE);
        } else {
            tvEstateOldPrice.setVisibility(View.VISIBLE);
            Integer price = model.getOldTotalPriceMillion() == null ? null : model.getOldTotalPriceMillion().intValue();
            SpannableString ss = new SpannableString(RabbitStringUtils.getNotNullInteger(price) + "万");
            ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvEstateOldPrice.setText(ss);
        }

        // 价格差值
        Integer estateDiffPrice = model.getPriceDifferentMillion() == null ? null : Math.abs(model.getPriceDifferentMillion().intValue());
        // The amount is shown without its sign: a change of -20.5 becomes intValue -20 and then
        // "20万". The direction is carried by the selected state instead.
        tvEstateDiff.setText(RabbitStringUtils.getNotNullInteger(estateDiffPrice) + "万");
        if (model.getPriceDifferentMillion() != null && model.getPriceDifferentMillion() > 0) {
            // Selected is true only for a positive change, so a state selector on this view can
            // style rises differently from drops.
            tvEstateDiff.setSelected(true);
        } else {
            tvEstateDiff.setSelected(false);
        }
        tvEstateDiff.setVisibility(model.getPriceDifferentMillion() == null || model.getPriceDifferentMillion() == 0 ? View.GONE : View.VISIBLE);

        // 房型
        StringBuilder tvHouseType = new StringBuilder();
        // Builds the layout text as rooms, living rooms and bathrooms, then a space and the area
        // in m².
        tvHouseType.append(RabbitStringUtils.getStringWithUnit(model.getRoomCount(), "室"));
        tvHouseType.append(RabbitStringUtils.getStringWithUnit(model.getLivingRoomCount(), "厅"));

        tvHouseType.append(RabbitStringUtils.getStringWithUnit(model.getBathroomCount(), "卫")).append(" ");
        tvHouseType.append(RabbitStringUtils.getStringWithUnit(model.getArea(), "m²"));
        tvEstateInfo.setText(tvHouseType);
    }

    /**
     * Returns this so the call can be chained after construction. It does nothing when the layout
     * has no divide_line view.
     */
    public FetchedEstateLayout showDivider(boolean show) {
        if (diliverLine != null) {
            diliverLine.setVisibility(show ? VISIBLE : GONE);
        }
        return this;
    }

    /**
     * Builds a wrap-content score tag with 2dp padding on every side and 10sp text, to go into the
     * FlowLayout.
     */
    private TextView getLabView(String str) {
        TextView textView = new TextView(mContext);

        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DisplayUtils.dip2px(mContext, 2), DisplayUtils.dip2px(mContext, 2)
                , DisplayUtils.dip2px(mContext, 2), DisplayUtils.dip2px(mContext, 2));
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FD5056));
        textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lab_red));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setText(str);
        return textView;
    }

}
