/*
 * Gives every screen a shared start-up sequence and common window behaviour. The base context is
 * wrapped with the saved language before creation, and subclasses supply the layout and set-up
 * through hooks that onCreate calls in a fixed order. Touches and lifecycle events are intercepted
 * to close the keyboard and to keep the voice-room ball current. The ball is refreshed both when
 * the room LiveData changes and on every resume, so it also tracks state that changed while the
 * screen was paused. Beyond the keyboard flag, the only state kept is the lazily built ball view.
 */
package com.lee.module_base.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lee.module_base.R;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.LanguageManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.StatusBarUtils;
import com.lee.module_base.view.DragView;

/**
 * Activity基类. onCreate: content view from getLayoutId, default status bar, toolBarSetting for a
 * BaseToolBar with id toolbar, EventBus when registerEvent, then initData. While the user is in a
 * voice room a floating ball leads back to it, unless isShowAudioRoomView returns false.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * A touch outside the focused input closes the soft keyboard while this is true.
     */
    protected boolean isAllowAutoHideKeyboard = true;
    private AudioRoomView audioRoomView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource looked up later comes from the context
        // LanguageManager builds for the language code saved in SPUtils.
        super.attachBaseContext(LanguageManager.attachBaseContext(newBase,
                SPUtils.getInstance().getString(SPUtils.LANGUAGE_CODE)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before the toolbar lookup and before initData; subclasses
        // that override initContentView still run at this point.
        initContentView();
        // A default only: subclasses can call setStatusBarStyle again from initData, which runs
        // later and wins.
        setStatusBarStyle(Constant.BarStyle.WHITE);
        View toolBar = findViewById(R.id.toolbar);
        // The instanceof test also covers a layout with no view of that id. For SliceActivity the
        // container is still empty here, since slices are installed in initData, so a toolbar
        // inside a slice never reaches toolBarSetting.
        if (toolBar instanceof BaseToolBar) {
            toolBarSetting((BaseToolBar) toolBar);
        }
        // Registration comes before initData, so handlers are already live while the subclass sets
        // up.
        if (registerEvent()) {
            EventBusUtils.register(this);
        }
        initData(savedInstanceState);
        // Bound to this activity as lifecycle owner, so the observer only fires while started and
        // is removed at destroy; the value is ignored and the manager is read afresh.
        AudioRoomManager.getInstance().isInRoomLiveData.observe(this, inRoom -> updateAudioRoomView());
    }

    /**
     * Sets the content view; data-binding and slice activities replace this.
     */
    protected void initContentView() {
        // SliceActivity returns 0 from getLayoutId but overrides this method, so 0 never reaches
        // this call.
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Called with the layout's BaseToolBar (id toolbar), if it has one.
     */
    protected void toolBarSetting(BaseToolBar toolBar) {
    }

    /**
     * Return true to be registered with EventBus from onCreate to onDestroy.
     */
    public boolean registerEvent() {
        return false;
    }

    /**
     * Whether this screen shows the floating ball of the room the user is in.
     */
    protected boolean isShowAudioRoomView() {
        return true;
    }

    /**
     * @param skin one of Constant.BarStyle
     */
    public void setStatusBarStyle(int skin) {
        // Any value not listed falls through to the white style.
        switch (skin) {
            case Constant.BarStyle.HIDE:
                StatusBarUtils.setStatusBarVisibility(this, false);
                break;
            // The two transparent styles differ only in the light-mode flag they pass.
            case Constant.BarStyle.TRAN_BLACK:
                StatusBarUtils.setStatusBarVisibility(this, true);
                StatusBarUtils.setStatusBarAlpha(this, 0);
                StatusBarUtils.setStatusBarLightMode(this, true);
                break;
            case Constant.BarStyle.TRAN_WHITE:
                StatusBarUtils.setStatusBarVisibility(this, true);
                StatusBarUtils.setStatusBarAlpha(this, 0);
                StatusBarUtils.setStatusBarLightMode(this, false);
                break;
            case Constant.BarStyle.C_F8F8F8:
                StatusBarUtils.setStatusBarVisibility(this, true);
                StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F8F8F8"));
                StatusBarUtils.setStatusBarLightMode(this, true);
                break;
            case Constant.BarStyle.WHITE:
            default:
                StatusBarUtils.setStatusBarVisibility(this, true);
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
                StatusBarUtils.setStatusBarLightMode(this, true);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a gesture is checked, so the keyboard is hidden once per touch; super
        // still receives every event, so the touched view works as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isAllowAutoHideKeyboard) {
            View focus = getCurrentFocus();
            // isShouldHideInput returns false for a null focus, so focus is non-null when its
            // window token is read below.
            if (isShouldHideInput(focus, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Whether a touch lies outside the focused input box v.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) return false;
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Bounds are strict: for an EditText at x 100 with width 200, a touch at 150 counts as
        // inside and keeps the keyboard, while one at exactly 100 or 300 counts as outside and
        // hides it.
        return !(x > location[0] && x < location[0] + v.getWidth()
                && y > location[1] && y < location[1] + v.getHeight());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume catches room changes made while this screen was in the background,
        // in addition to the LiveData observer.
        updateAudioRoomView();
    }

    private void updateAudioRoomView() {
        // Screens that opt out or are finishing never build or show the ball.
        if (!isShowAudioRoomView() || isFinishing()) return;
        AudioRoomManager manager = AudioRoomManager.getInstance();
        // Both the flag and a real room id are needed; otherwise an existing ball is hidden, and
        // if none was built nothing happens.
        if (manager.isInRoom() && manager.getRoomId() != AudioRoomManager.DEFAULT_ID) {
            // Built lazily once per activity and reused; later calls only refresh the picture and
            // visibility.
            if (audioRoomView == null) {
                audioRoomView = new AudioRoomView();
            }
            audioRoomView.setRoomPic(manager.getRoomPic());
            audioRoomView.showDragView();
        } else if (audioRoomView != null) {
            audioRoomView.hideDragView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * The floating ball: shows the room picture, a tap goes back into the room.
     */
    private class AudioRoomView extends DragView {
        AudioRoomView() {
            // Starts 75 dp left of the right edge and two thirds down the screen, e.g. on a 1080
            // by 1920 screen where dp2px(75) is 225 it starts at (855, 1280).
            super(BaseActivity.this, R.layout.fw_view_audio_room, "audio_room",
                    ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(75), ScreenUtil.getScreenHeight() * 2 / 3);
        }

        void setRoomPic(String pic) {
            ImageView roomPic = mDragView.findViewById(R.id.fw_iv_audio_room);
            // The picture path goes through UrlManager.getRealHeadPath before loading, and the
            // image view is looked up again on every call.
            ImageUtil.displayStaticImage(roomPic, UrlManager.getRealHeadPath(pic));
        }

        @Override
        protected void onClick() {
            AudioRoomManager.getInstance().joinRoom(BaseActivity.this);
        }
    }
}
