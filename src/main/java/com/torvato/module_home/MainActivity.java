/*
 * Hosts three tab fragments in one container and swaps them when a bottom tab is tapped; tabIds
 * and fragments are matched by index.
 */
package com.torvato.module_home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.module_lzq_shuiwu_three.fragment.Fragment_shuiwuzixun;
import com.example.module_lzq_shuiwutwo.fragment.Fragment_shuiwutwo;
import com.torvato.module_home.fragment.Fragment_settings;

/**
 * 首页：底部栏切换各个 tab 的 Fragment
 */
public class MainActivity extends AppCompatActivity {

    private final int[] tabIds = {R.id.tv_main_tab_shuiwutwo, R.id.tv_main_tab_shuiwuzixun, R.id.tv_main_tab_settings};
    /**
     * Created once with the activity and reused on every switch.
     */
    private final Fragment[] fragments = {new Fragment_shuiwutwo(), new Fragment_shuiwuzixun(), new Fragment_settings()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < tabIds.length; i++) {
            // Copied so the lambda captures this pass's index.
            int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> selectTab(index));
        }
        // Starts on the first tab, also after the activity is recreated.
        selectTab(0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        // replace drops whatever fragment the container held before.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, fragments[index]).commit();
    }
}
