/*
 * Groups integer layer-kind codes under an annotation usable on classes, types, properties,
 * functions and parameters.
 */
package com.sy.module_layer_note.layer.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.TYPE,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
/**
 * Source retention drops the tag after compiling, leaving plain Int codes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LayerType {
    companion object {
        const val IMAGE = 1
        const val TEXT = 2
        const val PAPER = 3
        const val PEN = 4
        const val SHAPE = 5
    }
}
