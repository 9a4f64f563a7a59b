/*
 * MVP contract for the winner game: the presenter loads the result, starts the game and joins it,
 * and the view answers with a ready result, start and join dialogs, a joined user and exit
 * success.
 */
package com.belvolio.room.contract;

import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.bean.room.WinnerUserBean;
import com.lee.module_base.base.mvp.BaseView;

/**
 * @ClassName RoomWinnerContract
 * @Description 房间虎虎生威
 */
public interface RoomWinnerContract {

   interface Model {
   }

   interface View extends BaseView {
      void gameReady(WinnerResultBean bean);

      void startGameDialog();

      void exitWinnerGameSuccess();

      void joinWinnerGameDialog(int winnerType, int winnerDice);

      void joinWinnerGameSuccess(WinnerUserBean winnerUserBean);
   }

   interface Presenter {
      void loadWinnerResult();

      void startWinnerGame();

      void joinWinner();
   }
}
