package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.base.manager.UserManager;
import java.util.Comparator;
import java.util.Map;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A web game that can be played in a room (static resources type 115).
 */
@Entity
public class GameItemBean {
    @Id
    private long id;
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> name;
    private String image;
    private String uri; // the game's page
    private int sort;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Map<String, String> getName() {
        return name;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    @Generated
    public GameItemBean(long id, Map<String, String> name, String image, String uri, int sort) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.uri = uri;
        this.sort = sort;
    }

    @Generated
    public GameItemBean() {
    }

    /**
     * The game's name in the user's language, or an empty string.
     */
    public String getGameName() {
        String gameName = name == null ? null : name.get(UserManager.getInstance().getLanguage());
        return gameName == null ? "" : gameName;
    }

    /**
     * Highest sort value first.
     */
    public static class CompareBySort implements Comparator<GameItemBean> {
        @Override
        public int compare(GameItemBean o1, GameItemBean o2) {
            return Integer.compare(o2.getSort(), o1.getSort());
        }
    }
}
