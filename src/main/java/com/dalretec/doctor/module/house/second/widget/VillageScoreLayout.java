/*
 * Shows the compound review section: the overall score with stars and a text, a grid of tag chips,
 * one row per comment, a "see all" link, and a two-column grid of item scores shown as progress
 * bars. setData fills all of this when the model is usable and otherwise switches to the empty
 * layout. In both cases the two write-comment views ask HouseSendCommentManager whether a comment
 * can be sent; the click shows a loading indicator, and canSendCommentCallBack hides it again. The
 * comment rows that setData creates are kept, so notifyVoteStateChanged can later update one row's
 * vote state. Navigation opens the comment list or detail pages with cityId and houseId.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.comment.HouseCommentDetailActivity;
import com.dalretec.doctor.module.house.comment.HouseCommentLayout;
import com.dalretec.doctor.module.house.comment.HouseCommentModel;
import com.dalretec.doctor.module.house.comment.HouseCommentTag;
import com.dalretec.doctor.module.house.comment.HouseSendCommentManager;
import com.dalretec.doctor.module.house.comment.list.HouseCommentListActivity;
import com.dalretec.doctor.module.house.comment.list.HouseCommentTagAdapter;
import com.dalretec.doctor.module.house.second.bean.VillageScoreModel;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小区点评
 */
public class VillageScoreLayout extends DRFrameLayout {
    private TextView tvTotalScore;
    private TextView tvEvaluation;
    private TextView tvSeeMore;
    private TextView tvWriteComment;
    private TextView btWriteComment;
    private LinearLayout llComments;
    private RecyclerView scoreListLayout;
    private RatingStarView rsvTotalScore;
    private DRRecyclerView rvCommentTag;
    /**
     * Rows built by setData, in comment order; notifyVoteStateChanged searches this list, so
     * setData with usable data must run first.
     */
    private ArrayList<HouseCommentLayout> commentLayouts;
    private View emptyLay;
    private View seeMoreLay;
    private View scoreHeaderLay;
    private View commentFirstLine;
    /**
     * Created once in initView; the click handler reads this field at click time, so a click after
     * detach, when the field is set to null, passes null to the manager.
     */
    private HouseSendCommentManager.Callback canSendCommentCallBack;

    public VillageScoreLayout(Context context) {
        super(context);
    }

