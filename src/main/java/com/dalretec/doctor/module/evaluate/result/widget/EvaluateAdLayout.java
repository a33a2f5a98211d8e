package com.dalretec.doctor.module.evaluate.result.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateAdModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

/**
 * 估价结果页的广告：广告图，图上显示贷款额度信息（左右两段文字，颜色和字号由接口给出），点击打开广告链接
 */
public class EvaluateAdLayout extends DRFrameLayout {

    private DRImageView imageView;
    private LinearLayout loanLayout;
    private TextView leftText;
    private TextView rightText;

    public EvaluateAdLayout(Context context) {
        super(context);
    }

    public EvaluateAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        imageView = new DRImageView(context);
        addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        loanLayout = new LinearLayout(context);
        loanLayout.setOrientation(LinearLayout.HORIZONTAL);
        loanLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        rightText = new TextView(context);
        loanLayout.addView(leftText);
        loanLayout.addView(rightText);
        addView(loanLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        // 没有广告前不显示
        setVisibility(GONE);
    }

    public void setData(final EvaluateAdModel adModel) {
        if (adModel == null || !adModel.dataCanUse()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        DRImageLoader.make(imageView, adModel.getImgUrl())
                .aspectRatio(3.0F)
                .load();

        EvaluateAdModel.LoanInfoModel loanInfo = adModel.getLoanInfoModel();
        if (loanInfo == null) {
            loanLayout.setVisibility(GONE);
        } else {
            loanLayout.setVisibility(VISIBLE);
            setLoanText(leftText, loanInfo.getLeftValue(), loanInfo.getLeftFontColor(), loanInfo.getLeftFontSize());
            setLoanText(rightText, loanInfo.getRightValue(), loanInfo.getRightFontColor(), loanInfo.getRightFontSize());
        }

        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                DRRouterManager.open(mContext, adModel.getClickUrl());
            }
        });
    }

    /**
     * 颜色为 "#RRGGBB" 形式，字号单位为 sp；没有给出时保持默认
     */
    private void setLoanText(TextView textView, String value, String fontColor, int fontSize) {
        textView.setText(value);
        if (!TextUtils.isEmpty(fontColor)) {
            textView.setTextColor(Color.parseColor(fontColor));
        }
        if (fontSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
    }
}
