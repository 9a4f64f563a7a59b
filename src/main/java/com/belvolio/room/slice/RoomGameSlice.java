/*
 * Shows a bottom panel that lists games and opens the chosen one in a WebViewActivity inside the
 * room. The list comes from StaticResourceManager's game data when it is present. Otherwise it is
 * fetched once as a GAME static resource and loaded into the adapter. Tapping a row's start button
 * builds the game URL from the item's uri plus a query string of device, user and room values,
 * opens it, hides the mask and closes the panel. OpenGameEvent shows the panel and MaskClickEvent
 * hides it.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.common.model.StaticResourceModel;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.HideMaskSlice;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.event.OpenGameEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GameItemBean;
import com.lee.module_base.api.bean.staticbean.GameListBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NetUtils;
import com.lee.module_base.utils.SPUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGameSlice extends BaseSlice<RoomActivity> {
    private ConstraintLayout clRoomGame;
    private RecyclerView rclView;
    private MyAdapter myAdapter;
    private View iv_game_slice_close;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_game;
    }

    @Override
    protected void initData() {
        registerEvent();
        initView();
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    private void initView() {
        clRoomGame = mRootView.findViewById(R.id.cl_room_game);
        // An empty click listener makes the panel clickable, so taps inside it are consumed and do
        // not fall through to the views beneath.
        clRoomGame.setOnClickListener(v -> {

        });
        rclView = mRootView.findViewById(R.id.rcl_view_game);
        iv_game_slice_close = mRootView.findViewById(R.id.iv_game_slice_close);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rclView.setLayoutManager(manager);
        myAdapter = new MyAdapter(R.layout.item_game);
        rclView.setAdapter(myAdapter);
        // The close button hides both the panel and the mask, the same as picking a game.
        iv_game_slice_close.setOnClickListener(v -> {
            hide();
            EventBus.getDefault().post(new HideMaskSlice());
        });
        List<GameItemBean> gameData = StaticResourceManager.getInstance().getGameData();
        // A null or empty cache triggers a network fetch; the list stays empty until that fetch
        // succeeds. A response with no games or no games.info leaves the adapter unchanged.
        if(gameData == null || gameData.isEmpty()){
            new StaticResourceModel().getStaticResource(Constant.StaticResourceType.GAME, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean staticResourceBean) {
                    if(staticResourceBean != null){
                        GameListBean games = staticResourceBean.games;
                        if(games != null){
                            List<GameItemBean> info = games.info;
                            myAdapter.setNewData(info);
                        }
                    }
                }

                @Override
                public void onError(ApiException throwable) {

                }
            });
        }else{
            myAdapter.setNewData(gameData);
        }
        // convert registers only tv_game_start_bt as a child click, so this fires for the start
        // button, not for the whole row. The index i picks the item from the adapter's current
        // data.
        myAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            GameItemBean gameItemBean = myAdapter.getData().get(i);
            if(gameItemBean != null){
                // getPublicParams starts with "?", so an item uri U becomes
                // U?X-APP-Network=…&…&headPic=…, with the first pair taking the "?" and the rest
                // joined by "&".
                String url = gameItemBean.getUri() + getPublicParams(gameItemBean);
                WebViewActivity.jumpActivity(getActivity(),url, true, false, true);
                EventBus.getDefault().post(new HideMaskSlice());
                hide();
            }
        });

    }

    /**
     * 游戏公参
     */
    private String getPublicParams(GameItemBean gameItemBean) {
        // Only the network name, model, IMEI, nickname and head picture path go through encode.
        // The time, SDK version, token, language, ids, surfing and the fixed X-Client-Type and
        // X-Client-Version literals are appended as they are. X-Client-Os-Time is read fresh on
        // every tap.
        return "?X-APP-Network=" + encode(NetUtils.getNetworkType().name()) +
                "&X-Client-Os-Mode=" + encode(DeviceUtils.getModel()) +
                "&X-Client-Imei=" + encode(DeviceUtils.getIMEI()) +
                "&X-Client-Os-Time=" + System.currentTimeMillis() +
                "&X-Client-Os-Version=" + DeviceUtils.getSDKVersionCode() +
                "&X-Client-Type=" + (200) +
                "&X-Client-Version=" + (1) +
                "&X-Token=" + SPUtils.getInstance().getString("user_token") +
                "&language=" + UserManager.getInstance().getLanguage() +
                "&userId=" + UserManager.getInstance().getUserId() +
                "&surfing=" + UserManager.getInstance().getUserBean().getSurfing() +
                "&roomId" + "=" + AudioRoomManager.getInstance().getRoomId() +
                "&gameId=" + (gameItemBean.getId()) +
                "&nickname=" + encode(UserManager.getInstance().getUserBean().getNickName()) +
                "&headPic=" + encode(UrlManager.getRealHeadPath(UserManager.getInstance().getUserBean().getHeadPicUrl()));

    }

    /**
     * The UnsupportedEncodingException branch turns into an empty value rather than an exception.
     * Since UTF-8 is a charset every Java platform must support, that branch is not expected to
     * run.
     */
    public String encode(String str) {

        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(OpenGameEvent event) {
        show();
    }

    /**
     * This overload shares its name with the handler above; EventBus routes by the parameter type,
     * so MaskClickEvent reaches this one and OpenGameEvent reaches the other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(MaskClickEvent event) {
        hide();
    }


    static class MyAdapter extends BaseQuickAdapter<GameItemBean, BaseViewHolder> {

        public MyAdapter(int layoutResId ) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameItemBean item) {
            ImageUtil.displayWithCorner((ImageView) helper.getView(R.id.iv_game_pic), UrlManager.getRealHeadPath(item.getImage()), 8);
            // The playing count is a random number and is not read from the item. Math.random() is
            // in [0, 1), so the value runs from 500 up to 999; for example, 0.3 gives 650. It
            // changes every time a row is bound or rebound while scrolling.
            int num = (int) (Math.random() * 500 + 500);
            helper.setText(R.id.tv_game_name, item.getGameName())
                    .addOnClickListener(R.id.tv_game_start_bt)
                    .setText(R.id.tv_game_playing_count, AppUtils.format(AppUtils.getString(R.string.playing_game_count), num));
        }
    }
}
