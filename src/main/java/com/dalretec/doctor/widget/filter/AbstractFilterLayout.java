/*
 * Four-tab filter bar. Its frame comes from a fixed layout, while subclasses supply four default
 * tab labels and four filter panels. Initialisation finds the views, hooks clicks, checks the
 * subclass lists and stacks every panel hidden in the body container. Tapping a tab shows its
 * panel, moves the pointer arrow under it and highlights it. Tapping that tab again, or the
 * background, closes the panel. Each tab's tag records whether it holds a user choice, which keeps
 * it highlighted after closing; subclasses hand results to the registered listener through
 * filterSureCallback.
 */
package com.dalretec.doctor.widget.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * 房源筛选Layout
 */

public abstract class AbstractFilterLayout<T> extends DRFrameLayout implements View.OnClickListener {

    /**
     * -1 while no panel is open, otherwise the 0 to 3 index of the open tab. switchFilterTab
     * compares against it to close a panel on a second tap.
     */
    private int currentSelectIndex = -1;

    protected FrameLayout flFilterFirst;
    protected TextView tvFilterFirst;
    protected FrameLayout flFilterSecond;
    protected TextView tvFilterSecond;
    protected FrameLayout flFilterThree;
    protected TextView tvFilterThree;
    protected FrameLayout flFilterFour;
    protected TextView tvFilterFour;
    protected ImageView ivFilterArrow;

    protected FrameLayout flFilterWrap;
    protected FrameLayout flFilterBodyWrap;
    protected View bgView;

    /**
     * Stays set after hideFilterLayout clears the open panel. hideFilterLayout relies on it being
     * non-null whenever a panel is shown.
     */
    protected TextView currentSelectTab;

    /**
     * The panel now visible, or null when closed. hideFilterLayout does nothing while it is null.
     */
    protected ViewGroup currentShowFilterLayout;
    private ArrayList<ViewGroup> filterViewList;
    private ArrayList<Integer> arrowResIdList;
    private ArrayList<String> tabDefaultNameList;

    private OnFilterSureListener filterSureListener;

    public AbstractFilterLayout(Context context) {
        super(context);
    }

