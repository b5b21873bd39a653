/*
 * Wraps Preferences DataStore with one shared store per Context, a factory for stores with other
 * names, and typed save and read helpers. Saving picks the key type from the value's runtime type.
 * Reading picks it from the requested type and falls back to a default. A key name saved as one
 * type is a separate entry from the same name under another type, so save and read must use the
 * same type.
 */
package com.sy.module_layer_note.func_extension

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

val Context.layerNoteStore: DataStore<Preferences> by preferencesDataStore(name = "data_store_layer_note")

//对外获取文件
fun Context.initDataStore(name: String): DataStore<Preferences> {
    // Each call builds a new store, so keep one per name; the library rejects two active stores on
    // the same file.
    return PreferenceDataStoreFactory.create(
        //协程作用域
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { applicationContext.preferencesDataStoreFile(name) }
    )
}

suspend fun <T> DataStore<Preferences>.saveValueByKey(key: String, value: T) {
    this.edit {
        // An unsupported value such as a List is only logged, and the edit commits with nothing
        // changed.
        when (value) {
            is Int -> it[intPreferencesKey(key)] = value
            is Long -> it[longPreferencesKey(key)] = value
            is Double -> it[doublePreferencesKey(key)] = value
            is String -> it[stringPreferencesKey(key)] = value
            is Boolean -> it[booleanPreferencesKey(key)] = value
            is Float -> it[floatPreferencesKey(key)] = value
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
            Int::class.simpleName -> it[intPreferencesKey(key)]
            Long::class.simpleName -> it[longPreferencesKey(key)]
            Double::class.simpleName -> it[doublePreferencesKey(key)]
            String::class.simpleName -> it[stringPreferencesKey(key)]
            Boolean::class.simpleName -> it[booleanPreferencesKey(key)]
            Float::class.simpleName -> it[floatPreferencesKey(key)]
            else -> null
        } ?: defaultValue) as T
    }.catch {
        // This catches upstream read errors, then emits the default once and ends the flow.
        Log.e("DataStore", it.toString())
        emit(defaultValue) // If there's an error reading from DataStore, return the default value.
    }
}
