/*
 * Picks the PendingIntent flags once at load time: always mutable, and from API 34 up it also
 * allows implicit intents.
 */
package com.dorvevo.common.utils.down

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.os.Build

/**
 * 适配 PendingIntent FLAG
 */
@SuppressLint("InlinedApi")
val pendingIntentFLAG: Int = if (Build.VERSION.SDK_INT >= 34) {
    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
} else {
    PendingIntent.FLAG_MUTABLE
}
