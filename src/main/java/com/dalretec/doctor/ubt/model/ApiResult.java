/*
 * Holds a server reply envelope: a numeric code, a message, a success flag and the payload as a
 * raw string.
 */
package com.dalretec.doctor.ubt.model;

public class ApiResult {

    private int code;
    private String message;
    /**
     * Kept as an unparsed string; nothing in this class decodes it.
     */
    private String data;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
