/*
 * A single callback reporting that a layer in the edit view was clicked.
 */
package com.sy.module_layer_note.interfaces

import com.sy.module_layer_note.layer.PvsLayer

interface PvsEditViewListener {

    fun onClickLayer(pvsLayer: PvsLayer)
}
