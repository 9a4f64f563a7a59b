/*
 * Bundles a gwtToken with the candidate accounts for one login. The class and each AccountBean are
 * Serializable, so the whole object can be passed through Java serialization, for example in an
 * Android Bundle.
 */
package com.lee.module_base.api.bean.login;

import java.io.Serializable;
import java.util.List;

/**
 * Several accounts match one login: the user picks one, which is exchanged with gwtToken.
 */
public class SelectAccountBean implements Serializable {
    public String gwtToken;
    public List<AccountBean> list;

    public SelectAccountBean(String gwtToken, List<AccountBean> list) {
        this.gwtToken = gwtToken;
        this.list = list;
    }

    public static class AccountBean implements Serializable {
        private long userId;
        private String nickName;
        private String headPic;
        /**
         * surfing is kept as a String here, while FamilyMemberBean keeps it as an int.
         */
        private String surfing;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getSurfing() {
            return surfing;
        }
    }
}
