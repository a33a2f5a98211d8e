/*
 * Builds the display model for one item in a moment list from MomentModel beans. The item has
 * three parts: a head (author and subtitle), a content part (text plus one sub-model for each kind
 * of moment) and a bottom part (comment and expand state). HeadModel and ContentModel turn raw
 * bean values into strings and Spannables once, in their constructors, so the getters only read
 * stored values. When ContentModel gets a content bean, it builds every sub-model whatever the
 * moment type, and each sub-model keeps its default values when its own bean is null. BottomModel
 * holds the per-item state that can change, and setShowBottom and setExpanded notify data binding.
 */
package com.dalretec.doctor.module.moments.momentlist.model;

import android.databinding.BaseObservable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.dalretec.doctor.module.house.filter.model.ListedHouseItemModel;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.List;

/**
 * The MOMENT_TYPE_ constants are the values HeadModel's constructor switches on to decide which
 * parts the subtitle gets.
 */
public class MomentModelDB extends DRModel {

    public static final int MOMENT_TYPE_STORE = 3;
    public static final int MOMENT_TYPE_BARGAIN = 1;

    public static final int MOMENT_TYPE_ESTATE = 2;
    // 成交房源
    public static final int MOMENT_TYPE_DEAL = 4;
    //文章
    public static final int MOMENT_TYPE_ARTICLE = 5;
    // 问答
    public static final int MOMENT_TYPE_ANSWER = 6;

    public int momentType;
    public HeadModel headModel;
    public ContentModel contentModel;
    public BottomModel bottomModel;
    // 用来表示显示item的下分割线
    public boolean showItemDivide = true;
    /**
     * MomentChangeEvent copies this id when it is built from this model.
     */
    public int momentId;

    /**
     * Author header of a moment. Every field is set once in the constructor, and verified is the
     * only field with a setter.
     */
    public static class HeadModel extends BaseObservable {

        private String headUrl;
        private String name;
        private List<String> tags;
        private String subtitle;
        private int authorId;
        private boolean manager;
        private Boolean verified;
        private boolean self;

        /**
         * Copies author data from titleBean and builds the subtitle from company plus parts that
         * depend on the type. When titleBean is null, every field except verified keeps its
         * default, so the string getters go through getNoNullString and getTags can return null.
         */
        public HeadModel(MomentModel.MomentBean.TitleBean titleBean, String company, int momentType, String articlereadcount, Boolean verified) {

            if (null != titleBean) {
                headUrl = titleBean.getHeadUrl();
                name = titleBean.getName();
                tags = titleBean.getTag();
                // The bean's authorId is boxed, so a null leaves the field at 0 instead of failing
                // on unboxing.
                if (titleBean.getAuthorId() != null) {
                    authorId = titleBean.getAuthorId();
                }
                manager = titleBean.isManager();
                self = titleBean.isSelf();
                // The subtitle always starts with company, passed through getNoNullString; the
                // switch below only appends to it.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(RabbitStringUtils.getNoNullString(company));
                switch (momentType) {
                    case MomentModelDB.MOMENT_TYPE_ESTATE:
                    case MomentModelDB.MOMENT_TYPE_BARGAIN:
                        // The " | " separator is added only when company is non-empty and at least
                        // one of agent or store is too, so no separator is left hanging at either
                        // end.
                        if ((StringUtils.isNotEmpty(titleBean.getAgent()) || StringUtils.isNotEmpty(titleBean.getStore()))
                                && StringUtils.isNotEmpty(company)) {
                            stringBuilder.append(" | ");
                        }
                        stringBuilder.append(RabbitStringUtils.getNoNullString(titleBean.getAgent()));
                        // The "-" joins agent and store only when both are non-empty, so with all
                        // three present the subtitle reads company | agent-store.
                        if (StringUtils.isNotEmpty(titleBean.getAgent())
                                && StringUtils.isNotEmpty(titleBean.getStore())) {
                            stringBuilder.append("-");
                        }
                        stringBuilder.append(RabbitStringUtils.getNoNullString(titleBean.getStore()));

                        break;
                    // Article moments append " | " and the read count whenever the count is
                    // non-empty, even when company is empty.
                    case MomentModelDB.MOMENT_TYPE_ARTICLE:
                        if (StringUtils.isNotEmpty(articlereadcount)) {
                            stringBuilder.append(" | ");
                            stringBuilder.append(articlereadcount);
                        }
                        break;

                    // Store, deal and answer moments fall through to default and add nothing, as
                    // does any other type, so their subtitle is company alone.
                    case MomentModelDB.MOMENT_TYPE_STORE:
                    case MomentModelDB.MOMENT_TYPE_DEAL:
                    case MomentModelDB.MOMENT_TYPE_ANSWER:


                    default:
                }

                subtitle = stringBuilder.toString();

            }
            // verified is set even when titleBean is null, so a caller can always supply it.
            this.verified = verified;
        }

