/*
 * Search event carrying a single string that may hold either a family id or a name.
 */
package com.lee.module_base.api.bean.family;

public class FamilyFeedSearchBean {
    public FamilyFeedSearchBean(String idOrName) {
        this.idOrName = idOrName;
    }

    public String idOrName;
}
