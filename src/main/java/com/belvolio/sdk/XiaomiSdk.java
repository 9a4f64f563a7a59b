/*
 * Eagerly created singleton whose login and initPay methods have empty bodies, so calling them has
 * no effect.
 */
package com.belvolio.sdk;

import android.app.Activity;
import android.content.Context;

public class XiaomiSdk {
    private static XiaomiSdk INSTANCE=new XiaomiSdk();
    private XiaomiSdk(){}

    public static XiaomiSdk get(){
        return INSTANCE;
    }


    public void login(Activity activity){
    }



    public static void initPay(Context context){
    }
}
