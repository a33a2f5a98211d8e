/*
 * Shows a data-bound popup over a chart when a bar is highlighted, acting as the chart's marker.
 * For each highlight the chart calls refreshContent first. It finds the entry's index inside its
 * data set, binds the model stored under that index in markerMap, then measures and lays out the
 * view. draw then places that measured view on the canvas. The nested model turns a count record
 * into the display strings the layout binds to.
 */
package com.dalretec.doctor.widget.chart;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutVerticalBarMarkerBinding;
import com.dalretec.doctor.module.main.CountDataModel;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BarMarker extends FrameLayout implements IMarker {
    /**
     * Offset set by callers; getOffsetForDrawingAtPoint copies it into mOffset2, so clamping never
     * changes the configured value.
     */
    private MPPointF mOffset = new MPPointF();
    private MPPointF mOffset2 = new MPPointF();
    /**
     * Read only by getChartView; while it is null or its referent is cleared, the right and bottom
     * clamping in getOffsetForDrawingAtPoint is skipped.
     */
    private WeakReference<Chart> mWeakChart;
    /**
     * Strong reference that draw and parseEntryIndex use for the chart's size and data; they need
     * it to be non-null.
     */
    private final Chart mChart;
    private LayoutVerticalBarMarkerBinding binding;
    private Map<Integer, BarMarkerModelDB> markerMap;

    public BarMarker(Context context, Chart mChart, Map<Integer, BarMarkerModelDB> markerMap) {
        super(context, null);
        this.mChart = mChart;
        this.markerMap = markerMap;
        setupLayoutResource();
    }


    private void setupLayoutResource() {
        // Attaching the inflated layout as this frame's child means that drawing this view draws
        // the bound layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_vertical_bar_marker, this, true);
    }

    /**
     * A new map is used only from the next refreshContent call; the model already bound stays
     * until then.
     */
    public void setMarkerMap(Map<Integer, BarMarkerModelDB> markerMap) {
        this.markerMap = markerMap;
    }

    public void setOffset(MPPointF offset) {
        mOffset = offset;

        // A null offset becomes a zero offset, so later reads of mOffset.x and mOffset.y never
        // fail.
        if (mOffset == null) {
            mOffset = new MPPointF();
        }
    }

    public void setOffset(float offsetX, float offsetY) {
        mOffset.x = offsetX;
        mOffset.y = offsetY;
    }


    public MPPointF getOffset() {
        return mOffset;
    }


    /**
     * Returns a shared, reused point holding the configured offset, clamped so the marker's box
     * stays inside the chart. Example: posX 30 with offset x -50 sums to -20, so x becomes -30 and
     * the marker starts at the left edge.
     */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        Chart chart = getChartView();

        // These sizes come from the layout done in refreshContent; before any layout they are
        // zero, and no clamping against the chart's right or bottom edge takes effect.
        float width = getWidth();
        float height = getHeight();


        // keep the offset from pushing the marker outside of the chart view
        // left
        if (mOffset2.x + posX < 0) {
            mOffset2.x = -posX;
        }
        // right
        else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
            mOffset2.x = chart.getWidth() - posX - width;
        }

        // top
        if (mOffset2.y + posY < 0) {
            mOffset2.y = -posY;
        }
        // bottom
        else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
            mOffset2.y = chart.getHeight() - posY - height;
        }

        return mOffset2;
    }

    /**
     * Returns the chart that can be associated with this view.
     * May be null.
     */
    public Chart getChartView() {
        return mWeakChart == null ? null : mWeakChart.get();
    }

    /**
     * callbacks every time the MarkerView is redrawn, can be used to update the
     * content (user-interface)
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Log.e("BarMarker", "refreshContent() entry = " + e.getX());


        // The map is keyed by the entry's position within its data set, not by its x value.
        int index = parseEntryIndex(e);
        if (markerMap != null) {
            // A missing key yields a null model, and that null is bound as it is.
            BarMarkerModelDB model = markerMap.get(index);
            binding.setModel(model);
            binding.executePendingBindings();
        }
        // Measuring with UNSPECIFIED lets the content take its natural size. The following layout
        // then fixes the width and height that the clamping reads, and the measured width that
        // draw uses for right-half placement.
        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    /**
     * Draws the MarkerView on the given touch-position.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        int height = mChart.getHeight();
        // Integer arithmetic: on a chart 1080 wide, touches at x up to 540 put the marker to the
        // right of the point, and other touches put its right edge offset.x to the left of it. The
        // vertical position ignores posY and is a quarter of the chart height, e.g. 200 for a
        // height of 800.
        if (posX <= mChart.getWidth() * 1 / 2) {
            canvas.translate(offset.x + posX, height * 2 / 8);
        } else {
            canvas.translate(posX - binding.getRoot().getMeasuredWidth() - offset.x, height * 2 / 8);
        }

        // Draws this view onto the translated canvas; restoreToCount then removes the translation
        // before the chart's other drawing.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * Scans the data sets for the one that contains the entry, falls back to set 0 when none does,
     * and returns the entry's index within that set.
     */
    private int parseEntryIndex(Entry e) {
        int datasetIndex = 0;
        for (int i = 0, j = mChart.getData().getDataSetCount(); i < j; i++) {
            if (mChart.getData().getDataSetByIndex(i).contains(e)) {
                datasetIndex = i;
                break;
            }
        }
        return mChart.getData().getDataSetByIndex(datasetIndex).getEntryIndex(e);
    }

    public static class BarMarkerModelDB{
        public String bargainCountText;
        public String bargainCountRateText;
        public boolean bargainCountRateUp;

        public String bargainRankText;

        public String listedCountText;

        public String listedCountRateText;
        public boolean listedCountRateUp;

        public String listedRankText;

        /**
         * Empty district or plate names show as "--". Rates are shown as absolute values with a
         * separate up flag: a rate of -12 gives text with 12 followed by %, and up is false; a
         * zero rate also gives up false.
         */
        public static BarMarkerModelDB fromModel(CountDataModel model){
            String districtName = "--";
            String plateName = "--";
            if (RabbitStringUtils.isNotEmpty(model.districtName)){
                districtName = model.districtName;
            }
            if (RabbitStringUtils.isNotEmpty(model.plateName)){
                plateName = model.plateName;
            }
            BarMarkerModelDB m = new BarMarkerModelDB();
            m.bargainCountText = String.format("成交套数: %s套", handleString(model.bargainCount));
            m.bargainCountRateText = Math.abs(model.bargainCountRate) + "%";
            m.bargainCountRateUp = model.bargainCountRate > 0;

            // Example: plate rank 3, district rank 0 and both names empty give "--NO.3 | --NO.--".
            m.bargainRankText = String.format("%sNO.%s | %sNO.%s", plateName, handleString(model.bargainCountPlateRank), districtName, handleString(model.bargainCountDistrictRank));

            m.listedCountText = String.format("挂牌套数: %s套", handleString(model.listedCount));

            m.listedCountRateText = Math.abs(model.listedCountRate) + "%";
            m.listedCountRateUp = model.listedCountRate > 0;

            m.listedRankText = String.format("%sNO.%s | %sNO.%s", plateName, handleString(model.listedCountPlateRank), districtName, handleString(model.listedCountDistrictRank));

            return m;
        }

        /**
         * Zero counts as no value: 0 gives "--", 15 gives "15".
         */
        public static String handleString(int s){
            return s == 0 ? "--" : s + "";
        }
    }
}
