package com.sy.module_layer_note

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class InputPdfActivity:ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Passes the launching Intent's data Uri, which may be null. The callback closes this
            // activity.
            ImportPdf(intent.data){finish()}
        }

    }
}
