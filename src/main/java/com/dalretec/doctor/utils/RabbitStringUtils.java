/*
 * Builds display text on top of the inherited StringUtils checks: null-safe conversions with a
 * "--" placeholder, HTML parsing and highlighting, and joined strings. It also builds spans that
 * style a main value with a smaller unit, or that resize and color parts of a string. The
 * getTextWithUnit overloads share one pattern and differ in how the main value becomes text and
 * whether a zero unit size skips the size span. Unit sizes are converted from sp to pixels through
 * DocRabApp's instance.
 */
package com.dalretec.doctor.utils;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.dalretec.doctor.DocRabApp;

public class RabbitStringUtils extends StringUtils {
    
    /**
     * 处理html标签
     */
    public static Spanned fromHtml(String textHtml) {
        // Empty input skips parsing and returns an empty, unstyled builder.
        if (isEmpty(textHtml)) {
            return new SpannableStringBuilder("");
        }
        // API 24 and above need the flags overload, and FROM_HTML_MODE_LEGACY keeps the older
        // block spacing.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(textHtml, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(textHtml);
        }
    }
    
    public static String getNoNullString(String source) {
        // Anything isEmpty accepts is normalised to "".
        if (isEmpty(source))
            return "";
        return source;
    }
    
    public static String getNotNullInteger(Integer number) {
        return number == null ? "--" : String.valueOf(number);
    }

    public static String getNotNullLong(Long value) {
        return value == null ? "--" : String.valueOf(value);
    }

    public static String getNotNullFloat(Float value) {
        return value == null ? "--" : String.valueOf(value);
    }

    public static String getNotNullDouble(Double value) {
        return value == null ? "--" : String.valueOf(value);
    }
    
    /**
     * Joins by string concatenation, so input's toString is used; a null input gives "" even when
     * unit is set.
     */
    public static String getStringWithUnit(Object input, String unit) {
        if (input == null) {
            return "";
        }
        return input + unit;
    }

    /**
     * 返回正文文本＋小单位文本的样式
     */
    public static SpannableStringBuilder getTextWithUnit(String mainText, String unitText, int unitTextSize, boolean isMainTextBlod, boolean mainTextUseDefaultText) {
        SpannableStringBuilder textWithUnit = new SpannableStringBuilder();
        String[] passedText = new String[1];
        // With no main text and mainTextUseDefaultText false, the result is empty even if unitText
        // is given; otherwise "--" stands in.
        if (isEmpty(mainText)) {
            if (!mainTextUseDefaultText) {
                return textWithUnit;
            }

            passedText[0] = "--";
        } else {
            passedText[0] = mainText;
        }
        textWithUnit.append(passedText[0]);
        if (isNotEmpty(unitText)) {
            textWithUnit.append(unitText);
        }
        // Bold covers only the main text, from 0 to its length.
        if (isMainTextBlod) {
            textWithUnit.setSpan(new StyleSpan(Typeface.BOLD), 0, passedText[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isNotEmpty(unitText)) {
            // The unit occupies the range right after the main text. Example: "12" and "kg" give
            // "12kg", with bold over [0,2) and size over [2,4). This overload applies the size
            // span even when unitTextSize is 0.
            textWithUnit.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), unitTextSize)), passedText[0].length(), passedText[0].length() + unitText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textWithUnit;
    }
    
    /**
     * Same as the String overload, but only null counts as missing and the value goes through
     * String.valueOf, so 0 shows as "0".
     */
    public static SpannableStringBuilder getTextWithUnit(Integer mainText, String unitText, int unitTextSize, boolean isMainTextBlod, boolean mainTextUseDefaultText) {
        SpannableStringBuilder textWithUnit = new SpannableStringBuilder();
        String[] passedText = new String[1];
        if (mainText == null) {
            if (!mainTextUseDefaultText) {
                return textWithUnit;
            }
            passedText[0] = "--";
        } else {
            passedText[0] = String.valueOf(mainText);
        }
        textWithUnit.append(passedText[0]);
        if (isNotEmpty(unitText)) {
            textWithUnit.append(unitText);
        }
        if (isMainTextBlod) {
            textWithUnit.setSpan(new StyleSpan(Typeface.BOLD), 0, passedText[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A unitTextSize of 0 leaves the unit at the surrounding size.
        if (isNotEmpty(unitText) && unitTextSize != 0) {
            textWithUnit.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), unitTextSize)), passedText[0].length(), passedText[0].length() + unitText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textWithUnit;
    }

    /**
     * Text comes from String.valueOf, so 1.5f shows as "1.5" and 2f as "2.0".
     */
    public static SpannableStringBuilder getTextWithUnit(Float mainText, String unitText, int unitTextSize, boolean isMainTextBlod, boolean mainTextUseDefaultText) {
        SpannableStringBuilder textWithUnit = new SpannableStringBuilder();
        String[] passedText = new String[1];
        if (mainText == null) {
            if (!mainTextUseDefaultText) {
                return textWithUnit;
            }
            passedText[0] = "--";
        } else {
            passedText[0] = String.valueOf(mainText);
        }
        textWithUnit.append(passedText[0]);
        if (isNotEmpty(unitText)) {
            textWithUnit.append(unitText);
        }
        if (isMainTextBlod) {
            textWithUnit.setSpan(new StyleSpan(Typeface.BOLD), 0, passedText[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isNotEmpty(unitText) && unitTextSize != 0) {
            textWithUnit.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), unitTextSize)), passedText[0].length(), passedText[0].length() + unitText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textWithUnit;
    }

    /**
     * Same as the Float overload: 2.0 shows as "2.0", and very large or very small values may
     * appear in exponent form.
     */
    public static SpannableStringBuilder getTextWithUnit(Double mainText, String unitText, int unitTextSize, boolean isMainTextBlod, boolean mainTextUseDefaultText) {
        SpannableStringBuilder textWithUnit = new SpannableStringBuilder();
        String[] passedText = new String[1];
        if (mainText == null) {
            if (!mainTextUseDefaultText) {
                return textWithUnit;
            }

            passedText[0] = "--";
        } else {
            passedText[0] = String.valueOf(mainText);
        }
        textWithUnit.append(passedText[0]);
        if (isNotEmpty(unitText)) {
            textWithUnit.append(unitText);
        }
        if (isMainTextBlod) {
            textWithUnit.setSpan(new StyleSpan(Typeface.BOLD), 0, passedText[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isNotEmpty(unitText) && unitTextSize != 0) {
            textWithUnit.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), unitTextSize)), passedText[0].length(), passedText[0].length() + unitText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textWithUnit;
    }

    /**
     * Appends each non-empty entry followed by " / ", then deletes only the last slash character,
     * leaving its surrounding spaces. Example: ("a", "b") builds "a / b / " and returns "a / b  ".
     */
    public static String getParallelStringWithSprit(String... p) {
        StringBuilder sb = new StringBuilder();
        if (p.length == 0) return sb.toString();
        for (String string : p) {
            if (isNotEmpty(string)) {
                sb.append(string).append(" / ");
            }
        }
        int index = sb.lastIndexOf("/");
        if (index >= 0) {
            sb.deleteCharAt(index);
        }
        return sb.toString();
    }

    /**
     * Joins non-empty entries with single spaces and deletes the final one. Example: ("a", null,
     * "b") gives "a b".
     */
    public static String getParalleStringWithBlank(String... p){
        StringBuilder sb = new StringBuilder();
        if (p.length == 0) return sb.toString();
        for (String string : p) {
            if (isNotEmpty(string)) {
                sb.append(string).append(" ");
            }
        }
        int index = sb.lastIndexOf(" ");
        if (index >= 0) {
            sb.deleteCharAt(index);
        }
        return sb.toString();
    }


    public static String highLight(String str) {

        // Produces an HTML font tag meant for fromHtml; empty input gives "".
        return isNotEmpty(str) ? "<font color='#DD4C4C'>" + str + "</font>" : "";
    }

    /**
     * 设置文字大小局部放大
     */

    public static SpannableString getFontSpan(String str,int size,int startIndex,int endIndex){
        SpannableString spannableString = new SpannableString(str);
        // The true flag makes size a dp value, and endIndex is exclusive.
        spannableString.setSpan(new AbsoluteSizeSpan(size,true),startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 文字局部放大
     */
    public static SpannableString getFontSpan(String str,int size,String start,String end){
        // The span runs from the first occurrence of start up to, but not including, the first
        // occurrence of end. Example: "x12y" with "1" and "y" gives indices 1 and 3, covering
        // "12". If either is not found its index is -1, and setSpan rejects the range.
        return getFontSpan(str,size,str.indexOf(start),str.indexOf(end));
    }

    public static SpannableString getFontSpan(SpannableString spannableString,int size,int startIndex,int endIndex){
        // Adds the span to the passed object itself and returns that same object, so several
        // ranges can be styled on one string.
        spannableString.setSpan(new AbsoluteSizeSpan(size,true),startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 整段文字染色
     */
    public static SpannableString getColorSpan(String str,int color){
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(color),0,str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 局部染色
     */
    public static SpannableString getColorSpan(String str,int color,String start,String end){
        // Finds the first occurrences of start and end and hands them, as indices, to the
        // int-position overload.
        return getColorSpan(str,color,str.indexOf(start),str.indexOf(end));
    }

}
