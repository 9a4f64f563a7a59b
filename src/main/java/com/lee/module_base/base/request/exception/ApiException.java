/*
 * Unchecked exception carrying an error code plus an optional message, request time, data and
 * extra payload for the request callbacks. Each constructor fills only its own fields, and the
 * rest stay 0 or null.
 */
package com.lee.module_base.base.request.exception;

public class ApiException extends RuntimeException {
    private static final long serialVersionUID = -5353528843278696989L;

    private String message;

    /**
     * Returns this class's own message field, not the superclass detail, so it is null unless the
     * String constructor or setMessage set it.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private int code;
    private long requetTime;

    public ApiException(int code, long requetTime) {
        this.code = code;
        this.requetTime = requetTime;
    }

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    private Object dataInfo;

    public ApiException(int code, long requetTime, Object dataInfo) {
        this.code = code;
        this.requetTime = requetTime;
        this.dataInfo = dataInfo;
    }

    private Object ext;


    public ApiException(int code, long requetTime, Object dataInfo, Object ext) {
        this.code = code;
        this.requetTime = requetTime;
        this.dataInfo = dataInfo;
        this.ext = ext;
    }

    public int getCode() {
        return code;
    }

    public Object getDataInfo() {
        return dataInfo;
    }

    public Object getExt() {
        return ext;
    }
}
