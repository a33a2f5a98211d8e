/*
 * Mutable data holder for a hybrid phone-call request. It carries three numeric ids, a mobile
 * number, a description, a short-number flag and three HybridCallback slots for error, cancel and
 * success. Every accessor only reads or assigns its field: there is no validation and no change
 * notification. Nothing in this class invokes the listeners, so whoever consumes the model decides
 * when and whether each one runs.
 */
package com.dalretec.doctor.lib.hybrid.protocol.model;

public class JSCallPhoneModel extends BaseHybridMode {

    /**
     * The three ids are plain ints and read as 0 until their setters are called.
     */
    private int sourceId;
    private int businessId;
    private int cityId;
    private String mobile;
    private String description;

    /**
     * The field is named isForbidShortNumber, while the accessors are isForbidShortNumber and
     * setForbidShortNumber. It defaults to false.
     */
    private boolean isForbidShortNumber;
    /**
     * All three listeners stay null unless set, so code that reads them must handle null.
     */
    private HybridCallback errorListener;
    private HybridCallback cancelListener;
    private HybridCallback successListener;

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForbidShortNumber() {
        return isForbidShortNumber;
    }

    public void setForbidShortNumber(boolean forbidShortNumber) {
        isForbidShortNumber = forbidShortNumber;
    }

    public HybridCallback getSuccessListener() {
        return successListener;
    }

    public void setSuccessListener(HybridCallback successListener) {
        this.successListener = successListener;
    }

    public HybridCallback getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(HybridCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    public HybridCallback getErrorListener() {
        return errorListener;
    }

    public void setErrorListener(HybridCallback errorListener) {
        this.errorListener = errorListener;
    }
}
