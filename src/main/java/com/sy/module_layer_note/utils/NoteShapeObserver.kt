package com.sy.module_layer_note.utils

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards changes to a function; equality is based on the wrapped function.
 */
class NoteShapeObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(data: Any?) {
        function(data)
    }

    /**
     * Equality compares wrapped functions, so two observers built around one function count as the
     * same observer when removed.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    /**
     * Hash follows the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
