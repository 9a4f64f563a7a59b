/*
 * Presenter binding MainModel to the main view, adding nothing beyond AbstractPresenter.
 */
package com.belvolio.home.presenter;

import com.belvolio.home.contract.MainContract;
import com.belvolio.home.model.MainModel;
import com.lee.module_base.base.mvp.AbstractPresenter;

public class MainPresenter extends AbstractPresenter<MainModel,MainContract.View> implements MainContract.Presenter {

}
