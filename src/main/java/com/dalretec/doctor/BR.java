/*
 * Data-binding variable ids, numbered 0 to 47 in steps of one; each binding's setVariable switches
 * on these numbers, and ItemArrowTextViewBinding's case 3 is arrowLocation. Id 0, _all, is the
 * data-binding library's id for every property at once, used when notifying that all of an
 * object's properties changed.
 */
package com.dalretec.doctor;

/**
 * Ids of the data-binding variables. Each id is the name's place in the mapper's name table
 * (DataBinderMapper.convertBrIdToString), so the two must keep the same order.
 */
public class BR {
    public static final int _all = 0;
    public static final int agentName = 1;
    public static final int area = 2;
    /**
     * Written as a literal 3 in ItemArrowTextViewBinding's setVariable and notifyPropertyChanged,
     * so renumbering it here means changing it there too.
     */
    public static final int arrowLocation = 3;
    public static final int cityInfo = 4;
    public static final int cityName = 5;
    public static final int clickListener = 6;
    public static final int commentNum = 7;
    public static final int confirm = 8;
    public static final int content = 9;
    public static final int data = 10;
    public static final int dealDate = 11;
    public static final int dealDesc = 12;
    public static final int favorite = 13;
    public static final int favoriteNum = 14;
    public static final int focus = 15;
    public static final int hasArticleList = 16;
    public static final int headerModel = 17;
    public static final int hideLine = 18;
    public static final int houseInfo = 19;
    public static final int houseName = 20;
    public static final int houseNum = 21;
    public static final int imageUrl = 22;
    public static final int isAttention = 23;
    public static final int lab = 24;
    public static final int list = 25;
    public static final int listener = 26;
    public static final int loginModel = 27;
    public static final int manualBind = 28;
    public static final int model = 29;
    public static final int notificationNum = 30;
    public static final int onClick = 31;
    public static final int onMsgClick = 32;
    public static final int onTelClick = 33;
    public static final int presenter = 34;
    public static final int showAttentionView = 35;
    public static final int showCancel = 36;
    public static final int showComment = 37;
    public static final int showShare = 38;
    public static final int sinPrice = 39;
    public static final int startVisible = 40;
    public static final int subscriptionStatus = 41;
    public static final int text = 42;
    public static final int title = 43;
    public static final int totalPrice = 44;
    public static final int user = 45;
    public static final int verifyCodeListener = 46;
    /**
     * Out of alphabetical order at the end; as id 47 its name must stay at index 47 of the
     * mapper's name table.
     */
    public static final int houseDescription = 47;
}
