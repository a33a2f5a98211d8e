/*
 * Renders a future-trend card: quote and deal rates as signed numbers, a predicted trend word, and
 * an explanatory sentence with highlighted parts. The constructors chain into init, which stores
 * the context, inflates the layout and wires the see-more link. setData hides the card unless the
 * model reports usable data; otherwise it hands each value to one of three binders. The binders
 * share one style scheme: color_474747 at size 25 for flat, color_FD5056 at size 30 for rising,
 * and color_00ADA9 at size 30 for everything else.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.house.second.bean.SecondHouseFutureTrendModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.RabbitStringUtils;

/**
 * 未来趋势
 */
public class SecondHouseFutureTrendLayout extends FrameLayout {
    /**
     * Kept for color lookups and for the cast to SecondHouseActivity when see-more is tapped.
     */
    private Context mContext;

    /*报价成交趋势的内容与单位*/
    private TextView tvQuote;
    private TextView tvQuoteUnit;
    private TextView tvDeal;
    private TextView tvDealUnit;
    private TextView tvFuture;
    private TextView tvFutureUnit;
    private TextView tvFutureTrendNote;
    private TextView tv_see_more;

    public SecondHouseFutureTrendLayout(Context context) {
        this(context, null);
    }

    public SecondHouseFutureTrendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondHouseFutureTrendLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_second_house_future_trend, this);
        initView();
    }

    private void initView() {
        tvQuote = (TextView) findViewById(R.id.tv_quote_trend);
        tvQuoteUnit = (TextView) findViewById(R.id.tv_quote_trend_unit);
        tvDeal = (TextView) findViewById(R.id.tv_deal_trend);
        tvDealUnit = (TextView) findViewById(R.id.tv_deal_trend_unit);
        tvFuture = (TextView) findViewById(R.id.tv_future_trend);
        tvFutureUnit = (TextView) findViewById(R.id.tv_future_trend_unit);
        tvFutureTrendNote = (TextView) findViewById(R.id.tv_future_trend_note);
        tv_see_more = (TextView) findViewById(R.id.tv_see_more);
        tv_see_more.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only a SecondHouseActivity host reacts; in any other context the click does
                // nothing. instanceof already yields false for null.
                if (mContext != null&&mContext instanceof SecondHouseActivity){
                    //点击事件打点
                    DRTrack.track(974);
                    ((SecondHouseActivity) mContext).initStickyLayout();
                }
            }
        });
    }

    public void setData(SecondHouseFutureTrendModel model) {
        // dataCanUse is decided by the model. When it is false, the card is hidden and the views
        // keep whatever they showed before.
        if (model == null || !model.dataCanUse()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            bindDataWith(tvQuote, tvQuoteUnit, model.getQuoteRate());
            bindDataWith(tvDeal, tvDealUnit, model.getChangeRate());
            bindFutureTrendData(model.getTrendResult());
            bindFutureNote(model.getDescription());
        }
    }

    /**
     * The description should hold three parts separated by '|'. The pipe is escaped because split
     * takes a regex. For example, "a|b|c" puts a, b and c highlighted into the full sentence; any
     * other part count, or empty text, falls back to the short pointer to the report.
     */
    private void bindFutureNote(String description) {
        if (!TextUtils.isEmpty(description)) {
            String[] array = description.split("\\|");
            // split drops trailing empty strings, so "a|b|" yields two parts and takes the
            // fallback branch.
            if (array.length == 3) {
                // Only this branch sets VISIBLE; both fallbacks leave the note's visibility as it
                // was.
                tvFutureTrendNote.setVisibility(VISIBLE);
                StringBuilder builder = new StringBuilder();
                builder.append("本小区最近30天报价");
                builder.append(RabbitStringUtils.highLight(array[0]));
                builder.append("，最近60天成交量");
                builder.append(RabbitStringUtils.highLight(array[1]));
                builder.append("，根据地产最强大脑兔博士Jarvis的预测，本小区未来30天成交价");
                builder.append(RabbitStringUtils.highLight(array[2]));
                builder.append("。更多小区数据分析请看");
                builder.append(RabbitStringUtils.highLight("“最新小区行情报告专业版”"));
                builder.append("。");
                tvFutureTrendNote.setText(RabbitStringUtils.fromHtml(builder.toString()));
            }else {
                StringBuilder builder = new StringBuilder();
                builder.append("更多小区数据分析请看");
                builder.append(RabbitStringUtils.highLight("“最新小区行情报告专业版”"));
                builder.append("。");
                tvFutureTrendNote.setText(RabbitStringUtils.fromHtml(builder.toString()));
            }
        }else {
            StringBuilder builder = new StringBuilder();
            builder.append("更多小区数据分析请看");
            builder.append(RabbitStringUtils.highLight("“最新小区行情报告专业版”"));
            builder.append("。");
            tvFutureTrendNote.setText(RabbitStringUtils.fromHtml(builder.toString()));
        }
    }

    /**
     * The unit is always hidden for the trend word. Only the exact strings 持平 and 上涨 match.
     * Anything else, including null, gets the color_00ADA9 style at size 30.
     */
    private void bindFutureTrendData(String trendResult) {
        tvFuture.setText(trendResult);
        tvFutureUnit.setVisibility(View.GONE);
        if (TextUtils.equals(trendResult, "持平")) {
            // The sizes are in sp, the default unit of setTextSize(float).
            tvFuture.setTextSize(25);
            tvFuture.setTextColor(MethodCompat.getColor(mContext, R.color.color_474747));
        } else if (TextUtils.equals(trendResult, "上涨")) {
            tvFuture.setTextSize(30);
            tvFuture.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
        } else {
            tvFuture.setTextSize(30);
            tvFuture.setTextColor(MethodCompat.getColor(mContext, R.color.color_00ADA9));
        }
    }

    /**
     * rate is a whole number. For example, 0 shows 持平 with no unit, 3 shows "+3" in color_FD5056
     * with the unit visible, and -2 shows "-2" (the minus comes from String.valueOf) in
     * color_00ADA9. The unit is colored only in the nonzero branches, since it is hidden for zero.
     */
    private void bindDataWith(TextView tvData, TextView tvUnit, int rate) {
        if (rate == 0) {
            tvData.setText("持平");
            tvData.setTextSize(25);
            tvData.setTextColor(MethodCompat.getColor(mContext, R.color.color_474747));
            tvUnit.setVisibility(View.GONE);
        } else if (rate > 0) {
            tvData.setText("+" + String.valueOf(rate));
            tvData.setTextSize(30);
            tvData.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            tvUnit.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            tvUnit.setVisibility(View.VISIBLE);
        } else {
            tvData.setText(String.valueOf(rate));
            tvData.setTextSize(30);
            tvData.setTextColor(MethodCompat.getColor(mContext, R.color.color_00ADA9));
            tvUnit.setTextColor(MethodCompat.getColor(mContext, R.color.color_00ADA9));
            tvUnit.setVisibility(View.VISIBLE);
        }
    }
}
