package com.lee.module_base.api.bean.staticbean;

import java.util.Comparator;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A home banner of the static resources (type 102), shown between startTime and endTime.
 */
@Entity
public class BannerItemBean {
    @Id
    private long id;
    private String image;
    private int link; // 1 opens the room whose id is uri, 2 opens uri in the web view
    private String uri;
    private int sort;
    private long startTime;
    private long endTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLink() {
        return link;
    }

    public void setLink(int link) {
        this.link = link;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Generated
    public BannerItemBean(long id, String image, int link, String uri, int sort, long startTime, long endTime) {
        this.id = id;
        this.image = image;
        this.link = link;
        this.uri = uri;
        this.sort = sort;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Generated
    public BannerItemBean() {
    }

    /**
     * Highest sort value first.
     */
    public static class CompareBySort implements Comparator<BannerItemBean> {
        @Override
        public int compare(BannerItemBean o1, BannerItemBean o2) {
            return Integer.compare(o2.getSort(), o1.getSort());
        }
    }
}
