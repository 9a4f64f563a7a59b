/*
 * Generic success/failure callback that reports failures with the RongIM client error code.
 */
package com.lee.module_base.base.rongCloud.callback;

import io.rong.imlib.RongIMClient;

public interface RongCloudCallback<T> {
    void onSuccess(T result);

    void onFailed(RongIMClient.ErrorCode errorCode);
}
