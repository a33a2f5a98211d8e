package com.dalretec.doctor.module.house.plate.life.model;

import android.text.TextUtils;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * 板块生活：rabbit/v1/plate/getLifeInfo 的返回，每块一个字段，缺少的块为 null
 */
public class PlateLifeModel extends DRModel {

    /**
     * 商业配套卡片的背景色，按顺序循环使用（接口未给颜色时）
     */
    private static final String[] BUSINESS_COLORS = {"#FF00ACA8", "#FF43B172", "#FFFFA042", "#FF5C9DE4"};

    /** 板块视频与优势描述 */
    private BasicInfoModel basicInfo;
    /** 商业配套 */
    private List<BusinessInfrastrucesModel> businessInfrastruces;
    /** 美食推荐 */
    private List<RestaurantsModel> restaurants;
    /** 板块指数 */
    private List<IndexesModel> indexes;
    /** 人均消费分布 */
    private List<DiningModel> dining;
    /** 板块头条 */
    private List<DrArticleModel> articles;

    public BasicInfoModel getBasicInfo() {
        return basicInfo;
    }

    public List<BusinessInfrastrucesModel> getBusinessInfrastruces() {
        return businessInfrastruces;
    }

    public List<RestaurantsModel> getRestaurants() {
        return restaurants;
    }

    public List<IndexesModel> getIndexes() {
        return indexes;
    }

    public List<DiningModel> getDining() {
        return dining;
    }

    public List<DrArticleModel> getArticles() {
        return articles;
    }

    /**
     * 解析后补齐本地展示用的数据：商业配套的背景色和图标
     */
    public PlateLifeModel handleData() {
        if (businessInfrastruces != null) {
            for (int i = 0; i < businessInfrastruces.size(); i++) {
                BusinessInfrastrucesModel model = businessInfrastruces.get(i);
                if (TextUtils.isEmpty(model.bgColor)) {
                    model.bgColor = BUSINESS_COLORS[i % BUSINESS_COLORS.length];
                }
                model.localImgResId = R.mipmap.icon_location;
            }
        }
        return this;
    }

    public static class BasicInfoModel extends DRModel {
        private int plateId;
        /** 板块视频地址 */
        private String videoUrl;
        /** 视频封面 */
        private String imgUrl;
        /** 视频时长，如 03:20 */
        private String videoTime;
        /** 播放次数 */
        private int videoPlayCount;
        /** 板块优势描述 */
        private String advantage;

        @Override
        public boolean dataCanUse() {
            return !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(imgUrl) || !TextUtils.isEmpty(advantage);
        }

        public int getPlateId() {
            return plateId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public int getVideoPlayCount() {
            return videoPlayCount;
        }

        public String getAdvantage() {
            return advantage;
        }
    }

    /**
     * 板块文章
     */
    public static class PlateInfoModel extends DRModel {
        private int articleId;
        private String title;
        private String author;

        public int getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }
    }

    /**
     * 商业配套（商场、超市等），点开大众点评链接
     */
    public static class BusinessInfrastrucesModel extends DRModel {
        private String NAME;
        private String dpLink;
        private String bgColor;
        /** 本地图标，handleData 里设置 */
        private transient int localImgResId;

        public String getNAME() {
            return NAME;
        }

        public String getDpLink() {
            return dpLink;
        }

        public String getBgColor() {
            return bgColor;
        }

        public int getLocalImgResId() {
            return localImgResId;
        }
    }

    /**
     * 美食推荐
     */
    public static class RestaurantsModel extends DRModel {
        private String NAME;
        private String imgUrl;
        /** 评分，0-5 */
        private double stars;
        private String dpLink;

        public String getNAME() {
            return NAME;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public double getStars() {
            return stars;
        }

        public String getDpLink() {
            return dpLink;
        }
    }

    /**
     * 板块指数，index 为 0-100
     */
    public static class IndexesModel extends DRModel {
        private String name;
        private int index;

        public String getName() {
            return name;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * 人均消费分布：价格段与所占百分比
     */
    public static class DiningModel extends DRModel {
        /** 价格段，如 50-100元 */
        private String pricesegment;
        /** 占比，百分数 */
        private double percent;

        public String getPricesegment() {
            return pricesegment;
        }

        public int getIntPercent() {
            return (int) Math.round(percent);
        }
    }
}
