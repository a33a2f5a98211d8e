/*
 * Mutable holder describing one call for DRNetService: HTTP method, relative path, parameter map,
 * whether a POST goes as a JSON body or form fields, and how to parse the result. Values are set
 * through setters before the builder is passed to request or requestOnIo; nothing here checks
 * them.
 */
package com.dalretec.doctor.net.retrofit;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.net.config.RequestType;

import java.util.Map;

/**
 * 作用：接口请求构造builder类
 */
public class RequestBuilder<T> {

    /**
     * Must be set before sending, since the dispatch switch throws on null.
     */
    private RequestType requestType;
    /**
     * Raw map passed on unchanged; requestOnIo may remove its null entries and rewrite form values
     * in place.
     */
    private Map params;
    /**
     * Substituted into the {method} placeholder with encoding off, so slashes stay path
     * separators.
     */
    private String path;
    private boolean jsonBody;
    private Class<T> responseClass;
    /**
     * When set, handleResponse parses with it instead of responseClass.
     */
    private TypeToken typeToken;
    private boolean ignoreErrors;
    /**
     * 是否需要公共参数
     */
    private boolean needCommonParams;
    /**
     * 是否刷新
     */
    private boolean refresh;

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public Map getParams() {
        return params;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isJsonBody() {
        return jsonBody;
    }

    public void setJsonBody(boolean jsonBody) {
        this.jsonBody = jsonBody;
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    public TypeToken getTypeToken() {
        return typeToken;
    }

    public void setTypeToken(TypeToken typeToken) {
        this.typeToken = typeToken;
    }

    public boolean isIgnoreErrors() {
        return ignoreErrors;
    }

    public void setIgnoreErrors(boolean ignoreErrors) {
        this.ignoreErrors = ignoreErrors;
    }

    public boolean isNeedCommonParams() {
        return needCommonParams;
    }

    public void setNeedCommonParams(boolean needCommonParams) {
        this.needCommonParams = needCommonParams;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
