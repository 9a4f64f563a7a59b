/*
 * Pager adapter for full-screen picture preview. Each page builds a new BigImageView for the Item
 * at its position. A local item loads its uri directly. Any other item is treated as a network
 * path, resolved through UrlManager and shown with a default placeholder. Pages are added to and
 * removed from the container directly. The view itself serves as the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.belvolio.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belvolio.R;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.BigImageView;

import java.io.Serializable;
import java.util.ArrayList;

public class PicPreAdapter extends PagerAdapter {

    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_NET = 2;
    private ArrayList<Item> datas;
    private Context context;

    public PicPreAdapter(Context context, ArrayList<Item> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public int getCount() {
        // The list is never copied, so the page count follows the caller's list.
        return datas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BigImageView bigImageView = new BigImageView(context);

        Item uri = datas.get(position);
        if (uri.isLocal()) {
            ImageUtil.displayStaticImage(bigImageView, uri.uri);
        } else {
            ImageUtil.displayImage(bigImageView, UrlManager.getRealHeadPath(uri.uri), R.drawable.bg_default_1_1);
        }
        container.addView(bigImageView);
        return bigImageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The instanceof check guards the cast, since the pager hands back the object that
        // instantiateItem returned.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * An image entry tagged with one of the TYPE constants. It is Serializable, so it can travel
     * in a Bundle or Intent extra.
     */
    public static class Item implements Serializable {
        public int type;
        public String uri;

        public Item() {
        }

        public Item(int type, String uri) {
            this.type = type;
            this.uri = uri;
        }

        /**
         * Only TYPE_LOCAL counts as local, so TYPE_NET and any other value take the network path.
         */
        public boolean isLocal() {
            return type == TYPE_LOCAL;
        }
    }
}
