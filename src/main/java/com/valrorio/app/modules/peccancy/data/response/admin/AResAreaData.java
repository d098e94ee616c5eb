/*
 * Describes one area by its id, name and parent id. Areas point to their parent by id rather than
 * by object reference, so a hierarchy is rebuilt by matching parentId against another area's aId.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import java.io.Serializable;

/**
 * 地区
 */
public class AResAreaData implements Serializable {
    private static final long serialVersionUID = 1L;
                      private  long       aId;                // 地区 id
                      private  String     name;               // 名字
                      private  long       parentId;           // 父id


    public long getaId() {
        return aId;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public void setaId(long pAId) {
        aId = pAId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long pParentId) {
        parentId = pParentId;
    }
}
