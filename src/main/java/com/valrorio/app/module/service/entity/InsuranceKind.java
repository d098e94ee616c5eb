package com.valrorio.app.module.service.entity;

import com.litesuits.orm.db.annotation.Table;

/**
 * 保险险种
 * Rows of the car_pec_config_insurance_kind table. No column of it is read yet, so a row maps onto
 * no field.
 */
@Table("car_pec_config_insurance_kind")
public class InsuranceKind {

}
