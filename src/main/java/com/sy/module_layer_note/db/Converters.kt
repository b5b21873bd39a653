/*
 * Room type converters that store layer grids, paths, points and float arrays as JSON text columns
 * and read them back with Gson, so each from/to pair must round-trip the same shape. Each call
 * builds a fresh Gson, so the converters share no parsing state.
 */
package com.sy.module_layer_note.db

import android.graphics.PointF
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.Path

class Converters {
    @TypeConverter
    fun fromList(datas: List<List<LayerInfo>>): String {
        val ls = ArrayList(datas)
        return Gson().toJson(ls)
    }

    @TypeConverter
    fun toList(str: String): List<List<LayerInfo>> {
        // Older records lack shapeLayerInfo / imageType, so defaults are patched into the JSON before parsing
        val s =
            if (!str.contains("shapeLayerInfo")) str.replace("\"showRectF\":", "\"shapeLayerInfo\":{\"pathList\":[],\"shapeType\":\"LINE\"},\"showRectF\":")
            else str
        // The imageType check reads the unpatched str, and String.replace changes every match, so
        // one missing key patches each imageLayerInfo object: {"uri":... becomes
        // {"imageType":"DEFAULT","uri":....
        val s1 =
            if (!str.contains("imageType")) s.replace("\"imageLayerInfo\":{", "\"imageLayerInfo\":{\"imageType\":\"DEFAULT\",")
            else s
        // Parsing to a JsonArray first means a non-array string fails here, and the anonymous
        // TypeToken keeps the nested List<List<LayerInfo>> type for Gson.
        return Gson().fromJson(
            JsonParser.parseString(s1).asJsonArray,
            object : TypeToken<List<List<LayerInfo>>>() {
            }.type
        )
    }

    @Synchronized
    @TypeConverter
    fun fromList1(datas: List<Path>): String {
        return Gson().toJson(datas)
    }

    @Synchronized
    @TypeConverter
    fun toList1(str: String): List<Path> {
        return Gson().fromJson(
            str
            , TypeToken.getParameterized(
                List::class.java, Path::class.java
            ).type
        )
    }

    @Synchronized
    @TypeConverter
    fun fromList2(datas: List<PointF>): String {
        return Gson().toJson(datas)
    }

    @Synchronized
    @TypeConverter
    fun toList2(str: String): List<PointF> {
        return Gson().fromJson(
            str
            , TypeToken.getParameterized(
                List::class.java, PointF::class.java
            ).type
        )
    }

    @Synchronized
    @TypeConverter
    fun fromList3(datas: FloatArray): String {
        return Gson().toJson(datas)
    }

    @Synchronized
    @TypeConverter
    fun toList3(str: String): FloatArray {
        return Gson().fromJson(
            str
            , FloatArray::class.java
        )
    }
}
