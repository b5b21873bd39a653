/*
 * Keeps the ordered layers of a note and draws them in list order, so later layers paint over
 * earlier ones. Layers are identified by objectId. Adding skips ids already present, while the
 * index form and updateAll replace entries in place. deletePathByIndex moves chosen paths of a
 * shape or pen layer into a copy with a new id and returns that copy to the caller.
 */
package com.sy.module_layer_note.layer

import android.graphics.Canvas
import android.graphics.Paint
import com.blankj.utilcode.util.LogUtils
import com.sy.module_layer_note.layer.ext.generateId
import com.sy.module_layer_note.layer.ext.isPenLayer
import com.sy.module_layer_note.layer.ext.isShapeLayer

/**
 * @Description 时间轴
 */
class PvsTimeLine {
    private val _layerList = mutableListOf<PvsLayer>()
    /**
     * A read-only view of the same backing list, so it reflects every change made through
     * _layerList.
     */
    val layerList: List<PvsLayer> = _layerList

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //判断图层是否存在
    private val PvsLayer.exist: Boolean
        get() = _layerList.firstOrNull { it.objectId == objectId } != null

    fun drawLayer(canvas: Canvas) {
        // Each visible layer receives the whole list, since layers clip to the first layer's
        // rectangle.
        layerList.forEach { layer ->
            if (layerList.isNotEmpty() && layer.layerInfo.isShow) {
                //开始绘制
                layer.draw(canvas, layerList, paint)
            }
        }
    }

    //添加图层
    fun addLayer(layer: PvsLayer) {
        if (layer.exist) {
            LogUtils.w("addLayer: 图层 id：${layer.objectId} 类型：${layer.layerInfo.layerType} 已存在")
            return
        }
        _layerList.add(layer)
    }


    fun addLayer(index: Int, layer: PvsLayer) {
        runCatching {
            LogUtils.d("addLayer: 修改指定位置图层${index}   ${layer.layerInfo.layerType}")
            // Replaces rather than inserts. An index past the end is logged and ignored, and a
            // negative one throws and is swallowed by runCatching.
            if (index > _layerList.size - 1) {
                LogUtils.w("addLayer: 下标越界 index：${index}  list.size：${_layerList.size}")
                return
            }
            _layerList[index] = layer
        }
    }

    //批量图层
    fun addLayers(layers: List<PvsLayer>) {
        layers.forEach { layer ->
            addLayer(layer)
        }
    }

    fun getLayerByIndex(index: Int): PvsLayer {
        return layerList[index]
    }

    //移除图层 id
    fun removeLayerById(objectId: Long) {
        _layerList.removeAll { it.objectId == objectId }
    }

    //获取更改前的图层下标
    fun findOldLayerIndex(objectId: Long): Int {
        layerList.forEachIndexed { index, pvsLayer ->
            if (pvsLayer.objectId == objectId) {
                return index
            }
        }
        return -1
    }

    fun updateAll(layers: List<PvsLayer>) = try {

        val dataList = mutableListOf<Pair<Int, PvsLayer>>()

        // Pairs are collected first and applied afterwards, so the list is not modified while it
        // is being iterated. Incoming layers whose id is not already in the timeline are ignored.
        _layerList.forEachIndexed { index, pvsLayer ->
            layers.firstOrNull { it.objectId == pvsLayer.objectId }?.let {
                dataList.add(Pair(index, it))
            }
        }
        dataList.forEach {
            addLayer(it.first, it.second)
        }
    } catch (throwable: Throwable) {
    }


    fun findLayerById(objectId: Long): PvsLayer? {
        return layerList.firstOrNull { it.objectId == objectId }
    }

    /**
     * 删除图层中的某些path  自己添加新的图层 添加到最顶层
     */
    fun deletePathByIndex(pvsLayerId: Long, pathIndex: List<Int>): PvsLayer? = try {
        findLayerById(pvsLayerId)?.let {
            val layer = it.copy()
            // A fresh id keeps the copy from clashing with the original in addLayer's duplicate
            // check.
            layer.objectId = generateId()
            if (it.isShapeLayer()) {
                val pathList = it.layerInfo.shapeLayerInfo.pathList
                // Equal counts are taken as a request for every path. The original layer is
                // removed, and the returned copy keeps all of its paths.
                if (pathList.size == pathIndex.size) {
                    //说明要删除图层中全部的 path 直接移除
                    removeLayerById(it.objectId)
                } else {
                    layer.layerInfo.shapeLayerInfo.pathList.clear()
                    // Paths are removed from the highest index down so that lower indices stay
                    // valid. Inserting at 0 keeps the copy in the original order: for indices
                    // [1,3], path 3 moves first, then path 1 goes in front of it.
                    pathIndex.sortedDescending().forEach {
                        layer.layerInfo.shapeLayerInfo.pathList.add(0, pathList.removeAt(it))
                    }
                }
            } else if (it.isPenLayer()) {
                val pathList = it.layerInfo.pathLayerInfo.pathList
                if (pathList.size == pathIndex.size) {
                    //说明要删除图层中全部的 path 直接移除
                    removeLayerById(it.objectId)
                } else {
                    layer.layerInfo.pathLayerInfo.pathList.clear()
                    pathIndex.sortedDescending().forEach {
                        layer.layerInfo.pathLayerInfo.pathList.add(0, pathList.removeAt(it))
                    }
                }
            }
            layer
        }
    } catch (throwable: Throwable) {
        null
    }
}
