/*
 * Passes the DAO's Flow of policy rows for a type straight to callers, without mapping them to a
 * model.
 */
package com.dev.module_social_security_zz.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dev.module_social_security_zz.db.MyDatabase
import com.dev.module_social_security_zz.db.entity.PolicyEntity
import kotlinx.coroutines.flow.Flow

class PolicyViewModel(context: Application) : AndroidViewModel(context) {

    private val policyDao = MyDatabase.getInstance(context).policyDao()

    /**
     * No flowOn is needed here: Room runs the query on its own executor and emits again on each
     * table change.
     */
    fun getPolicyByType(type: Int): Flow<List<PolicyEntity>> {
        return policyDao.getPolicyByType(type)
    }
}
