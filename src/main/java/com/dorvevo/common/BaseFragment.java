/*
 * Fragment base that keeps at most one loading dialog: showing a new one dismisses the old one
 * first, and onDestroyView dismisses it so it doesn't outlive the fragment's view.
 */
package com.dorvevo.common;

import androidx.fragment.app.Fragment;

import com.torvato.lib_base.utils.BaseLoadProgressDialog;

/**
 * Fragment 基类：加载框
 */
public class BaseFragment extends Fragment {

    private BaseLoadProgressDialog loadingDialog;

    public void showLoadingDialog(String tips) {
        hideLoadingDialog();
        // requireContext throws IllegalStateException if the fragment isn't attached.
        loadingDialog = new BaseLoadProgressDialog(requireContext(), tips);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling the field lets a second hide call do nothing.
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
    }
}
