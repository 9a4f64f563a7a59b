/*
 * Composes a family feed post from text and up to four pictures, then sends it through
 * FamilyViewModel.sendFeed. The grid adapter holds picked pictures (type 2) and one "add picture"
 * tile (type 1). Chosen photos are inserted at the tapped add tile's position, a deletion puts the
 * tile back if it was gone, and a fourth picture replaces it. checkPicCount sets the send button
 * after picture changes, and onTextChanged sets it after typing. On success a local FamilyFeedBean
 * is built, the screen closes, and an EFeedRefreshBean carrying it is posted on the EventBus.
 */
package com.belvolio.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvolio.R;
import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.databinding.ActivityFeedSendBinding;
import com.belvolio.home.adapter.FeedSendPickPicAdapter;
import com.belvolio.home.adapter.PicPreAdapter;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.view.BigAvatarView;
import com.belvolio.util.FamilyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.CreateFeedBean;
import com.lee.module_base.api.bean.family.EFeedRefreshBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送家族信息
 */
public class FeedSendActivity extends BaseVMActivity<FamilyViewModel, ActivityFeedSendBinding> implements
        BaseQuickAdapter.OnItemChildClickListener, TextWatcher {


    private BigAvatarView bigAvatarView;
    private FeedSendPickPicAdapter adapter;
    /**
     * Read from the "data" extra; send calls getFamily on it, so the screen needs a FamilyBean, as
     * jump supplies.
     */
    private FamilyBean familyBean;

    public static void jump(Context context, FamilyBean data) {
        Intent starter = new Intent(context, FeedSendActivity.class);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_send;
    }


    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
    }

    private void initView() {

        adapter = new FeedSendPickPicAdapter(new ArrayList());
        // Four columns fit the at most four tiles on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // type 1 = "add picture" item
        FeedSendPickPicAdapter.Item item = new FeedSendPickPicAdapter.Item(1, null);
        adapter.addData(item);
        adapter.setOnItemChildClickListener(this);
        binding.etContent.addTextChangedListener(this);

        RxViewUtils.setOnClickListeners(binding.tvSend, this::send);
        RxViewUtils.setOnClickListeners(binding.ivCancel, this::cancel);
        checkPicCount();

        String text_limit = String.format(AppUtils.getString(R.string.text_limit), 0);
        binding.tvLimit.setText(text_limit);

    }

    private void cancel(View view) {
        finish();
    }

    private void checkPicCount() {
        // Only pictures count here. With a single item, that item is the add tile, so send is
        // disabled even if text was typed; any picture enables it.
        if (adapter.getData().size() == 1) {
            binding.tvSend.setEnabled(false);
        } else {
            binding.tvSend.setEnabled(true);
        }

    }

    private void send(View view) {
        ArrayList<File> files = getFiles();
        LoadingDialog.getInstance(this).show();
        mViewModel.sendFeed(familyBean.getFamily(),
                binding.etContent.getText().toString().trim(),
                files,
                new RequestCallback<CreateFeedBean>() {
                    @Override
                    public void onSuccess(CreateFeedBean data) {
                        LoadingDialog.getInstance(FeedSendActivity.this).dismiss();
                        // Built from the untrimmed text, the server's CreateFeedBean and a fresh
                        // getFiles call, which compresses the pictures again.
                        FamilyFeedBean familyFeedBean = FamilyUtil.getFamilyFeedBean(binding.etContent.getText().toString(),
                                data,
                                FeedSendActivity.this.getFiles());
                        // The screen closes before the event is posted; subscribers get the new
                        // entry inside the event.
                        FeedSendActivity.this.finish();
                        EventBus.getDefault().post(new EFeedRefreshBean(familyFeedBean));
                    }

                    @Override
                    public void onError(ApiException e) {
                        LoadingDialog.getInstance(FeedSendActivity.this).dismiss();
                        // On error only the dialog closes and the exception goes to the view
                        // model; the screen stays open with its content.
                        mViewModel.errorCode(e);
                    }
                }

        );
    }

    private ArrayList<File> getFiles() {
        // Walks the adapter in display order and skips the add tile, so the files keep the grid's
        // order. Example: [a, b, add] yields compressed a, then compressed b.
        List<FeedSendPickPicAdapter.Item> data = adapter.getData();
        ArrayList<File> files = new ArrayList<>();
        for (FeedSendPickPicAdapter.Item datum : data) {
            // type 2 = picked image
            if (datum.type == 2) {
                File compressToFile = CompressHelper.getDefault(this).compressToFile(datum.file);
                files.add(compressToFile);
            }
        }
        return files;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        familyBean = (FamilyBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                removePic(adapter, view, position);
                break;
            case R.id.iv_pic:
                bigPic(adapter, view, position);
                break;
            case R.id.iv_pic_add:
                addPic(adapter, view, position);
                break;
        }
    }

    private void bigPic(BaseQuickAdapter adapter, View view, int position) {
        List<FeedSendPickPicAdapter.Item> data = this.adapter.getData();
        // With size one the only item is the add tile, so there is nothing to preview.
        if (data.size() > 1) {
            //全屏查看
            ArrayList<PicPreAdapter.Item> urls = new ArrayList<>();
            for (FeedSendPickPicAdapter.Item datum : data) {
                // Only pictures go into urls. The add tile sits after them, so position indexes
                // the same picture in both lists.
                if (datum.getItemType() != 1) {
                    urls.add(new PicPreAdapter.Item(datum.type, datum.file.getAbsolutePath()));
                }
            }
            // TYPE_SEND gives the preview a delete button; onActivityResult takes its deletions
            // out of this adapter.
            FeedImagePicPreActivity.jump(this, urls, position, FeedImagePicPreActivity.TYPE_SEND);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the type given to FeedImagePicPreActivity.jump, so only a TYPE_SEND
        // preview that returned data is handled.
        if (requestCode != FeedImagePicPreActivity.TYPE_SEND || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The paths of the pictures left in the preview; the others are removed here too.
        List<?> left = (List<?>) data.getSerializableExtra("data");
        List<FeedSendPickPicAdapter.Item> items = adapter.getData();
        // Walking backwards keeps the indexes of unchecked items valid while removePic shifts
        // later ones down. Example: [a, b, c, add] with only b left removes c at 2, then a at 0,
        // giving [b, add].
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).type == 2 && !left.contains(items.get(i).file.getAbsolutePath())) {
                removePic(adapter, null, i);
            }
        }
    }

    private void removePic(BaseQuickAdapter adapter, View view, int position) {

        // add stays true only when no add tile is present, which happens once four pictures fill
        // the grid; the tile is then appended after the removal. Example: [a, b, c, d] minus b
        // gives [a, c, d, add].
        boolean add = true;
        // The adapter and view parameters are not used, which is why onActivityResult can pass
        // null for the view.
        List<FeedSendPickPicAdapter.Item> data = this.adapter.getData();
        for (FeedSendPickPicAdapter.Item datum : data) {
            if (datum.type == 1) {
                add = false;
            }
        }
        this.adapter.remove(position);
        if (add) {
            this.adapter.addData(new FeedSendPickPicAdapter.Item(1, null));
        }
        checkPicCount();
    }

    private void addPic(BaseQuickAdapter adpter, View view, int position) {
        UCropEntity.Builder builder = UCropEntity.Builder.create(this);

        // Camera and storage permissions are requested first, and photos are chosen only after
        // they are granted; a refusal does nothing.
        builder.putPermissin(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .build()
                .start(new UCropEntity.OnPermission() {
                    @Override
                    public void permissionSuccess() {
                        choosePhoto(builder, position);
                    }

                    @Override
                    public void permissionFailed(Throwable throwable) {

                    }
                });


    }

    private void choosePhoto(UCropEntity.Builder builder, int position1) {
        if (builder == null) {
            builder = UCropEntity.Builder.create(FeedSendActivity.this);
        }
        // Configures the picker for multiple selection without cropping; fromType is passed as it
        // stands.
        builder.fromType = 19035;
        builder.isNeedCrop = false;
        builder.isCanMore = true;
        builder.build().start(new UCropEntity.OnMoreUcropInteface() {
            @Override
            public void selectSuccess(List<String> files) {
                // Each file is inserted at the same index, so walking the list backwards keeps the
                // selection order; empty paths and missing files are skipped.
                for (int i = files.size() - 1; i >= 0; i--) {
                    String absolutePath = files.get(i);
                    if (!TextUtils.isEmpty(absolutePath)) {
                        File file = new File(absolutePath);
                        if (file.exists()) {
                            selectSuccess(file);
                        }
                    }
                }
            }

            @Override
            public void selectSuccess(File image) {
                if (image != null) {
                    // At four items the item at index 3 is dropped before inserting. Example:
                    // picking a–e on an empty grid at index 0 inserts e, d and c before the add
                    // tile. b then drops the tile, giving [b, c, d, e], and a drops e, leaving [a,
                    // b, c, d], the first four picks.
                    if (adapter.getData().size() >= 4) {//限制 4 个
                        adapter.remove(3);
                    }
                    adapter.addData(position1, new FeedSendPickPicAdapter.Item(2, image));
                    checkPicCount();
                }
            }

            @Override
            public void selectFailed(Throwable throwable) {

            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String s2 = binding.etContent.getText().toString().trim();
        int length = s2.length();
        // Html.fromHtml(...).toString() keeps only the text, so the count goes into the format
        // without the colour markup.
        String text_limit = String.format(AppUtils.getString(R.string.text_limit),
                Html.fromHtml("<font color='#ff0000'>" + length + "</font>").toString());
        binding.tvLimit.setText(text_limit);

        // Send is enabled for trimmed text of at least ten characters, or for shorter text when a
        // picture is present. Example: "hello" with no pictures keeps it disabled.
        if (length < 10) {
            if (hasImage()) {
                binding.tvSend.setEnabled(true);
            } else {
                binding.tvSend.setEnabled(false);
            }
        } else {
            binding.tvSend.setEnabled(true);
        }

    }

    private boolean hasImage() {
        // More than one item means a picture sits beside the add tile; a lone item counts only if
        // it is not the add tile.
        if (adapter.getData().size() > 1) {
            return true;
        } else {
            FeedSendPickPicAdapter.Item item = adapter.getItem(0);
            if (item.getItemType() != 1) {
                return true;
            } else {
                return false;
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
