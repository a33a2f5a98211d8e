/*
 * Shows a count with its unit, a signed price change as an arrow plus its absolute value, and a
 * note. The inflated views are looked up once in init, setInitData stores a default unit and note,
 * and each setData call redraws every field, using those defaults when no note or unit is given.
 */
package com.dalretec.doctor.module.main.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.StringUtils;

public class HomePriceTrendLayout extends DRFrameLayout {

    private TextView tvCount;
    private TextView tvCountUnit;
    private ImageView ivArrow;
    private TextView tvTrend;
    private TextView tvTrendUnit;
    private TextView tvNote;
    /**
     * Fallback unit and note kept by setInitData so that later setData calls with an empty unit or
     * note can restore them.
     */
    private String initUnit;
    private String initNote;

    public HomePriceTrendLayout(Context context) {
        super(context);
    }

    public HomePriceTrendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePriceTrendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // Attaching to this frame makes the layout's views children of this widget, which is why
        // initView can find them by id.
        LayoutInflater.from(context).inflate(R.layout.layout_home_price_trand, this);

        initView();
    }

    private void initView() {
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvCountUnit = (TextView) findViewById(R.id.tv_count_unit);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        tvTrend = (TextView) findViewById(R.id.tv_trend);
        tvTrendUnit = (TextView) findViewById(R.id.tv_trend_unit);
        tvNote = (TextView) findViewById(R.id.tv_note);
    }

    public void setInitData(String unit, String note) {
        this.initUnit = unit;
        this.initNote = note;
        tvCountUnit.setText(unit);
        tvNote.setText(note);
    }

    /**
     * Passing an empty note and unit makes setData show the defaults from setInitData.
     */
    public void setData(int count, Float priceData) {
        setData(count, priceData, "");
    }
    public void setData(int count, Float priceData, String note) {
        setData(count, priceData, note, "");
    }

    public void setData(int count, Float priceData, String note, String unit) {

        // A count of zero is shown as "--" rather than "0".
        tvCount.setText(count == 0 ? "--" : String.valueOf(count));
        // A null change hides the arrow and the trend unit and shows " --" in place of a number.
        if (priceData == null) {
            setTrendVisibility(GONE);
            tvTrend.setText(" --");
            tvTrendUnit.setVisibility(GONE);
        } else if (priceData > 0) {
            setTrendVisibility(VISIBLE);
            tvTrendUnit.setVisibility(VISIBLE);
            ivArrow.setRotation(0);
            tvTrend.setText(StringUtils.formatDecimalStrWhitoutZore(priceData));
        } else if (priceData < 0) {
            setTrendVisibility(VISIBLE);
            tvTrendUnit.setVisibility(VISIBLE);
            // A falling price flips the arrow and shows the magnitude, so -1.5 is shown as 1.5
            // with the arrow pointing down.
            ivArrow.setRotation(180);
            tvTrend.setText(StringUtils.formatDecimalStrWhitoutZore(0 - priceData));
        } else if (priceData == 0) {
            setTrendVisibility(VISIBLE);
            ivArrow.setRotation(0);
            tvTrendUnit.setVisibility(VISIBLE);
            tvTrend.setText("0");
        }
        // An empty or null note falls back to the stored default.
        tvNote.setText(TextUtils.isEmpty(note) ? initNote : note);
        tvCountUnit.setText(TextUtils.isEmpty(unit) ? initUnit : unit);
    }

    private void setTrendVisibility(int visible){
        ivArrow.setVisibility(visible);
    }
}