        public boolean isManager() {
            return manager;
        }

        /**
         * 是否当前用户自己的动态
         */
        public boolean isSelf() {
            return self;
        }

        public Boolean getVerified() {
            return verified;
        }

        public void setVerified(Boolean verified) {
            this.verified = verified;
        }

        /**
         * The string getters pass values through getNoNullString, while getTags and getVerified
         * return the stored values as they are.
         */
        public String getHeadUrl() {
            return RabbitStringUtils.getNoNullString(headUrl);
        }

        public String getName() {
            return RabbitStringUtils.getNoNullString(name);
        }

        public List<String> getTags() {
            return tags;
        }
        public String getSubtitle() {
            return RabbitStringUtils.getNoNullString(subtitle);
        }
        public int getAuthorId() {
            return authorId;
        }
    }

    /**
     * Content of a moment: the text plus one sub-model for each kind of moment. The sub-model
     * classes are inner (non-static) classes, so creating one needs a ContentModel instance, as
     * the constructor provides.
     */
    public static class ContentModel extends BaseObservable {

        public String context;
        public BargainModel bargainModel;
        public ListedHouseItemModel estateInfo;
        public StoreModel storeModel;
        public DealModel dealModel;
        public QuestionModel questionModel;
        public ArticleModel articleModel;



        /**
         * When contentBean is null, every field stays null, sub-models included, so callers must
         * check them before use; otherwise every sub-model is built even if its own bean is null.
         * The source argument goes to BargainModel, while question is passed to QuestionModel as
         * its source.
         */
        public ContentModel(String source, MomentModel.MomentBean.ContentBean contentBean, String question) {

            if (null != contentBean) {
                context = contentBean.getContext();
                bargainModel = new BargainModel(contentBean.getBargainInfo(), source);
                estateInfo = contentBean.getEstateInfo();
                if (estateInfo != null) {
                    // Unit suffixes are appended only when missing, so "89" becomes "89㎡" and a
                    // value already ending in ㎡ is left as it is; unitPrice works the same way
                    // with "万/㎡". These writes change the estateInfo object that the bean
                    // returned.
                    if (StringUtils.isNotEmpty(estateInfo.area)
                            && !estateInfo.area.endsWith("㎡")) {
                        estateInfo.area += "㎡";
                    }
                    if (StringUtils.isNotEmpty(estateInfo.unitPrice)
                            && !estateInfo.unitPrice.endsWith("万/㎡")) {
                        estateInfo.unitPrice += "万/㎡";
                    }
                }
                storeModel = new StoreModel(contentBean.getStoreInfo());
                articleModel = new ArticleModel(contentBean.getArticleInfo());
                dealModel = new DealModel(contentBean.getDealInfo());
                questionModel = new QuestionModel(contentBean.getQuestion(), question);
            }
        }

        /**
         * Card data for a bargain moment, with prices, area and house type turned into text with
         * units. Every field keeps its default when bargainInfo is null.
         */
        public class BargainModel extends BaseObservable {

            private int bargainId;
            private int houseId;
            private int estateId;
            private int cityId;
            private String houseName;
            private Spannable sinPrice;
            private Spannable totalPrice;
            private String priceTagColor;
            private String priceTag;
            private String areaText;
            private String agentName;
            private Spannable houseTypeText;
            private String fixtureDate;
            private String source;
            private String mobile;
            private int agentId;
            private int estateType;

