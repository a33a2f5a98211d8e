/*
 * Models one find-house response that comes in one of three shapes (subway, plate or estate), with
 * Gson annotations on some fields, and turns each shape into display rows. Each shape's list model
 * puts a header item first, then its content items, into one List<DRModel> built by findList. The
 * nested item classes keep raw response fields and expose getters that build display text: titles,
 * subtitles joined with " | ", score tags, and count text with a colored digit span. Raw estate
 * maps are converted by a fresh SecondHouseFilterModel each time the getter is called.
 */
package com.dalretec.doctor.module.temp;

import android.text.SpannableString;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.module.house.filter.data.SecondHouseDataCollectionModel;
import com.dalretec.doctor.module.house.filter.data.SecondHouseFilterModel;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*fixme 重复代码
 * 注意
 * 此model层数据结构，和其他页面不太一样，因为在此页面，有三种不同的页面数据，但是header（头）和content（内容item）*/
public class FindHouseModel extends ObservableModel {
    /**
     * Possible values of type. The subway, plate and house fields below match the first three; no
     * field here matches DISTRICT_TYPE.
     */
    public final static int SUBWAY_TYPE = 1;
    public final static int PLATE_TYPE = 2;
    public final static int HOUSE_TYPE = 3;
    public final static int DISTRICT_TYPE = 5;
    public int type;//判断是由哪一个接口返回的
    /**
     * Each of these three fields holds one response shape. Nothing in this class reads type to
     * choose between them, so callers must pick the field themselves.
     */
    public SubwayListModel subway;
    public PlateListModel plate;
    public EstateListModel house;

    /*格式化数据*/
    //地铁list中的格式化数据
    public class SubwayListModel extends FindHouseListModel {
        public SubwayContentModel content;
        public SubwayHeaderModel header;

        @Override
        public List<DRModel> findList() {
            // Order matters: the header is added before the houses, so index 0 is the header
            // whenever it is non-null.
            List<DRModel> list = new ArrayList<>();
            ObjectUtil.handleNullPointer(() -> list.add(header), header);
            // The guards are nested so that content is handed to the outer handleNullPointer
            // before content.houseList is read by the inner one. The house list is added with
            // addAll, so each house becomes its own row.
            ObjectUtil.handleNullPointer(() -> ObjectUtil.handleNullPointer(() -> list.addAll(content.houseList), content.houseList), content);
            return list;
        }

        //地铁list中查看房源的格式化数据
        public class SubwayContentModel extends ObservableModel {
            public List<SubwayHouseListModel> houseList;

            /**
             * One house row: summary info, raw estate listings and a match count.
             */
            public class SubwayHouseListModel extends FindHouseItemModel {

                public SubwayInfoModel houseInfo;
                /**
                 * The JSON key is "list"; the maps stay raw until getEstateList converts them.
                 */
                @SerializedName("list")
                public List<Map> estateList;

                /**
                 * Each call builds a new SecondHouseFilterModel, hands it the raw maps and returns
                 * its findList result. Nothing is cached, so repeated calls repeat the conversion.
                 */
                public List<SecondHouseDataCollectionModel> getEstateList() {
                    SecondHouseFilterModel secondHouseFilterModel = new SecondHouseFilterModel();
                    secondHouseFilterModel.estateList = estateList;
                    return secondHouseFilterModel.findList();
                }

                /**
                 * Only read by getCountInfo.
                 */
                public int count;

                public class SubwayInfoModel extends ObservableModel {
                    public int id;
                    public String houseName;
                    public String priceDesc;
                    public int price;
                    public int estateNum;
                    public float grade;
                    public List<String> tags;
                    public ScoreInfoModel scoreInfo;


