/*
 * Moment list response whose raw MomentBean items, each with nested title and content beans, are
 * converted into MomentModelDB objects for the UI. findList converts the whole list on its first
 * call and caches the result in a transient field. Each bean's toModelDB splits its fields into
 * head, content and bottom models, built fresh on each call. The nested beans expose getters only,
 * and the content bean holds one sub-bean per kind of moment.
 */
package com.dalretec.doctor.module.moments.momentlist.model;

import com.dalretec.doctor.module.house.filter.model.ListedHouseItemModel;
import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表（rabbit/v1/2bossmoments/list），列表项转换为界面使用的MomentModelDB
 */
public class MomentModel extends DRListModel<MomentModelDB> {

    /**
     * Null when the response carried no list; getList returns it as is, while findList turns that
     * case into an empty list.
     */
    private List<MomentBean> list;

    /**
     * 转换后的列表，只转换一次
     */
    private transient List<MomentModelDB> modelList;

    /**
     * Returns the raw beans, not the converted models that findList produces.
     */
    public List<MomentBean> getList() {
        return list;
    }

    @Override
    public List<MomentModelDB> findList() {
        // Converts only once. For example, a first call with 3 beans builds and caches 3 models,
        // and a later call returns that same list even if list has since been replaced.
        if (modelList == null) {
            modelList = new ArrayList<>();
            if (list != null) {
                for (MomentBean bean : list) {
                    // Order follows the raw list, so position n in both lists holds the same
                    // moment.
                    modelList.add(bean.toModelDB());
                }
            }
        }
        return modelList;
    }

    /**
     * One raw moment. toModelDB reads its private fields without changing the bean, so converting
     * the same bean twice yields two equal but separate models.
     */
    public static class MomentBean {
        private int momentId;
        /**
         * 动态类型，见MomentModelDB.MOMENT_TYPE_*
         */
        private int momentType;
        private TitleBean title;
        private ContentBean content;
        /**
         * 公司名，显示在头部副标题
         */
        private String company;
        /**
         * 文章阅读数，文章动态显示在头部副标题
         */
        private String articleReadCount;
        /**
         * 是否已关注，null表示不可关注
         */
        private Boolean verified;
        /**
         * 来源
         */
        private String source;
        /**
         * 问答的来源
         */
        private String questionSource;
        /**
         * 是否已点赞
         */
        private boolean favorite;
        /**
         * The counts read 0 when absent and go to BottomModel together with favorite.
         */
        private int favoriteCount;
        private int commentCount;

        public int getMomentId() {
            return momentId;
        }

        /**
         * momentId and momentType go onto the model, and momentType is also handed to HeadModel.
         * favorite and both counts are primitives copied by value. verified goes to HeadModel as a
         * Boolean, so its null case survives the conversion.
         */
        MomentModelDB toModelDB() {
            MomentModelDB model = new MomentModelDB();
            model.momentId = momentId;
            model.momentType = momentType;
            model.headModel = new MomentModelDB.HeadModel(title, company, momentType, articleReadCount, verified);
            model.contentModel = new MomentModelDB.ContentModel(source, content, questionSource);
            model.bottomModel = new MomentModelDB.BottomModel(favorite, favoriteCount, commentCount);
            return model;
        }

        /**
         * 发布人
         */
        public static class TitleBean {
            /**
             * tag and authorId are reference types, so either can be null when absent; manager and
             * self default to false.
             */
            private String headUrl;
            private String name;
            private List<String> tag;
            private Integer authorId;
            /**
             * 是否店长
             */
            private boolean manager;
            private String agent;
            private String store;
            /**
             * 是否当前用户自己的动态
             */
            private boolean self;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getName() {
                return name;
            }

            public List<String> getTag() {
                return tag;
            }

            public Integer getAuthorId() {
                return authorId;
            }

            public boolean isManager() {
                return manager;
            }

            public String getAgent() {
                return agent;
            }

            public String getStore() {
                return store;
            }

            public boolean isSelf() {
                return self;
            }
        }

        /**
         * Each sub-bean field stays null unless the response fills it, so code reading a moment
         * has to check the getter for that kind before using its result.
         */
        public static class ContentBean {
            /**
             * 动态正文
             */
            private String context;
            private BargainInfoBean bargainInfo;
            /**
             * Estate data reuses ListedHouseItemModel from the house filter module rather than a
             * bean of its own.
             */
            private ListedHouseItemModel estateInfo;
            private StoreInfoBean storeInfo;
            private ArticleInfoBean articleInfo;
            private DealInfoBean dealInfo;
            private QuestionBean question;

            public String getContext() {
                return context;
            }

            public BargainInfoBean getBargainInfo() {
                return bargainInfo;
            }

            public ListedHouseItemModel getEstateInfo() {
                return estateInfo;
            }

