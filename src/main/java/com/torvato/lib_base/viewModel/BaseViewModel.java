package com.torvato.lib_base.viewModel;

import androidx.lifecycle.ViewModel;

/**
 * Base view model of the BaseMvvm screens; the screens in this tree keep no state in it.
 */
public class BaseViewModel extends ViewModel {
}
