/*
 * Keeps the winner panel in step with the game from two sources: the presenter's answers through
 * the View methods, and room messages and events arriving on EventBus. Both paths end in bind,
 * which redraws the stake line, the players in join order and the buttons the current user may
 * use. When someone joins, the shared WinnerManager record is updated first and the panel is then
 * redrawn from that record.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.HideMaskSlice;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.event.OpenWinnerEvent;
import com.belvolio.room.bean.event.ShowWinnerEvent;
import com.belvolio.room.contract.RoomWinnerContract;
import com.belvolio.room.presenter.RoomWinnerPresenter;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.bean.room.WinnerUserBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerInitMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerRewardMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserDismissSuperWinnerMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserJoinSuperWinnerMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The winner game's panel, opened by OpenWinnerEvent: the stake, the players so far, and join,
 * start and dismiss as RoomWinnerPresenter does them. It follows the game's room messages and shows
 * the room's winner button (ShowWinnerEvent) while a game waits or runs.
 */
public class RoomWinnerSlice extends BaseSlice<RoomActivity> implements RoomWinnerContract.View {
    private final RoomWinnerPresenter presenter = new RoomWinnerPresenter();
    private TextView tvInfo;
    private TextView tvPlayers;
    private TextView tvResult;
    private TextView tvJoin;
    private TextView tvStart;
    private TextView tvDismiss;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_winner;
    }

    @Override
    protected void initData() {
        // Registered before anything else so the panel gets events from the start; the presenter
        // reports back through the View methods below.
        registerEvent();
        presenter.addView(this);
        tvInfo = mRootView.findViewById(R.id.tv_winner_info);
        tvPlayers = mRootView.findViewById(R.id.tv_winner_players);
        tvResult = mRootView.findViewById(R.id.tv_winner_result);
        tvJoin = mRootView.findViewById(R.id.tv_winner_join);
        tvStart = mRootView.findViewById(R.id.tv_winner_start);
        tvDismiss = mRootView.findViewById(R.id.tv_winner_dismiss);
        // Both buttons make the same presenter call; the flag tells it whether the tap means start
        // (true) or join (false).
        tvJoin.setOnClickListener(v -> presenter.clickGoButton(false));
        tvStart.setOnClickListener(v -> presenter.clickGoButton(true));
        tvDismiss.setOnClickListener(v -> presenter.exitWinnerGame());
    }

    @Override
    public void onDestroy() {
        presenter.removeView(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenWinnerEvent event) {
        // The last game's result line stays hidden until a new reward message arrives.
        tvResult.setVisibility(View.GONE);
        show();
        presenter.loadWinnerResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(MaskClickEvent event) {
        hide();
    }

    /** SuperWinnerStart: the started game. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void started(WinnerResultBean bean) {
        gameReady(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void created(SuperWinnerInitMessage message) {
        presenter.loadWinnerResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joined(UserJoinSuperWinnerMessage message) {
        // The joiner is added to the shared record, and the panel is then redrawn from that record
        // rather than from the message.
        WinnerManager.getInstance().addUser(new WinnerUserBean(message.headPic, message.nickName, message.userId));
        bind(WinnerManager.getInstance().getWinnerResultBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissed(UserDismissSuperWinnerMessage message) {
        // Any user's dismissal closes the panel, the mask and the winner button, just as a local
        // dismiss does.
        exitWinnerGameSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewarded(SuperWinnerRewardMessage message) {
        tvResult.setText(String.format(Locale.US, AppUtils.getString(R.string.winner_game_result), message.nickName, String.valueOf(message.gold)));
        tvResult.setVisibility(View.VISIBLE);
        // Only the winner's own client reloads its balance.
        if (UserManager.getInstance().isSelf(message.userId)) UserManager.getInstance().loadBlance();
    }

    @Override
    public void gameReady(WinnerResultBean bean) {
        bind(bean);
        // The button stays shown while the game waits (state 0) or while its end time is still
        // ahead: a started game with endTime 100 at current time 90 shows it, and at current time
        // 120 hides it.
        EventBus.getDefault().post(new ShowWinnerEvent(bean.getState() == 0 || bean.getEndTime() > WinnerManager.getInstance().getCurrentTime()));
    }

    private void bind(WinnerResultBean bean) {
        if (bean == null) return;
        // Names follow the join order and are looked up with the id as a string key: order [7, 9]
        // with users holding only "7" lists one name, while the info line still counts 2.
        List<Long> order = bean.getJoinSortList() == null ? new ArrayList<>() : bean.getJoinSortList();
        List<String> names = new ArrayList<>();
        for (Long id : order) {
            WinnerUserBean user = bean.getUsers() == null ? null : bean.getUsers().get(String.valueOf(id));
            if (user != null) names.add(user.nickName);
        }
        tvInfo.setText(String.format(Locale.US, AppUtils.getString(R.string.winner_info), bean.getCost(), order.size(), bean.getCount()));
        tvPlayers.setText(android.text.TextUtils.join(", ", names));
        boolean waiting = bean.getState() == 0;
        // Start and dismiss are for the host or an admin and only while the game waits; join is
        // offered to anyone who is not yet in the order.
        boolean manager = getActivity().isHost() || getActivity().isAdmin();
        tvJoin.setVisibility(waiting && !order.contains(UserManager.getInstance().getUserId()) ? View.VISIBLE : View.GONE);
        tvStart.setVisibility(waiting && manager ? View.VISIBLE : View.GONE);
        tvDismiss.setVisibility(waiting && manager ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startGameDialog() {
        // The presenter's start call runs only after the confirm button is pressed.
        new TwoButtonDialog(getActivity()).setContent(AppUtils.getString(R.string.winner_start_sure))
                .setSure(R.string.sure, presenter::startWinnerGame).setCancel(R.string.cancel, null).show();
    }

    @Override
    public void exitWinnerGameSuccess() {
        hide();
        EventBus.getDefault().post(new HideMaskSlice());
        EventBus.getDefault().post(new ShowWinnerEvent(false));
    }

    @Override
    public void joinWinnerGameDialog(int winnerType, int winnerDice) {
        new TwoButtonDialog(getActivity()).setContent(String.format(Locale.US, AppUtils.getString(R.string.winner_join_cost), winnerType))
                .setSure(R.string.sure, presenter::joinWinner).setCancel(R.string.cancel, null).show();
    }

    @Override
    public void joinWinnerGameSuccess(WinnerUserBean winnerUserBean) {
        UserBean me = UserManager.getInstance().getUserBean();
        // The current user is added from UserManager, not from the argument; the panel is then
        // redrawn and the balance reloaded.
        WinnerManager.getInstance().addUser(new WinnerUserBean(me.getHeadPicUrl(), me.nickName, me.getUserId()));
        bind(WinnerManager.getInstance().getWinnerResultBean());
        UserManager.getInstance().loadBlance();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void error(int code) {
        // Only the low-balance code gets its own message; every other code shows the generic
        // failure.
        ToastUtils.showShort(code == Constant.Code.BALANCE_LESS ? R.string.balance_less : R.string.request_fail);
    }
}
