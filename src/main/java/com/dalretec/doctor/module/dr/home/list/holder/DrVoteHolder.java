/*
 * Shows a two-answer vote with a count and a proportional bar for each answer, and lets the user
 * submit a choice. bindData fills in the text and click handlers only when a different vote object
 * arrives. Tapping an answer icon sends the vote, and on success the count on the shared model
 * goes up by one and the bars and labels are redrawn. Both answers must be non-null when bound,
 * which is what DrVoteModel.dataCanUse checks.
 */
package com.dalretec.doctor.module.dr.home.list.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.dr.home.list.bean.DrVoteModel;
import com.dalretec.doctor.net.controller.DrController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;

public class DrVoteHolder extends BaseViewHolder<DrVoteModel> {

    private TextView questionTitle;
    private LinearLayout percentLayout;

    private ImageView prosIcon;
    private TextView prosTitle;
    private TextView prosCount;
    private View prosPercent;

    private ImageView conIcon;
    private TextView conTitle;
    private TextView conCount;
    private View conPercent;

    /**
     * The vote that was bound last. The click handlers and submitVote read it to decide which vote
     * a tap applies to.
     */
    private DrVoteModel vote;

    public DrVoteHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_dr_list_question);
    }

    @Override
    public void initView2(View view) {
        questionTitle = view.findViewById(R.id.tv_question_title);
        percentLayout = view.findViewById(R.id.ll_question_percent);

        prosIcon = view.findViewById(R.id.iv_question_pros);
        prosTitle = view.findViewById(R.id.tv_question_pros_title);
        prosCount = view.findViewById(R.id.tv_question_pros_count);
        prosPercent = view.findViewById(R.id.question_pros_percent);

        conIcon = view.findViewById(R.id.iv_question_con);
        conTitle = view.findViewById(R.id.tv_question_con_title);
        conCount = view.findViewById(R.id.tv_question_con_count);
        conPercent = view.findViewById(R.id.question_con_percent);
    }

    @Override
    public void bindData(DrVoteModel data, int position) {
        // This is an identity check: rebinding the same instance skips resetting the text and
        // listeners. Because counts are updated on that same instance, the displayed numbers stay
        // current.
        if (vote != data) {
            vote = data;
            questionTitle.setText(vote.question);
            prosTitle.setText(vote.pros.answerContent);
            conTitle.setText(vote.con.answerContent);

            updatePercent(vote);

            prosIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    submitVote(true);
                }
            });

            conIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    submitVote(false);
                }
            });
        }
    }

    private void submitVote(boolean isProsOrCon) {
        // true selects the pros answer and false selects the con answer.
        int answerId = isProsOrCon ? vote.pros.answerId : vote.con.answerId;

        ((BaseActivity)context).showDefaultLoading();
        // Shows the loading indicator by casting the context to BaseActivity, so this holder needs
        // that type of activity as its context. Both callbacks hide the indicator again.
        DrController.setVoteInfo(UserManager.getInstance().getCustomerId(), vote.id, answerId, String.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<String>() {
                    @Override
                    public void onFailure(String message, int code) {
                        ToastUtils.showShortToast(message);
                        ((BaseActivity)context).hideLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The response body is not read. Only the local count of the chosen answer
                        // goes up by one before the redraw.
                        if (isProsOrCon) {
                            vote.pros.answerCount++;
                        } else {
                            vote.con.answerCount++;
                        }
                        updatePercent(vote);

                        ToastUtils.showShortToast("投票成功");
                        ((BaseActivity)context).hideLoading();
                    }
                });
    }

    private void updatePercent(DrVoteModel vote) {
        int prosCountValue = vote.pros.answerCount;
        int conCountValue = vote.con.answerCount;

        int prosPercentValue = 0;
        int conPercentValue = 0;
        // With no votes at all, the bars split evenly at 50 each, which also avoids dividing by
        // zero.
        if (prosCountValue == 0 && conCountValue == 0) {
            prosPercentValue = conPercentValue = 50;
        } else {
            // Integer division rounds the pros share down and con takes the remainder, so the two
            // always sum to 100. For 1 pros vote and 2 con votes: 1 * 100 / 3 = 33, and 100 - 33 =
            // 67.
            prosPercentValue = prosCountValue * 100 / (prosCountValue + conCountValue);
            conPercentValue = 100 - prosPercentValue;
        }

        // Each label shows the count, the vote suffix and the percentage, for example "1票  33%".
        prosCount.setText(vote.pros.answerCount + "票  " + prosPercentValue + "%");
        conCount.setText(vote.con.answerCount + "票  " + conPercentValue + "%");

        LinearLayout.LayoutParams prosPercentParams = (LinearLayout.LayoutParams) prosPercent.getLayoutParams();
        // The percentages become layout weights, so the two bars share the row in the same
        // proportion. Calling setLayoutParams applies the change.
        prosPercentParams.weight = prosPercentValue;
        prosPercent.setLayoutParams(prosPercentParams);

        LinearLayout.LayoutParams conPercentParams = (LinearLayout.LayoutParams) conPercent.getLayoutParams();
        conPercentParams.weight = conPercentValue;
        conPercent.setLayoutParams(conPercentParams);

    }
}
