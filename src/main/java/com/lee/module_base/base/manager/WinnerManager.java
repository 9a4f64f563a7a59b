/*
 * Singleton holding the state of the current winner game: whether this user joined, the latest
 * result with its join order and user map, the game's creation data, and an offset between server
 * and local clocks. Clearing the result also clears the join flag. addUser grows the stored result
 * in place.
 */
package com.lee.module_base.base.manager;

import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.bean.room.WinnerUserBean;

import java.util.List;
import java.util.Map;

public class WinnerManager {

    /**
     * Eager singleton with no constructor work.
     */
    private static WinnerManager manager = new WinnerManager();

    private boolean isJoinWinner;
    private WinnerResultBean winnerResultBean;
    /**
     * Offset in milliseconds; 0 means none has been set.
     */
    private long currentTime = 0;
    private CreateWinnerGameBean createWinnerGameBean;

    private WinnerManager() {
    }

    public static WinnerManager getInstance() {
        return manager;
    }

    public boolean isJoinWinner() {
        return isJoinWinner;
    }

    public void setJoinWinner(boolean joinWinner) {
        isJoinWinner = joinWinner;
    }

    public WinnerResultBean getWinnerResultBean() {
        return winnerResultBean;
    }

    public void setWinnerResultBean(WinnerResultBean bean) {
        // Setting a non-null result leaves the join flag unchanged; only null clears it.
        winnerResultBean = bean;
        if (bean == null) {
            setJoinWinner(false);
        }
    }

    /**
     * Returns local time plus the server offset, which may be negative. A zero offset gives plain
     * local time.
     */
    public long getCurrentTime() {
        if (currentTime == 0) {
            return System.currentTimeMillis();
        }
        return System.currentTimeMillis() + currentTime;
    }

    public CreateWinnerGameBean getCreateWinnerGameBean() {
        return createWinnerGameBean;
    }

    public void setCreateWinnerGameBean(CreateWinnerGameBean createWinnerGameBean) {
        this.createWinnerGameBean = createWinnerGameBean;
    }

    /**
     * Stores the server minus local time offset the caller computed, e.g. 500 when the server is
     * 500 ms ahead.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Does nothing when there is no current result. The id is appended to the join order, so a
     * repeated user appears twice there, while the map keeps one entry under the decimal id, e.g.
     * "42".
     */
    public void addUser(WinnerUserBean winnerUserBean) {
        if (winnerResultBean != null) {
            List<Long> joinSortList = winnerResultBean.getJoinSortList();
            if (joinSortList != null) {
                joinSortList.add(winnerUserBean.userId);
            }
            Map<String, WinnerUserBean> users = winnerResultBean.getUsers();
            if (users != null) {
                users.put(String.valueOf(winnerUserBean.userId), winnerUserBean);
            }
        }
    }
}
