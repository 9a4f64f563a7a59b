package com.lee.module_base.base.mvp;

import com.lee.module_base.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BasePresenter<T extends BaseView> {

    /**
     * Views are held weakly so the presenter never keeps a destroyed view alive; entries may be
     * cleared at any time.
     */
    protected List<WeakReference<T>> viewList = new ArrayList<>();

    public BasePresenter() {
    }

    public BasePresenter(T view) {
        this();
        viewList.add(new WeakReference<>(view));
    }

    public void addView(T view) {
        viewList.add(new WeakReference<>(view));
    }

    /**
     * Besides the given view, this also drops every entry whose referent was already collected,
     * then calls clear, so removing any one view releases resources.
     */
    public void removeView(T view) {
        List<WeakReference<T>> removeList = new ArrayList<>();
        for (WeakReference<T> view1 : viewList) {
            if (view1.get() == null || view1.get().equals(view)) {
                removeList.add(view1);
            }
        }
        viewList.removeAll(removeList);
        clear();
    }

    /**
     * Calls the function on each live view; an exception from one view is only logged, so the
     * remaining views still receive the call. It walks a copy of the list, so a view may remove
     * itself during the call.
     */
    protected void eachView(Function<T> function) {
        for (WeakReference<T> view : new ArrayList<>(viewList)) {
            if (view.get() != null) {
                try {
                    function.apply(view.get());
                } catch (Exception e) {
                    LogUtils.i("Presenter异常：" + e.getMessage());
                }
            }
        }
    }

    /**
     * 清理资源
     */
    public void clear() {

    }

    public interface Function<T> {
        void apply(T onFetchProto);
    }
}
