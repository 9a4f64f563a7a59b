/*
 * Slides up a bottom popup with the medals currently worn, laid out as a three-slot grid followed
 * by an add entry. From here the user can take a medal off, or open MedalsWearAddPopWindow to wear
 * another. setData supplies the worn and unworn lists, and showPup builds the grid and keeps the
 * anchor for the child popup. Type 1 entries are worn medals and type 2 entries are empty slots.
 * After a take-off or a successful add, the grid is changed in place and the worn medals are
 * pushed to UserManager through notifyMedal. The unworn list is shared state: takeOff adds to it,
 * and add passes it to the child popup.
 */
package com.belvolio.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.adapter.MedalAdapter;
import com.belvolio.user.adapter.WearingMedalsAdapter;
import com.belvolio.user.viewmodel.MedalViewMedal;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class MedalsWearPopWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, MedalsWearAddPopWindow.AddListener {


    private View contentView;
    private RecyclerView recyclerView;
    private MedalViewMedal viewModel;
    private WearingMedalsAdapter adapter;
    private ArrayList<MedalAdapter.MedalAdapterBean> alreadyDress;
    private ArrayList<MedalAdapter.MedalAdapterBean> not;
    private Context context;
    /**
     * Created on the first add and reused afterwards; it shares this popup's context and anchor.
     */
    private MedalsWearAddPopWindow medalsWearAddPopWindow;
    /**
     * Slot index where the next worn medal goes. add sets it, and onAddSuccess reads it.
     */
    private int addPosition;
    /**
     * Dim overlay shown behind the child popup and hidden again when the child is dismissed.
     */
    private View viewBg;
    private LinearLayout layoutReal;
    /**
     * Anchor from the last showPup; add reuses it to place the child popup.
     */
    private View rootView;

    public MedalsWearPopWindow(Context context) {
        super(context);
        initView(context);
        this.context = context;
    }

    private void  initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_medals_wear_pop_window, null);
        if(inflate!=null){
            recyclerView = inflate.findViewById(R.id.rv);
            viewBg = inflate.findViewById(R.id.view_bg);
            layoutReal = inflate.findViewById(R.id.layout_real);
            this.contentView = inflate;
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setFocusable(false);
            setContentView(this.contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        this.setAnimationStyle(R.style.picker_view_slide_anim);

        ArrayList<MultiItemEntity> list=new ArrayList<>();
        adapter = new WearingMedalsAdapter(list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    public void showPup(View anchor){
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
        this.rootView = anchor;
        setUi();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Builds the entry list; both lists must be set first. For example, one worn medal gives
     * [medal, empty, empty, add]. With three or more worn medals no empty entries are added.
     */
    private  void setUi(){
        if(alreadyDress==null || not==null){
            return;
        }
        ArrayList<MultiItemEntity> multiItemEntities= new ArrayList<>();
        for (MedalAdapter.MedalAdapterBean medalAdapterBean : alreadyDress) {
            multiItemEntities.add(medalAdapterBean);
        }
        // fill the remaining of three slots with empty entries, then the add entry
        int index = 3-alreadyDress.size();
        for (int i = 0; i < index; i++) {
            multiItemEntities.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 2;
                }
            });
        }
        multiItemEntities.add(new MultiItemEntity() {
            @Override
            public int getItemType() {
                return 3;
            }
        });

        adapter.setNewData(multiItemEntities);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position that the adapter reports through isAdd opens the add flow; any other position
        // is handed to isLock.
        WearingMedalsAdapter myadapter=(WearingMedalsAdapter) adapter;
        MultiItemEntity item =  myadapter.getItem(position);
        if(myadapter.isAdd(position)){
            add(position);
        }else{
            myadapter.isLock(position);
        }
    }

    /**
     * When an earlier position also reports isAdd, this shows the tip and stops. Only the first
     * such position can open the add popup.
     */
    private void add(int position) {
        for (int i = 0; i < position; i++) {
            if(adapter.isAdd(i)){
                ToastUtils.showLong(context.getString(R.string.medal_add_tip));
                return;
            }
        }

        if(medalsWearAddPopWindow==null){
            medalsWearAddPopWindow = new MedalsWearAddPopWindow(context);
        }
        // The dismiss listener is set again on every add, and it hides the overlay however the
        // child popup closes.
        medalsWearAddPopWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
               resetBg();
            }
        });

        // With no unworn medals, the child popup is shown without new data and its content height
        // is forced to 200dp after showing. addPosition is left unchanged in this case.
        if(not==null || not.size()==0){
            medalsWearAddPopWindow.showPup(rootView);
            ViewGroup.LayoutParams layoutParams = medalsWearAddPopWindow.getContentView().getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(200);
            medalsWearAddPopWindow.getContentView().setLayoutParams(layoutParams);
            medalsWearAddPopWindow.setAddListener(this);
            addBg();
            return;
        }
        // Recorded before showing, so that onAddSuccess writes the chosen medal into this slot.
        addPosition = position;
        medalsWearAddPopWindow.setData(not);
        medalsWearAddPopWindow.setAddListener(this);
        medalsWearAddPopWindow.showPup(rootView);
        addBg();
    }

    private void resetBg(){
        viewBg.setVisibility(View.GONE);

    }

    private void addBg(){
        // Matches the overlay to the current height of the content layout and makes it 40% opaque.
        // If the layout has not been measured yet, the height is 0.
        int height = layoutReal.getHeight();
        ViewGroup.LayoutParams layoutParams = viewBg.getLayoutParams();
        layoutParams.height = height;
        viewBg.setLayoutParams(layoutParams);
        viewBg.setAlpha(0.4f);
        viewBg.setVisibility(View.VISIBLE);
    }

    /**
     * Any child click opens a confirmation to take off the medal at that position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        showDialog(position);
    }

    private void showDialog(int position) {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context);
        twoButtonDialog.setTitle(context.getString(R.string.cancel_medal_title));
        // Confirming takes off the medal and then closes the dialog. Cancel has no listener and
        // only closes it.
        twoButtonDialog.setSure(R.string.cancel_medal_sure, new TwoButtonDialog.ButtonListener() {
            @Override
            public void clickListener() {
                remove(position);
              twoButtonDialog.dismiss();

            }
        });
        twoButtonDialog.setCancel(R.string.cancel_medal_cancel,null);
        twoButtonDialog.show();
    }

    private void remove(int position) {
        MedalAdapter.MedalAdapterBean item = (MedalAdapter.MedalAdapterBean)adapter.getItem(position);
        takeOff(item.getId(),position);
    }

    /**
     * Sends the shared endpoint with the flag set to false. On error nothing changes.
     */
    public void takeOff(long id,int position){
        String url = UrlManager.getUrl("user_medal_dress");
        HttpManager.getInstance().getService().takeOffOrWear(url,String.valueOf(id), false).map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers()).subscribe(new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Moves the medal back to the unworn list, removes its row and inserts an empty
                // slot at index 2, which keeps three slots before the add entry. For example, [A,
                // B, C, add] with B removed becomes [A, C, add] and then [A, C, empty, add].
                MedalAdapter.MedalAdapterBean item = (MedalAdapter.MedalAdapterBean)adapter.getItem(position);
                not.add(item);
                adapter.remove(position);
                adapter.addData(2, new MultiItemEntity() {
                    @Override
                    public int getItemType() {
                        return 2;
                    }
                });
                notifyMedal();
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Collects the type 1 entries in grid order, converts each one and replaces UserManager's
     * medal list with the result.
     */
    private void notifyMedal() {
        List<MultiItemEntity> data = adapter.getData();
        ArrayList<MedalBean> medallist= new ArrayList<>();
        for (MultiItemEntity entity : data) {
            if (entity.getItemType() == 1) {
                MedalAdapter.MedalAdapterBean temp = (MedalAdapter.MedalAdapterBean)entity;
                medallist.add(temp.convertMedalBean());
            }
        }
        UserManager.getInstance().setMedal(medallist);
    }

    /**
     * Closes the child popup first if it is showing, and otherwise closes this popup, so each call
     * removes only one layer.
     */
    public void willBack() {
        if(medalsWearAddPopWindow!=null && medalsWearAddPopWindow.isShowing()){
            medalsWearAddPopWindow.dismiss();
        }else{
            dismiss();
        }
    }


    /**
     * Stores references only; the grid is built on the next showPup.
     */
    public void setData(ArrayList<MedalAdapter.MedalAdapterBean> alreadyDress, ArrayList<MedalAdapter.MedalAdapterBean> not) {
        this.alreadyDress = alreadyDress;
        this.not = not;
    }

    /**
     * Finds the medal with this id in the unworn list; if several match, the last one is used.
     * When one is found it replaces the slot at addPosition. notifyMedal runs even when no medal
     * matches.
     */
    @Override
    public void onAddSuccess(long id) {
        if(not==null || not.size()==0){
            return;
        }
        MedalAdapter.MedalAdapterBean result=null;
        for (MedalAdapter.MedalAdapterBean medal : not) {
            if(medal.getId()==id){
                result = medal;
            }
        }
        if(result!=null){
            adapter.setData(addPosition,result);
        }
        notifyMedal();
    }
}
