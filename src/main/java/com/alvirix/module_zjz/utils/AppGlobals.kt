/*
 * Finds the running Application by reflectively calling ActivityThread.currentApplication, caches
 * it, and returns null if the lookup fails.
 */
package com.alvirix.module_zjz.utils

import android.app.Application

object AppGlobals {
    private var application: Application? = null

    fun get(): Application? {
        // The lookup repeats on every call until it yields an instance; any exception is printed
        // and swallowed.
        if (application == null) {
            try {
                val atClass = Class.forName("android.app.ActivityThread")
                val method = atClass.getMethod("currentApplication")
                application = method.invoke(null) as Application
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return application
    }

}
