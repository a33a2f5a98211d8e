/*
 * Clickable span that draws its text blue (RGB 0, 125, 251) without an underline; a click only
 * reports to the analytics agent and does nothing else.
 */
package com.dalretec.doctor.module.search;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BlueLinkSpan extends ClickableSpan{

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.rgb(0,125,251)); //设置颜色
        ds.setUnderlineText(false);
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
    }
}
