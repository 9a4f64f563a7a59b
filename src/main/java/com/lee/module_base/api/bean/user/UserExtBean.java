/*
 * Holds a list of medal entries.
 */
package com.lee.module_base.api.bean.user;

import java.util.ArrayList;
import java.util.List;

public class UserExtBean {
    private List<MedalBean> medal;

    public List<MedalBean> getMedal() {

        // Never returns null: an unset list yields a new empty list that is not stored back into
        // this object.
        return medal==null?new ArrayList<>():medal;
    }

    public void setMedal(List<MedalBean> medal) {
        this.medal = medal;
    }
}
