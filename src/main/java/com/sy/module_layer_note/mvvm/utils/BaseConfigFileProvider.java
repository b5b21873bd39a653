/*
 * Empty FileProvider subclass that uses the androidx FileProvider behavior unchanged.
 */
package com.sy.module_layer_note.mvvm.utils;

import androidx.core.content.FileProvider;

public class BaseConfigFileProvider extends FileProvider {
}
