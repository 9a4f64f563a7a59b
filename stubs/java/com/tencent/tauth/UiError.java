// Stand-in for the Tencent QQ SDK (com.tencent.tauth): a failed QQ request.
package com.tencent.tauth;

public class UiError {

    public String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
