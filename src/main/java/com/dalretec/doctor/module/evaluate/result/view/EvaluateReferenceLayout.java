/*
 * Shows a titled panel of reference deals with two tabs: position 0 shows the same list in
 * leftLayout, and any other position shows the other list in rightLayout. setData stores the
 * model, sets the title, fills both columns once and starts on the same list. Later tab changes
 * only toggle visibility through switchSameTab and never rebuild rows. emptyDataText is shared by
 * both tabs and reflects whichever list is showing.
 */
package com.dalretec.doctor.module.evaluate.result.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutReferenceEvaluateTablayoutBinding;
import com.dalretec.doctor.module.evaluate.EvaluateParams;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateDealInfo;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateReferenceModelDB;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;

public class EvaluateReferenceLayout extends DRFrameLayout {
    private LayoutReferenceEvaluateTablayoutBinding binding;
    /**
     * Holds the last non-null model given to setData. switchSameTab reads its lists, so tab
     * selection relies on setData having stored one.
     */
    private EvaluateReferenceModelDB modelDB;

    public EvaluateReferenceLayout(Context context) {
        super(context);
    }

    public EvaluateReferenceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateReferenceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_reference_evaluate_tablayout, this,true);
        setVisibility(GONE);
        initView();
    }

    private void initView(){
        // Fixed mode lays all tabs out across the width instead of letting them scroll.
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switchSameTab(position == 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Afterwards exactly one column is visible, or none with emptyDataText showing. For example,
     * switching to the other tab while getOtherList() is empty hides both columns and shows the
     * empty text.
     */
    private void switchSameTab(boolean isShowSame){
        if(isShowSame){
            if(ArrayUtils.isEmptyList(modelDB.getSameList())){
                binding.leftLayout.setVisibility(GONE);
                binding.emptyDataText.setVisibility(VISIBLE);
            }else{
                binding.emptyDataText.setVisibility(GONE);
                binding.leftLayout.setVisibility(VISIBLE);
            }
            binding.rightLayout.setVisibility(GONE);

        }else{
            if(ArrayUtils.isEmptyList(modelDB.getOtherList())){
                binding.rightLayout.setVisibility(GONE);
                binding.emptyDataText.setVisibility(VISIBLE);
            }else{
                binding.emptyDataText.setVisibility(GONE);
                binding.rightLayout.setVisibility(VISIBLE);
            }
            binding.leftLayout.setVisibility(GONE);
        }
    }


    public void setData(EvaluateReferenceModelDB modelDB) {
        // A null model hides the panel and keeps the previous modelDB and rows.
        if(modelDB == null){
            setVisibility(GONE);
            return;
        }
        this.modelDB  = modelDB;
        binding.setText(modelDB.getTitle());
        setVisibility(VISIBLE);
        // When content is off, only contentLayout is hidden, and the columns keep whatever rows a
        // previous call added.
        if(!modelDB.isShowContent()){
            binding.contentLayout.setVisibility(GONE);
        }else{
            binding.contentLayout.setVisibility(VISIBLE);
            // Both columns are cleared and refilled so repeated calls don't stack rows.
            binding.leftLayout.removeAllViews();
            binding.rightLayout.removeAllViews();
            if(!ArrayUtils.isEmptyList(modelDB.getSameList())){
                for(EvaluateDealInfo item : modelDB.getSameList()){
                    binding.leftLayout.addView(new EvaluateRefrerenceItemLayout(getContext(),item));
                }
            }else {
                binding.emptyDataText.setVisibility(VISIBLE);
            }
            if(!ArrayUtils.isEmptyList(modelDB.getOtherList())){
                for(EvaluateDealInfo item : modelDB.getOtherList()){
                    binding.rightLayout.addView(new EvaluateRefrerenceItemLayout(getContext(),item));
                }
            }
            // Applies the same-list view directly, which also settles emptyDataText and hides
            // rightLayout.
            switchSameTab(true);
        }
    }

    private boolean isDataEmpty(EvaluateParams clientInputRequest) {
        return clientInputRequest == null || !clientInputRequest.hasAnyInput();
    }

}
