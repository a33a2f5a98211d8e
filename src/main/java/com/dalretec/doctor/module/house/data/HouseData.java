/*
 * Builds the fixed option lists for a house filter: room, hall and bathroom counts, facing
 * directions, holding years and cities. Each entry carries an id, a display name and a type code
 * that tells which list it came from. Each entry also has a selected flag that starts false for
 * the UI to toggle.
 */
package com.dalretec.doctor.module.house.data;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseData implements Serializable {

    public int id;
    public String name;
    public int type;
    public boolean selected = false;



    public HouseData(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * Ids 1 to 9 give nine room entries with type 1, e.g. id 3 is named "3 室".
     */
    public static ArrayList<HouseData> createShiDatas() {
        ArrayList<HouseData> list = new ArrayList<>();
            for (int i = 1; i <= 9; i++) {
                list.add(new HouseData(i,i + " 室",1));
            }
        return list;
    }
    public static ArrayList<HouseData> createTingDatas() {
        ArrayList<HouseData> list = new ArrayList<>();
        // Starts at 0, unlike the room list, so there are ten hall entries with ids 0 to 9 and
        // type 2.
        for (int i = 0; i <= 9; i++) {
            list.add(new HouseData(i,i + " 厅",2));
        }
        return list;
    }
    /**
     * Bathroom counts use type 6, so type codes are not in list order.
     */
    public static ArrayList<HouseData> createWeiDatas() {
        ArrayList<HouseData> list = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            list.add(new HouseData(i,i + " 卫",6));
        }
        return list;
    }

    public static ArrayList<HouseData> createDirection() {
        ArrayList<HouseData> list = new ArrayList<>();
        list.add(new HouseData(1,"东",3));
        list.add(new HouseData(2,"南",3));
        list.add(new HouseData(3,"西",3));
        list.add(new HouseData(4,"北",3));
        list.add(new HouseData(5,"东南",3));
        list.add(new HouseData(6,"西南",3));
        // The last direction has id 9, so ids are not contiguous and entries should be matched by
        // id, not by position.
        list.add(new HouseData(9,"南北通",3));
        return list;
    }
    public static ArrayList<HouseData> createYears() {
        ArrayList<HouseData> list = new ArrayList<>();
        list.add(new HouseData(1,"不满2年",4));
        list.add(new HouseData(2,"已满2年",4));
        // Ids do not follow list order here: 已满3年 has id 4 and 已满5年 has id 3.
        list.add(new HouseData(4,"已满3年",4));
        list.add(new HouseData(3,"已满5年",4));
        return list;
    }

    public static ArrayList<HouseData> createCity() {
        ArrayList<HouseData> list = new ArrayList<>();
        list.add(new HouseData(605,"上海",5));
        list.add(new HouseData(604, "北京", 5));
        list.add(new HouseData(607, "深圳", 5));
        list.add(new HouseData(626, "杭州", 5));
        return list;
    }
}
