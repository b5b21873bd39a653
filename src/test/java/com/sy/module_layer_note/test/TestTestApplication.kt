package com.sy.module_layer_note.test

/**
 * Robolectric runs this in place of TestApplication (its Test<Name> rule). ARouter keeps static state
 * across tests in one JVM: it is reset here so that each test's Application initialises it afresh.
 * FileProvider caches each authority's roots, made under the first test's data folder: emptied too.
 */
class TestTestApplication : TestApplication() {
    override fun onCreate() {
        listOf("ARouter", "_ARouter").forEach {
            Class.forName("com.alibaba.android.arouter.launcher.$it").getDeclaredField("hasInit")
                .apply { isAccessible = true }.setBoolean(null, false)
        }
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.onCreate()
    }
}
