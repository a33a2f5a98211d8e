/*
 * Holds targetId, title, from and fromHouseId for the im route. Three of these fields are kept as
 * strings; only the house id is numeric.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class ImMessage extends RouteMessage {

    private String targetId;
    private String title;
    private String from;
    private int fromHouseId;

    @Override
    public String getPath() {
        return "im";
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getFromHouseId() {
        return fromHouseId;
    }

    /**
     * Takes the raw house id text and stores StringUtils.toInt of it in fromHouseId. The other
     * three setters keep their argument unchanged, so a null argument stays null.
     */
    public void setFromHouseId(String houseId) {
        this.fromHouseId = StringUtils.toInt(houseId);
    }
}
