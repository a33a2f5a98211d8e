/*
 * An advertisement model that adds loan text for display. The loan text comes either from an
 * already set LoanInfoModel or, on demand, from Gson parsing the loanLimitInfo JSON string into a
 * left part and a right part.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalretec.doctor.module.bean.DRAdvertisementModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

public class EvaluateAdModel extends DRAdvertisementModel {

    /**
     * 贷款信息model
     */
    private LoanInfoModel loanInfoModel;
    /**
     * 贷款信息的json串：左侧和右侧文本, 字体颜色，字体大小
     */
    private String loanLimitInfo;

    public String getLoanLimitInfo() {
        return loanLimitInfo;
    }

    public void setLoanLimitInfo(String loanLimitInfo) {
        this.loanLimitInfo = loanLimitInfo;
    }

    /**
     * Prefers the stored loanInfoModel field. Otherwise it parses loanLimitInfo on every call,
     * because the parsed object goes into a local variable and is never kept. Null is returned
     * when the field is unset and the string is empty, or when parsing throws.
     */
    public LoanInfoModel getLoanInfoModel() {
        LoanInfoModel loanInfoModel = null;
        if (this.loanInfoModel != null) {
            loanInfoModel = this.loanInfoModel;
        } else if (!TextUtils.isEmpty(loanLimitInfo)) {
            Gson gson = new Gson();
            try {
                // Gson matches JSON keys to the field names of LoanInfoModel, so
                // {"leftValue":"a","leftFontSize":14} fills those two fields and leaves the rest
                // at their defaults.
                loanInfoModel = gson.fromJson(this.loanLimitInfo, LoanInfoModel.class);
            } catch (Exception e) {
                // A parse failure is logged and turned into a null result instead of being passed
                // to the caller.
                loanInfoModel = null;
                e.printStackTrace();
            }
        }

        return loanInfoModel;
    }


    /**
     * Holds the left and right text parts. Each part has its own value, a font color string and an
     * integer font size.
     */
    public static class LoanInfoModel extends DRModel {
        private String leftValue;
        private String leftFontColor;
        /**
         * Being an int, the size stays 0 when its key is absent from the JSON.
         */
        private int leftFontSize;

        private String rightValue;
        private String rightFontColor;
        private int rightFontSize;

        public String getLeftValue() {
            return leftValue;
        }

        public void setLeftValue(String leftValue) {
            this.leftValue = leftValue;
        }

        public String getLeftFontColor() {
            return leftFontColor;
        }

        public void setLeftFontColor(String leftFontColor) {
            this.leftFontColor = leftFontColor;
        }

        public int getLeftFontSize() {
            return leftFontSize;
        }

        public void setLeftFontSize(int leftFontSize) {
            this.leftFontSize = leftFontSize;
        }

        public String getRightValue() {
            return rightValue;
        }

        public void setRightValue(String rightValue) {
            this.rightValue = rightValue;
        }

        public String getRightFontColor() {
            return rightFontColor;
        }

        public void setRightFontColor(String rightFontColor) {
            this.rightFontColor = rightFontColor;
        }

        public int getRightFontSize() {
            return rightFontSize;
        }

        public void setRightFontSize(int rightFontSize) {
            this.rightFontSize = rightFontSize;
        }
    }
}
