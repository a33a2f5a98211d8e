/*
 * Turns a listing count, a sales rank and an optional rank remark into styled texts for one
 * statistics view. The single factory modelTransForm builds all three values in one pass, and the
 * setters serve it and any caller that adjusts the result.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.StringUtils;

public class EvaluateStatisticInfoModelDB {
    private Spanned countText;
    private Spanned rankText;
    private String rankNote;


    /**
     * Returns null only when both count and rank are null, so callers must check for null. If just
     * one is missing, that side shows "--" and the other is still built. The rank note is present
     * in every non-null result.
     */
    public static EvaluateStatisticInfoModelDB modelTransForm(Integer quotationCount, Integer estateSellRank, String rankRemark) {
        EvaluateStatisticInfoModelDB model = new EvaluateStatisticInfoModelDB();
        if(quotationCount == null && estateSellRank == null) {
            return null;
        }

        if (quotationCount == null) {
            SpannableStringBuilder countSpan = new SpannableStringBuilder("--");
            model.setCountText(countSpan);
        } else {
            String countStr = quotationCount + "套";
            SpannableStringBuilder countSpan = new SpannableStringBuilder(countStr);
            // The 14sp size span covers only the final character, the unit 套. For example, a count
            // of 12 gives "12套" with the span on index 2 to 3.
            countSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 14)), countStr.length()-1, countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            model.setCountText(countSpan);
        }

        if (estateSellRank == null) {
            SpannableStringBuilder rankSpan = new SpannableStringBuilder("--");
            model.setRankText(rankSpan);
        } else {
            String rankStr = "第" + estateSellRank + "名";
            SpannableStringBuilder rankSpan = new SpannableStringBuilder(rankStr);
            // For rank 5 the text is "第5名". These two spans put the leading 第 and the trailing 名
            // at 14sp and leave the digits unspanned.
            rankSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 14)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rankSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 14)), rankStr.length() - "名".length(), rankStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            model.setRankText(rankSpan);
        }

        StringBuilder rankNoteSb = new StringBuilder();
        rankNoteSb.append("该小区销量排名");
        // The remark is added in parentheses only when StringUtils.isEmpty says it is not empty.
        // For example, remark X gives 该小区销量排名(X).
        if (!StringUtils.isEmpty(rankRemark)) {
            rankNoteSb.append("(").append(rankRemark).append(")");
        }
        model.setRankNote(rankNoteSb.toString());

        return model;
    }

    public String getRankNote() {
        return rankNote;
    }

    public void setRankNote(String rankNote) {
        this.rankNote = rankNote;
    }

    public Spanned getCountText() {
        return countText;
    }

    public void setCountText(Spanned countText) {
        this.countText = countText;
    }

    public Spanned getRankText() {
        return rankText;
    }

    public void setRankText(Spanned rankText) {
        this.rankText = rankText;
    }
}
