/*
 * Saves note-editor settings through layerNoteStore and reads each one back as a Flow. Each save
 * starts a one-off coroutine on Dispatchers.IO that writes one key and then cancels its own scope.
 * Each read passes a default value to getValueByKey. Enum settings are stored by name and read
 * back as raw strings. The layer-type list and ShapeData are JSON-encoded with
 * kotlinx.serialization on write and decoded in a map on read.
 */
package com.sy.module_layer_note.func_extension

import android.content.Context

import com.sy.module_layer_note.compose.CropType
import com.sy.module_layer_note.compose.noose.NooseType
import com.sy.module_layer_note.entity.ShapeData
import com.sy.module_layer_note.layer.type.EraserType
import com.sy.module_layer_note.layer.type.NooseLayerType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Each key names one stored setting, so renaming a key leaves values already saved under the old
 * name unread.
 */
const val KEY_NOOSE_TYPE = "NOOSE_TYPE"
const val KEY_NOOSE_LAYER_TYPE = "KEY_NOOSE_LAYER_TYPE"
const val KEY_CROP_TYPE = "CROP_TYPE"
const val KEY_PAGE_ORIENTATION = "PAGE_ORIENTATION"
const val KEY_ERASER_TYPE = "ERASER_TYPE"
const val KEY_SHAPE_CONFIG = "SHAPE_CONFIG"

fun Context.saveNooseType(nooseType: NooseType) {
    // The function returns before the write runs, so a read made right after it may still emit the
    // old value.
    CoroutineScope(Dispatchers.IO).launch {
        layerNoteStore.saveValueByKey(KEY_NOOSE_TYPE, nooseType.name)
        // Cancels the scope made just for this write once the write has finished.
        cancel()
    }
}

val Context.nooseType: Flow<String>
    get() = layerNoteStore.getValueByKey(KEY_NOOSE_TYPE, "AUTO")

fun Context.saveNooseLayerTypes(layerTypes: List<NooseLayerType>) {
    CoroutineScope(Dispatchers.IO).launch {
        layerNoteStore.saveValueByKey(KEY_NOOSE_LAYER_TYPE, Json.encodeToString(layerTypes))
        cancel()
    }
}

val Context.nooseLayerTypes: Flow<List<NooseLayerType>>
    get() {
        // The layer list used when nothing is saved. It is JSON-encoded so it takes the same
        // decode path as a saved list.
        val defaultValue =
            arrayListOf(
                NooseLayerType.PEN_STEEL,
                NooseLayerType.PEN_DRAW,
                NooseLayerType.PEN_MARK,
                NooseLayerType.IMAGE,
                NooseLayerType.TEXT,
                NooseLayerType.SHAPE
            )
        // The decode target is inferred from the property type, List<NooseLayerType>. A stored
        // string that doesn't decode to that list throws when the Flow is collected.
        return layerNoteStore.getValueByKey(KEY_NOOSE_LAYER_TYPE, Json.encodeToString(defaultValue))
            .map { Json.decodeFromString(it) }
    }

fun Context.saveCropType(cropType: CropType) {
    CoroutineScope(Dispatchers.IO).launch {
        layerNoteStore.saveValueByKey(KEY_CROP_TYPE, cropType.name)
        cancel()
    }
}

/**
 * Emits the stored enum name, for example "RECTANGLE", not a CropType value.
 */
val Context.cropType: Flow<String>
    get() = layerNoteStore.getValueByKey(KEY_CROP_TYPE, "RECTANGLE")

fun Context.savePageOrientation(orientation: Int) {
    CoroutineScope(Dispatchers.IO).launch {
        layerNoteStore.saveValueByKey(KEY_PAGE_ORIENTATION, orientation)
        cancel()
    }
}

val Context.pageOrientation: Flow<Int>
    get() = layerNoteStore.getValueByKey(KEY_PAGE_ORIENTATION, 0)

fun Context.saveEraserType(eraserType: EraserType) {
    CoroutineScope(Dispatchers.IO).launch {
        layerNoteStore.saveValueByKey(KEY_ERASER_TYPE, eraserType.name)
        cancel()
    }
}

val Context.eraserType: Flow<String>
    get() = layerNoteStore.getValueByKey(KEY_ERASER_TYPE, "CLEAR")

fun Context.saveShapeData(shapeData: ShapeData) {
    CoroutineScope(Dispatchers.IO).launch {
        layerNoteStore.saveValueByKey(KEY_SHAPE_CONFIG, Json.encodeToString(shapeData))
        cancel()
    }
}

/**
 * The default is the JSON of ShapeData() with its default fields, decoded the same way as a saved
 * config.
 */
val Context.shapeData: Flow<ShapeData>
    get() = layerNoteStore.getValueByKey(KEY_SHAPE_CONFIG, Json.encodeToString(ShapeData()))
        .map { Json.decodeFromString(it) }