            /**
             * source is stored through getNoNullString, and only when bargainInfo is non-null.
             */
            public BargainModel(MomentModel.MomentBean.ContentBean.BargainInfoBean bargainInfo, String source) {
                if (null != bargainInfo) {
                    bargainId = bargainInfo.getBargainId();
                    houseId = bargainInfo.getHouseId();
                    estateId = bargainInfo.getEstateId();
                    cityId = bargainInfo.getCityId();
                    houseName = bargainInfo.getHouseName();
                    // Prices become Spannables with their unit attached: "元/㎡" for the single
                    // price and "万" for the total. getSinPrice and getTotalPrice return them
                    // without a null check, so both are null when there is no bargain info.
                    sinPrice = RabbitStringUtils.getTextWithUnit(bargainInfo.getSinPrice(), "元/㎡", 12, false, true);
                    totalPrice = RabbitStringUtils.getTextWithUnit(bargainInfo.getTotalPrice(), "万", 14, true, true);
                    priceTagColor = RabbitStringUtils.getNoNullString(bargainInfo.getPriceTagColor());
                    priceTag = RabbitStringUtils.getNoNullString(bargainInfo.getPriceTag());
                    // Area goes through the same unit helper but is kept as a plain String through
                    // toString().
                    areaText = RabbitStringUtils.getTextWithUnit(bargainInfo.getArea(), "㎡", 0, false, true).toString();
                    agentName = RabbitStringUtils.getNoNullString(bargainInfo.getAgentName());
                    // Without a building number, the house type is shown alone. With one, the
                    // building number gets "号楼 " followed by the house type as its unit text.
                    if (StringUtils.isEmpty(bargainInfo.getBuildingNo())) {
                        houseTypeText = new SpannableStringBuilder(RabbitStringUtils.getNoNullString(bargainInfo.getHouseType()));
                    } else {
                        houseTypeText = RabbitStringUtils.getTextWithUnit(bargainInfo.getBuildingNo(), "号楼 " + RabbitStringUtils.getNoNullString(bargainInfo.getHouseType()), 12, false, false);
                    }
                    fixtureDate = RabbitStringUtils.getNoNullString(bargainInfo.getFixtureDate());
                    this.source = RabbitStringUtils.getNoNullString(source);
                    // mobile and the ids are copied without null handling, and getMobile returns
                    // whatever the bean held.
                    mobile = bargainInfo.getMobile();
                    agentId = bargainInfo.getAgentId();
                    estateType = bargainInfo.getEstateType();
                }
            }

            public int getCityId() {
                return cityId;
            }

            public String getHouseName() {
                return RabbitStringUtils.getNoNullString(houseName);
            }

            public Spannable getTotalPrice() {
                return totalPrice;
            }

            public Spannable getSinPrice() {
                return sinPrice;
            }

            public String getPriceTag() {
                return RabbitStringUtils.getNoNullString(priceTag);
            }

            public String getAreaText() {
                return areaText;
            }

            public String getAgentName() {
                return RabbitStringUtils.getNoNullString(agentName);
            }

            public Spannable getHouseType() {
                return houseTypeText;
            }


            public String getFixtureDate() {
                return RabbitStringUtils.getNoNullString(fixtureDate);
            }

            public int getHouseId() {
                return houseId;
            }

            public String getPriceTagColor() {
                return priceTagColor;
            }

            public String getSource() {
                return source;
            }

            /**
             * 经纪人电话
             */
            public String getMobile() {
                return mobile;
            }

            public int getAgentId() {
                return agentId;
            }

            /**
             * Returns the id as text, so without bargain info it returns "0".
             */
            public String getEstateId() {
                return String.valueOf(estateId);
            }

            public int getEstateType() {
                return estateType;
            }
        }

        /**
         * Card data for a deal moment: price, date, and a price change shown as a percentage going
         * up or down.
         */
        public class DealModel extends BaseObservable {

            private int houseId;
            private Spannable price;
            private String houseName;
            private int cityId;
            private String bargainDateText;
            private String growthText;
            private boolean growthUp;
            /**
             * Starts true and is cleared only when a deal bean has no growth, so it stays true
             * when there is no deal bean.
             */
            private boolean showGrowth = true;

            public DealModel(MomentModel.MomentBean.ContentBean.DealInfoBean dealInfo) {
                if (null != dealInfo) {
                    houseId = dealInfo.getHouseId();
                    // A missing single price shows the placeholder "-- 元/㎡"; otherwise the number
                    // is turned into text with the same unit.
                    price = dealInfo.getSinPrice() == null ? new SpannableStringBuilder("-- 元/㎡") : RabbitStringUtils.getTextWithUnit(String.valueOf(dealInfo.getSinPrice()), "元/㎡", 14, false, false);
                    houseName = dealInfo.getHouseName();
                    cityId = dealInfo.getCityId();
                    // A missing bargain date shows "--"; otherwise the date value gets the "月成交"
                    // suffix and is kept as a String.
                    bargainDateText = dealInfo.getBargainDate() == null ? "--" : RabbitStringUtils.getTextWithUnit(String.valueOf(dealInfo.getBargainDate()), "月成交", 0, false, false).toString();
                    // A growth of null or 0 hides the growth view and leaves its text empty.
                    if (dealInfo.getGrew() == null || dealInfo.getGrew() == 0) {
                        showGrowth = false;
                        growthText = "";
                    } else {
                        // The sign sets the direction and the text drops it: the text is the
                        // absolute value followed by %, so -3 and 3 show the same number and
                        // differ only in growthUp.
                        growthUp = dealInfo.getGrew() > 0;
                        growthText = Math.abs(dealInfo.getGrew()) + "%";
                    }
                }
            }

