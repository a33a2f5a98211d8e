/*
 * HTTP methods that DRNetController.requestUrl accepts; DRCustomerNetController never selects PUT.
 */
package com.dalretec.doctor.net.config;

/**
 * @Description:  请求类型
 */

public enum RequestType {

    POST,

    GET,

    PUT,

    DELETE
}
