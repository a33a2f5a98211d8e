/*
 * Renders the bottom bar of one moment item: bound counts, a comment list in a RecyclerView, and
 * five clickable areas. Each click is forwarded to a MomentActionListener together with the item
 * position, and both are supplied by setModel. Until setModel runs, the position stays -1 and
 * every click is ignored.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutMomentBottomBinding;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.DisplayUtils;

public class MomentBottomView extends DRFrameLayout {
    private LayoutMomentBottomBinding binding;
    private Context context;
    /**
     * -1 means no item is bound yet; the click guards check it.
     */
    private int position = -1;
    private MomentActionListener clickListener;
    public MomentBottomView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MomentBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * The listeners are installed once at inflation and read position and clickListener when they
     * fire, so later setModel calls retarget them without adding new listeners.
     */
    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_moment_bottom, this, true);
        binding.rvComment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.tvCloseComment.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both the listener and a real position are required, otherwise the tap does
                // nothing.
                if(clickListener!=null && position!=-1){
                    clickListener.onEstateClick(position);
                }
            }
        });
        binding.llComment.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(clickListener!=null && position!=-1){
                    clickListener.onArticleClick(position);
                }
            }
        });
        binding.tvComment.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(clickListener!=null && position!=-1){
                    clickListener.onCommentClick(position);
                }
            }
        });
        binding.llFavorite.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(clickListener!=null && position!=-1){
                    clickListener.onDealClick(position);
                }
            }
        });
        binding.ivShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(clickListener!=null && position!=-1){
                    clickListener.onQuestionClick(position);
                }
            }
        });
    }

    /**
     * Can be called again on the same view; it overwrites the position and listener that the click
     * handlers use.
     */
    public void setModel(MomentModelDB.BottomModel bottomModel, boolean isRecommend, int position, MomentActionListener clickListener) {
        this.position = position;
        this.clickListener = clickListener;
        // Only items that are not recommended get the extra 100dp right margin on the title row;
        // this method never sets the margin back.
        if(!isRecommend){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.llBottomTitle.getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dip2px(context, 100.0F);
            binding.llBottomTitle.setLayoutParams(layoutParams);
        }
        binding.setModel(bottomModel);
        // The comment-list block is visible only when the model asks for the bottom section.
        binding.llCommentList.setVisibility(bottomModel.isShowBottom() ? VISIBLE : GONE);
        // With null comments, no adapter is set and whatever adapter the list already had stays in
        // place.
        if(bottomModel.getComments() != null){
            binding.rvComment.setAdapter(new CommentAdapter(bottomModel.getComments()));
        }

    }
}
