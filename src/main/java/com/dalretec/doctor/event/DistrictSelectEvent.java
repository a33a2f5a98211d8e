package com.dalretec.doctor.event;

/**
 * Plain holder: only name and age come from a constructor, and everything else is set afterwards.
 */
public class DistrictSelectEvent implements BaseEvent {
    private String name;
    private int age;
    private int position;
    private int offset;
    private boolean visible;
    private int limit;
    private int total;

    private String subtitle;
    private String description;
    private String icon;
    private String url;
    private int level;
    private String title;

    /**
     * Only this constructor sets visible to true, so events made with name and age start hidden.
     */
    public DistrictSelectEvent() {
        visible = true;
    }

    /**
     * Leaves visible false and every other int at 0 and String at null.
     */
    public DistrictSelectEvent(String name, int age) {
        this.name = name;
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPosition() {
        return position;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