                    /**
                     * The tags field is not used here. The four labels come only from scoreInfo,
                     * always in the order location, community, school, matching. When scoreInfo is
                     * null the list is empty. Example: location 4.25 gives "地段：4.3分" (one decimal,
                     * using the default locale's decimal separator).
                     */
                    public List<String> getTags() {
                        List<String> strings = new ArrayList<>();
                        if (scoreInfo != null) {
                            strings.add(String.format("地段：%.1f分", scoreInfo.location));
                            strings.add(String.format("社区：%.1f分", scoreInfo.community));
                            strings.add(String.format("学区：%.1f分", scoreInfo.school));
                            strings.add(String.format("配套：%.1f分", scoreInfo.matching));
                        }
                        return strings;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getHouseName() {
                        return ObjectUtil.handleStringEmpty(houseName);
                    }

                    public String getScoreInfo() {
                        // Example: grade 8.46 gives " (综合得分8.5分)". The leading space lets the text
                        // follow the name directly.
                        return String.format(" (综合得分%.1f分)", grade);
                    }

                    public String getPriceInfo() {
                        // Only a null priceDesc falls back to the default prefix. Example:
                        // priceDesc null and price 35000 give "行情参考价35000元/㎡".
                        return String.format("%s%s元/㎡", priceDesc == null ? "行情参考价" : priceDesc, price);
                    }

                    public String getDealInfo() {
                        return String.format("近三个月销%s套", estateNum);
                    }

                    public String getSubTitle() {
                        // Example: estateNum 12 gives "近三个月销12套 | 行情参考价35000元/㎡".
                        return getDealInfo() + " | " + getPriceInfo();
                    }


                    public class ScoreInfoModel extends ObservableModel {
                        public double location;
                        public double community;
                        public double school;
                        public double matching;
                    }
                }

                public SpannableString getCountInfo() {
                    // Example: count 12 gives "查看更多(匹配到12套)". "到" is at index 7 and "套" at 10, so
                    // the range passed below is 8 to 10, which covers just the digits "12".
                    String content = String.format("查看更多(匹配到%s套)", count);
                    // 0xFFDD4C4C
                    return RabbitStringUtils.getColorSpan(content, -2274228,
                            content.indexOf("到") + 1, content.indexOf("套"));
                }
            }
        }

        //地铁Header格式化数据
        public class SubwayHeaderModel extends FindHouseItemModel {
            public int id;
            public String title;
            public int houseCount;
            public String area;
            public int dealCount;
            public int dealMonth;

            public String getTotalHouseInfo() {
                return String.format("共%s套房源", houseCount);
            }

            public String getDealInfo() {
                // Example: dealMonth 6 and dealCount 20 give "6月成交20套".
                return String.format("%s月成交%s套", dealMonth, dealCount);
            }

            public String getSubTitle() {
                // Example: houseCount 300 gives "共300套房源 | 6月成交20套".
                return getTotalHouseInfo() + " | " + getDealInfo();
            }

            public String getTitle() {
                return ObjectUtil.handleStringEmpty(title);
            }

            public String getArea() {
                return ObjectUtil.handleStringEmpty(area);
            }
        }
    }


    //板块list中的格式化数据
    public class PlateListModel extends FindHouseListModel {
        public SubwayContentModel content;
        public SubwayHeaderModel header;

        @Override
        public List<DRModel> findList() {
            // Same order as the subway list: the header first, then each house from
            // content.houseList.
            List<DRModel> list = new ArrayList<>();
            ObjectUtil.handleNullPointer(() -> list.add(header), header);
            ObjectUtil.handleNullPointer(() -> ObjectUtil.handleNullPointer(() -> list.addAll(content.houseList), content.houseList), content);
            return list;
        }

        //板块list中查看房源的格式化数据
        public class SubwayContentModel extends ObservableModel {
            public List<SubwayHouseListModel> houseList;

            public class SubwayHouseListModel extends FindHouseItemModel {

                public SubwayInfoModel houseInfo;
                @SerializedName("list")
                public List<Map> estateList;

                /**
                 * Converts the raw "list" maps through a new SecondHouseFilterModel on every call,
                 * as in the subway shape.
                 */
                public List<SecondHouseDataCollectionModel> getEstateList() {
                    SecondHouseFilterModel secondHouseFilterModel = new SecondHouseFilterModel();
                    secondHouseFilterModel.estateList = estateList;
                    return secondHouseFilterModel.findList();
                }

