/*
 * Maps a policy table row; type is the column PolicyDao filters on.
 */
package com.dev.module_social_security_zz.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "policy")
class PolicyEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val type: Int,
    val city: String,
    val content: String,

    )
