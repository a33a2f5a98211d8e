/*
 * Row model for stored UBT events: a Long id key, eventAttr holding the event as JSON, and
 * eventModel, the parsed form that queryEvents fills in.
 */
package com.dalretec.doctor.ubt.db;

import com.dalretec.doctor.ubt.model.BaseModel;
import com.dalretec.doctor.ubt.model.UBTReqeustEventModel;

public class UBTEventDBModel extends BaseModel {

    private Long id;

    private String eventAttr;

    /**
     * save writes only eventAttr; queryEvents fills this field from it.
     */
    private UBTReqeustEventModel eventModel;

    /**
     * Takes only the id and the JSON, so eventModel stays null.
     */
    public UBTEventDBModel(Long id, String eventAttr) {
        this.id = id;
        this.eventAttr = eventAttr;
    }

    public UBTEventDBModel() {
    }

    public Long getId() {
        return id;
    }

    public String getEventAttr() {
        return eventAttr;
    }

    public void setEventAttr(String eventAttr) {
        this.eventAttr = eventAttr;
    }

    public UBTReqeustEventModel getEventModel() {
        return eventModel;
    }

    public void setEventModel(UBTReqeustEventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
