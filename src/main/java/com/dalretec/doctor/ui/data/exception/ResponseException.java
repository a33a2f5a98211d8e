/*
 * Checked exception carrying a server result code and error message, read by
 * DataCallback2.handleResponseException.
 */
package com.dalretec.doctor.ui.data.exception;

public class ResponseException extends Exception{

    public int resultCode;
    public String errMsg;

    public ResponseException(int resultCode, String errMsg) {
        super();
        this.resultCode = resultCode;
        this.errMsg = errMsg;
    }
}
