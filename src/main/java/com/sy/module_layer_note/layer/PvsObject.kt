/*
 * Each object gets an id from generateId when it is built.
 */
package com.sy.module_layer_note.layer

import com.sy.module_layer_note.layer.ext.generateId

abstract class PvsObject {
    var objectId: Long = generateId()
}
