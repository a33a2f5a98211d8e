/*
 * BundleEvent fixed to SEARCH_HISTORY with a fresh empty Bundle, carrying one SearchDBModel;
 * getRecord and getHistory both return that same stored model.
 */
package com.dalretec.doctor.event;

import android.os.Bundle;

import com.dalretec.doctor.module.search.index.model.SearchDBModel;

public class HistoryEvent extends BundleEvent {

    private SearchDBModel searchModel;

    public HistoryEvent(SearchDBModel model) {
        super(EventID.SEARCH_HISTORY, new Bundle());
        this.searchModel = model;
    }

    public SearchDBModel getRecord() {
        return searchModel;
    }

    public SearchDBModel getHistory() {
        return searchModel;
    }
}
