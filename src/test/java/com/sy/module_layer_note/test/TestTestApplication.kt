package com.sy.module_layer_note.test

/**
 * Robolectric runs this in place of TestApplication (its Test<Name> rule). ARouter keeps static state
 * across tests in one JVM: it is reset here so that each test's Application initialises it afresh.
 * FileProvider caches each authority's roots, made under the first test's data folder: emptied before
 * the providers are installed. Compose's main dispatcher outlives each test's looper: a frame or task it
 * had posted is dropped with the looper's queue, and it would wait for it for good: it asks again.
 */
class TestTestApplication : TestApplication() {
    override fun attachBaseContext(base: android.content.Context) {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // Both classes keep their own flag, and both must be cleared for init to run again.
        listOf("ARouter", "_ARouter").forEach {
            Class.forName("com.alibaba.android.arouter.launcher.$it").getDeclaredField("hasInit")
                .apply { isAccessible = true }.setBoolean(null, false)
        }
        val main = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]
        listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch").forEach {
            // Cleared before super.onCreate, so the next frame or task is scheduled afresh on this
            // test's looper.
            main!!.javaClass.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false)
        }
        super.onCreate()
    }
}
