/*
 * Network error carrying a numeric code and message; DefaultResultHandler.onError logs out on code
 * 1.
 */
package com.dalretec.doctor.net.exception;

/**
 * @Description:  网络请求响应异常
 */

public class ApiException extends Exception{

    public int code;

    public String message;

    public ApiException(int code, String message){
        this.code = code;
        this.message =message;
    }
}
