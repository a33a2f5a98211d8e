/*
 * Plain data holder for a new community review, made up of city and house ids, six integer scores,
 * the review text and the uploaded picture URLs. Its fields are public and set directly.
 */
package com.dalretec.doctor.module.house.comment.list;

import java.util.Arrays;

/**
 * 上传小区点评实体
 */

public class HouseUploadCommentModel {

    public int cityId;
    public int houseId;

    public int schoolScores;        //学区得分
    public int wyScores;            //物业得分
    public int dinningScores;       //饭馆得分
    public int shoppingScores;      //购物得分
    public int envScorings;         //环境得分
    public int sparkingScorings;    //停车得分

    public String contents;              //评价内容

    public String[] uploadPicUrls;          //上传图片路径数组

    @Override
    public String toString() {
        // The picture array is printed with Arrays.toString so that its elements appear, and a
        // null array prints as null.
        return "HouseUploadCommentModel{" +
                "cityId=" + cityId +
                ", houseId=" + houseId +
                ", schoolScores=" + schoolScores +
                ", wyScores=" + wyScores +
                ", dinningScores=" + dinningScores +
                ", shoppingScores=" + shoppingScores +
                ", envScorings=" + envScorings +
                ", sparkingScorings=" + sparkingScorings +
                ", contents='" + contents + '\'' +
                ", uploadPicUrl=" + Arrays.toString(uploadPicUrls) +
                '}';
    }

}
