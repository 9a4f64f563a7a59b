/*
 * Drives the discover header. On construction it asks DIscoverHeadModel for the app ranking, the
 * tag list and the country list, and pushes each result to the view. Tags come from two sources,
 * the tag resource and the label-one resource. These are zipped, so the view gets one combined
 * list only after both have answered. Country and ranking results reach the view on their own, in
 * whatever order they arrive. Tag and country errors reach the view as an error code, while
 * ranking errors are dropped.
 */
package com.belvolio.home.presenter;

import com.belvolio.home.contract.DiscoverHeadContract;
import com.belvolio.home.model.DIscoverHeadModel;
import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.LabelOneBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DiscoverHeadPresenter extends BasePresenter<DiscoverHeadContract.View> implements DiscoverHeadContract.Presenter {
    /**
     * The model has no fields, so this one instance serves every load.
     */
    private DIscoverHeadModel model =new DIscoverHeadModel();

    /**
     * Starts the loads during construction, so the view receives ranking, tag and country data
     * without asking for them.
     */
    public DiscoverHeadPresenter(DiscoverHeadContract.View view) {
        // super(view) runs before the loads because a cache hit in the model calls back
        // synchronously, while still inside this constructor.
        super(view);
        loadRanking();
        loadTag();
        loadCountry();
    }

    @Override
    public void loadTag() {
        // Zip pairs the first emission of each source, so the merged list is built once, after
        // both model calls succeed. If either source errors, the zipped stream errors and setTag
        // is not called.
        Observable.zip(Observable.create(new ObservableOnSubscribe<List<TagItemBean>>() {
                               @Override
                               public void subscribe(final ObservableEmitter<List<TagItemBean>> emitter) throws Exception {
                                   model.loadTag(new RequestCallback<List<TagItemBean>>() {
                                       @Override
                                       public void onSuccess(List<TagItemBean> list) {
                                           // Each source emits exactly one list and then
                                           // completes, which is all zip needs to pair them.
                                           emitter.onNext(list);
                                           emitter.onComplete();
                                       }

                                       @Override
                                       public void onError(ApiException e) {
                                           // The isDisposed check avoids signalling into a stream
                                           // zip has already torn down, for example after the
                                           // other source failed first. Otherwise RxJava would
                                           // send the error to its global handler.
                                           if (!emitter.isDisposed()) {
                                               emitter.onError(e);
                                           }
                                       }
                                   });
                               }
                           }
                )
                , Observable.create(new ObservableOnSubscribe<List<LabelOneBean>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<List<LabelOneBean>> emitter) throws Exception {
                        model.loadOne(new RequestCallback<List<LabelOneBean>>() {
                            @Override
                            public void onSuccess(List<LabelOneBean> list) {
                                emitter.onNext(list);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(ApiException e) {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                }
                            }
                        });
                    }
                }).map(new io.reactivex.functions.Function<List<LabelOneBean>, List<TagItemBean>>() {
                    @Override
                    public List<TagItemBean> apply(List<LabelOneBean> labelOneBeans) throws Exception {
                        ArrayList<TagItemBean> tagItemBeans = new ArrayList<>();
                        if (labelOneBeans!= null){
                            for (LabelOneBean labelOneBean:labelOneBeans) {
                                TagItemBean tagItemBean = new TagItemBean();
                                tagItemBean.setId(labelOneBean.getId());
                                tagItemBean.setName(labelOneBean.getName());
                                tagItemBean.setColor(labelOneBean.getColor());
                                tagItemBeans.add(tagItemBean);
                            }
                        }
                        return tagItemBeans;
                    }
                })
                , new BiFunction<List<TagItemBean>, List<TagItemBean>, List<TagItemBean>>() {
                    @Override
                    public List<TagItemBean> apply(List<TagItemBean> tagItemBeans, List<TagItemBean> tagItemBeans2) throws Exception {
                        // Tag-resource items come first, then label-one items. For example, tags
                        // [A, B] and label-one [C] give [A, B, C]; items present in both sources
                        // are kept twice.
                        ArrayList<TagItemBean> tagItemBeans3 = new ArrayList<>(tagItemBeans);
                            tagItemBeans3.addAll(tagItemBeans2);
                        return tagItemBeans3;
                    }
                })
                  .subscribe(new Observer<List<TagItemBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final List<TagItemBean> list) {
                eachView(view -> view.setTag(list));
            }

            @Override
            public void onError(Throwable e) {
                // Only an ApiException carries a code for the view, so any other Throwable is
                // ignored here.
                if (e instanceof ApiException) {
                   eachView(v -> v.error(((ApiException) e).getCode()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadCountry() {
        // Cached countries arrive during this call, while fetched ones arrive when the request
        // returns.
        model.loadCountry(new RequestCallback<List<CountryItemBean>>() {
            @Override
            public void onSuccess(List<CountryItemBean> list) {
                eachView(view -> view.setCountry(list));
            }

            @Override
            public void onError(ApiException e) {
                eachView(v -> v.error(e.getCode()));
            }
        });
    }

    @Override
    public void loadRanking() {
        model.loadRanking(new RequestCallback<AppRankBean>() {
            @Override
            public void onSuccess(final AppRankBean bean) {
                eachView(view -> view.setRanking(bean));
            }

            // Ranking failures leave the view untouched.
            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
