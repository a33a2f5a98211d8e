/*
 * Builds a list of DRCheckItemLayout rows from SelectableItem models and tracks which ones are
 * chosen. Two lists share the state: selectedList follows every tap, while cashSelectedList holds
 * the last committed choice. In single-choice modes (selectModel non-zero) each tap commits and
 * notifies OnSelectFinishListener. Multi-choice mode commits only on finishMutilSelcted, and
 * abandonSelected rolls the rows back to the committed set. Child positions in llContent match
 * positions in modelList, which lets the code find a row from its model by indexOf.
 */
package com.dalretec.doctor.module.overseas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义选择Layout
 */
public class DRCheckLayout extends DRFrameLayout implements DRCheckItemLayout.OnItemSelectedListener {

    private OnSelectFinishListener onSelectFinishListener;
    private List<? extends SelectableItem> modelList;
    /**
     * Working selection, changed on every tap through onItemSelected.
     */
    private List<SelectableItem> selectedList;
    /**
     * Committed selection; abandonSelected restores the rows to this list.
     */
    private List<SelectableItem> cashSelectedList;
    /**
     * Items whose getId equals this value start selected; setModelList sets it before the rows are
     * built.
     */
    private int selectedId = -2;
    private Context context;

    private LinearLayout llContent;

    private int textSize;
    private int textDefaultColor;
    private int textSelectedColor;
    private int textGravity;

    private int drawableRes;
    private int drawableGravity;
    private float minHeight;
    private boolean cancleSingleSelect;

    private int selectModel = 0;

    public DRCheckLayout(Context context) {
        this(context, null);
    }

    public DRCheckLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRCheckLayout(Context context,
                         AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initField(attrs);
        // init must run before updateUI, because it creates llContent and the lists that updateUI
        // uses; at this point the model list is still empty, so no rows are built.
        init(context);
        updateUI();
    }

    private void initField(AttributeSet attrs) {
        // Attributes are read by index, so 0 to 7 must follow the attribute order in
        // R.styleable.DRCheckLayout; the defaults are 15 for text size and 0 for everything else.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DRCheckLayout);

        textSize = typedArray.getInt(0, 15);
        textDefaultColor = typedArray.getResourceId(1, 0);
        textSelectedColor = typedArray.getResourceId(2, 0);
        textGravity = typedArray.getInt(3, 0);
        drawableRes = typedArray.getResourceId(4, 0);
        drawableGravity = typedArray.getInt(5, 0);
        selectModel = typedArray.getInt(6, 0);
        minHeight = typedArray.getDimension(7, 0);

        typedArray.recycle();
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        LayoutInflater.from(context).inflate(R.layout.layout_dr_check, this);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        modelList = new ArrayList<>();
        selectedList = new ArrayList<>();
        cashSelectedList = new ArrayList<>();

    }

    private void updateUI() {
        if (!ArrayUtils.isEmptyList(modelList)) {
            // Rows are rebuilt in modelList order, which keeps each child index equal to its
            // model's index.
            llContent.removeAllViews();

            for (SelectableItem model : modelList) {

                // An initially selected row goes into both lists at once, so it counts as
                // committed and abandonSelected will not drop it.
                boolean selected = (model.getId() == selectedId);

                if (selected) {
                    selectedList.add(model);
                    cashSelectedList.add(model);
                    llContent.addView(generateItem(model, true));
                } else
                    llContent.addView(generateItem(model, false));
            }
        }
    }

    private View generateItem(SelectableItem model, boolean selected) {

        DRCheckItemLayout itemLayout = new DRCheckItemLayout(context,
                selected,
                minHeight,
                textDefaultColor,
                textSelectedColor,
                textSize,
                textGravity,
                drawableRes,
                drawableGravity,
                selectModel,
                model);

        itemLayout.setOnItemSelecedListener(this);

        return itemLayout;
    }

    @Override
    public void onItemSelected(boolean selected, SelectableItem item) {

        if (selected) {
            // In single-choice mode the earlier choice is cleared first: its row is found by its
            // model's index and reset, which does not call back into this method.
            if (selectModel != 0) {
                if (selectedList.size() > 0) {
                    SelectableItem selectedItem = selectedList.get(0);
                    int index = modelList.indexOf(selectedItem);
                    ((DRCheckItemLayout) llContent.getChildAt(index)).resetView();
                    selectedList.clear();
                }
            }
            selectedList.add(item);

        } else
            selectedList.remove(item);

        // Runs after both selecting and un-selecting, so in single-choice mode un-selecting also
        // commits and notifies.
        finishSingleSelected();
    }

    //单选完成
    private void finishSingleSelected() {
        // Nothing is committed when no listener is set, so in single-choice mode the committed
        // list follows taps only once setOnSelectFinishListener has been called.
        if (selectModel != 0 && onSelectFinishListener != null) {
            cashSelectedList.clear();
            cashSelectedList.addAll(selectedList);
            onSelectFinishListener.onSingleSelectFinish();
        }
    }


    //多选完成
    public void finishMutilSelcted() {
        // Multi-choice commit: copies the working selection into the committed list without
        // notifying anyone.
        cashSelectedList.clear();
        cashSelectedList.addAll(selectedList);
    }

    //放弃部分多选
    public void abandonSelected() {
        // List.equals compares element by element in order, so the same items picked in another
        // order still trigger a rebuild. On a difference, every row is cleared, the committed
        // items are re-marked by their modelList index, and the working list is overwritten, all
        // without calling onItemSelected.
        if (!cashSelectedList.equals(selectedList)) {
            resetAllView();

            if (!ArrayUtils.isEmptyList(cashSelectedList)) {
                for (SelectableItem item : cashSelectedList) {
                    int index = modelList.indexOf(item);
                    // Committed items missing from modelList get no row marked, but they are still
                    // copied into selectedList below.
                    if (index > -1)
                        ((DRCheckItemLayout) llContent.getChildAt(index)).setSelected(true);
                }
            }

            selectedList.clear();
            selectedList.addAll(cashSelectedList);
        }
    }


    /**
     * Clears both lists and all rows without notifying the listener.
     */
    public void reset() {
        selectedList.clear();
        cashSelectedList.clear();
        resetAllView();
    }

    private void resetAllView() {
        if (llContent.getChildCount() == 0)
            return;

        for (int i = 0; i < llContent.getChildCount(); i++) {
            ((DRCheckItemLayout) llContent.getChildAt(i)).resetView();
        }
    }


    /**
     * Returns the live working list through an unchecked cast rather than a copy, so the caller's
     * element type must match the models actually stored.
     */
    public <T extends SelectableItem> List<T> getSelectedList() {
        return (List<T>) selectedList;
    }

    /**
     * Replaces the models and rebuilds the rows; items matching selectedId are added to both
     * lists.
     */
    public void setModelList(List<? extends SelectableItem> modelList, int selectedId) {
        this.selectedId = selectedId;
        this.modelList = modelList;
        updateUI();
    }

    public void setOnSelectFinishListener(OnSelectFinishListener onSelectFinishListener) {
        this.onSelectFinishListener = onSelectFinishListener;
    }

    public interface OnSelectFinishListener {
        void onSingleSelectFinish();
    }

    public interface SelectableItem {
        String getName();

        int getId();
    }
}
