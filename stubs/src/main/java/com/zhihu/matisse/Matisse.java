// Stand-in for Matisse (com.zhihu.matisse, not served by the registry): only the result reader that
// the app calls. The app's own picker (PhotoSelectActivity) returns the picked paths in the result
// intent under "extra_result_selection_path".
package com.zhihu.matisse;

import android.content.Intent;

import java.util.List;

public final class Matisse {
    private static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
