package com.belvolio.backend;

import java.util.Map;

/** An answer with a code other than 0: the app turns it into an ApiException(code, time, data, ext). */
public class ApiError extends RuntimeException {
    public final int code;
    public final Object data;
    public final Map<String, Object> ext;

    public ApiError(int code) {
        this(code, null, null);
    }

    public ApiError(int code, Object data, Map<String, Object> ext) {
        super("code " + code);
        this.code = code;
        this.data = data;
        this.ext = ext;
    }
}
