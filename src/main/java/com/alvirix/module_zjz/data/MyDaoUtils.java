/*
 * Gives static access to two database managers, one for VipEntity and one for CgEntity records
 * keyed by String. Each manager is created on first request from the application context and
 * returned again on every later call.
 */
package com.alvirix.module_zjz.data;

import com.zaltabex.lib_data.database.manager.ActionDaoManager;
import com.torvato.lib_base.BaseApplication;
import com.alvirix.module_zjz.entity.CgEntity;
import com.alvirix.module_zjz.entity.VipEntity;

public class MyDaoUtils {
    private static ActionDaoManager<VipEntity, String> vipManager;

    private static ActionDaoManager<CgEntity, String> cgManager;


    public static ActionDaoManager<VipEntity, String> getVipManager() {
        if (vipManager == null){
            // Built from the application context rather than an Activity, so the cached manager
            // does not hold a screen alive.
            vipManager = new ActionDaoManager<>(BaseApplication.getApplication());
        }
        return vipManager;
    }

    public static ActionDaoManager<CgEntity, String> getCgManager() {
        if (cgManager == null){
            cgManager = new ActionDaoManager<>(BaseApplication.getApplication());
        }
        return cgManager;
    }
}