    public VillageScoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VillageScoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_village_score, this);
        initView();
    }

    private void initView() {
        tvTotalScore = findViewById(R.id.tv_total_score);
        tvEvaluation = findViewById(R.id.tv_evaluation);
        tvSeeMore = findViewById(R.id.tv_see_more);

        rsvTotalScore = findViewById(R.id.rsv_total_score);
        scoreListLayout = findViewById(R.id.layout_score_list);
        // On API 21 and later, stops the score grid from taking part in nested scrolling with an
        // enclosing scroll parent.
        if (Build.VERSION.SDK_INT >= 21) {
            scoreListLayout.setNestedScrollingEnabled(false);
        }

        llComments = findViewById(R.id.ll_comments);
        commentFirstLine = findViewById(R.id.comments_first_line);
        tvWriteComment = findViewById(R.id.tv_write_comment);
        btWriteComment = findViewById(R.id.bt_write_comment);
        emptyLay = findViewById(R.id.fl_empty_comment);
        seeMoreLay = findViewById(R.id.fl_see_more);
        scoreHeaderLay = findViewById(R.id.ll_score_header);
        rvCommentTag = findViewById(R.id.rv_comment_tag);
        rvCommentTag.instanceForGridView(3, 1, false);
        rvCommentTag.setOverScrollMode(OVER_SCROLL_NEVER);
        // A 10dp gap is converted to pixels once and captured by the decoration below.
        final int spacing = DisplayUtils.dip2px(getContext(), 10);
        rvCommentTag.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 2, 5, 8 and so on get no right gap, and all others get one; every item
                // gets a bottom gap. For example, position 4 gives 4 % 3 = 1, so it gets a right
                // gap.
                if (parent.getChildAdapterPosition(view) % 3 != 2) {
                    outRect.right = spacing;
                }
                outRect.bottom = spacing;
            }
        });

        // Both outcomes post to this view's queue before touching the activity, so hideLoading
        // runs on the UI thread; a failure also shows its message as a long toast.
        canSendCommentCallBack = new HouseSendCommentManager.Callback() {
            @Override
            public void onSuccess() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        Context context = getContext();
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        Context context = getContext();
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).hideLoading();
                        }
                        ToastUtils.showLongToast(msg);
                    }
                });
            }
        };
    }

    /**
     * This method and hideEmptyCommentLay switch the same six views in opposite directions: the
     * empty placeholder on one side, and the header, tags, comments, divider and see-more area on
     * the other.
     */
    private void showEmptyCommentLay() {
        emptyLay.setVisibility(VISIBLE);
        rvCommentTag.setVisibility(GONE);
        scoreHeaderLay.setVisibility(GONE);
        llComments.setVisibility(GONE);
        commentFirstLine.setVisibility(GONE);
        seeMoreLay.setVisibility(GONE);
    }

    private void hideEmptyCommentLay() {
        emptyLay.setVisibility(GONE);
        rvCommentTag.setVisibility(VISIBLE);
        scoreHeaderLay.setVisibility(VISIBLE);
        llComments.setVisibility(VISIBLE);
        commentFirstLine.setVisibility(VISIBLE);
        seeMoreLay.setVisibility(VISIBLE);
    }

    public void setData(final VillageScoreModel villageScoreModel, final int cityId, final int houseId) {
        // The listener is attached to both write-comment views before the data check, so it also
        // works in the empty state. It records event 950, shows loading when hosted in a
        // BaseActivity, and starts the send-comment check.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                HashMap<String, Object> map = new HashMap<>();
                map.put("houseId", houseId);
                DRTrack.track(950, map);

                Context context = getContext();
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showDefaultLoading();
                }
                HouseSendCommentManager.getInstance().sendCommentNearby(cityId, houseId, canSendCommentCallBack);
            }
        };
        tvWriteComment.setOnClickListener(clickListener);
        btWriteComment.setOnClickListener(clickListener);

        // dataCanUse() decides between the filled layout and the empty layout.
        if (villageScoreModel != null && villageScoreModel.dataCanUse()) {
            hideEmptyCommentLay();
            // The score text is houseScore with 分 appended, and the same value drives the star
            // view.
            tvTotalScore.setText(villageScoreModel.houseScore + "分");
            tvEvaluation.setText(villageScoreModel.houseScoreDes);
            rsvTotalScore.setRating(villageScoreModel.houseScore);

            // When tagsDesc is null, the tag grid keeps whatever adapter it already had, or none.
            if (villageScoreModel.tagsDesc != null) {
                HouseCommentTagAdapter tagAdapter = new HouseCommentTagAdapter(getContext(), villageScoreModel.tagsDesc, -1);
                tagAdapter.setClickable(false);
                // A tag click records event 943 with houseId and the tag's type, then opens the
                // comment list for that type.
                tagAdapter.setOnItemClickListener(new HouseCommentTagAdapter.OnTagClickListener() {
                    @Override
                    public void onTagClick(HouseCommentTag tag) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("houseId", houseId);
                        map.put("tagId", tag.type);
                        DRTrack.track(943, map);
                        HouseCommentListActivity.launchActivity(mContext, cityId, houseId, tag.type);
                    }
                });
                rvCommentTag.setAdapter(tagAdapter);
            }

            // One HouseCommentLayout is built per comment, appended to llComments and kept in
            // commentLayouts; each row opens its comment's detail page by id.
            commentLayouts = new ArrayList<>(villageScoreModel.commentList.size());
            for (int i = 0; i < villageScoreModel.commentList.size(); i++) {
                HouseCommentLayout commentLayout = new HouseCommentLayout(mContext);
                commentLayouts.add(commentLayout);

                final HouseCommentModel comment = villageScoreModel.commentList.get(i);
                commentLayout.setData(comment, cityId, houseId);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                commentLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        HouseCommentDetailActivity.gotoPage(mContext, cityId, houseId, comment.id);
                    }
                });
                llComments.addView(commentLayout, lp);
                // Only the last row hides its separator; with three comments, that is the row at i
                // = 2.
                if (i == villageScoreModel.commentList.size() - 1) {
                    commentLayout.setLineVisibility(false);
                }
            }
            // For example, commentCnt 12 gives 查看全部点评（12）.
            tvSeeMore.setText("查看全部点评（" + villageScoreModel.commentCnt + "）");
            tvSeeMore.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    HouseCommentListActivity.launchActivity(mContext, cityId, houseId);
                }
            });

            // Item scores are shown in two columns, and ScoreItemDecoration sets the gap between
            // the columns.
            scoreListLayout.setAdapter(new ScoreAdapter(getContext(), villageScoreModel.itemScoreList));
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            scoreListLayout.addItemDecoration(new ScoreItemDecoration());
            scoreListLayout.setLayoutManager(manager);
        } else {
            showEmptyCommentLay();
        }
    }

    /**
     * Finds the first row whose comment id matches and whose stored vote count differs from
     * voteCount, changes its model in place and redraws its vote state, then stops. A matching row
     * that already holds the same count is left unchanged.
     */
    public void notifyVoteStateChanged(boolean isVote, int voteCount, final int comment_id) {
        for (HouseCommentLayout layout : commentLayouts) {
            HouseCommentModel model = layout.getData();
            if (model.id == comment_id && model.voteCnt != voteCount) {
                model.setIsVoted(isVote);
                model.voteCnt = voteCount;
                layout.updateVoteState(model);
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        canSendCommentCallBack = null;
    }

    /**
     * Adapter for the item score grid; it binds one ScoreViewHolder to each ScoreModel from
     * itemScoreList.
     */
    public class ScoreAdapter extends BaseRecyclerAdapter<VillageScoreModel.ScoreModel> {
        public ScoreAdapter(Context context, List<VillageScoreModel.ScoreModel> dataList) {
            super(context, dataList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScoreViewHolder(context, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScoreViewHolder scoreViewHolder = (ScoreViewHolder) holder;
            VillageScoreModel.ScoreModel scoreModel = dataList.get(position);
            scoreViewHolder.bindData(scoreModel, position);
        }

        private class ScoreViewHolder extends BaseViewHolder<VillageScoreModel.ScoreModel> {

            private TextView tvName;
            private TextView tvSource;
            private ProgressBar pbPercent;

            public ScoreViewHolder(Context context, ViewGroup parent) {
                // The item view is inflated without a parent, so the layout params of its XML root
                // are not applied at this point.
                super(context, parent, LayoutInflater.from(context).inflate(R.layout.item_village_score, null));
            }

            /**
             * Looks up the name, score text and progress bar in the item view.
             */
            @Override
            public void initView2(View view) {
                tvName = view.findViewById(R.id.tv_name);
                tvSource = view.findViewById(R.id.tv_source);
                pbPercent = view.findViewById(R.id.pb_percent);
            }

            @Override
            public void bindData(VillageScoreModel.ScoreModel scoreModel, int pos) {
                tvName.setText(scoreModel.itemName);

                float itemScore = scoreModel.itemScore;
                // A negative score means no value: the text shows --分 and the bar stays at 0.
                tvSource.setText((itemScore < 0 ? "--" : itemScore) + "分");
                pbPercent.setMax(100);
                float progress = itemScore < 0 ? 0 : itemScore;
                // Scales a 0–5 score to the bar's 0–100 range, e.g. 4.5 × 100 / 5 = 90; the int
                // cast drops any fraction.
                progress = progress * 100 / 5;
                pbPercent.setProgress((int) progress);
            }
        }
    }

    /**
     * Even positions, the left column, get a right gap, and odd positions get a left gap, so the
     * two columns sit twice spacing apart: 16dp with the default 8dp. No vertical gap is added.
     */
    public class ScoreItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        /**
         * Uses the default spacing of 8dp.
         */
        public ScoreItemDecoration() {
            this(8);
        }

        public ScoreItemDecoration(int spacing) {
            // Converts the dp argument to pixels with the host view's context.
            this.spacing = DisplayUtils.dip2px(mContext, spacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = 0;
            outRect.bottom = 0;
            int position = parent.getChildLayoutPosition(view);
            if (position % 2 == 0) {// left child view
                outRect.left = 0;
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
                outRect.right = 0;
            }
        }
    }
}
