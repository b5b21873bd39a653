/*
 * Holds the selected position as LiveData, so observers of getCurrentType are notified whenever
 * setCurrentType stores a new value.
 */
package com.dorvevo.common.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    private final MutableLiveData<Integer> currentType = new MutableLiveData<>();

    public MutableLiveData<Integer> getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int position) {
        // LiveData setValue must be called on the main thread and notifies active observers right
        // away.
        currentType.setValue(position);
    }
}
