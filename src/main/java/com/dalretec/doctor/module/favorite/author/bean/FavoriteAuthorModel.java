/*
 * Data model for one followed author with level, picture, name and labels, whose identity rests on
 * id alone.
 */
package com.dalretec.doctor.module.favorite.author.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class FavoriteAuthorModel extends DRModel {

    public static final int LEVEL_MASTER = 0;

    public int id;
    public int authorLevel;
    public int pictureID;
    public String name;
    public String pictureURL;
    //是否关注
    public boolean focused = true;

    public Label[] labels;

    /**
     * Equal only to an object of exactly this class with the same id, so a changed name or focus
     * flag still counts as the same author.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteAuthorModel that = (FavoriteAuthorModel) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Returns id so hashing stays consistent with the id-only equals.
        return id;
    }

    public static class Label extends DRModel {
        public int id;
        public String name;
    }
}
