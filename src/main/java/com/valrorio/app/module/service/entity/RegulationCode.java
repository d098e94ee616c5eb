package com.valrorio.app.module.service.entity;

import com.litesuits.orm.db.annotation.Table;

/**
 * 违章代码
 * Mapped by LiteOrm to this table; the field names are its column names. Score and fine are text
 * columns, so ConfigModel sorts by (recode_score + 0).
 */
@Table("car_pec_config_illegal_code")
public class RegulationCode {
    /**
     * 违章代码
     */
    private String code;
    /**
     * 违章行为
     */
    private String offence;
    /**
     * 记录分
     */
    private String recode_score;
    /**
     * 罚款数额
     */
    private String fine_amount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOffence() {
        return offence;
    }

    public void setOffence(String offence) {
        this.offence = offence;
    }

    public String getRecode_score() {
        return recode_score;
    }

    public String getFine_amount() {
        return fine_amount;
    }
}
