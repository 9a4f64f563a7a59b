/*
 * Slides up a bottom popup with the medals the user is not wearing, in a two-column grid, and
 * wears the one tapped. The caller calls setData and then showPup, and showPup loads the stored
 * list into the adapter just before showing. A tap shows the shared loading dialog and sends a
 * wear request. On success it reports the id to AddListener, removes the tapped row and closes
 * both the popup and the loading dialog. On error only the loading dialog closes, and the popup
 * stays open.
 */
package com.belvolio.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.adapter.MedalAdapter;
import com.belvolio.user.adapter.MedalWearAddAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.LoadingDialog;

import java.util.ArrayList;

public class MedalsWearAddPopWindow  extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
    private View contentView;

    private RecyclerView recyclerView;
    private MedalWearAddAdapter medalWearAddAdapter;
    private ArrayList<MedalAdapter.MedalAdapterBean> not;
    private Context context;

    /**
     * The context field is assigned only after initView returns, so initView must use its
     * parameter rather than the field.
     */
    public MedalsWearAddPopWindow(Context context) {
        super(context);
        initView(context);
        this.context = context;
    }

    /**
     * Sets a background drawable together with outside-touchable and focusable, so touches outside
     * the popup dismiss it. The grid starts with an empty list until setUi supplies data.
     */
    private void  initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_medals_wear_add_pop_window, null);
        if(inflate!=null){
            recyclerView = inflate.findViewById(R.id.rv);
            this.contentView = inflate;
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setFocusable(true);
            setContentView(this.contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.setAnimationStyle(R.style.picker_view_slide_anim);

        ArrayList<MedalAdapter.MedalAdapterBean> list=new ArrayList<>();
        medalWearAddAdapter = new MedalWearAddAdapter(R.layout.item_medals_add_weared, list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(medalWearAddAdapter);
        medalWearAddAdapter.setOnItemClickListener(this);

    }
    public void showPup(View anchor){
        // Returns without showing when there is no anchor, or when the anchor's Activity is
        // finishing or destroyed, since a window cannot be shown for such an Activity.
        if (anchor == null) {
            return;
        }
        Context context = anchor.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        update();
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setUi();
        // The anchor provides only the window to attach to. The popup is placed full width at the
        // bottom of the screen with no offset.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

    }

    private  void setUi(){
        // When setData was never called, the adapter keeps its previous contents.
        if(not==null){
            return;
        }
        Log.i("mydata", "not:"+not.size());
        medalWearAddAdapter.setNewData(not);
    }

    public void setData(ArrayList<MedalAdapter.MedalAdapterBean> not){
        this.not = not;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The loading dialog is shown before the request and is dismissed in both callbacks of
        // wear.
        LoadingDialog.getInstance(context).show();
        MedalAdapter.MedalAdapterBean item = (MedalAdapter.MedalAdapterBean)adapter.getItem(position);
        wear(item.getId(), position);
    }

    /**
     * Sends the same endpoint that MedalsWearPopWindow.takeOff uses, with the flag set to true
     * instead of false. The position captured here is the row removed on success.
     */
    public void wear(long id, int position){
        LogUtils.iTag("mydata","wear:"+id+",position:"+position);
        String url = UrlManager.getUrl("user_medal_dress");
        HttpManager.getInstance().getService().takeOffOrWear(url,String.valueOf(id), true).map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers()).subscribe(new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The listener is told before the row is removed. With no listener set, only the
                // local row removal and dismissal happen.
                if(addListener!=null){
                    addListener.onAddSuccess(id);
                }
                medalWearAddAdapter.remove(position);
                dismiss();
                LoadingDialog.getInstance(context).dismiss();
            }

            @Override
            public void onError(ApiException e) {
                LoadingDialog.getInstance(context).dismiss();
            }
        });
    }

    private AddListener addListener;

    public AddListener getAddListener() {
        return addListener;
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    /**
     * Receives the id of the medal that was just worn.
     */
    public interface AddListener{
        void onAddSuccess(long id);
    }
}
