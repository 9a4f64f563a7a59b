/*
 * Collects the profile-completion form in a ThirdBean and moves the screen between pages through
 * the page counter and pageLiveData. It submits the finished profile with LoginRequest.userInit.
 * The view calls checkNull after each edit to enable or disable the button. saveBtClick either
 * advances the page or, on page 2, submits. backBtClick steps one page back, and goToSexPage
 * validates the first fields before jumping to page 2. Results reach the view only through the
 * LiveData fields: the saved user, an error code, the button state and the page.
 */
package com.belvolio.login.viewmodule;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.login.bean.ThirdBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ToastUtils;

public class CompletionViewModel extends BaseViewModel {
    //第三方登录返回的数据
    public ThirdBean thirdBean;
    /**
     * Receives the user returned by userInit; nothing else writes it.
     */
    public MutableLiveData<UserBean> userBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Receives the server error code when userInit fails, posted together with loadState 2.
     */
    public MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();
    /**
     * Written only by checkNull; true once every required field for the current page is filled.
     */
    public MutableLiveData<Boolean> isEnableLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> pageLiveData = new MutableLiveData<>();//2 为填写性别页面
    /**
     * Shared page counter: saveBtClick and backBtClick move it by one, goToSexPage sets it to 2,
     * and each change is mirrored to pageLiveData.
     */
    private int page = 0;

    public CompletionViewModel(Application application) {
        super(application);
        this.thirdBean = new ThirdBean();
        // Zero means no birthday chosen yet; save, checkNull and goToSexPage all treat 0 as
        // missing.
        thirdBean.setBirthday(0);
    }
    //保存数据
    public void save() {
        // Checks run in the order avatar, nickname, birthday, sex. The first missing value shows
        // its toast and returns before any request is made.
        String avatar = thirdBean.fileHeadPic;
        if (TextUtils.isEmpty(avatar)) {
            ToastUtils.showShort(R.string.head_pic_not_null);
            return;
        }
        String nickName = thirdBean.getNickName();
        if (TextUtils.isEmpty(nickName)){
            ToastUtils.showShort(R.string.name_not_null);
            return;
        }
        long birthday = thirdBean.getBirthday();
        if (birthday == 0){
            ToastUtils.showShort(R.string.birthday_not_null);
            return;
        }
        //将毫秒转成日期
        String birthdayStr = DateTimeUtils.formatBirthday(birthday);
        if (thirdBean.getSex() == -1){
            ToastUtils.showShort(R.string.sex_not_null);
            return;
        }
        // trim is called directly on the invite code, so getInviteCode must not return null here.
        String inviteCode = thirdBean.getInviteCode().trim();
        // Loading state 1 goes out before the request. On failure it is set to 2, while success
        // only posts the user.
        loadState.postValue(1);
        LoginRequest.userInit(birthdayStr, null, avatar, nickName, thirdBean.getSex(), "", inviteCode, new UploadCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                userBeanMutableLiveData.postValue(result);
            }

            @Override
            public void onError(ApiException e) {
                errorLiveData.postValue(e.getCode());
                loadState.postValue(2);
            }
        });
    }
    //检查必填项，更新按钮可用状态
    public void checkNull() {
        if (TextUtils.isEmpty(thirdBean.fileHeadPic)) {
            isEnableLiveData.postValue(false);
            return;
        }
        if (thirdBean.getBirthday() == 0) {
            isEnableLiveData.postValue(false);
            return;
        }
        if (TextUtils.isEmpty(thirdBean.getNickName())){
            isEnableLiveData.postValue(false);
            return;
        }
        // Sex counts as missing only on page 2, so earlier pages enable the button once avatar,
        // birthday and nickname are set.
        if (thirdBean.getSex() == 0&&page==2){
            isEnableLiveData.postValue(false);
            return;
        }
        isEnableLiveData.postValue(true);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 选择性别
     * @param sex
     */
    public void setSex(int sex){
        thirdBean.setSex(sex);
    }

    /**
     * 点击返回按钮
     */
    public void backBtClick(){
        // Pre-decrement, so the new value is posted: from page 1 the observers receive 0.
        pageLiveData.postValue(--page);
    }

    /**
     * 点击保存按钮或下一步按钮
     */
    public void saveBtClick(){
        // Page 2 is the submit page. Elsewhere the page is pre-incremented and posted, e.g. on
        // page 0 a click posts 1.
        if (page == 2){
            save();
        }else{
            pageLiveData.postValue(++page);
        }
    }

    /**
     * 进入填写性别页面
     */
    public void goToSexPage(){
        if (TextUtils.isEmpty(thirdBean.fileHeadPic)){
            ToastUtils.showShort(R.string.head_pic_null_tip);
            return;
        }
        if (TextUtils.isEmpty(thirdBean.getNickName())){
            ToastUtils.showShort(R.string.name_null_tip);
            return;
        }
        if (thirdBean.getBirthday() == 0){
            ToastUtils.showShort(R.string.birthday_null_tip);
            return;
        }
        // The field is set before posting, so the next saveBtClick sees page 2 and submits instead
        // of advancing.
        page = 2;
        pageLiveData.postValue(2);
    }
}
