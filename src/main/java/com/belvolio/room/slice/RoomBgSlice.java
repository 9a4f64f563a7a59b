/*
 * Draws the room background, choosing between the default drawable, a static image, or a muted
 * looping video for ".mp4" URLs. A video is downloaded into the background folder the first time
 * it is needed. setBg runs at init and on every roomInfoLiveData change, and currentBgUrl makes
 * repeated calls with the same URL return early. A mask view covers custom backgrounds, and its
 * alpha follows the room pager's selected position, which arrives as an event. Video playback is
 * paused and resumed along with the slice's lifecycle.
 */
package com.belvolio.room.slice;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.event.RoomPagerChangeResultEvent;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.DownloadUtil;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.UriUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBgSlice extends BaseSlice<RoomActivity> {

    private FrameLayout flSliceRoomBg;
    private ImageView ivRoomBg;
    private View viewRoomBgMask;
    private ScalableVideoView videoView;
    /**
     * Becomes true once startVideo has been called and is never reset; it keeps stop, pause and
     * start from being called on a video view that was never given a source.
     */
    private boolean isVideoInit=false;
    private View loadingView;

    /**
     * The last custom URL applied; an empty string means the default drawable is showing.
     */
    private String currentBgUrl="";
    /**
     * Stays -1 until the first pager event, so the mask starts at alpha 0.25.
     */
    private int selectPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_bg;
    }


    @Override
    protected void initData() {
        registerEvent();

        flSliceRoomBg = mRootView.findViewById(R.id.fl_slice_room_bg);
        ivRoomBg = mRootView.findViewById(R.id.iv_room_bg);
        loadingView = mRootView.findViewById(R.id.pb_bg_progress);
        viewRoomBgMask = mRootView.findViewById(R.id.view_room_bg_mask);
        videoView = mRootView.findViewById(R.id.video_view);
        setBg();
        // The activity is the lifecycle owner, so updates stop when the activity is destroyed.
        AudioRoomManager.getInstance().roomInfoLiveData.observe(getActivity(), new Observer<RoomInfoBean>() {
            @Override
            public void onChanged(RoomInfoBean roomInfoBean) {
                setBg();
            }
        });
    }

    private void setBg() {

        RoomInfoBean roomInfoBean=AudioRoomManager.getInstance().getRoomInfoBean();
        if (roomInfoBean!=null){
            String  url=roomInfoBean.getRoomBackground();
            // An empty URL falls back to the default drawable and hides the mask. currentBgUrl is
            // cleared, so switching back to the same custom URL later is applied again.
            if (TextUtils.isEmpty(url)){
                currentBgUrl="";
                startSvga();
            }else {
                // The early return also skips setBgAlpha, which is harmless because the alpha was
                // already set for this URL.
                if (url.equals(currentBgUrl)){
                    return;
                }else {
                    currentBgUrl = url;
                }
                // Only a URL ending in exactly ".mp4" (case-sensitive) is treated as video;
                // anything else goes down the static image path.
                if (url.endsWith(".mp4")){
                    viewRoomBgMask.setVisibility(View.VISIBLE);
                    String name = UriUtil.getName(url);
                    // The cache file name comes from UriUtil.getName(url), the same name the
                    // download below writes to, so later calls find the file and play it directly.
                    File file=new File(PathUtils.getPathBG(),name );
                    if (file.exists()){
                        videoView.setVisibility(View.VISIBLE);
                        ivRoomBg.setVisibility(View.GONE);
                        ivRoomBg.setImageBitmap(null);
                        startVideo(file.getAbsolutePath());
                    }else {
                        // The loading view is shown when the task starts and hidden when it ends,
                        // whatever the outcome.
                        DownloadUtil.getInstance().addDownloadTask(UrlManager.getRealHeadPath(url), new File(PathUtils.getPathBG()), UriUtil.getName(url), new DownloadListener2() {
                            @Override
                            public void taskStart(@NonNull DownloadTask task) {
                                loadingView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                                // COMPLETED and SAME_TASK_BUSY both count as success if the file
                                // is on disk; any other cause just hides the loading view.
                                if (cause==EndCause.COMPLETED||cause==EndCause.SAME_TASK_BUSY){
                                    //成功
                                    File file = task.getFile();
                                    if (file != null&&file.exists()) {
                                        startVideo(file.getAbsolutePath());
                                    }
                                }
                                loadingView.setVisibility(View.GONE);
                            }
                        });
                    }
                }else {
                    //设置背景
                    viewRoomBgMask.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    ivRoomBg.setVisibility(View.VISIBLE);
                    // Stops a video left running from an earlier background, but only if one was
                    // ever set up.
                    if (isVideoInit){
                        videoView.stop();
                    }
                    ImageUtil.displayStaticImage(ivRoomBg,UrlManager.getRealHeadPath(url),R.drawable.bg_main_pic);
                }
            }
        }else {
            startSvga();
        }


        // Reached on every path except the same-URL return, including the default path where the
        // mask is hidden.
        setBgAlpha();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Exceptions from the video view are swallowed so a failing player cannot break the
        // activity's resume.
        try {
            if (videoView!=null&&isVideoInit&&!videoView.isPlaying()){
                videoView.start();
            }
        }catch (Exception ignored){}
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (videoView!=null&&isVideoInit){
                videoView.pause();
            }
        }catch (Exception ignored){}
    }

    /**
     * Shows the default drawable and hides both the video view and the mask, so the default
     * background never gets a mask.
     */
    private void startSvga(){
        ivRoomBg.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        viewRoomBgMask.setVisibility(View.GONE);
        ivRoomBg.setImageResource(R.drawable.bg_main_pic);

    }

    private void startVideo(String path) {
        ivRoomBg.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        try {
            // The flag is set before setDataSource, so it is true even if setup throws; the
            // lifecycle calls that check it are wrapped in try blocks.
            isVideoInit=true;
            videoView.setDataSource(path);
            videoView.setLooping(true);
            videoView.setVolume(0,0);
            // Playback starts in the prepare callback, muted and looping.
            videoView.prepare(mp -> videoView.start());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomPagerChangeResultEvent event) {
        //界面切换时，添加透明度渐变
        selectPosition = event.newPosition;
        // selectPosition is still recorded first, so the next setBg that shows a custom background
        // uses it.
        if (viewRoomBgMask.getVisibility() != View.VISIBLE) return;//只有自定义背景时有效
        setBgAlpha();
    }

    /**
     * 设置背景不同的遮罩渐变透明度
     */
    private void setBgAlpha() {
        // Pager positions 0 and 2 fade the mask to 0.7 and any other position to 0.25, over 300
        // ms; for example, newPosition 1 gives 0.25.
        if (selectPosition == 2 || selectPosition == 0) {
            viewRoomBgMask.animate().alpha(0.7f).setDuration(300).start();
        } else {
            viewRoomBgMask.animate().alpha(0.25f).setDuration(300).start();
        }
    }

}
