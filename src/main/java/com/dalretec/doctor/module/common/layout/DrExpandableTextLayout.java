/*
 * Stacks a text view above a toggle label in a vertical LinearLayout. setTextAndMaxLines shows the
 * full text, waits for layout to count its lines, and records whether the text runs past the
 * limit. updateState then applies the line limit and the toggle label from the foldable and
 * expanded flags. Each toggle click flips expanded and calls updateState again.
 */
package com.dalretec.doctor.module.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.ui.listener.DebouncedClickListener;

/**
 * 可展开的文字：超过 maxLines 行时折叠显示，点击“展开”显示全文，再点“收起”折叠。
 */
public class DrExpandableTextLayout extends LinearLayout {

    private TextView contentView;
    private TextView toggleView;
    /**
     * Integer.MAX_VALUE means no limit until setTextAndMaxLines runs.
     */
    private int maxLines = Integer.MAX_VALUE;
    private boolean expanded;
    private boolean foldable;

    public DrExpandableTextLayout(Context context) {
        this(context, null);
    }

    public DrExpandableTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        toggleView = new TextView(context);
        // Stays hidden until the post-layout check finds the text longer than maxLines.
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                expanded = !expanded;
                updateState();
            }
        });
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置文字，折叠时最多显示 maxLines 行
     */
    public void setTextAndMaxLines(int maxLines, String text) {
        this.maxLines = maxLines;
        expanded = false;
        // The limit is lifted first, so the line count measured after layout is the full text's
        // and not one already clipped by an earlier limit.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        // The full line count is only known after layout, so the fold is decided then.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // E.g. 5 lines against a limit of 3 is foldable, so 3 lines show with the 展开
                // toggle; 3 lines against 3 is not foldable, and the toggle stays hidden.
                foldable = contentView.getLineCount() > DrExpandableTextLayout.this.maxLines;
                updateState();
            }
        });
    }

    private void updateState() {
        toggleView.setVisibility(foldable ? VISIBLE : GONE);
        // Text that fits never gets a limit, whatever expanded says.
        if (!foldable) {
            contentView.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
        toggleView.setText(expanded ? "收起" : "展开");
    }
}