    public AbstractFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Must precede initView, whose findViewById lookups target views from this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_filter, this);

        initView();
        initListener();
        initConfig();
    }


    private void initView() {
        flFilterFirst = (FrameLayout) findViewById(R.id.fl_filter_first);
        tvFilterFirst = (TextView) findViewById(R.id.tv_filter_first);
        flFilterSecond = (FrameLayout) findViewById(R.id.fl_filter_second);
        tvFilterSecond = (TextView) findViewById(R.id.tv_filter_second);
        flFilterThree = (FrameLayout) findViewById(R.id.fl_filter_three);
        tvFilterThree = (TextView) findViewById(R.id.tv_filter_three);
        flFilterFour = (FrameLayout) findViewById(R.id.fl_filter_four);
        tvFilterFour = (TextView) findViewById(R.id.tv_filter_four);
        ivFilterArrow = (ImageView) findViewById(R.id.iv_filter_arrow);
        flFilterWrap = (FrameLayout) findViewById(R.id.fl_filter_wrap);
        flFilterBodyWrap = (FrameLayout) findViewById(R.id.fl_filter_body_wrap);
        bgView = findViewById(R.id.bg_view);
    }

    private void initListener() {
        flFilterFirst.setOnClickListener(this);
        flFilterSecond.setOnClickListener(this);
        flFilterFour.setOnClickListener(this);
        flFilterThree.setOnClickListener(this);
        bgView.setOnClickListener(this);
    }

    /**
     * init config
     */
    private void initConfig() {
        tabDefaultNameList = getDefaultTabNameList();
        filterViewList = getFilterViewList();
        arrowResIdList = getArrowResId();
        // Runs before any get(0) to get(3) below, so a wrong-sized name or panel list fails with a
        // descriptive InvalidParameterException.
        checkParams();

        tvFilterFirst.setText(tabDefaultNameList.get(0));
        tvFilterSecond.setText(tabDefaultNameList.get(1));
        tvFilterThree.setText(tabDefaultNameList.get(2));
        tvFilterFour.setText(tabDefaultNameList.get(3));

        // Every panel is added but hidden; setFilterLayoutSelect later shows one at a time.
        for (int i = 0; i < filterViewList.size(); i++) {
            ViewGroup view = filterViewList.get(i);
            flFilterBodyWrap.addView(view);
            view.setVisibility(GONE);
        }
    }

    /**
     * Both lists must be non-empty and exactly four long, matching the four fixed tabs and click
     * cases.
     */
    private void checkParams() {
        if (ArrayUtils.isEmptyList(tabDefaultNameList))
            throw new InvalidParameterException("getDefaultTabNameList() is empty");
        if (ArrayUtils.isEmptyList(filterViewList))
            throw new InvalidParameterException("getFilterViewList() is empty");
        if (tabDefaultNameList.size() != 4)
            throw new InvalidParameterException("getDefaultTabNameList() size isn't 4");
        if (filterViewList.size() != 4)
            throw new InvalidParameterException("getFilterViewList() size isn't 4");
    }

    /**
     * One arrow icon per tab index, read by setFilterArrowLocation. Subclasses may override it,
     * and the fourth default differs from the first three.
     */
    protected ArrayList<Integer> getArrowResId() {
        ArrayList<Integer> result = new ArrayList<>();
        result.add(R.mipmap.icon_arrow_house_filter_up_white);
        result.add(R.mipmap.icon_arrow_house_filter_up_white);
        result.add(R.mipmap.icon_arrow_house_filter_up_white);
        result.add(R.mipmap.icon_arrow_house_filter_up_gray);
        return result;
    }


    /**
     * 重置筛选项的文案和选择状态
     */
    public void resetTabStatus() {
        tvFilterFirst.setText(tabDefaultNameList.get(0));
        tvFilterSecond.setText(tabDefaultNameList.get(1));
        tvFilterThree.setText(tabDefaultNameList.get(2));
        tvFilterFour.setText(tabDefaultNameList.get(3));

        // Clearing selection and setting each tag to false records that no tab holds a choice.
        // getTabSelectStatus then lets tabs drop their highlight.
        tvFilterFirst.setSelected(false);
        tvFilterSecond.setSelected(false);
        tvFilterThree.setSelected(false);
        tvFilterFour.setSelected(false);

        tvFilterFirst.setTag(false);
        tvFilterSecond.setTag(false);
        tvFilterThree.setTag(false);
        tvFilterFour.setTag(false);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bg_view:
                hideFilterLayout();
                break;
            case R.id.fl_filter_first:
                switchFilterTab(0, tvFilterFirst, filterViewList.get(0));
                break;
            case R.id.fl_filter_second:
                switchFilterTab(1, tvFilterSecond, filterViewList.get(1));
                break;
            case R.id.fl_filter_three:
                switchFilterTab(2, tvFilterThree, filterViewList.get(2));
                break;
            case R.id.fl_filter_four:
                switchFilterTab(3, tvFilterFour, filterViewList.get(3));
                break;
        }
    }

    private void switchFilterTab(int index, TextView view, ViewGroup layout) {
        // A second tap on the open tab closes it. A tap on another tab switches directly, and
        // setFilterLayoutSelect hides the previous panel.
        if (currentSelectIndex == index) {
            hideFilterLayout();
        } else {
            currentSelectIndex = index;
            setFilterArrowLocation(index);
            setTabSelect(view);
            setFilterLayoutSelect(layout);
        }
    }

    public boolean isShowFilter() {
        // Null-checked because the wrap view is only assigned in initView.
        return flFilterWrap != null && flFilterWrap.getVisibility() == VISIBLE;
    }

    public void hideFilterLayout() {
        if (currentShowFilterLayout != null) {
            // The tab stays highlighted only if its tag says it holds a choice.
            currentSelectTab.setSelected(getTabSelectStatus(currentSelectTab, false));

            currentShowFilterLayout.setVisibility(GONE);
            ivFilterArrow.setVisibility(GONE);
            flFilterWrap.setVisibility(GONE);

            // Clearing both makes the next tap on any tab, including the last one, open its panel.
            currentShowFilterLayout = null;
            currentSelectIndex = -1;

            // Swaps the tab's red up arrow, set in setTabSelect, back to the gray down arrow,
            // sized 10 by 6 dp.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_gray_down);
            BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bitmap);
            bd.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));// 这一步必须要做,否则不会显示.
            currentSelectTab.setCompoundDrawables(null, null, bd, null);// 设置成图片在文字的右边
        }
    }

    private void setFilterLayoutSelect(ViewGroup view) {
        // Shows the wrap and the background view, then hides any previous panel before showing the
        // new one.
        flFilterWrap.setVisibility(VISIBLE);
        bgView.setVisibility(VISIBLE);
        if (currentShowFilterLayout != null) {
            currentShowFilterLayout.setVisibility(GONE);
        }
        currentShowFilterLayout = view;
        currentShowFilterLayout.setVisibility(VISIBLE);
    }

    /**
     * 动态设置箭头的位置，根据用户筛选项的可见性和index
     *
     * @param index 当前选中的Tab
     */
    private void setFilterArrowLocation(int index) {
        ivFilterArrow.setImageResource(arrowResIdList.get(index));
        // Screen width is split evenly among visible tabs. Example: 1080 px with 4 visible gives
        // 270; tab 2 centres at 2*270 + 135 = 675, minus 14 dp to centre the arrow image.
        int perWidth = DocRabApp.getScreenWidth() / getVisibileViewCount();
        ivFilterArrow.setTranslationX(getVisibileViewIndex(index) * perWidth + perWidth / 2 - DisplayUtils.dip2px(mContext, 14));
        ivFilterArrow.setVisibility(VISIBLE);
    }

    /**
     * 获取TextView可见状态下的index
     *
     * @param index TextView不可见，index已经改变，需要重新计算index
     */
    private int getVisibileViewIndex(int index) {
        // The cases have no break between them, so index 3 checks tabs three, two and one in turn.
        // Each gone tab before it shifts the index down by one; with the second tab gone, 3
        // becomes 2. Index 0 is returned unchanged.
        switch (index) {
            case 3:
                if (flFilterThree.getVisibility() == GONE) {
                    index--;
                }
            case 2:
                if (flFilterSecond.getVisibility() == GONE) {
                    index--;
                }
            case 1:
                if (flFilterFirst.getVisibility() == GONE) {
                    index--;
                }
                break;
        }
        return index;
    }


    /**
     * 获取用户筛选项的可见个数
     */
    private int getVisibileViewCount() {
        int count = 0;
        if (flFilterFirst.getVisibility() == VISIBLE) {
            count++;
        }
        if (flFilterSecond.getVisibility() == VISIBLE) {
            count++;
        }
        if (flFilterThree.getVisibility() == VISIBLE) {
            count++;
        }
        if (flFilterFour.getVisibility() == VISIBLE) {
            count++;
        }
        // Falls back to 1 when no tab is visible, so the width division in setFilterArrowLocation
        // never divides by zero.
        return count == 0 ? 1 : count;
    }

    // 切换选中Tab，并更新箭头图标
    private void setTabSelect(TextView tab) {
        // The previous tab reverts to the gray down arrow and to its choice-based highlight before
        // the new tab takes over.
        if (currentSelectTab != null) {
            currentSelectTab.setSelected(getTabSelectStatus(currentSelectTab, false));
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_gray_down);
            BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bitmap);
            bd.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));// 这一步必须要做,否则不会显示.
            currentSelectTab.setCompoundDrawables(null, null, bd, null);// 设置成图片在文字的右边
        }
        currentSelectTab = tab;
        // Passing true means the newly tapped tab is always highlighted.
        currentSelectTab.setSelected(getTabSelectStatus(currentSelectTab, true));

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_red_up);
        BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bitmap);
        bd.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));// 这一步必须要做,否则不会显示.
        currentSelectTab.setCompoundDrawables(null, null, bd, null);// 设置成图片在文字的右边
    }

    private boolean getTabSelectStatus(TextView view, boolean statusIfOriginSelected) {
        Object originSelect = view.getTag();
        // A missing tag counts as false. A Boolean tag is unboxed, and the result is true if
        // either the tag or the flag is true.
        return (originSelect != null ? (boolean) originSelect : false)
                || statusIfOriginSelected;
    }

    /**
     * Subclasses call this after a choice; the tag keeps the tab highlighted when its panel closes
     * or another tab opens.
     */
    protected void setTabName(TextView instance, String name, boolean isSelected) {
        instance.setText(name);
        instance.setTag(isSelected);
        instance.setSelected(isSelected);
    }


    protected void filterSureCallback(T t) {
        // Does nothing when no listener is registered.
        if (filterSureListener != null) {
            filterSureListener.onFilterSure(t);
        }
    }

    public void setFilterChangeListener(OnFilterSureListener<T> listener) {
        // Replaces any earlier listener; passing null stops callbacks.
        filterSureListener = listener;
    }


    /**
     * 初始化四个tab显示的文案
     *
     * @return list
     */
    protected abstract ArrayList<String> getDefaultTabNameList();

    /**
     * 初始化用户选项
     *
     * @return list
     */
    protected abstract ArrayList<ViewGroup> getFilterViewList();


    public interface OnFilterSureListener<T> {
        void onFilterSure(T t);
    }

}
