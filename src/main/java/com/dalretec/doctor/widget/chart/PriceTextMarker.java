/*
 * Chart marker that draws text for the highlighted point inside a rounded box. refreshContent
 * looks up that point's text in markerMap by its index, and draw then sizes the box to fit the
 * text and places it beside the point, clamped to the chart's height. Colours depend on the style
 * set, and setOffset moves the box away from the point.
 */
package com.dalretec.doctor.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.dalretec.doctor.R;
import com.dalretec.doctor.widget.chart.util.ChartUtils;

import java.util.Map;

/**
 * 价格走势图的文字标注：显示 markerMap 中该点下标对应的文字（可多行，以 \n 分隔）。
 * 点在图表左半边时标注画在点的右侧，否则画在左侧。
 */
public class PriceTextMarker implements IMarker {

    public enum PriceTextMarkerStyle {
        /**
         * Any style other than plate, including null, gets the red-background look.
         */
        plate
    }

    private Chart mChart;
    private Map<Integer, String> markerMap;
    private PriceTextMarkerStyle style;
    private MPPointF mOffset = new MPPointF();
    private String text;

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float padding;
    private int redColor;
    private int plateColor;

    public PriceTextMarker(Context context, Chart chart) {
        this.mChart = chart;
        float density = context.getResources().getDisplayMetrics().density;
        // With density 2 the padding is 12px and the text size is 24px; the padding is also used
        // as the box's corner radius.
        padding = 6 * density;
        textPaint.setTextSize(12 * density);
        redColor = ContextCompat.getColor(context, R.color.color_FD5056);
        plateColor = ContextCompat.getColor(context, R.color.color_00ADA9);
    }

    public void setMarkerMap(Map<Integer, String> markerMap) {
        this.markerMap = markerMap;
    }

    public void setStyle(PriceTextMarkerStyle style) {
        this.style = style;
    }

    public void setOffset(float offsetX, float offsetY) {
        mOffset.x = offsetX;
        mOffset.y = offsetY;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // With no map, or no entry for the index, text is null and draw shows nothing.
        text = markerMap == null ? null : markerMap.get(ChartUtils.parseEntryIndex(mChart, e));
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (text == null) {
            return;
        }
        // 板块样式为白底绿字，其他为红底白字
        if (style == PriceTextMarkerStyle.plate) {
            backgroundPaint.setColor(0xFFFFFFFF);
            textPaint.setColor(plateColor);
        } else {
            backgroundPaint.setColor(redColor);
            textPaint.setColor(0xFFFFFFFF);
        }

        String[] lines = text.split("\n");
        // Lines are spaced 1.3 times the text size apart, so 24px text gives 31.2px per line.
        float lineHeight = textPaint.getTextSize() * 1.3f;
        float textWidth = 0;
        for (String line : lines) {
            textWidth = Math.max(textWidth, textPaint.measureText(line));
        }
        // With density 2, two lines whose widest is 100px give a box 124px wide and 31.2 × 2 + 24
        // = 86.4px tall.
        float width = textWidth + padding * 2;
        float height = lineHeight * lines.length + padding * 2;

        // The chart width is halved in integer arithmetic, and a point exactly on the midline
        // counts as left, putting the box on its right; otherwise the box ends mOffset.x before
        // the point.
        float left = posX <= mChart.getWidth() / 2 ? posX + mOffset.x : posX - width - mOffset.x;
        // The box is centred on the point vertically and then kept between 0 and chartHeight -
        // height, and when the box is taller than the chart the max puts it at 0.
        float top = Math.max(0, Math.min(posY - height / 2 + mOffset.y, mChart.getHeight() - height));

        canvas.drawRoundRect(new RectF(left, top, left + width, top + height), padding, padding, backgroundPaint);
        // The first baseline sits one text size below the top padding, and each later line moves
        // down by lineHeight.
        float baseline = top + padding + textPaint.getTextSize();
        for (String line : lines) {
            canvas.drawText(line, left + padding, baseline, textPaint);
            baseline += lineHeight;
        }
    }
}
