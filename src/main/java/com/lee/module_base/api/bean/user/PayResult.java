/*
 * Copies three entries from an Alipay result map into read-only fields when the object is built.
 */
package com.lee.module_base.api.bean.user;

import java.util.Map;

/**
 * The result map of an Alipay payment.
 */
public class PayResult {
    private String resultStatus; // "9000" on success
    private String result;
    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        // A missing key also gives null, because Map.get returns null for keys it lacks.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }
}
