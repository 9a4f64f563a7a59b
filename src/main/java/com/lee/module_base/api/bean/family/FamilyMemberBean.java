/*
 * Holds one family member or applicant as read from a response: the user id, a role code, the
 * application time and a nested profile. Only the role has a setter, so a role change can be shown
 * locally while every other field stays as parsed.
 */
package com.lee.module_base.api.bean.family;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import java.util.List;

/**
 * A member of a family, or a user applying to join one.
 */
public class FamilyMemberBean {
    private int userId;
    private int type; // 0 leader, 1 manager, 2 member
    private long applyTime;
    private InfoBeanBean infoBean;

    public int getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    /**
     * This is the only setter on the class, so the role can be changed in place without fetching
     * the member again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public InfoBeanBean getInfoBean() {
        return infoBean;
    }

    /**
     * Holds the member's profile. Every field here is read-only, and nothing gives the objects or
     * the medal list a default, so a key missing from the response leaves that field null.
     */
    public static class InfoBeanBean {
        private String nickName;
        private String headPicUrl;
        private int sex;
        private int surfing;
        private long birthday;
        private DressUpBean dressBean;
        private LevelInfoBean levelInfoBean;
        private List<MedalBean> medalBeans;

        public String getNickName() {
            return nickName;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public int getSex() {
            return sex;
        }

        public int getSurfing() {
            return surfing;
        }

        public long getBirthday() {
            return birthday;
        }

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public LevelInfoBean getLevelInfoBean() {
            return levelInfoBean;
        }

        public List<MedalBean> getMedalBeans() {
            return medalBeans;
        }
    }
}
