/*
 * Maps one row of the hen_area table through LiteOrm annotations as a plain bean whose fields are
 * all strings. parent_id holds the id of another region, which links regions into a tree. The
 * child list is not stored in the table and stays unset until setChildren is called.
 */
package com.valrorio.app.util.region;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Table;

import java.util.List;

@Table("hen_area")
public class Region {
    /**
     * These hold the column names as they are spelled in the fields below, for building queries
     * against the table.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_PARENT_ID = "parent_id";
    public static final String FIELD_SORT = "sort";
    private String id;
    private String parent_id;
    private String name;
    private String sort;
    private String code;
    private String type;
    @Ignore
    private List<Region> mChildren;

    public Region() {
    }

    /**
     * Sets only id and name, and leaves parent_id, sort, code and type null.
     */
    public Region(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String mId) {
        this.id = mId;
    }

    public String getParent_id() {
        return this.parent_id;
    }

    public void setParent_id(String mParent_id) {
        this.parent_id = mParent_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String mName) {
        this.name = mName;
    }

    public String getSort() {
        return this.sort;
    }

    public void setSort(String mSort) {
        this.sort = mSort;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String mCode) {
        this.code = mCode;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String mType) {
        this.type = mType;
    }

    public List<Region> getChildren() {
        return this.mChildren;
    }

    public void setChildren(List<Region> children) {
        this.mChildren = children;
    }
}
