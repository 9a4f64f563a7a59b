/*
 * Presenter tying UserProfileModel to the UserProfileContract view; it adds nothing beyond what
 * AbstractPresenter provides.
 */
package com.belvolio.user.presenter;

import com.belvolio.user.contract.UserProfileContract;
import com.belvolio.user.model.UserProfileModel;
import com.lee.module_base.base.mvp.AbstractPresenter;

public class UserProfilePresenter extends AbstractPresenter<UserProfileModel, UserProfileContract.View> implements UserProfileContract.Presenter {
}