            public int getCityId() {
                return cityId;
            }

            public int getHouseId() {
                return houseId;
            }

            public boolean isShowGrowth() {
                return showGrowth;
            }

            public Spannable getPrice() {
                return price;
            }

            public String getHouseName() {
                return RabbitStringUtils.getNoNullString(houseName);
            }

            public String getBargainDate() {
                return RabbitStringUtils.getNoNullString(bargainDateText);
            }

            public boolean isGrowthUp() {
                return growthUp;
            }

            public String getGrowthText() {
                return RabbitStringUtils.getNoNullString(growthText);
            }
        }

        /**
         * Card data for a store moment: the manager name, years of work, the store-agent line, the
         * score and the estate count are built into display text.
         */
        public class StoreModel extends BaseObservable {
            private String superiorUrl;
            private String superiorName;
            private String storeUrl;
            private String workYearText;
            private String storeAgentText;
            private float score;
            private String scoreText;
            private int storeId;
            private int cityId;
            private SpannableStringBuilder estateCountText;

            public int getCityId() {
                return cityId;
            }

            public StoreModel(MomentModel.MomentBean.ContentBean.StoreInfoBean storeInfo) {
                if (null != storeInfo) {
                    superiorUrl = storeInfo.getSuperiorUrl();
                    // superiorName always gets the "店长-" prefix, even when the bean's name is
                    // missing.
                    superiorName = "店长-" + RabbitStringUtils.getNoNullString(storeInfo.getSuperiorName());
                    storeUrl = RabbitStringUtils.getNoNullString(storeInfo.getStoreUrl());
                    // A null work-year value gives empty text rather than a sentence containing
                    // "null" from string concatenation.
                    workYearText = storeInfo.getWorkYear() == null ? "" : "从业" + storeInfo.getWorkYear() + "年";
                    // Store and agent are joined with "-" only when both are non-empty; otherwise
                    // the text is the store alone, which may be empty.
                    storeAgentText = RabbitStringUtils.getNoNullString(storeInfo.getStore())
                            + (StringUtils.isNotEmpty(storeInfo.getStore()) && StringUtils.isNotEmpty(storeInfo.getAgent()) ? "-" + RabbitStringUtils.getNoNullString(storeInfo.getAgent()) : "");
                    // A null score counts as 0, and scoreText then reads "0.0分" because a float
                    // prints with a decimal part. A score of 4.5 with a meaning gives "4.5分 | "
                    // followed by that meaning.
                    score = storeInfo.getScore() == null ? 0 : storeInfo.getScore();
                    scoreText = score + "分" + (storeInfo.getScoreMeaning() == null ? "" : " | " + storeInfo.getScoreMeaning());
                    // The boxed ids default to 0 when null, so the int getters never see null.
                    storeId = storeInfo.getStoreId() == null ? 0 : storeInfo.getStoreId();
                    cityId = storeInfo.getCityId() == null ? 0 : storeInfo.getCityId();
                    // The estate count is turned into a string with String.valueOf before the "套"
                    // unit is attached.
                    estateCountText = RabbitStringUtils.getTextWithUnit(String.valueOf(storeInfo.getEstateCount()), "套", 12, false, true);
                }
            }

            public int getStoreId() {
                return storeId;
            }

            public String getStoreUrl() {
                return storeUrl;
            }

            public String getSuperiorUrl() {
                return RabbitStringUtils.getNoNullString(superiorUrl);
            }

            public String getSuperiorName() {
                return RabbitStringUtils.getNoNullString(superiorName);
            }

            public String getWorkYearText() {
                return RabbitStringUtils.getNoNullString(workYearText);
            }

            public String getStoreAgentText() {
                return RabbitStringUtils.getNoNullString(storeAgentText);
            }

            public float getScore() {
                return score;
            }

            public String getScoreText() {
                return RabbitStringUtils.getNoNullString(scoreText);
            }

            public SpannableStringBuilder getEstateCountText() {
                return estateCountText;
            }

        }

        /**
         * Question details shown in a moment. Unlike the card models above, this class does not
         * extend BaseObservable.
         */
        public class QuestionModel {


            private String source;

            public String getSource() {
                return source;
            }

            public int getQuestionId() {
                return questionId;
            }

