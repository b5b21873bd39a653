package com.sy.module_layer_note.func_extension

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.doubleKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatKey
import androidx.datastore.preferences.core.intKey
import androidx.datastore.preferences.core.longKey
import androidx.datastore.preferences.core.stringKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for this file name.
 */
val Context.layerNoteStore: DataStore<Preferences> by preferencesDataStore(name = "data_store_layer_note")

//对外获取文件
fun Context.initDataStore(name: String): DataStore<Preferences> {
    // Each call creates a new DataStore for the file. DataStore allows only one active instance
    // per file, so each name should be created once and reused.
    return PreferenceDataStoreFactory.create(
        //协程作用域
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { preferencesDataStoreFile(applicationContext, name) }
    )
}

/**
 * Only the six listed types are written. Any other value type, and a null value, is logged and not
 * stored, and edit still completes without throwing.
 */
suspend fun <T> DataStore<Preferences>.saveValueByKey(key: String, value: T) {
    this.edit {
        when (value) {
            is Int -> it[intKey(key)] = value
            is Long -> it[longKey(key)] = value
            is Double -> it[doubleKey(key)] = value
            is String -> it[stringKey(key)] = value
            is Boolean -> it[booleanKey(key)] = value
            is Float -> it[floatKey(key)] = value
            else -> Log.e(
                "DataStore",
                "saveValueByKey:$key  只支持基本数据类型 Int|Float|Long|Double|String|Boolean|Float"
            )
        }
    }
}

inline fun <reified T> DataStore<Preferences>.getValueByKey(
    key: String,
    defaultValue: T
): Flow<T> {
    return this.data.map {
        (when (T::class.simpleName) {
            Int::class.simpleName -> it[intKey(key)]
            Long::class.simpleName -> it[longKey(key)]
            Double::class.simpleName -> it[doubleKey(key)]
            String::class.simpleName -> it[stringKey(key)]
            Boolean::class.simpleName -> it[booleanKey(key)]
            Float::class.simpleName -> it[floatKey(key)]
            else -> null
        } ?: defaultValue) as T
    }.catch {
        Log.e("DataStore", it.toString())
        // Errors reading DataStore emit defaultValue once, and the catch ends the flow there, so
        // later updates are not delivered.
        emit(defaultValue) // If there's an error reading from DataStore, return the default value.
    }
}
