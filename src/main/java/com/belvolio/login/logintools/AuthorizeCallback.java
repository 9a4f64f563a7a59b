/*
 * Callback for a login attempt, reporting success with a ThirdBean and login type, error text,
 * cancellation, or a token.
 */
package com.belvolio.login.logintools;

import com.belvolio.login.bean.ThirdBean;

public interface AuthorizeCallback {
    int facebook=1;
    int phone=2;
    void onSuccess(ThirdBean thirdBean, int loginType);
    void onError(String msg);
    void onCancel();

    void onSuccessToken(String token);
}
