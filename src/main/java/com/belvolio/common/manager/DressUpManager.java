/*
 * Resolves dress-up items (pendants, cars, dynamic heads, colored nicknames, badges, medals) by id
 * against local tables read through DBManager's DAO session, memoizing each hit in a per-type
 * static map. A lookup checks its map first; on a miss it loads the whole table, scans it in
 * order, and caches and returns the first row whose id matches, or returns null. The medal helpers
 * build on getMedalById to turn a user's medal list into image paths for each medal's current
 * level.
 */
package com.belvolio.common.manager;

import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DressUpManager {
    /**
     * Per-type caches keyed by item id; only successful lookups are stored, and since the maps are
     * private and this class never removes entries, a cached item stays even if its table is later
     * rewritten.
     */
    private static Map<Integer, HeadPendantItemBean> headPendantItemBeanMap = new HashMap<>();
    private static Map<Integer, DynamicHeadItemBean> dynamicHeadItemBeanHashMap = new HashMap<>();
    private static Map<Integer, ColorNickItemBean> colorNickItemBeanMap = new HashMap<>();
    private static Map<Integer, BadgeItemBean> badgeItemBeanHashMap = new HashMap<>();
    /**
     * Keyed by Long because getMedalById takes a long id, which is boxed to Long for both get and
     * put.
     */
    private static Map<Long, MedalItemBean> medalItemBeanHashMap = new HashMap<>();
    private static Map<Integer, CarItemBean> carItemBeanHashMap = new HashMap<>();


    /**
     * Example: the first getPendantById(5) misses the map, reads every pendant row, then stores
     * and returns the one with id 5; a later call returns it from the map with no database read.
     * An id with no row is not cached, so each such call reads the full table again.
     */
    public static HeadPendantItemBean getPendantById(int id) {
        HeadPendantItemBean headPendantBean = headPendantItemBeanMap.get(id);
        if (headPendantBean != null) {
            return headPendantBean;
        }

        List<HeadPendantItemBean> list = getPendantList();
        for (HeadPendantItemBean itemBean : list) {
            if (itemBean.getId() == id) {
                headPendantItemBeanMap.put(id, itemBean);
                return itemBean;
            }
        }
        // Reached only when no row matched, so this returns null.
        return headPendantBean;

    }

    public static CarItemBean getCarById(int id) {
        // Id 0 returns null without touching the cache or database; the other lookups have no such
        // check.
        if (id == 0) {
            return null;
        }
        CarItemBean carItemBean = carItemBeanHashMap.get(id);
        if (carItemBean != null) {
            return carItemBean;
        }

        List<CarItemBean> list = getCarList();
        for (CarItemBean itemBean : list) {
            if (itemBean.getId() == id) {
                carItemBeanHashMap.put(id, itemBean);
                return itemBean;
            }
        }
        return carItemBean;
    }


    public static List<HeadPendantItemBean> getPendantList() {
        // Reads every row of the table on each call; the by-id lookups call this on every cache
        // miss.
        return DBManager.getInstance().getDaoSession().getHeadPendantItemBeanDao().loadAll();
    }

    public static List<CarItemBean> getCarList() {
        return DBManager.getInstance().getDaoSession().getCarItemBeanDao().loadAll();
    }

    public static DynamicHeadItemBean getDynamicHeadById(int id) {
        DynamicHeadItemBean dynamicHeadItemBean = dynamicHeadItemBeanHashMap.get(id);
        if (dynamicHeadItemBean != null) {
            return dynamicHeadItemBean;
        }

        List<DynamicHeadItemBean> list = getDynamicHeadList();
        for (DynamicHeadItemBean itemBean : list) {
            if (itemBean.getId() == id) {
                dynamicHeadItemBeanHashMap.put(id, itemBean);
                return itemBean;
            }
        }
        return dynamicHeadItemBean;
    }

    public static List<DynamicHeadItemBean> getDynamicHeadList() {
        return DBManager.getInstance().getDaoSession().getDynamicHeadItemBeanDao().loadAll();
    }

    public static ColorNickItemBean getColorNameById(int id) {
        ColorNickItemBean colorNickItemBean = colorNickItemBeanMap.get(id);
        if (colorNickItemBean != null) {
            return colorNickItemBean;
        }

        List<ColorNickItemBean> list = getColorNameList();
        for (ColorNickItemBean itemBean : list) {
            if (itemBean.getId() == id) {
                colorNickItemBeanMap.put(id, itemBean);
                return itemBean;
            }
        }
        return colorNickItemBean;
    }

    public static List<ColorNickItemBean> getColorNameList() {
        return DBManager.getInstance().getDaoSession().getColorNickItemBeanDao().loadAll();
    }

    public static BadgeItemBean getBadgeById(int id) {
        BadgeItemBean badgeItemBean = badgeItemBeanHashMap.get(id);
        if (badgeItemBean != null) {
            return badgeItemBean;
        }

        List<BadgeItemBean> list = getBadgeNameList();
        for (BadgeItemBean itemBean : list) {
            if (itemBean.getId() == id) {
                badgeItemBeanHashMap.put(id, itemBean);
                return itemBean;
            }
        }
        return badgeItemBean;
    }

    public static List<BadgeItemBean> getBadgeNameList() {
        return DBManager.getInstance().getDaoSession().getBadgeItemBeanDao().loadAll();
    }

    public static MedalItemBean getMedalById(long id) {
        MedalItemBean medalItemBean = medalItemBeanHashMap.get(id);
        if (medalItemBean != null) {
            return medalItemBean;
        }

        List<MedalItemBean> list = getMedalList();
        for (MedalItemBean itemBean : list) {
            if (itemBean.getId() == id) {
                medalItemBeanHashMap.put(id, itemBean);
                return itemBean;
            }
        }
        return medalItemBean;
    }

    public static List<MedalItemBean> getMedalList() {
        return DBManager.getInstance().getDaoSession().getMedalItemBeanDao().loadAll();
    }

    /**
     * Maps each of the user's medals to the image of its current level: the level is 1-based, so
     * level 3 reads index 2 of the medal's getLeve() list. Null input gives an empty list, and
     * medals with no stored definition are skipped.
     */
    public static List<String> getMedalImage(List<MedalBean> userMsgBeanList) {
        if (userMsgBeanList == null) {
            return new ArrayList<>();
        }
        List<String> list = new ArrayList<>();
        for (MedalBean bean : userMsgBeanList) {
            MedalItemBean medalItemBean = getMedalById(bean.getGoodsId());
            if (medalItemBean == null) {
                continue;
            }
            // Any exception here, such as level 0 giving index -1 or a level beyond the list size,
            // drops just that medal, so the result can be shorter than the input and no longer
            // line up with it by position.
            try {
                String url = UrlManager.getRealHeadPath(medalItemBean.getLeve().get(bean.getLevel() - 1).getImage());
                list.add(url);
            } catch (Exception e) {
            }
        }
        return list;
    }

    /**
     * Builds the same list as getMedalImage by the same steps, including its null handling and
     * skipping.
     */
    public static List<String> getMedalResource(List<MedalBean> userMsgBeanList) {
        if (userMsgBeanList == null) {
            return new ArrayList<>();
        }
        List<String> list = new ArrayList<>();
        for (MedalBean bean : userMsgBeanList) {
            MedalItemBean medalItemBean = getMedalById(bean.getGoodsId());
            if (medalItemBean == null) {
                continue;
            }
            try {
                String url = UrlManager.getRealHeadPath(medalItemBean.getLeve().get(bean.getLevel() - 1).getImage());
                list.add(url);
            } catch (Exception e) {
            }
        }
        return list;
    }

    /**
     * Another copy of the getMedalImage steps; a change to the level lookup has to be made in all
     * three methods to keep their results the same.
     */
    public static List<String> getMedalResource2(List<MedalBean> userMsgBeanList) {
        if (userMsgBeanList == null) {
            return new ArrayList<>();
        }
        List<String> list = new ArrayList<>();
        for (MedalBean bean : userMsgBeanList) {
            MedalItemBean medalItemBean = getMedalById(bean.getGoodsId());
            if (medalItemBean == null) {
                continue;
            }
            try {
                String url = UrlManager.getRealHeadPath(medalItemBean.getLeve().get(bean.getLevel() - 1).getImage());
                list.add(url);
            } catch (Exception e) {
            }
        }
        return list;
    }
}
