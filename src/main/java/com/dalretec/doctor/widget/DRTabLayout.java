/*
 * Holds a TabLayout in fixed mode, with a chaining addTab helper and a way to narrow each tab's
 * selection indicator. setIndicator reads the library's private mTabStrip field by reflection. It
 * then gives every tab view equal weight and side margins, so the indicator under it is about the
 * requested width, but never narrower than the longest title at 18dp per character.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.utils.DisplayUtils;

import java.lang.reflect.Field;

public class DRTabLayout extends TabLayout {
    public DRTabLayout(Context context) {
        this(context, null);
    }

    public DRTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTabMode(MODE_FIXED);
    }

    public DRTabLayout addTab(String title, Object tag){
        addTab(newTab().setText(title).setTag(tag));
        return this;
    }

    public DRTabLayout setIndicator(int x){
        try {
            // Depends on the support library's private field name; if the field is missing, the
            // error is only logged and the tabs stay unchanged.
            Field field = TabLayout.class.getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) field.get(this);
            int dp = DisplayUtils.dip2px(DocRabApp.getInstance(), x);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                //设置指示器两侧的margin值
                params.leftMargin = (child.getWidth() - (dp < getMinWidth() ? getMinWidth() : dp)) / 2;
                params.rightMargin = (child.getWidth() - (dp < getMinWidth() ? getMinWidth() : dp)) / 2;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return this;
    }

    private int getMinWidth(){
        int maxLen = 0 ;
        for(int i = 0 ; i < getTabCount(); i++){
            CharSequence charSequence = getTabAt(i).getText();
            // Counts characters rather than measuring text width, so titles of mixed width get the
            // same allowance per character.
            if(maxLen <= charSequence.length()){
                maxLen = charSequence.length();
            }
        }
        return maxLen * DisplayUtils.dip2px(getContext(), 18) ;
    }
}
