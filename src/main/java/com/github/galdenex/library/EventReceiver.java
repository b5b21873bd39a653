/*
 * Callback that receives a labelled event with a typed payload.
 */
package com.github.galdenex.library;

public interface EventReceiver<T> {
    void onEvent(String label, T object);
}
