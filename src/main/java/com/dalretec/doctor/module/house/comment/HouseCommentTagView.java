/*
 * A rounded text chip that shows a comment tag as name(count). Its colours switch between a
 * selected and an unselected look. init fixes the shared style and the four colours once, and
 * setData later applies one of the two colour pairs from the tag's isSelected.
 */
package com.dalretec.doctor.module.house.comment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.widget.ShapeTextView;

public class HouseCommentTagView extends ShapeTextView {

    private int selectSolidColor;//选中状态的背景色
    private int selectTxtColor;//选中状态的字体色
    private int unSelectSolidColor;
    private int unSelectTxtColor;

    public HouseCommentTagView(Context context) {
        super(context);
        init();
    }

    public HouseCommentTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HouseCommentTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Used by all three constructors. It sets a 2px-width stroke, 12sp text, a 10dp corner radius
     * and centred text, and loads the colour pairs that setTagSelected reads.
     */
    private void init() {
        final Resources resources = getResources();
        selectTxtColor = Color.WHITE;
        selectSolidColor = resources.getColor(R.color.app_base_color);

        unSelectTxtColor = resources.getColor(R.color.color_8E8E8E);
        unSelectSolidColor = Color.WHITE;

        setStrokeWidth(2);
        setTextSize(12);
        setRadius(DisplayUtils.dip2px(getContext(), 10));
        setGravity(Gravity.CENTER);

        // This is View.setSelected, not setTagSelected. The tag colours are applied only when
        // setData runs.
        setSelected(false);
    }

    public void setData(HouseCommentTag tag) {
        if (tag == null) {
            return;
        }
        // Renders the name with the count in brackets, for example a tag named Quiet with cnt 12
        // shows as "Quiet(12)".
        setText(tag.name + "(" + tag.cnt + ")");
        setTagSelected(tag.isSelected);
    }

    /**
     * Selected means white text on the app base colour, with a stroke of the same colour.
     * Unselected means grey text on white, with a grey stroke. invalidate redraws the shape with
     * the new colours.
     */
    private void setTagSelected(boolean selected) {
        if (selected) {
            setTextColor(selectTxtColor);
            setSolidColor(selectSolidColor);
            setStrokeColor(selectSolidColor);
        } else {
            setTextColor(unSelectTxtColor);
            setSolidColor(unSelectSolidColor);
            setStrokeColor(unSelectTxtColor);
        }
        invalidate();
    }

}