            private int questionId;
            private int userId;
            private String headUrl;
            private String name;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getName() {
                return name;
            }

            public String getQuestionTime() {
                return questionTime;
            }

            public String getQuestionText() {
                return questionText;
            }

            public String getQuestionUrl() {
                return questionUrl;
            }

            private String questionTime;

            private String questionText;
            private String questionUrl;

            /**
             * Every field, source included, keeps its default when question is null. headUrl is
             * the only string copied without getNoNullString.
             */
            public QuestionModel(MomentModel.MomentBean.ContentBean.QuestionBean question, String source) {
                if (null != question) {
                    this.source = RabbitStringUtils.getNoNullString(source);
                    questionId = question.getQuestionId();
                    userId = question.getUserId();
                    headUrl = question.getHeadUrl();
                    name = RabbitStringUtils.getNoNullString(question.getName());
                    questionTime = RabbitStringUtils.getNoNullString(question.getQuestionTime());
                    questionText = RabbitStringUtils.getNoNullString(question.getQuestionText());
                    questionUrl = RabbitStringUtils.getNoNullString(question.getQuestionUrl());
                }
            }
        }

        /**
         * Article summary, built from the article bean when one is given.
         */
        public class ArticleModel {

            private String title;
            private int articleId;
            private String picture;
            private String context;
            private String articleLink;

            public int getArticleId() {
                return articleId;
            }
            public String getTitle() {
                return RabbitStringUtils.getNoNullString(title);
            }
            public String getPicture() {
                return RabbitStringUtils.getNoNullString(picture);
            }
            public ArticleModel(MomentModel.MomentBean.ContentBean.ArticleInfoBean articleInfo) {
                if(null != articleInfo) {
                    title = articleInfo.getTitile();
                    // Only the first picture is kept. An empty or missing list leaves picture
                    // null, which getPicture passes through getNoNullString.
                    if(!ArrayUtils.isEmptyList(articleInfo.getPictures())) {
                        picture = articleInfo.getPictures().get(0);
                    }
                    articleId = articleInfo.getArticleId();
                    context = articleInfo.getContext();
                    articleLink = articleInfo.getArticleLink();
                }
            }
        }

    }

    /**
     * Footer state of a moment item: the comment count label and text, the comments and the expand
     * flag. showBottom and expanded are the two properties whose setters notify bound views.
     */
    public static class BottomModel extends BaseObservable {

        /**
         * Starts false; only setShowBottom changes it.
         */
        private boolean showBottom;
        private boolean expanded;
        private int commentCount;
        /**
         * Null until setComments is called, which stores the list reference as given.
         */
        private List<CommentModel.CommentBean> comments;
        private String commentCountText;
        private String commentCountLabel;

        /**
         * commentCount feeds commentCountLabel through updateCommentCountLabel, while count is
         * used only for commentCountText.
         */
        public BottomModel(boolean expanded, int commentCount, int count) {
            this.commentCount = commentCount;
            updateCommentCountLabel();
            if (count == 0) {
                commentCountText = "";
            } else if (count > 100) {
                commentCountText = "100+";
            } else {
                commentCountText = String.valueOf(count);
            }
            this.expanded = expanded;
            // This assignment sets the final commentCountText: empty for a count of 0, otherwise
            // the plain number, so 150 gives "150".
            commentCountText = count == 0 ? "" : String.valueOf(count);
        }

        public String getCommentCountLabel() {
            return commentCountLabel;
        }

        /**
         * Maps commentCount to a label: below 1 gives "", above 100 gives "100+", and otherwise
         * the number itself, so 100 gives "100" and 101 gives "100+". It has to run after every
         * change to commentCount, as the constructor and setCommentCount do.
         */
        public void updateCommentCountLabel() {
            if (commentCount < 1) {
                commentCountLabel = "";
            } else if (commentCount > 100) {
                commentCountLabel = "100+";
            } else {
                commentCountLabel = String.valueOf(commentCount);
            }
        }

        public boolean isShowBottom() {
            return showBottom;
        }

        public void setShowBottom(boolean showBottom) {
            this.showBottom = showBottom;
            // generated data-binding property id
            notifyPropertyChanged(37);
        }

        public List<CommentModel.CommentBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentModel.CommentBean> comments) {
            this.comments = comments;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
            // generated data-binding property id
            notifyPropertyChanged(13);
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * Recomputes commentCountLabel but, unlike setShowBottom and setExpanded, does not call
         * notifyPropertyChanged.
         */
        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
            updateCommentCountLabel();
        }

        public String getCommentCountText() {
            return commentCountText;
        }
    }
}
