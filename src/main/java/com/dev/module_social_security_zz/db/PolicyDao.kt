/*
 * Gives the policy rows of one exact type as a Flow.
 */
package com.dev.module_social_security_zz.db

import androidx.room.Dao
import androidx.room.Query
import com.dev.module_social_security_zz.db.entity.PolicyEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PolicyDao {
    /**
     * Room runs this query again and emits a new list whenever the policy table changes.
     */
    @Query("SELECT * FROM policy WHERE type = :type")
    fun getPolicyByType(type: Int): Flow<List<PolicyEntity>>

}
