/*
 * Runs a draw screen that spends coins or free draws. On start it looks up its views, binds the
 * coin and slice counters to UserManager LiveData, fills the marquee with recent wins and loads
 * the machine info into dataBean. A one-draw or ten-draw click plays a click animation and, one
 * second later, posts a start request with cost, machine id, count and current room id. A single
 * draw uses the free endpoint while dataBean reports free draws left. The returned results open a
 * one-item or multi-item dialog, and the animation is hidden a second later. All delayed work runs
 * through one Handler that onDestroy clears.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.room.utils.SVGAUtils;
import com.belvolio.user.view.TwistResultMoreDialog;
import com.belvolio.user.view.TwistResultOneDialog;
import com.lee.module_base.api.bean.user.GashaponInfoBean;
import com.lee.module_base.api.bean.user.GashaponResult;
import com.lee.module_base.api.bean.user.NewTwistRecordBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.calvora.vest2.R;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements Consumer<View> so that accept is the one click handler for every view registered in
 * initView through RxViewUtils.
 */
public class TwistEggActivity extends BaseActivity implements Consumer<View> {


    /**
     * Coin cost of one draw.
     */
    public static final int TWIST_1 = 10;
    private BaseToolBar toolbar;
    private TextView tvNumGold;
    private TextView tvNumSlice;
    private TextView btTwist1;
    private TextView btTwist10;
    private ImageView ivTwist;
    private MarqueeView tvTitle;
    private SVGAImageView ivTwistSvg;
    private LinearLayout layoutJackPot;
    /**
     * Coin cost of a ten-draw: 90, below ten times TWIST_1 (100). start compares the cost it was
     * given against both constants to choose the local deduction.
     */
    public static final int TWIST_10 = 90;
    /**
     * Created along with the activity, so it posts to the main thread. It carries the one-second
     * draw delay, the result dialogs and the animation hide.
     */
    private Handler handler = new Handler();
    /**
     * Machine info from the Gashapon_Info request, and null until that succeeds. While it is null,
     * setFreeNum, the jackpot link and both draw paths send nothing.
     */
    private GashaponInfoBean.DataBean dataBean;
    private TextView tvRecharge;
    private TextView tvGet;
    private LinearLayout layoutWeb;
    /**
     * Shows how many free draws remain and is hidden when none do.
     */
    private TextView tvFreeNum;

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_twist_egg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView must run first, because the observers and request callbacks started in setData
        // write into the views it looks up.
        initView();
        setData();
    }

    private void initView() {
        // The toolbar id comes from the imported R class, while every other id here is taken from
        // com.belvolio.R.
        toolbar = findViewById(R.id.toolbar);
        View bag = findViewById(com.belvolio.R.id.ll_bag);
        tvNumGold = findViewById(com.belvolio.R.id.tv_num_gold);
        tvNumSlice = findViewById(com.belvolio.R.id.tv_num_slice);
        btTwist1 = findViewById(com.belvolio.R.id.bt_twist_1);
        btTwist10 = findViewById(com.belvolio.R.id.tv_twist_10);
        ivTwist = findViewById(com.belvolio.R.id.iv_twist);
        tvTitle = findViewById(com.belvolio.R.id.tv_title);
        ivTwistSvg = findViewById(com.belvolio.R.id.iv_twist_svg);
        layoutJackPot = findViewById(com.belvolio.R.id.layout_jackpot);
        tvRecharge = findViewById(com.belvolio.R.id.tv_rechagre);
        tvGet = findViewById(com.belvolio.R.id.tv_get);
        layoutWeb = findViewById(com.belvolio.R.id.ll_web);
        tvFreeNum = findViewById(com.belvolio.R.id.tv_free_time);
        // Each registered view sends its clicks to accept, which picks the action by view id.
        RxViewUtils.setOnClickListeners(btTwist1,this);
        RxViewUtils.setOnClickListeners(btTwist10,this);
        RxViewUtils.setOnClickListeners(ivTwist,this);
        RxViewUtils.setOnClickListeners(layoutJackPot,this);
        RxViewUtils.setOnClickListeners(bag,this);
        RxViewUtils.setOnClickListeners(tvRecharge,this);
        RxViewUtils.setOnClickListeners(tvGet,this);
        RxViewUtils.setOnClickListeners(layoutWeb,this);
    }

    private void setData() {
        // These observers are tied to this activity's lifecycle, so they stop when it is
        // destroyed. A value already held by the LiveData is delivered once the activity is
        // active. Later deductions made in start through setGoldNum reach tvNumGold by this path.
        UserManager.getInstance().goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                tvNumGold.setText(NumberUtils.INSTANCE.formatNum(integer));
            }
        });
        UserManager.getInstance().suiPianNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                tvNumSlice.setText(NumberUtils.INSTANCE.formatNum(integer));
            }
        });
        // Two independent requests. Only getUseTwistEggMachine sets dataBean, so draws stay inert
        // until it succeeds, whatever order the two finish in.
        getNewTwist();
        getUseTwistEggMachine();
    }

    /**
     * Fetches the machine info, stores it in dataBean and refreshes the free-draw label. The error
     * branch does nothing, so dataBean stays null and draw clicks only play the animation.
     */
    private void getUseTwistEggMachine() {
        String url = UrlManager.getUrl("Gashapon_Info");
        HttpManager.getInstance()
                .getService()
                .Gashapon_Info(url)
                .map(new HttpManager.HttpRequestFunc<GashaponInfoBean.DataBean>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<GashaponInfoBean.DataBean>() {
                    @Override
                    public void onSuccess(GashaponInfoBean.DataBean data) {
                        Log.i("mydata", "dataBean:" + data.getId());
                        dataBean = data;
                        setFreeNum();
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * The label is shown only for a positive free count. For example, 3 is formatted into
     * free_time as "3", while zero or a negative count hides the label.
     */
    private void setFreeNum() {
        if (dataBean == null) return;
        if (dataBean.getFreeNum() > 0) {
            tvFreeNum.setVisibility(View.VISIBLE);
            String format = String.format(getString(com.belvolio.R.string.free_time), String.valueOf(dataBean.getFreeNum()));
            tvFreeNum.setText(format);
        } else {
            tvFreeNum.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches recent win records and turns each one into a marquee line through createStr. A null
     * or empty response still starts the marquee, with an empty list.
     */
    private void getNewTwist() {
        String url = UrlManager.getUrl("gashapon_latest");
        HttpManager.getInstance()
                .getService()
                .GashaponLatest(url)
                .map(new HttpManager.HttpRequestFunc<List<NewTwistRecordBean>>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<NewTwistRecordBean>>() {
                    @Override
                    public void onSuccess(List<NewTwistRecordBean> newTwistRecordBeans) {
                        // The response can arrive after finish(), and in that case the marquee is
                        // left alone.
                        if (isFinishing()) {
                            return;
                        }
                        List<String> list = new ArrayList<>();
                        if (newTwistRecordBeans != null && newTwistRecordBeans.size() > 0) {
                            for (NewTwistRecordBean bean :
                                    newTwistRecordBeans) {
                                String data = createStr(bean);
                                list.add(data);
                            }
                        }
                        tvTitle.startWithList(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.i("mydata", "onError:" + e.toString());
                    }
                });
    }

    /**
     * Picks a level title by star: 3, 4, 5 and 6 each have their own title, and any other value,
     * such as 2, 0 or 7, falls to goods_level_title2. The level is wrapped in a yellow font tag
     * and the user name in a pink one, both are formatted into get_age_dress_up, and the HTML is
     * then parsed.
     */
    private String createStr(NewTwistRecordBean bean) {
        int star = bean.getStar();
        Log.i("mydata", "star:" + star);
        String level = "";
        if (star == 5) {
            level = "<font color='#FFCD00'>" + AppUtils.getString(com.belvolio.R.string.goods_level_title5) +"</font>";
        } else if (star == 6) {
            level = "<font color='#FFCD00'>" + AppUtils.getString(com.belvolio.R.string.goods_level_title6) + "</font>";
        } else if (star == 4) {
            level = "<font color='#FFCD00'>" + AppUtils.getString(com.belvolio.R.string.goods_level_title4) +"</font>";
        } else if (star == 3) {
            level = "<font color='#FFCD00'>" + AppUtils.getString(com.belvolio.R.string.goods_level_title3) +"</font>";
        } else {
            level = "<font color='#FFCD00'>"+ AppUtils.getString(com.belvolio.R.string.goods_level_title2) +"</font>";
        }
        String name = "<font color='#FC42A8'>" + bean.getUserName() + "</font>";
        String value = String.format(Locale.US,AppUtils.getString(com.belvolio.R.string.get_age_dress_up), name, level);
        // FROM_HTML_MODE_LEGACY is used on API 24 and up, and the one-argument form below that.
        // toString returns only the parsed text content, without the span objects.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(value)).toString ();
    }

    @Override
    public void accept(View view) {
        switch (view.getId()) {
            case com.belvolio.R.id.bt_twist_1:
                play(1);
                break;
            case com.belvolio.R.id.tv_twist_10:
                play(10);
                break;
            // Opens the jackpot screen with dataBean as the "data" extra. Before the machine info
            // has loaded, the click is ignored.
            case com.belvolio.R.id.layout_jackpot:
                if (dataBean != null) {
                    Intent intent = new Intent(TwistEggActivity.this, JackPotActivity.class);
                    intent.putExtra("data", dataBean);
                    startActivity(intent);
                }
                break;
            case com.belvolio.R.id.ll_bag:
            // The bag row and the get button lead to the same dress-up screen.
            case com.belvolio.R.id.tv_get:
                startActivity(new Intent(this, MyDressUpActivity.class));
                break;
            case com.belvolio.R.id.tv_rechagre:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case com.belvolio.R.id.ll_web:
                // Opens the rules page in the web view with an empty title.
                WebViewActivity.jumpActivity(this,"", UrlManager.getUrl("h5_game_rule"), true);
                break;
        }
    }

    /**
     * Shows the click animation at once and delays the request by one second so the animation
     * plays first. A count of 1 goes to btTwist1, and any other count goes to btTwist10. Each
     * click posts its own delayed runnable on handler.
     */
    private void play(int count) {
        ivTwistSvg.setVisibility(View.VISIBLE);
        SVGAUtils.displayAssetSVGA(ivTwistSvg, "twist/twist_click.svga", false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (count == 1) {
                    btTwist1();
                } else {
                    btTwist10();
                }
            }
        }, 1000);
    }

    /**
     * A ten-draw always uses the paid endpoint with TWIST_10, even while free draws remain.
     */
    private void btTwist10() {
        if (dataBean != null) {
            start(dataBean.getId(), 10, TWIST_10); //点击投掷抽几次, 消耗抽几个金币
        }
    }

    /**
     * Any non-zero freeNum sends the single draw to the free endpoint, and zero sends it to the
     * paid one. TWIST_1 is sent as the cost in both cases.
     */
    private void btTwist1() {
        if (dataBean == null) return;
        if (dataBean.getFreeNum() == 0) {
            start(dataBean.getId(), 1, TWIST_1);
        } else {
            startFree(dataBean.getId(), 1, TWIST_1);
        }
    }

    /**
     * Same request shape as start, but against the gashapon_start_free url. On success it lowers
     * the local free count instead of the coin balance, then shows the results through cacl.
     */
    private void startFree(int id, int count, int cost) {
        String url = UrlManager.getUrl("gashapon_start_free");
        long roomId = AudioRoomManager.getInstance().getRoomId();
        String roomIdStr = null;
        // A room id of zero or less is passed as null rather than as a string.
        if (roomId > 0) {
            roomIdStr = String.valueOf(roomId);
        }
        HttpManager.getInstance().getService()
                .GashaponStart(url, String.valueOf(cost), String.valueOf(id), String.valueOf(count),roomIdStr)
                .map(new HttpManager.HttpRequestFunc<List<GashaponResult>>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<GashaponResult>>() {
                    @Override
                    public void onSuccess(List<GashaponResult> gashaponResults) {
                        // dataBean is checked again because the response arrives asynchronously
                        // and the count below is read from it.
                        if (isFinishing() || dataBean == null) {
                            return;
                        }
                        // The local count is decremented without refetching. For example, 2
                        // becomes 1 and the label shows 1, while 1 becomes 0 and the label is
                        // hidden.
                        dataBean.setFreeNum(dataBean.getFreeNum() - 1);
                        if (dataBean.getFreeNum() == 0) {
                            tvFreeNum.setVisibility(View.GONE);
                        } else {
                            String format = String.format(getString(com.belvolio.R.string.free_time), String.valueOf(dataBean.getFreeNum()));
                            tvFreeNum.setText(format);
                        }
                        cacl(gashaponResults);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Error code BALANCE_LESS is handled as an insufficient balance: it offers
                        // a jump to the wallet instead of the generic failure toast.
                        if (Constant.Code.BALANCE_LESS == e.getCode()) {
                            new TwoButtonDialog(TwistEggActivity.this)
                                    .setTitleRes(com.belvolio.R.string.balance_less)
                                    .setContent(AppUtils.getString(com.belvolio.R.string.balance_less))
                                    .setSure(com.belvolio.R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                        @Override
                                        public void clickListener() {
                                            //充值
                                            ARouter.getInstance().build("my_wallet").navigation(TwistEggActivity.this);
                                        }
                                    })
                                    .setCancel(com.belvolio.R.string.cancel, null)
                                    .show();
                        } else {
                            ToastUtils.showShort(com.belvolio.R.string.request_fail);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // When the stream completes, the animation is hidden a second later. This
                        // also covers an empty result, for which cacl schedules nothing. On a
                        // non-empty result the hide is scheduled here and in cacl as well.
                        super.onComplete();
                        if (isFinishing()) {
                            return;
                        }
                        Log.i("mydata", "onComplete");
                        pauseAnim();
                    }
                });
    }

    /**
     * Paid draw against gashapon_start. It sends cost, machine id, count and the optional room id,
     * shows the results and then deducts the cost from the locally held coin balance.
     */
    private void start(int id, int count, int cost) {
        String url = UrlManager.getUrl("gashapon_start");
        long roomId = AudioRoomManager.getInstance().getRoomId();
        String roomIdStr = null;
        if (roomId > 0) {
            roomIdStr = String.valueOf(roomId);
        }
        // Logs the room id that will be sent, which is null when the user is not in a room.
        Log.i("mydata", "roomIdStr->" + roomIdStr);
        HttpManager.getInstance().getService()
                .GashaponStart(url, String.valueOf(cost), String.valueOf(id), String.valueOf(count),roomIdStr)
                .map(new HttpManager.HttpRequestFunc<List<GashaponResult>>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<GashaponResult>>() {
                    @Override
                    public void onSuccess(List<GashaponResult> gashaponResults) {
                        // Once the activity is finishing, no dialog is opened and the local
                        // balance is not adjusted.
                        if (isFinishing()) {
                            return;
                        }
                        cacl(gashaponResults);
                        // The coin balance is lowered locally by the cost that was sent (TWIST_1
                        // for one draw, TWIST_10 for ten), which pushes the new value through
                        // goldNumLiveData to tvNumGold. For example, 250 coins followed by a
                        // ten-draw shows 160. Only these two costs are handled.
                        if (cost == TWIST_1) {
                            UserManager.getInstance().setGoldNum(UserManager.getInstance().getGold() - TWIST_1);
                        } else if (cost == TWIST_10) {
                            UserManager.getInstance().setGoldNum(UserManager.getInstance().getGold() - TWIST_10);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Same BALANCE_LESS handling as in startFree: a recharge dialog that
                        // routes to "my_wallet", and a generic failure toast for every other code.
                        if (Constant.Code.BALANCE_LESS == e.getCode()) {
                            new TwoButtonDialog(TwistEggActivity.this)
                                    .setTitleRes(com.belvolio.R.string.balance_less)
                                    .setContent(AppUtils.getString(com.belvolio.R.string.balance_less))
                                    .setSure(com.belvolio.R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                        @Override
                                        public void clickListener() {
                                            //充值
                                            ARouter.getInstance().build("my_wallet").navigation(TwistEggActivity.this);
                                        }
                                    })
                                    .setCancel(com.belvolio.R.string.cancel, null)
                                    .show();
                        } else {
                            ToastUtils.showShort(com.belvolio.R.string.request_fail);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the animation one second after completion, as in startFree.
                        super.onComplete();
                        if (isFinishing()) {
                            return;
                        }
                        Log.i("mydata", "onComplete");
                        pauseAnim();
                    }
                });
    }

    /**
     * Stops the SVGA animation and hides its view one second after the call, on handler. onDestroy
     * clears it if the activity goes away first.
     */
    private void pauseAnim() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivTwistSvg.stopAnimation();
                ivTwistSvg.setVisibility(View.GONE);
            }
        }, 1000);

    }

    /**
     * A null or empty list only logs. Otherwise the animation hide is scheduled for one second and
     * a dialog for 100 ms, so the dialog opens before the hide. A single draw returning one item
     * opens TwistResultOneDialog with that item. A ten-draw returning ten items, or any size above
     * one, opens TwistResultMoreDialog with the whole list.
     */
    private void cacl(List<GashaponResult> gashaponResults) {
        Log.i("mydata", "cacle:" + (gashaponResults != null ? gashaponResults.size() : 0));
        if (gashaponResults == null || gashaponResults.size() == 0)
            return;
        pauseAnim();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gashaponResults.size() == 1) {
                    //弹框
                    new TwistResultOneDialog(TwistEggActivity.this)
                            .setData(gashaponResults.get(0))
                            .show();
                    Log.i("mydata","cacle 1:" + gashaponResults.get(0).getGoodsType());
                } else {
                    //弹框
                    new TwistResultMoreDialog(TwistEggActivity.this)
                            .setData(gashaponResults)
                            .show();
                }
            }
        },100);
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable and message from handler, so delayed draw
        // requests, dialogs and animation hides never run after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 跳转方法
     */
    public static void jumpActivity(Context context) {
        // Starts the screen with no extras, because initData fetches everything it shows.
        Intent intent = new Intent(context, TwistEggActivity.class);
        context.startActivity(intent);
    }
}
