/*
 * Shows a pie chart of deals over the last three months, split by room count, or hides itself when
 * there is no data. setPieChartData builds a centre caption with the deal count in a highlight
 * colour. It then turns the model's list into two parallel lists, room counts and deal counts.
 * MathUtil.getIntervalListTuple combines these into a pair of lists, which go to setChartData
 * together with a fixed five-colour palette.
 */
package com.dalretec.doctor.module.house.first.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.first.model.FirstHouseRoomModel;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.MathUtil;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.Range;
import com.dalretec.doctor.widget.chart.DRPieChart;
import com.dalretec.doctor.widget.chart.PieValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description : 一房一价交易占比图
 */
public class FirstBargainPieChartLayout extends DRPieChart {

    /**
     * Five ARGB colours, passed as a whole to setChartData as the chart's colour list.
     */
    private final List<Integer> lineColorList = Arrays.asList(
            0xFFFC5055,
            0xFFFD7477,
            0xFFFF8C8A,
            0xFFFE9976,
            0xFFFFC778);
    public FirstBargainPieChartLayout(Context context) {super(context);}

    public FirstBargainPieChartLayout(Context context, AttributeSet attrs) {super(context, attrs);}

    public FirstBargainPieChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {super(context, attrs, defStyleAttr);}

    /**
     * 设置饼状图数据
     *
     * @param roomModel 总model
     */
    public void setPieChartData(FirstHouseRoomModel.BargainModel roomModel) {
        // A null model or an empty item list collapses the view, so nothing else is set up.
        if (!checkDataValid(roomModel)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            StringBuilder text = new StringBuilder();
            // With a count of 12 the caption reads "近三个月共计\n成交12套".
            text.append("近三个月共计\n成交" + roomModel.getCount() + "套");
            SpannableString ss = new SpannableString(text);
            // The prefix holds no ASCII digits, so the first match is the count itself. For
            // "…成交12套" this gives start 9 and end 11, which is the span that gets recoloured.
            int start = text.indexOf(String.valueOf(roomModel.getCount()));
            int end = start + String.valueOf(roomModel.getCount()).length();
            ss.setSpan(new ForegroundColorSpan(MethodCompat.getColor(getContext(), R.color.color_FD5056)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            setCenterTextStyle(0xFF474747, 14, ss);
            setFormatter(new PieValueFormatter());
            setExtraOffsets(20f, 3f, 20f, 3f);
            List<FirstHouseRoomModel.BargainModel.ListModel> roomItemModelList = roomModel.getList();
            List<Integer> listRoom = new ArrayList<>();
            List<Integer> listBar = new ArrayList<>();
            // Index i in listRoom and index i in listBar describe the same item, so the two lists
            // keep equal length and order.
            for (int i = 0; i < roomItemModelList.size(); i++) {
                listRoom.add(roomItemModelList.get(i).getRooms());
                listBar.add(roomItemModelList.get(i).getBargainCount());
            }
            // The first list of the returned pair is the chart's first argument and the second
            // list is its second.
            Range<List<Integer>> listRange = MathUtil.getIntervalListTuple(listRoom, listBar);
            setChartData(listRange.getFirst(), listRange.getSecond(), lineColorList);
        }
    }

    /**
     * 检查数据合法性
     *
     * @param model 数据
     * @return true or false
     */
    private boolean checkDataValid(FirstHouseRoomModel.BargainModel model) {
        return model != null && !ArrayUtils.isEmptyList(model.getList());
    }
}
