/*
 * Card view for one recommended second-hand listing. It picks a list or home-page style from its
 * constructor or XML attribute and sizes the image strip for that style; setData then fills three
 * photos, agent name and tag, description, price, listing age, price change and up to five tags
 * from an OptimizationEstateModel. setData also keeps the model, which a click reads again. The
 * click sends a tracking event chosen by clickEventTag (plus clickEventTagIndex for the
 * second-hand list) and then opens the house detail screen for the estate id. The style must be
 * known before initView runs, because the image strip is sized only there.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.content.res.TypedArray;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.module.house.second.bean.OptimizationEstateModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OptimizationEstateLayout extends DRFrameLayout {
    private DRImageView iv1;
    private DRImageView iv2;
    private DRImageView iv3;
    private TextView tvAgentName;
    private TextView tvAgentTag;
    private TextView tvEstateDesc;
    private TextView tvEstateInfo;
    private TextView tvEstateNewPrice;
    private TextView tvEstateOldPrice;
    private TextView tvEstateDiff;
    private TextView tvEstateBrowse;
    private FlowLayout llEstateTag;
    private View diliverLine;

    /**
     * Holds one of the CLICK_TAG_ constants and picks which tracking event a click sends; a value
     * outside them sends none.
     */
    private int clickEventTag;
    /**
     * The last non-null item passed to setData. It is null until then, which makes clicks do
     * nothing; setData(null) hides the card but leaves this unchanged.
     */
    private OptimizationEstateModel model;
    private LinearLayout llContent;
    private LinearLayout llImageWrap;

    /**
     * -1 means no index was set, so the second-hand list event is then sent without an index.
     */
    private int clickEventTagIndex = -1;

    /**
     * 0 列表item样式
     * 1 首页item样式
     */
    private int style = 1;

    public static final int CLICK_TAG_SECOND_HOUSE = 0; // 二手房列表
    public static final int CLICK_TAG_FIND_HOUSE = 1; // 首页列表
    public static final int CLICK_TAG_HOUSE_LIST = 2; // 资源列表

    /**
     * Code-only constructor: no attributes are read, so style keeps its field default of 1
     * (home-page look). The XML constructors instead overwrite style through getAttrs.
     */
    public OptimizationEstateLayout(Context context, int clickEventTag) {
        super(context);
        this.clickEventTag = clickEventTag;
        initView();
    }

    public OptimizationEstateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView because initStyleParams sizes the image strip from
        // style.
        getAttrs(context, attrs);
        initView();
    }

    public OptimizationEstateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initView();
    }

    public void setClickEventTag(int clickEventTag) {
        this.clickEventTag = clickEventTag;
    }

    /**
     * Maps a zero-based tab position to the 1-based index sent with tracking and caps it at 4: 0 →
     * 1, 2 → 3, and 3, 7 or any larger value → 4.
     */
    public void setClickEventTagIndex(int clickEventTagIndex) {
        if (clickEventTagIndex >= 3) {
            // 一共只有四个tab
            this.clickEventTagIndex = 4;
        } else this.clickEventTagIndex = clickEventTagIndex + 1;
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptimizationEstateLayout);
        // Reads the first attribute of the OptimizationEstateLayout styleable. When XML does not
        // set it, the card falls back to the list style 0.
        style = a.getInt(0, 0);
        a.recycle();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_optimization, this);
        llContent = findViewById(R.id.ll_content);
        llImageWrap = findViewById(R.id.ll_image_wrap);
        // Must run right after the two wrappers are found, because it writes their background and
        // layout params. The views looked up below do not depend on it.
        initStyleParams();

        iv1 = findViewById(R.id.iv_1);
        iv2 = findViewById(R.id.iv_2);
        iv3 = findViewById(R.id.iv_3);
        tvAgentName = findViewById(R.id.tv_agent_name);
        tvAgentTag = findViewById(R.id.tv_agent_tag);
        tvEstateDesc = findViewById(R.id.tv_estate_des);
        tvEstateInfo = findViewById(R.id.tv_estate_detail);
        tvEstateNewPrice = findViewById(R.id.tv_new_price);
        tvEstateBrowse = findViewById(R.id.tv_estate_browse);
        tvEstateDiff = findViewById(R.id.tv_price_diff);
        tvEstateOldPrice = findViewById(R.id.tv_old_price);
        llEstateTag = findViewById(R.id.ll_tag);
        diliverLine = findViewById(R.id.divide_line);

        // Debounced listener on the whole card. Before any setData the model is null and the click
        // is ignored; otherwise tracking is sent before the detail screen is opened.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (model != null) {
                    clickEvent(model.getEstateId());
                    HouseResourceDetailActivity.launchActivity(model.getEstateId(), mContext);
                }
            }
        });
    }

    /**
     * Builds the tracking parameters with the estate id and sends one event for the current click
     * tag. An unknown clickEventTag sends nothing.
     */
    private void clickEvent(int estateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        switch (clickEventTag) {
            case CLICK_TAG_FIND_HOUSE:
                DRTrack.track(8712, params);
                break;
            case CLICK_TAG_SECOND_HOUSE:
                // The tab index is attached only after setClickEventTagIndex has been called.
                if (clickEventTagIndex != -1) {
                    params.put("index", clickEventTagIndex);
                }
                DRTrack.track(963, params);
                break;
            case CLICK_TAG_HOUSE_LIST:
                // 资源列表
                DRTrack.track(9001, params);
                break;
        }
    }


    /**
     * Sets the wrapper background and the image strip width for the style, then derives the strip
     * height from that width: width minus 40dp, split into three, times 0.75. Example in list
     * style at 2 px per dp: 310dp = 620px, 620 − 80 = 540, 540 / 3 = 180 (integer division), 180 ×
     * 0.75 = 135px high. That is one photo slot at 4:3, matching the 1.33 aspect ratio used in
     * setData.
     */
    private void initStyleParams() {
        if (style == 0) {
            // 列表效果
            llContent.setBackgroundResource(R.color.color_F0F0F0);
            llImageWrap.getLayoutParams().width = DisplayUtils.dip2px(mContext, 310f);
        } else {
            // 首页效果
            llContent.setBackgroundResource(R.color.color_white);
            llImageWrap.getLayoutParams().width = DocRabApp.getScreenWidth();
        }
        llImageWrap.getLayoutParams().height = (int) ((llImageWrap.getLayoutParams().width - DisplayUtils.dip2px(mContext, 40f)) / 3 * 0.75);
    }

    public void setData(OptimizationEstateModel data) {
        // A null item hides the whole card and leaves the stored model as it was.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        model = data;
        setVisibility(VISIBLE);

        String image1 = null;
        String image2 = null;
        String image3 = null;

        // Each photo slot takes the URL at its position only when the list is long enough and that
        // entry is non-empty; otherwise the slot stays null. With two URLs, for example, the third
        // slot is null.
        if (!ArrayUtils.isEmptyList(data.getPicUrl()) && data.getPicUrl().size() >= 1
                && StringUtils.isNotEmpty(data.getPicUrl().get(0))) {
            image1 = data.getPicUrl().get(0);
        }
        if (!ArrayUtils.isEmptyList(data.getPicUrl()) && data.getPicUrl().size() >= 2
                && StringUtils.isNotEmpty(data.getPicUrl().get(1))) {
            image2 = data.getPicUrl().get(1);
        }
        if (!ArrayUtils.isEmptyList(data.getPicUrl()) && data.getPicUrl().size() >= 3
                && StringUtils.isNotEmpty(data.getPicUrl().get(2))) {
            image3 = data.getPicUrl().get(2);
        }
        // All three slots are loaded on every call, null URLs included, with the same placeholder,
        // failure image and 1.33 ratio.
        DRImageLoader.make(iv1, image1).placeholderImage(Integer.valueOf(R.mipmap.default_article_item))
                .failureImage(Integer.valueOf(R.mipmap.pic_to_be_upload)).aspectRatio(1.33f).show();
        DRImageLoader.make(iv2, image2).placeholderImage(Integer.valueOf(R.mipmap.default_article_item))
                .failureImage(Integer.valueOf(R.mipmap.pic_to_be_upload)).aspectRatio(1.33f).show();
        DRImageLoader.make(iv3, image3).placeholderImage(Integer.valueOf(R.mipmap.default_article_item))
                .failureImage(Integer.valueOf(R.mipmap.pic_to_be_upload)).aspectRatio(1.33f).show();

        tvAgentName.setText(RabbitStringUtils.getNoNullString(data.getSuperiorName()));
        // With no tags the text is cleared, so a recycled view does not keep an earlier tag.
        if (!ArrayUtils.isEmptyList(data.getSuperiorTags())) {
            tvAgentTag.setText(RabbitStringUtils.getNoNullString(data.getSuperiorTags().get(0)));
        } else {
            tvAgentTag.setText("");
        }
        tvEstateDesc.setText(RabbitStringUtils.getNoNullString(data.getDesc()));

        tvEstateNewPrice.setText(RabbitStringUtils.getNotNullDouble(data.getTotalPriceMillion()) + "万");

        // Room, living-room and bathroom counts come first. The space before the area is added
        // only when that part produced text, so a listing with no counts starts directly with the
        // area.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(RabbitStringUtils.getStringWithUnit(data.getRoomCount(), "室"));
        stringBuilder.append(RabbitStringUtils.getStringWithUnit(data.getLivingRoomCount(), "厅"));
        stringBuilder.append(RabbitStringUtils.getStringWithUnit(data.getBathroomCount(), "卫"));
        if (!stringBuilder.toString().isEmpty()) stringBuilder.append(" ");
        stringBuilder.append(RabbitStringUtils.getStringWithUnit(data.getArea(), "m²")).append(" ");
        stringBuilder.append(RabbitStringUtils.getStringWithUnit(data.getUnitPriceMillion(), "万/m²"));
        tvEstateInfo.setText(stringBuilder);

        // The total price is truncated to whole 万 by intValue, so 256.8 shows as 256万. This text
        // replaces the one set a few lines above.
        Integer totalPrice = null;
        if (data.getTotalPriceMillion() != null) {
            totalPrice = data.getTotalPriceMillion().intValue();
        }
        tvEstateNewPrice.setText(RabbitStringUtils.getNotNullInteger(totalPrice) + "万");


        // Listing age: null or 0 days gives 新挂牌; otherwise it is 挂牌, the highlighted day count and
        // 天. A non-zero browse count adds " | N人已关注". For example, 12 days and 30 views give 挂牌12天
        // | 30人已关注 with 12 highlighted. The string goes through fromHtml so any markup from
        // highLight is rendered.
        StringBuilder browseStr = new StringBuilder();
        if (data.getListedDay() == null || data.getListedDay() == 0) {
            browseStr.append("新挂牌");
        } else {
            browseStr.append("挂牌");
            browseStr.append(RabbitStringUtils.highLight(data.getListedDay().toString()));
            browseStr.append("天");
        }
        if (data.getBrowseCount() != null && data.getBrowseCount() != 0) {
            browseStr.append(" | ");
            browseStr.append(RabbitStringUtils.getNotNullInteger(data.getBrowseCount()));
            browseStr.append("人已关注");
        }
        tvEstateBrowse.setText(RabbitStringUtils.fromHtml(browseStr.toString()));


        // The crossed-out old price is shown only when the price difference and the old total are
        // both present and non-zero.
        if (data.getPriceDifferentMillion() == null || data.getPriceDifferentMillion() == 0.0
                || data.getOldTotalPriceMillion() == null || data.getOldTotalPriceMillion() == 0.0) {
            tvEstateOldPrice.setVisibility(GONE);
        } else {
            tvEstateOldPrice.setVisibility(VISIBLE);
            Integer oldPrice = null;
            if (data.getOldTotalPriceMillion() != null) {
                oldPrice = data.getOldTotalPriceMillion().intValue();
            }
            // The old price is truncated to whole 万 like the new price, and the strikethrough span
            // covers the whole text including the unit.
            SpannableString spannableString = new SpannableString(RabbitStringUtils.getNotNullInteger(oldPrice) + "万");
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvEstateOldPrice.setText(spannableString);
        }

        // The shown difference is the truncated absolute value, so −15.6 and 15.6 both read 15万.
        // Only the selected state below tells a positive difference from a negative one.
        Integer priceDiffer = null;
        if (data.getPriceDifferentMillion() != null) {
            priceDiffer = Math.abs(data.getPriceDifferentMillion().intValue());
        }
        tvEstateDiff.setText(RabbitStringUtils.getNotNullInteger(priceDiffer) + "万");

        if (data.getPriceDifferentMillion() != null && data.getPriceDifferentMillion() > 0.0) {
            tvEstateDiff.setSelected(true);
        } else tvEstateDiff.setSelected(false);

        // The difference is hidden when it is null or exactly 0.0. A difference below one 万, such
        // as 0.4, is still shown, as 0万.
        tvEstateDiff.setVisibility((data.getPriceDifferentMillion() == null ||
                data.getPriceDifferentMillion() == 0.0) ? GONE : VISIBLE);

        // Old tag chips are removed first so a reused card shows only the current tags.
        llEstateTag.removeAllViews();
        if (!ArrayUtils.isEmptyList(data.getTags())) {
            // At most five tags are shown. The shortened list is written back into the model as a
            // subList view of the original.
            if (data.getTags().size() > 5) {
                data.setTags(data.getTags().subList(0, 5));
            }
            for (String tag : data.getTags()) {
                llEstateTag.addView(getLabView(tag));
            }
        }
    }

    /**
     * Creates one wrap-content tag chip: centered 10sp text with 5dp horizontal and 3dp vertical
     * padding, in the tag colors.
     */
    private TextView getLabView(String tagStr) {
        TextView textView = new TextView(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DisplayUtils.dip2px(mContext, 5f), DisplayUtils.dip2px(mContext, 3f),
                DisplayUtils.dip2px(mContext, 5f), DisplayUtils.dip2px(mContext, 3f));
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FD5056));
        textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lab_red));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        textView.setText(tagStr);
        return textView;
    }

    /**
     * Does nothing when the layout has no divide_line view, and returns this so the call can be
     * chained after construction.
     */
    public OptimizationEstateLayout showDivider(boolean show) {
        if (diliverLine != null) {
            diliverLine.setVisibility(show ? VISIBLE : GONE);
        }
        return this;
    }
}
