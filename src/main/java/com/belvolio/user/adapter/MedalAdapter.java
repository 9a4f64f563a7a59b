/*
 * Displays medals and converts them between server models and MedalAdapterBean. A bean is built in
 * one of two ways. It can come from a catalog MedalItemBean as an unowned medal. It can also come
 * from an owned MedalBean looked up in DressUpManager's catalog, which marks it owned and keeps
 * its level. Text fields are maps that are read back for UserManager's current language. The
 * adapter's convert shows the per-level image for owned medals and the base image otherwise. Sort
 * orders beans by their sort field, and convertMedalBean turns a bean back into a MedalBean.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MedalAdapter extends BaseQuickAdapter<MedalAdapter.MedalAdapterBean, BaseViewHolder> {
    public MedalAdapter(int layoutResId, @Nullable List<MedalAdapterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalAdapterBean item) {

        // A null entry leaves the row as the recycled view had it.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_name, item.getName());
        if (item.isAlready) {
            // getLevel turns the stored level into a list index, so an owned medal at stored level
            // 3 shows leve.get(2). The list must hold that many entries.
            int level = item.getLevel();
            MedalAdapterBean.LeveBean leveBean = item.getLeve().get(level);
            ImageUtil.displayImage((ImageView) helper.getView(R.id.iv_medal), UrlManager.getRealHeadPath(leveBean.image), 0);
        } else {
            ImageUtil.displayImage((ImageView) helper.getView(R.id.iv_medal), UrlManager.getRealHeadPath(item.image), 0);
        }

    }


    public static class MedalAdapterBean implements Cloneable, MultiItemEntity {

        /**
         * Keyed by the value UserManager's getLanguage returns. getName and the other text getters
         * read the entry for that value.
         */
        private Map<String, String> name;
        private int sort;
        private Map<String, String> desc;
        private Map<String, String> progress;
        private Map<String, String> prize;
        private long id;
        public String image;
        private List<LeveBean> leve;
        public boolean isAlready;
        /**
         * Stored as the owned MedalBean gave it. getLevel derives the list index from it, and
         * convertMedalBean writes it back unchanged.
         */
        private int level;

        // the stored level is 1-based; this returns an index into leve
        public int getLevel() {
            // Levels 0 and 1 both give index 0, so a bean with no level shows the first level
            // entry.
            if (level == 0) {
                return 0;
            } else {
                return level - 1;
            }
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Copies catalog fields onto a shallow clone of CLONE_OBJ, so isAlready and level come
         * from that prototype: false and 0 unless it has been changed. The level list is rebuilt,
         * and it is empty when the catalog has no levels. Any exception, such as one from a null
         * argument, is printed and null is returned.
         */
        public static MedalAdapterBean convert(MedalItemBean itemBean) {
            try {
                MedalAdapterBean adapterBean = (MedalAdapterBean) CLONE_OBJ.clone();

                adapterBean.name = itemBean.getName();
                adapterBean.sort = itemBean.getSort();
                adapterBean.desc = itemBean.getDesc();
                adapterBean.progress = itemBean.getProgress();
                adapterBean.prize = itemBean.getPrize();
                adapterBean.id = itemBean.getId();
                adapterBean.image = itemBean.getImage();

                List<MedalItemBean.LeveBean> leverOld = itemBean.getLeve();
                List<MedalAdapterBean.LeveBean> leveBeans = new ArrayList<>();
                if (leverOld != null) {
                    for (MedalItemBean.LeveBean bean : leverOld) {
                        MedalAdapterBean.LeveBean one = new MedalAdapterBean.LeveBean();
                        one.image = bean.getImage();
                        one.resource = bean.getResource();
                        leveBeans.add(one);
                    }
                }
                adapterBean.leve = leveBeans;
                return adapterBean;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Builds an owned medal. The catalog entry found by the goods id supplies the shared
         * fields, isAlready becomes true, and the level comes from the owned record. Returns null
         * for a null argument or for an id missing from the catalog.
         */
        public static MedalAdapterBean convert(MedalBean itemBean) {
            if (itemBean == null) {
                return null;
            }

            MedalAdapterBean adapterBean = new MedalAdapterBean();
            MedalItemBean medalItemBean = DressUpManager.getMedalById(itemBean.getGoodsId());
            if (medalItemBean != null) {
                adapterBean.desc = medalItemBean.getDesc();
                adapterBean.id = medalItemBean.getId();
                adapterBean.image = medalItemBean.getImage();
                adapterBean.isAlready = true;

                List<MedalItemBean.LeveBean> leverOld = medalItemBean.getLeve();
                List<MedalAdapterBean.LeveBean> leveBeans = new ArrayList<>();
                if (leverOld != null) {
                    for (MedalItemBean.LeveBean bean : leverOld) {
                        MedalAdapterBean.LeveBean one = new MedalAdapterBean.LeveBean();
                        one.image = bean.getImage();
                        one.resource = bean.getResource();
                        leveBeans.add(one);
                    }
                }
                adapterBean.leve = leveBeans;
                adapterBean.name = medalItemBean.getName();
                adapterBean.level = itemBean.getLevel();
                adapterBean.prize = medalItemBean.getPrize();
                adapterBean.progress = medalItemBean.getProgress();
                adapterBean.sort = medalItemBean.getSort();
                return adapterBean;
            }

            return null;
        }


        /**
         * Returns "" when the map is missing or has no entry for the current language. getDesc,
         * getProgress and getPrize follow the same rule.
         */
        public String getName() {
            if (name == null) {
                return "";
            }
            String language = UserManager.getInstance().getLanguage();
            if (name.containsKey(language)) {
                return name.get(language);
            }
            return "";
        }

        public void setName(Map<String, String> name) {
            this.name = name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getDesc() {
            if (desc == null) {
                return "";
            }
            String language = UserManager.getInstance().getLanguage();
            if (desc.containsKey(language)) {
                return desc.get(language);
            }
            return "";
        }

        public void setDesc(Map<String, String> desc) {
            this.desc = desc;
        }

        public String getProgress() {
            if (progress == null) {
                return "";
            }
            String language = UserManager.getInstance().getLanguage();
            if (progress.containsKey(language)) {
                return progress.get(language);
            }
            return "";
        }

        public void setProgress(Map<String, String> progress) {
            this.progress = progress;
        }

        public String getPrize() {
            if (prize == null) {
                return "";
            }
            String language = UserManager.getInstance().getLanguage();
            if (prize.containsKey(language)) {
                return prize.get(language);
            }
            return "";
        }

        public void setPrize(Map<String, String> prize) {
            this.prize = prize;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public List<LeveBean> getLeve() {
            return leve;
        }

        public void setLeve(List<LeveBean> leve) {
            this.leve = leve;
        }

        /**
         * Every bean reports item type 1 for multi-type adapters.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * Prototype cloned by convert(MedalItemBean). It is public and mutable, so changes to its
         * fields carry into every later clone.
         */
        public static final MedalAdapterBean CLONE_OBJ = new MedalAdapterBean();

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode use only id, so two beans for the same medal at different
            // levels are equal in lists and sets.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MedalAdapterBean that = (MedalAdapterBean) o;
            return id == that.id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }

        /**
         * Writes the raw stored level, not the index from getLevel. It also narrows the id to int,
         * so ids beyond the int range are truncated.
         */
        public MedalBean convertMedalBean() {
            MedalBean medalBean = new MedalBean();
            medalBean.setGoodsId((int) id);
            medalBean.setLevel(level);
            return medalBean;
        }


        /**
         * Per-level image and resource, copied from the catalog's level entries.
         */
        public static class LeveBean implements Cloneable {
            private String image;
            private String resource;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getResource() {
                return resource;
            }

            public void setResource(String resource) {
                this.resource = resource;
            }
        }
    }

    /**
     * Sorts in ascending order of sort: sort 1 comes before sort 5 because 1 - 5 is negative.
     */
    public static class Sort implements Comparator<MedalAdapterBean> {
        @Override
        public int compare(MedalAdapterBean o1, MedalAdapterBean o2) {
            return o1.sort - o2.sort;
        }
    }
}
