package com.sy.module_layer_note.utils

import android.content.Context

import com.sy.module_layer_note.fragment.NoteEditFragment
import com.sy.module_layer_note.func_extension.saveShapeData
import com.sy.module_layer_note.layer.type.ShapeType

/**
 * Stores the selected shape type, persists the shape data and updates the current edit fragment.
 */
class NoteShapeTypeListener(private val tool: NoteShapeConfigTool) :
    (ShapeType) -> Unit {
    /**
     * Order matters: the type is set on the shared shape data before saving, so the persisted data
     * and the fragment update both see the new type.
     */
    override fun invoke(shapeType: ShapeType) {
        tool.shapeData.shapeType = shapeType
        tool.context.saveShapeData(tool.shapeData)
        // No edit fragment may be open; the layer update is then skipped, though the choice is
        // still saved.
        val currentEditFragment: NoteEditFragment? = tool.context.getCurrentEditFragment()
        currentEditFragment?.handlePvsShapeLayer(tool.shapeData.shapeType)
    }
}