                public int count;

                public class SubwayInfoModel extends ObservableModel {
                    public int id;
                    public String houseName;
                    public String priceDesc;
                    public int price;
                    public int estateNum;
                    public float grade;
                    public List<String> tags;
                    public ScoreInfoModel scoreInfo;


                    /**
                     * Built only from scoreInfo, with the same four labels and order as the subway
                     * version. The list is empty when scoreInfo is null.
                     */
                    public List<String> getTags() {
                        List<String> strings = new ArrayList<>();
                        if (scoreInfo != null) {
                            strings.add(String.format("地段：%.1f分", scoreInfo.location));
                            strings.add(String.format("社区：%.1f分", scoreInfo.community));
                            strings.add(String.format("学区：%.1f分", scoreInfo.school));
                            strings.add(String.format("配套：%.1f分", scoreInfo.matching));
                        }
                        return strings;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getHouseName() {
                        return ObjectUtil.handleStringEmpty(houseName);
                    }

                    public String getScoreInfo() {
                        return String.format(" (综合得分%.1f分)", grade);
                    }

                    public String getPriceInfo() {
                        // Falls back to "行情参考价" only when priceDesc is null.
                        return String.format("%s%s元/㎡", priceDesc == null ? "行情参考价" : priceDesc, price);
                    }

                    public String getDealInfo() {
                        return String.format("近三个月销%s套", estateNum);
                    }

                    public String getSubTitle() {
                        return getDealInfo() + " | " + getPriceInfo();
                    }


                    public class ScoreInfoModel extends ObservableModel {
                        public double location;
                        public double community;
                        public double school;
                        public double matching;
                    }
                }

                public SpannableString getCountInfo() {
                    // The digit span runs from just after "到" to "套", covering only the count.
                    String content = String.format("查看更多(匹配到%s套)", count);
                    // 0xFFDD4C4C
                    return RabbitStringUtils.getColorSpan(content, -2274228,
                            content.indexOf("到") + 1, content.indexOf("套"));
                }
            }
        }

        //板块Header格式化数据
        public class SubwayHeaderModel extends FindHouseItemModel {
            public int id;
            public String title;
            public int houseCount;
            public String area;
            public int dealCount;
            public int dealMonth;

            public String getTotalHouseInfo() {
                return String.format("共%s套房源", houseCount);
            }

            public String getDealInfo() {
                return String.format("%s月成交%s套", dealMonth, dealCount);
            }

            public String getSubTitle() {
                return getTotalHouseInfo() + " | " + getDealInfo();
            }

            public String getTitle() {
                return ObjectUtil.handleStringEmpty(title);
            }

            public String getArea() {
                return ObjectUtil.handleStringEmpty(area);
            }
        }
    }

    //小区list中的格式化数据
    public class EstateListModel extends FindHouseListModel {
        public EstateContentModel content;
        public EstateHeaderModel header;

        @Override
        public List<DRModel> findList() {
            List<DRModel> list = new ArrayList<>();
            // If anything throws, the list is returned as built so far. For example, if the header
            // and summary were added but the conversion failed, those two rows are still returned.
            try {
                ObjectUtil.handleNullPointer(() -> list.add(header), header);
                // Three nested guards give content, then estateInfo, then houseInfo, so each level
                // is checked before the next one is read. This adds the single estate summary row.
                ObjectUtil.handleNullPointer(() -> ObjectUtil.handleNullPointer(() -> ObjectUtil.handleNullPointer(() -> list.add(content.estateInfo.houseInfo), content.estateInfo.houseInfo), content.estateInfo), content);
                // The guard checks estateInfo.list, and getEstateList converts that same list. The
                // converted listings follow the summary row.
                ObjectUtil.handleNullPointer(() -> ObjectUtil.handleNullPointer(() -> ObjectUtil.handleNullPointer(() -> list.addAll(content.estateInfo.getEstateList()), content.estateInfo.list), content.estateInfo), content);
            } catch (Exception e) {
                return list;
            }
            return list;
        }

