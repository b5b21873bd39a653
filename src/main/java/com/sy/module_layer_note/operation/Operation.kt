/*
 * One recorded operation: an OperationType code and up to four untyped parameters.
 */
package com.sy.module_layer_note.operation

data class Operation(var operationType:Int,var params1:Any? = null,var params2:Any?= null,var params3:Any?= null,var params4:Any?= null)
