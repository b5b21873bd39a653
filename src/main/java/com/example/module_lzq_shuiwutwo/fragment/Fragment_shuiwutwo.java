/*
 * A home-screen fragment that links a set of image tiles to other screens and embeds a news list
 * below them. initView registers every click listener first, then adds a NewsListFragment_two into
 * fl_shuiwutwo. The id-photo tile opens DescActivity with the first DataProvider entry, and the
 * notes tile plays a reward video ad before opening NotesActivity. The four policy tiles share
 * toPolicy, which opens PolicyActivity.
 */
package com.example.module_lzq_shuiwutwo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dev.module_social_security_zz.DescActivity;
import com.dev.module_social_security_zz.PolicyActivity;
import com.example.module_lzq_shuiwutwo.R;
import com.example.module_lzq_shuiwutwo.activity.TuWenActivity;
import com.example.module_lzq_shuiwutwo.databinding.FragmentShuiwutwoLayoutBinding;
import com.torvato.lib_ad.AdUtils;
import com.torvato.lib_ad.inface.TargetActivityListener;
import com.torvato.lib_base.fragment.BaseMvvmFragment;
import com.torvato.lib_base.viewModel.BaseViewModel;
import com.alvirix.module_zjz.data.DataProvider;
import com.sy.module_layer_note.notes.NotesActivity;

import java.io.Serializable;

public class Fragment_shuiwutwo extends BaseMvvmFragment<FragmentShuiwutwoLayoutBinding, BaseViewModel> {
    @Override
    protected int initBR() {
        return 0;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_shuiwutwo_layout;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        onClick();
        setData();
    }

    private void setData() {
        // The child fragment manager restores its fragments after recreation, so the list fragment
        // is added only when the container is empty, and a second copy is never stacked on top.
        Fragment ft = getChildFragmentManager().findFragmentById(R.id.fl_shuiwutwo);
        if (ft == null) {
            NewsListFragment_two fragment = NewsListFragment_two.Companion.newInstance("办理指南");
            getChildFragmentManager().beginTransaction().replace(R.id.fl_shuiwutwo, fragment).commit();
        }
    }

    private void onClick() {
        binding.ivShuiwutwoZhengjian.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "ZhengJianZhao");
            // get(0) needs getListOne to hold at least one entry, and the cast needs that entry to
            // be Serializable before the bundle can carry it.
            bundle.putSerializable("card", (Serializable) DataProvider.getListOne().get(0));
            bundle.putInt("types", 0);
            navigateToWithBundle(DescActivity.class, bundle);
        });

        binding.ivShuiwutwoShixiang.setOnClickListener(view -> {
            // NotesActivity opens only from the TargetFun callback handed to the ad loader, not
            // directly on click. When that callback runs is up to AdUtils.
            AdUtils.getInstance().loadRewardVideoAdPop(mContext, new TargetActivityListener() {
                @Override
                public void TargetFun() {
                    navigateTo(NotesActivity.class);
                }
            });
        });

        binding.ivShuiwutwoZhihui.setOnClickListener(view -> {
            navigateTo(TuWenActivity.class);
        });

        // Each policy tile passes a fixed Chinese title, which PolicyActivity receives under the
        // "title" key.
        binding.ivShuiwutwoMfzc.setOnClickListener(view -> toPolicy("买房政策"));
        binding.ivShuiwutwoMczc.setOnClickListener(view -> toPolicy("买车政策"));
        binding.ivShuiwutwoSxzc.setOnClickListener(view -> toPolicy("上学政策"));
        binding.ivShuiwutwoYlzc.setOnClickListener(view -> toPolicy("养老政策"));
    }

    //城市政策页：title 决定政策类型
    private void toPolicy(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        navigateToWithBundle(PolicyActivity.class, bundle);
    }
}
