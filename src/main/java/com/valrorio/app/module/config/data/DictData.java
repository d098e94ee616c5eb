package com.valrorio.app.module.config.data;

import com.litesuits.orm.db.annotation.Table;

/**
 * 字典数据
 * A row of the sys_dict table, the same row as ConfigData; the type keys are listed in DictType.
 */
@Table("sys_dict")
public class DictData extends ConfigData {

}
