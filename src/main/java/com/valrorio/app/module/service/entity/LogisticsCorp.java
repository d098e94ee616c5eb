/*
 * Plain record of a shipping company, mapped by the litesuits ORM @Table annotation to a database
 * table and holding id, code, name and phone with getters and setters; the string constants name
 * the columns used for sorting and lookups.
 */
package com.valrorio.app.module.service.entity;

import com.litesuits.orm.db.annotation.Table;

@Table("car_pec_config_shipping")
public class LogisticsCorp {
    /** 排序字段 */
    public static final String ORDER_BY = "code";
    /** 根据code查询 */
    public static final String WHERE_CODE = "code";

    /** 根据快递名称查询 */
    public static final String WHERE_NAME = "name";
    /**
     * 快递id
     */
    private String id;
    private String code;
    /**
     * 快递名
     */
    private String name;
    /**
     * 快递电话
     */
    private String phone;

    public String getCode() {
        return code;
    }

    public void setCode(String mCode) {
        code = mCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String mId) {
        id = mId;
    }

    public String getName() {
        return name;
    }

    public void setName(String mName) {
        name = mName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String mPhone) {
        phone = mPhone;
    }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        // Fields come out as tab-separated label:value pairs, and a null field prints as "null",
        // so an unset phone ends the text with phone:null.
        sBuilder.append("id:").append(id).append("\t")
                .append("name:").append(name).append("\t")
                .append("code:").append(code).append("\t")
                .append("phone:").append(phone);
        return sBuilder.toString();
    }
}