        //小区list中查看房源的格式化数据
        public class EstateContentModel extends ObservableModel {
            public EstateInfoModel estateInfo;

            /**
             * Although this extends DRModel, findList never adds it as a row. Only its houseInfo
             * and its converted list are added.
             */
            public class EstateInfoModel extends DRModel {
                public HouseInfoModel houseInfo;
                @SuppressWarnings("rawtypes")
                public List<Map> list;

                /**
                 * Wraps the raw maps in a new SecondHouseFilterModel and returns that model's
                 * findList result, recomputed on every call.
                 */
                public List<SecondHouseDataCollectionModel> getEstateList() {
                    SecondHouseFilterModel secondHouseFilterModel = new SecondHouseFilterModel();
                    secondHouseFilterModel.estateList = list;
                    return secondHouseFilterModel.findList();
                }

                public class HouseInfoModel extends FindHouseItemModel {

                    public int id;
                    public String houseName;
                    public int estateNum;
                    /**
                     * The type is fully qualified so it refers to the ScoreInfoModel nested in
                     * this class, not the ones in the subway or plate shapes.
                     */
                    public EstateListModel.EstateContentModel.EstateInfoModel.HouseInfoModel.ScoreInfoModel scoreInfo;
                    public List<String> tags;


                    /**
                     * The tags field is ignored. The four score labels are built from scoreInfo,
                     * and the list is empty when scoreInfo is null.
                     */
                    public List<String> getTags() {
                        List<String> strings = new ArrayList<>();
                        if (scoreInfo != null) {
                            strings.add(String.format("地段：%.1f分", scoreInfo.location));
                            strings.add(String.format("社区：%.1f分", scoreInfo.community));
                            strings.add(String.format("学区：%.1f分", scoreInfo.school));
                            strings.add(String.format("配套：%.1f分", scoreInfo.matching));
                        }
                        return strings;
                    }

                    public String getHouseName() {
                        return ObjectUtil.handleStringEmpty(houseName);
                    }

                    public SpannableString getEstateInfo() {
                        // Example: estateNum 5 gives " (共5套房源)". "共" is at index 2 and "套" at 4,
                        // so the range passed below is 3 to 4, which covers the digit "5".
                        String content = String.format(" (共%s套房源)", estateNum);
                        // 0xFFDD4C4C
                        return RabbitStringUtils.getColorSpan(content, -2274228,
                                content.indexOf("共") + 1, content.indexOf("套"));
                    }

                    public class ScoreInfoModel extends ObservableModel {
                        public double location;
                        public double community;
                        public double school;
                        public double matching;
                    }
                }
            }
        }

        //小区Header格式化数据
        public class EstateHeaderModel extends FindHouseItemModel {
            public int id;
            public String title;
            public float score;
            public String plate;
            public int price;
            public String priceDesc;
            public String area;
            public int dealCount;

            public String getHouseName() {
                // The displayed name comes from title, since this header has no houseName field.
                return ObjectUtil.handleStringEmpty(title);
            }

            public String getScoreInfo() {
                // score is a float formatted to one decimal. Example: 7.96 gives " (综合得分8.0分)".
                return String.format(" (综合得分%.1f分)", score);
            }

            public String getPriceInfo() {
                // Same price format as the house summaries. Example: priceDesc "均价" and price
                // 42000 give "均价42000元/㎡".
                return String.format("%s%s元/㎡", priceDesc == null ? "行情参考价" : priceDesc, price);
            }

            public String getDealInfo() {
                // dealCount fills this deal count; the header has no estateNum field.
                return String.format("近三个月销%s套", dealCount);
            }

            public String getSubTitle() {
                // Deal text first, then price, joined with " | ".
                return getDealInfo() + " | " + getPriceInfo();
            }

            public String getAreaInfo() {
                // Unlike the single-field calls elsewhere, this passes both area and plate to
                // handleStringEmpty.
                return ObjectUtil.handleStringEmpty(area, plate);
            }
        }
    }


}