            public StoreInfoBean getStoreInfo() {
                return storeInfo;
            }

            public ArticleInfoBean getArticleInfo() {
                return articleInfo;
            }

            public DealInfoBean getDealInfo() {
                return dealInfo;
            }

            public QuestionBean getQuestion() {
                return question;
            }

            /**
             * 砍价房源
             */
            public static class BargainInfoBean {
                /**
                 * Numeric ids are int and read 0 when missing. Prices, area, tag colour and
                 * fixture date are Strings passed on as received, so any formatting or parsing is
                 * left to the code that shows them.
                 */
                private int bargainId;
                private int houseId;
                private int estateId;
                private int estateType;
                private int cityId;
                private String houseName;
                private String sinPrice;
                private String totalPrice;
                private String priceTagColor;
                private String priceTag;
                private String area;
                private String agentName;
                private int agentId;
                private String mobile;
                private String buildingNo;
                private String houseType;
                private String fixtureDate;

                public int getBargainId() {
                    return bargainId;
                }

                public int getHouseId() {
                    return houseId;
                }

                public int getEstateId() {
                    return estateId;
                }

                public int getEstateType() {
                    return estateType;
                }

                public int getCityId() {
                    return cityId;
                }

                public String getHouseName() {
                    return houseName;
                }

                public String getSinPrice() {
                    return sinPrice;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public String getPriceTagColor() {
                    return priceTagColor;
                }

                public String getPriceTag() {
                    return priceTag;
                }

                public String getArea() {
                    return area;
                }

                public String getAgentName() {
                    return agentName;
                }

                public int getAgentId() {
                    return agentId;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getBuildingNo() {
                    return buildingNo;
                }

                public String getHouseType() {
                    return houseType;
                }

                public String getFixtureDate() {
                    return fixtureDate;
                }
            }

            /**
             * 成交房源
             */
            public static class DealInfoBean {
                /**
                 * houseId and cityId are int and read 0 when missing. sinPrice, bargainDate and
                 * grew are Integer, so each can be null and must be checked before unboxing.
                 */
                private int houseId;
                private int cityId;
                private String houseName;
                private Integer sinPrice;
                /**
                 * 成交月份
                 */
                private Integer bargainDate;
                /**
                 * 涨跌幅（%）
                 */
                private Integer grew;

                public int getHouseId() {
                    return houseId;
                }

                public int getCityId() {
                    return cityId;
                }

                public String getHouseName() {
                    return houseName;
                }

                public Integer getSinPrice() {
                    return sinPrice;
                }

                public Integer getBargainDate() {
                    return bargainDate;
                }

                public Integer getGrew() {
                    return grew;
                }
            }

            /**
             * 顾问新开门店
             */
            public static class StoreInfoBean {
                /**
                 * Every field except estateCount is a reference type that can be null; estateCount
                 * is an int that reads 0 when absent.
                 */
                private Integer storeId;
                private Integer cityId;
                private String storeUrl;
                private String store;
                private String agent;
                private String superiorUrl;
                private String superiorName;
                private Integer workYear;
                private Float score;
                private String scoreMeaning;
                private int estateCount;

                public Integer getStoreId() {
                    return storeId;
                }

                public Integer getCityId() {
                    return cityId;
                }

                public String getStoreUrl() {
                    return storeUrl;
                }

                public String getStore() {
                    return store;
                }

                public String getAgent() {
                    return agent;
                }

                public String getSuperiorUrl() {
                    return superiorUrl;
                }

                public String getSuperiorName() {
                    return superiorName;
                }

                public Integer getWorkYear() {
                    return workYear;
                }

                public Float getScore() {
                    return score;
                }

                public String getScoreMeaning() {
                    return scoreMeaning;
                }

                public int getEstateCount() {
                    return estateCount;
                }
            }

            /**
             * 文章
             */
            public static class ArticleInfoBean {
                /**
                 * Every field except articleId is a reference type left null when absent,
                 * including the pictures list.
                 */
                private int articleId;
                private String titile;
                private List<String> pictures;
                private String context;
                private String articleLink;

                public int getArticleId() {
                    return articleId;
                }

                public String getTitile() {
                    return titile;
                }

                public List<String> getPictures() {
                    return pictures;
                }

                public String getContext() {
                    return context;
                }

                public String getArticleLink() {
                    return articleLink;
                }
            }

            /**
             * 问答
             */
            public static class QuestionBean {
                /**
                 * questionTime is kept as a String, so any date handling is up to the code that
                 * shows it; questionId and userId read 0 when absent.
                 */
                private int questionId;
                private int userId;
                private String headUrl;
                private String name;
                private String questionTime;
                private String questionText;
                private String questionUrl;

                public int getQuestionId() {
                    return questionId;
                }

                public int getUserId() {
                    return userId;
                }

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
            }
        }
    }
}
