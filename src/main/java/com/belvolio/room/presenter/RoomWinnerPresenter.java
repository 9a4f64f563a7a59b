/*
 * Drives the room's winner game. Joining, starting, exiting and the go button all read the game
 * cached in WinnerManager and stop with a toast when none is cached. loadWinnerResult fills and
 * refreshes that cache from the server, so the other actions do nothing until the cache holds a
 * game. Replies reach the views through eachView, and failures pass their error code to
 * view.error.
 */
package com.belvolio.room.presenter;

import com.belvolio.R;
import com.belvolio.room.contract.RoomWinnerContract;
import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;

public class RoomWinnerPresenter extends BasePresenter<RoomWinnerContract.View> implements RoomWinnerContract.Presenter {
    @Override
    public void joinWinner() {
        WinnerResultBean winnerResultBean = WinnerManager.getInstance().getWinnerResultBean();
        if (winnerResultBean == null) {
            eachView(view -> view.showToast(AppUtils.getString(R.string.game_not_start_try)));
            return;
        }
        RoomRequest.joinWinnerGame(winnerResultBean.getSuperWinnerId(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The joined flag is set and the view is told only while a user bean is present,
                // and the view receives null instead of the reply string.
                if (UserManager.getInstance().getUserBean() != null) {

                    WinnerManager.getInstance().setJoinWinner(true);
                    eachView(view -> view.joinWinnerGameSuccess(null));
                }
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
            }
        });
    }

    @Override
    public void loadWinnerResult() {
        //查看本地是否有赢家游戏数据
        WinnerResultBean winnerResultBean = WinnerManager.getInstance().getWinnerResultBean();

        // Cached data is shown at once, before the server is asked, so the view can draw without
        // waiting.
        if (winnerResultBean != null) {
            LogUtils.i("winner game ======本地有数据");
            eachView(view -> view.gameReady(winnerResultBean));
        }

        long roomId = AudioRoomManager.getInstance().getRoomId();
        // With a room id of 0, only the cached data, if any, is shown.
        if (roomId == 0) {
            return;
        }
        RoomRequest.getWinnerResult(roomId, new RequestCallback<BaseBean<WinnerResultBean>>() {
            @Override
            public void onSuccess(BaseBean<WinnerResultBean> response) {
                if (response == null) return;
                // A non-zero code inside a successful reply is treated as a failure and passed to
                // the view.
                if (response.code != 0) {
                    eachView(view -> view.error(response.code));
                    return;
                }
                // The offset is server time minus local time in milliseconds; for example, a
                // server timestamp of 1,000,500 read at local time 1,000,000 stores 500.
                long currentTime = response.timestamp - System.currentTimeMillis();
                //记录服务器和本地的时间戳差值
                WinnerManager.getInstance().setCurrentTime(currentTime);
                WinnerResultBean bean = response.data;
                if (bean == null) {
                    return;
                }
                //若果为空，则本地没有这条数据
                if (winnerResultBean == null) {
                    LogUtils.i("winner game ======本地没有数据");
                    eachView(view -> view.gameReady(bean));
                    WinnerManager.getInstance().setWinnerResultBean(bean);
                    return;
                }

                // Only state, game id, current count and the sizes of the user and join lists are
                // compared. If all five match, the cache is kept and the view is not told again,
                // since it already got the cached copy.
                if (winnerResultBean.getState() != bean.getState() ||
                        winnerResultBean.getSuperWinnerId() != bean.getSuperWinnerId() ||
                        winnerResultBean.getUsers().size() != bean.getUsers().size() ||
                        winnerResultBean.getCurrentCount() != bean.getCurrentCount() ||
                        winnerResultBean.getJoinSortList().size() != bean.getJoinSortList().size()) {//本地数据和服务端不一致


                    WinnerManager.getInstance().setWinnerResultBean(bean);
                    LogUtils.i("winner game ======本地数据与服务器不匹配");
                    eachView(view -> view.gameReady(bean));
                }
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
            }
        });
    }

    @Override
    public void startWinnerGame() {
        long roomId = AudioRoomManager.getInstance().getRoomId();
        WinnerResultBean winnerResultBean = WinnerManager.getInstance().getWinnerResultBean();
        if (winnerResultBean == null) {
            eachView(view -> view.showToast(AppUtils.getString(R.string.game_not_start_try)));
            return;
        }
        // Success needs no handling here, and only failures reach the view.
        RoomRequest.startWinnerGame(roomId, winnerResultBean.getSuperWinnerId(), new RequestCallback<WinnerResultBean>() {
            @Override
            public void onSuccess(WinnerResultBean winnerResultBean) {

            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
            }
        });
    }

    /**
     * Membership is decided by looking for the current user id in the cached join list, and a null
     * list counts as not joined.
     */
    public void clickGoButton(boolean isStart) {
        WinnerResultBean winnerResultBean = WinnerManager.getInstance().getWinnerResultBean();
        if (winnerResultBean == null) {
            eachView(view -> view.showToast(AppUtils.getString(R.string.game_not_start_try)));
            return;
        }
        //检查当前用户是否参加
        List<Long> joinSortList = winnerResultBean.getJoinSortList();
        boolean isNotJoin = true;
        if (joinSortList != null && joinSortList.contains(UserManager.getInstance().getUserId())) {
            isNotJoin = false;
        }
        // When the cached state is 1 the button does nothing, whatever isStart is.
        if (winnerResultBean.getState() == 1) {
            return;
        }
        if (isStart) {
            if (joinSortList != null) {
                // Starting needs at least two joined players. With one entry in the list a toast
                // is shown and no dialog opens, and with a null list nothing happens.
                if (joinSortList.size() < 2) {
                    ToastUtils.showLong(R.string.winner_game_need_2_p);
                    return;
                }
                eachView(RoomWinnerContract.View::startGameDialog);
            }
        } else {
            // Users already in the join list get no dialog, while others see the cost and count
            // from the cached game.
            if (isNotJoin) {//未参加则弹出加入对话框

                eachView(view -> view.joinWinnerGameDialog(winnerResultBean.getCost(), winnerResultBean.getCount()));
            }

        }
    }

    public void exitWinnerGame() {
        //退出游戏
        long roomId = AudioRoomManager.getInstance().getRoomId();
        // A room id of -1 ends the call before the cache is read.
        if (roomId == -1) return;
        WinnerResultBean winnerResultBean = WinnerManager.getInstance().getWinnerResultBean();
        if (winnerResultBean == null) {
            eachView(view -> view.showToast(AppUtils.getString(R.string.game_not_start_try)));
            return;
        }
        RoomRequest.exitWinnerGame(roomId, winnerResultBean.getSuperWinnerId(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                eachView(RoomWinnerContract.View::exitWinnerGameSuccess);
                // After a successful exit the view is told first and then the cached game is
                // cleared, so later actions show the toast until the cache is filled again.
                WinnerManager.getInstance().setWinnerResultBean(null);
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
            }
        });
    }
}
