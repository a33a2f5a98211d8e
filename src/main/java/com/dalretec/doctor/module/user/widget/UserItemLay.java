/*
 * Compound row for the user page made of an icon, a note label, a red-dot count badge, a secondary
 * description text and a bottom divider. The three-argument constructor reads the XML attributes
 * into fields, inflates user_item_lay into this FrameLayout, then applies the fields to the child
 * views. That order matters because the last step needs both the fields and the views. The public
 * setters change the badge, the description and the divider after construction.
 */
package com.dalretec.doctor.module.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.DisplayUtils;

/**
 * @description: 我的--统计item
 *
 */
public class UserItemLay extends FrameLayout {
    //图片资源ID
    private int iconSrcResId;
    //图片的宽和高
    private int iconWidth;
    private int iconHeight;
    //备注
    private String noteStr;
    //红点数量
    private int redDotNum;
    //数量描述
    private String numDesc;
    //是否隐藏下面的line
    private boolean isHideLine;

    //布局信息
    private ImageView iconImg;
    private TextView noteTxt;
    private TextView redDotTxt;
    private TextView numTxt;
    private View lineView;

    public UserItemLay(Context context) {
        this(context, null);
    }

    public UserItemLay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemLay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttrs(context, attrs);

        init(context);

        initData();
    }


    //读取属性
    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserItemLay);

        try {
            // Attributes are read by raw index, so 0 to 6 must follow the attribute order in the
            // UserItemLay styleable. Missing attributes give resource id 0 for the icon, 20dp for
            // each icon side, null texts, no badge and a visible divider.
            iconSrcResId = typedArray.getResourceId(0, 0);
            iconWidth = typedArray.getDimensionPixelOffset(1, DisplayUtils.dip2px(context, 20f));
            iconHeight = typedArray.getDimensionPixelOffset(2, DisplayUtils.dip2px(context, 20f));
            noteStr = typedArray.getString(3);
            redDotNum = typedArray.getInt(4, 0);
            numDesc = typedArray.getString(5);
            isHideLine = typedArray.getBoolean(6, false);

        } finally {
            // The finally block recycles the TypedArray even when a read throws.
            typedArray.recycle();
        }
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's views directly under this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.user_item_lay, this);
        iconImg = (ImageView) view.findViewById(R.id.img_icon);
        noteTxt = (TextView) view.findViewById(R.id.txt_note);
        redDotTxt = (TextView) view.findViewById(R.id.txt_dot);
        numTxt = (TextView) view.findViewById(R.id.txt_num);
        lineView = (View) view.findViewById(R.id.line);
    }

    private void initData() {
        ViewGroup.LayoutParams layoutParams = iconImg.getLayoutParams();
        layoutParams.width = iconWidth;
        layoutParams.height = iconHeight;
        iconImg.setImageResource(iconSrcResId);

        noteTxt.setText(noteStr);

        // The public setters are reused here, so the XML values follow the same show and hide
        // rules as later calls.
        this.setRedDotCount(redDotNum);
        this.setNoteDesc(numDesc);

        lineView.setVisibility(isHideLine ? GONE:VISIBLE);
    }

    /**
     * 是否隐藏掉下面的分隔线
     *
     */
    public void setHideLine(boolean hide){
        this.isHideLine = hide;
        lineView.setVisibility(isHideLine ? GONE:VISIBLE);
    }

    /**
     * 设置红点数量
     *
     */
    public void setRedDotCount(int dotCount){
        // Only positive counts show the badge: 3 shows "3", while 0 or -1 hides it.
        if(dotCount>0){
            redDotTxt.setText(String.valueOf(dotCount));
            redDotTxt.setVisibility(VISIBLE);
        }else{
            redDotTxt.setVisibility(GONE);
        }
    }

    /**
     * 描述
     *
     */
    public void setNoteDesc(String noteDesc){
        // Writes to numTxt, not noteTxt; a null or empty string hides that view instead.
        if(!TextUtils.isEmpty(noteDesc)){
            numTxt.setText(noteDesc);
            numTxt.setVisibility(VISIBLE);
        }else{
            numTxt.setVisibility(GONE);
        }
    }
}
