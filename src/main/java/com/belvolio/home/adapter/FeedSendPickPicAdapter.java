/*
 * Backs a picture-picking grid. Each Item is either an add tile or a picked file, and its type
 * selects the layout registered in the constructor. Picked files are shown as static images. The
 * add tile needs no data binding.
 */
package com.belvolio.home.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.utils.ImageUtil;

import java.io.File;
import java.util.List;

public class FeedSendPickPicAdapter extends BaseMultiItemQuickAdapter<FeedSendPickPicAdapter.Item, BaseViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_ITEM = 2;

    public FeedSendPickPicAdapter(List<Item> data) {
        super(data);
        addItemType(TYPE_ADD, R.layout.item_pick_pic_add);
        addItemType(TYPE_ITEM, R.layout.item_pick_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        // All three child clicks are registered before the type switch, so they apply whichever
        // type the row has.
        helper.addOnClickListener(R.id.iv_pic_add);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_pic);
        int itemType = item.getItemType();
        // A type other than TYPE_ADD or TYPE_ITEM matches no case, so nothing is bound.
        switch (itemType) {
            case TYPE_ADD:
                processAdd(helper, item);
                break;
            case TYPE_ITEM:
                processItem(helper, item);
                break;
        }
    }

    private void processItem(BaseViewHolder helper, Item item) {
        ImageView picView = helper.getView(R.id.iv_pic);
        ImageUtil.displayStaticImage(picView,item.file);
    }

    private void processAdd(BaseViewHolder helper, Item item) {
    }

    /**
     * An Item's type must be TYPE_ADD or TYPE_ITEM to match a registered layout. Its file is read
     * only for TYPE_ITEM rows. The no-argument constructor leaves type at 0 and file null.
     */
    public static class Item implements MultiItemEntity {
        public int type;
        public File file;

        public Item(int type, File file) {
            this.type = type;
            this.file = file;
        }

        public Item() {
        }

        @Override
        public int getItemType() {
            return type;
        }
    }
}
