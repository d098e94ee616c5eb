package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.valrorio.app.modules.peccancy.entity.CarPecConfigTask;

/**
 * 积分任务
 * A task row as CarPecConfigTask holds it (type, name, scoreDesc, ...), so it is not copied here.
 */
public class MResTaskInfoData extends CarPecConfigTask {

    private static final long serialVersionUID = 1L;

}
