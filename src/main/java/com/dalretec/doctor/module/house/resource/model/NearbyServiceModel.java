/*
 * Holds nearby-service results in four category arrays. Each ServiceItem carries a count, a type
 * and a list of NameItem entries with a name and an id. The presenter stores the whole object on
 * HouseResourceModel.nearbyService.
 */
package com.dalretec.doctor.module.house.resource.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.Arrays;

public class NearbyServiceModel extends ObservableModel {
    /**
     * An instance field rather than a static one, so toString prints it along with the data.
     */
    public final String UNKNOWN_SERVICE_TYPE = "***";

    public ServiceItem[] dinning;
    public ServiceItem[] market;
    public ServiceItem[] edu;
    public ServiceItem[] traffic;

    /**
     * Each category is rendered with Arrays.toString, which prints "null" for an absent array.
     */
    @Override
    public String toString() {
        return "NearbyServiceData{" +
                "UNKNOWN_SERVICE_TYPE='" + UNKNOWN_SERVICE_TYPE + '\'' +
                ", dinning=" + Arrays.toString(dinning) +
                ", market=" + Arrays.toString(market) + "" +
                Arrays.toString(edu) +
                ", traffic=" + Arrays.toString(traffic) +
                '}';
    }

    public static class NameItem extends ObservableModel {
        public String name;
        public int id;

        @Override
        public String toString() {
            return "NameItem{" +
                    "name='" + name + "" +
                    id + '}';
        }
    }

    /**
     * Groups the named places of one category entry; count and type are kept as plain ints.
     */
    public static class ServiceItem extends ObservableModel {
        public NameItem[] name_list;
        public int count;
        public int type;
        @Override
        public String toString() {
            return "ServiceItem{" +
                    "name_list=" + Arrays.toString(name_list) +
                    ", count=" + count +
                    ", type=" + type +
                    '}';
        }
    }
}
