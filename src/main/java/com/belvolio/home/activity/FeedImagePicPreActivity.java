/*
 * Shows a full-screen, horizontally paged preview of pictures passed in the intent as strings,
 * with a "current/total" title. initData reads the list, start position and mode from the intent,
 * and processLogic then builds a snapping RecyclerView over that list and scrolls to the start
 * position. In TYPE_SEND mode a trash menu removes the visible picture and returns the remaining
 * list as the activity result. In TYPE_LOOK mode a long press offers to download the picture. A
 * tap on any clickable child closes the screen, and an alpha transition is used when the screen
 * opens and when it closes.
 */
package com.belvolio.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.databinding.ActivityFeedImagePicPreBinding;
import com.belvolio.family.adapter.ImagesDetailAdapter;
import com.belvolio.home.adapter.PicPreAdapter;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.view.BottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DownloadUtil;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.ToastUtils;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedImagePicPreActivity extends BaseVMActivity<FamilyViewModel, ActivityFeedImagePicPreBinding>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * Passed as the "type" extra; jump also uses it as the request code, so the caller can
     * recognise the result of a TYPE_SEND preview.
     */
    public static int TYPE_SEND = 1;//预览 发送 的图片
    public static int TYPE_LOOK = 2; //预览 大部分网络图片
    /**
     * Shared by initView, setToolbarTitle and remove, which read the visible item from it to
     * number the title and to choose what to delete.
     */
    LinearLayoutManager linearLayoutManager;
    private ImagesDetailAdapter imagesDetailAdapter;
    /**
     * Both launchers put strings into this list, and onItemChildLongClick casts items back to
     * String.
     */
    private List<Object> datas;
    private int position;
    private int type;


    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        // When the intent carried no list, nothing is built and the screen stays empty.
        if (datas == null) {
            return;
        }
        //设置标题
        String s = (position + 1) + "/" + datas.size();
        binding.toolbar.setTitle(s);

        //发送的图片可以删除
        if (type == TYPE_SEND) {
            binding.toolbar.setMenuIcon(R.drawable.icon_trash, view -> remove());
        }

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        imagesDetailAdapter = new ImagesDetailAdapter(R.layout.item_images_detail, datas);
        binding.recyclerView.setAdapter(imagesDetailAdapter);
        // The title is refreshed only once scrolling settles, so it shows the page the snap helper
        // stopped on.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setToolbarTitle();
                }
            }
        });
        //设置滚动卡到中间
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView);
        imagesDetailAdapter.setOnItemChildClickListener(this);
        // Only network-picture previews get the long-press download menu; send previews get the
        // trash icon instead.
        if (type == TYPE_LOOK) {
            imagesDetailAdapter.setOnItemChildLongClickListener(this);
        }
        binding.recyclerView.scrollToPosition(position);
    }


    //设置标题
    private void setToolbarTitle() {
        int i = linearLayoutManager.findFirstVisibleItemPosition();
        if (datas == null) {
            return;
        }
        String s = (i + 1) + "/" + datas.size();
        binding.toolbar.setTitle(s);
    }

    //移除图片
    private void remove() {
        // NO_POSITION means nothing is laid out, so there is nothing to delete.
        int i = linearLayoutManager.findFirstVisibleItemPosition();
        if (i == RecyclerView.NO_POSITION) {
            return;
        }
        // The result is rewritten after every deletion, so the caller gets the list as it stands
        // when the preview closes.
        imagesDetailAdapter.remove(i);
        // The screen that sent the pictures keeps those left here.
        setResult(RESULT_OK, new Intent().putExtra("data", new ArrayList<>(imagesDetailAdapter.getData())));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // jump and jumpLook both put an ArrayList of strings under "data".
        datas = (List<Object>) getIntent().getSerializableExtra("data");
        if (datas == null) {
            return;
        }
        // Both extras default to -1 when absent. That value matches neither TYPE_SEND nor
        // TYPE_LOOK, so such a preview gets neither the trash icon nor the download menu.
        position = getIntent().getIntExtra("position", -1);
        type = getIntent().getIntExtra("type", -1);
    }


    /**
     * Flattens the picker items to their uri strings, because the preview only handles strings. A
     * null list starts nothing. The type is the request code: a TYPE_SEND preview answers with the
     * pictures left.
     */
    public static void jump(BaseActivity context, ArrayList<PicPreAdapter.Item> data, int position, int type) {
        if (data != null) {
            ArrayList<String> data1 = new ArrayList<>();
            for (PicPreAdapter.Item item : data) {
                data1.add(item.uri);
            }
            Intent starter = new Intent(context, FeedImagePicPreActivity.class);
            starter.putExtra("data", data1);
            starter.putExtra("position", position);
            starter.putExtra("type", type);
            context.startActivityForResult(starter, type);
            context.overridePendingTransition(R.anim.anim_activity_alpha_in,R.anim.anim_activity_alpha_out);

        }
    }

    /**
     * Passes the strings unchanged and starts the preview without a request code, so no result
     * comes back to the caller.
     */
    public static void jumpLook(Activity context, ArrayList<String> data, int position, int type) {
        if (data != null) {
            Intent starter = new Intent(context, FeedImagePicPreActivity.class);
            starter.putExtra("data", data);
            starter.putExtra("position", position);
            starter.putExtra("type", type);
            context.startActivity(starter);
            context.overridePendingTransition(R.anim.anim_activity_alpha_in,R.anim.anim_activity_alpha_out);

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applying the alpha animation after super.finish makes the preview fade out as well as
        // in.
        overridePendingTransition(R.anim.anim_activity_alpha_in,R.anim.anim_activity_alpha_out);
    }

    private void downloadFile(String realPath) {

        // The target folder is created when it is missing; mkdir makes only the last directory
        // level.
        String pathPic = PathUtils.getPathPic();
        File file = new File(pathPic);
        if (!file.exists()) {
            file.mkdir();
        }
        // UrlManager turns the stored value into the address to fetch. Of all these callbacks only
        // fetchEnd acts, by showing a success toast.
        DownloadUtil.getInstance().downloadFile(UrlManager.getRealHeadPath(realPath), pathPic, true, new DownloadListener() {
            @Override
            public void taskStart(DownloadTask task) {

            }

            @Override
            public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {

            }

            @Override
            public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {

            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {

            }

            @Override
            public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
                ToastUtils.showShort(getString(R.string.download_success));
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {

            }

        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any clickable child of a picture closes the preview, so a tap returns to the previous
        // screen.
        finish();
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) imagesDetailAdapter.getItem(position);
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.addItem(getString(R.string.download));
        // The dialog has a single entry, so the chosen index is not checked and any choice
        // downloads this picture; returning true consumes the long press.
        bottomDialog.setOnClickCallback((dialog, index) -> {
            downloadFile(item);
            dialog.dismiss();
        });
        bottomDialog.show();
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_image_pic_pre;
    }
}
