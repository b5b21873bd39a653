package com.sy.module_layer_note.test

/**
 * Robolectric runs this in place of TestApplication (its Test<Name> rule). ARouter keeps static state
 * across tests in one JVM: it is reset here so that each test's Application initialises it afresh.
 */
class TestTestApplication : TestApplication() {
    override fun onCreate() {
        listOf("ARouter", "_ARouter").forEach {
            Class.forName("com.alibaba.android.arouter.launcher.$it").getDeclaredField("hasInit")
                .apply { isAccessible = true }.setBoolean(null, false)
        }
        // FileProvider keeps the roots of each authority (the first test's data dir) in a static cache
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        super.onCreate()
    }
}
