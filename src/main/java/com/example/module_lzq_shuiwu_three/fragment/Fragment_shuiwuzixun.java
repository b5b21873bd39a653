/*
 * Shows a fixed list of tax-policy articles in a vertical RecyclerView. When a row is tapped, it
 * makes an ad call through AdUtils and then opens QszxWebViewActivity with that row's article
 * link. initView runs the setup in a set order: it builds the reusable Intent, attaches the
 * adapter, fills the hard-coded list and gives it to the adapter, and then adds the click
 * listener. The list field and the adapter's rows must stay in the same order, because the click
 * handler reads the list by adapter position.
 */
package com.example.module_lzq_shuiwu_three.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.module_lzq_shuiwu_three.R;
import com.example.module_lzq_shuiwu_three.activity.QszxWebViewActivity;
import com.example.module_lzq_shuiwu_three.adapter.Adapter_shuiwuzixun;
import com.example.module_lzq_shuiwu_three.bean.Shuiwuzixun_bean;
import com.example.module_lzq_shuiwu_three.databinding.FragmentShuiwuzixunLayoutBinding;
import com.torvato.lib_ad.AdUtils;
import com.torvato.lib_ad.inface.TargetActivityListener;
import com.torvato.lib_base.fragment.BaseMvvmFragment;
import com.torvato.lib_base.viewModel.BaseViewModel;

import java.util.ArrayList;

public class Fragment_shuiwuzixun extends BaseMvvmFragment<FragmentShuiwuzixunLayoutBinding, BaseViewModel> {
    /**
     * One Intent is built once and reused for every tap. Each tap overwrites its webViewUrl extra
     * before starting the activity, so the web view always gets the link from the most recent tap.
     */
    private Intent intent;
    private Adapter_shuiwuzixun adapterShuiwuzixun;
    /**
     * Click lookups read from this list, not from the adapter. It is filled in setData and indexed
     * by the tapped position.
     */
    private ArrayList<Shuiwuzixun_bean> shuiwuzixunBeans;


    @Override
    protected int initBR() {
        return 0;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_shuiwuzixun_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Created before any row exists, so the field is non-null by the time the listener can
        // fire.
        intent = new Intent(mContext, QszxWebViewActivity.class);
        // Order matters here: initAdapter creates adapterShuiwuzixun, which setData then calls
        // setNewData on and onClick attaches the listener to. Swapping either of those ahead of
        // initAdapter would dereference a null adapter.
        initAdapter();
        setData();
        onClick();
    }

    private void onClick() {
        adapterShuiwuzixun.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Navigation is deferred into the TargetFun callback, so the web view opens only
                // if and when the ad helper invokes it. The tapped position is captured from the
                // click and used later inside the callback.
                AdUtils.getInstance().loadRewardVideoAdPop(mContext, new TargetActivityListener() {
                    @Override
                    public void TargetFun() {

                        // The position indexes shuiwuzixunBeans directly. For example, tapping the
                        // first row (position 0) sends the first bean's getUrl value. If the
                        // adapter's rows were changed without changing this list in the same way,
                        // the index could point at a different article or fall out of range.
                        intent.putExtra("webViewUrl", shuiwuzixunBeans.get(position).getUrl());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        // A LinearLayoutManager with only a context lays rows out vertically, one article per row.
        binding.rlcvShuiwuzhengce.setLayoutManager(new LinearLayoutManager(mContext));
        adapterShuiwuzixun = new Adapter_shuiwuzixun();
        binding.rlcvShuiwuzhengce.setAdapter(adapterShuiwuzixun);
    }

    private void setData() {
        // A new list is built on each call, so entries are never duplicated by a second call.
        // Insertion order is both the display order and the index the click handler uses.
        shuiwuzixunBeans = new ArrayList<>();

        // Each entry takes three strings. The click handler reads only the bean's getUrl value,
        // and how the other strings are shown is up to Adapter_shuiwuzixun.
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("2024年出台了哪些税费政策？看这篇就够了", "https://mp.weixin.qq.com/s/hhLSIHSFnXLvD6f9X_CDEA",
                "https://mmecoa.qpic.cn/sz_mmecoa_jpg/pBoicVWMYFe5VTFZiaN94fCiaEDPHj9JzzD9gS6QRRralqgNAZXKNSz2xPgarvhr2sGB6MtwdoXtOshQ9401E6Uww/640?wx_fmt=jpeg&tp=wxpic&wxfrom=10005&wx_lazy=1&wx_co=1"));

        shuiwuzixunBeans.add(new Shuiwuzixun_bean("国家税务总局关于增值税小规模纳税人减免增值税等政策", "https://mp.weixin.qq.com/s/-NX3nndWHiXDRxU3pscvPA",
                "https://mmecoa.qpic.cn/sz_mmecoa_jpg/pBoicVWMYFe5VTFZiaN94fCiaEDPHj9JzzDxt9dicyof8l4sqTiasLnQ9U2icvfkO6dnXSl81o53iaeg8Zx7yCdwR8K0Q/640?wx_fmt=jpeg&tp=wxpic&wxfrom=10005&wx_lazy=1&wx_co=1"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("2025年4月税收宣传月政策解析与新闻动态", "https://mp.weixin.qq.com/s/ohCrzRlJsGR6Z497AsdTMA",
                "https://mmecoa.qpic.cn/sz_mmecoa_jpg/pBoicVWMYFe5VTFZiaN94fCiaEDPHj9JzzDdpYG7Kd9bwhM6tymN9fkCz2zwIoSx53NsKTPqBKHuiaAVCfazrc1STg/640?wx_fmt=jpeg&tp=wxpic&wxfrom=10005&wx_lazy=1&wx_co=1"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("恭喜！又可以少交税了！这50项税收优惠政策，2025年继续执行！", "https://mp.weixin.qq.com/s/IIY952JHIM8gFuV6H6JRsQ",
                "https://mmbiz.qpic.cn/mmbiz_png/GbL510vUowIoyxicbNegcPzKwY1Ep9RlOCicGxCuQ1lamvdNEtEXeLKn9ZzELM3xfshUqDPfrmicJS8RWTP1YWtVA/640?wx_fmt=png&from=appmsg&wxfrom=5&wx_lazy=1&wx_co=1&tp=wxpic"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("国家宣布！一税两费合并为一税！", "https://mp.weixin.qq.com/s/P1oM-o6MooA04XeJNpuvcQ",
                "https://mmbiz.qpic.cn/sz_mmbiz_gif/AjK4oW3c0zOicnfvwhV5Piao0tWletkdmlxaMSn7R1K0Tiamj1WFSibzQib0O1tqDKo7HiaZAewwkTibEkBEXlUYYvs3Q/640?wx_fmt=gif&from=appmsg&tp=wxpic&wxfrom=5&wx_lazy=1&wx_co=1"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("国家税务总局关于落实小型微利企业所得税优惠政策征管问题的公告", "https://mp.weixin.qq.com/s/quFb2ASesNLA-5mrHdLLcg",
                "https://mmbiz.qpic.cn/mmbiz_png/Mvdib8B90dDuibNovHlMyR735L9eDbRv0mJ7cVDTIMUrAPZejjXGgEeSRVibaXERXln1xic2ZgcUQf35rEkWLJayXA/640?wx_fmt=png&from=appmsg&tp=wxpic&wxfrom=5&wx_lazy=1&wx_co=1"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("国家税务部门汇总发布了免征增值税的优惠政策", "https://mp.weixin.qq.com/s/gELR-XY3Hlcd6AV2QMWEPQ",
                "https://mmbiz.qpic.cn/mmbiz_png/GbL510vUowIoyxicbNegcPzKwY1Ep9RlOCicGxCuQ1lamvdNEtEXeLKn9ZzELM3xfshUqDPfrmicJS8RWTP1YWtVA/640?wx_fmt=png&from=appmsg&wxfrom=5&wx_lazy=1&wx_co=1&tp=wxpic"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("小规模纳税人必看！3减1税收优惠全攻略：政策解读+申报技巧+风险规避", "https://mp.weixin.qq.com/s/2CBzExHpuFJ6WVosTUhBXg",
                "https://mmbiz.qpic.cn/sz_mmbiz_jpg/AjK4oW3c0zOicnfvwhV5Piao0tWletkdml6O2fKiafIVY44u2Q1fUJdbHSAzaYA2R4yYjibbk7whhQSNe1SkS3nFYQ/640?wx_fmt=jpeg&from=appmsg&tp=wxpic&wxfrom=5&wx_lazy=1&wx_co=1"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("广东税务12366热点速递（三十四）丨生活中这些事免征个人所得税", "https://mp.weixin.qq.com/s/BxMUxC6x4xncxhAriSdA7Q",
                "https://mmbiz.qpic.cn/mmbiz_png/GbL510vUowIoyxicbNegcPzKwY1Ep9RlOTE3BbyhyAC3sZrW414SibCwZzrBQhkibiaZOdyNanZMwvtvSUHj7dslibw/640?wx_fmt=png&from=appmsg&wxfrom=5&wx_lazy=1&wx_co=1&tp=wxpic"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("2025年老板必知税务政策！", "https://mp.weixin.qq.com/s/YvWaxg3Z-3qOvMB3FB5H8g",
                "https://mmbiz.qpic.cn/mmbiz_gif/UeDbZJxcn0nU7YYnpBtJgcpPNbaRNwbBZDYUxfnoiaOib6ic8sUAxIOEFIH50MR84oT2GNGv4o1h5SG2ibia9YjEhMQ/640?wx_fmt=gif&tp=wxpic&wxfrom=5&wx_lazy=1"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("金三银四”春招季，企业税收优惠知多少", "https://mp.weixin.qq.com/s/dNeGnazn_SfbctfqOs0ACA",
                "https://mmbiz.qpic.cn/sz_mmbiz_gif/wibQUH9x2VLZ20YzlnzU4FTyDC9tdOtS7icPCy6tcfr1gIOf8icbLibnmH3cmrkJaQ4hnyTIkGuaNILib1kNMdG4KMw/640?wx_fmt=gif&from=appmsg&tp=wxpic&wxfrom=5&wx_lazy=1&wx_co=1"));
        // This title repeats the one at index 4 but has a different link, so the two rows open
        // different articles. Only the position tells them apart; a lookup by title would not.
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("国家宣布！一税两费合并为一税！", "https://mp.weixin.qq.com/s/-484908PGiaenwGH6gy1RQ",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/q9UgYVxrwW0dTGg8hkfKoaoEvTkyxtWJMuZ0AxMtWKw3C1lGEmygVVU0F0O7cIgIRicfzaXaZsVcjXsAqb39Ssw/640?wx_fmt=png&from=appmsg&wxfrom=5&wx_lazy=1&wx_co=1&tp=wxpic"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("国家税务总局发布：先进制造业企业税收优惠政策全解析", "https://mp.weixin.qq.com/s/1iBGPGMe-K3eu5osZMWbBw",
                "https://mmbiz.qpic.cn/mmbiz_png/9seLHApakan7xxowe9WjPj7D1b0hIqKIGsicNIiaJgp6NYeumBLWffKT68iaicqbWXOnKfQx4r8HEhO1LlMGF0SQKQ/640?wx_fmt=png&from=appmsg&tp=wxpic&wxfrom=5&wx_lazy=1&wx_co=1"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("收藏学习！2025年4月1日开始实施的税费政策", "https://mp.weixin.qq.com/s/LVkOM948_OlqbgoIMyQkcg",
                "https://mmecoa.qpic.cn/sz_mmecoa_jpg/pBoicVWMYFe5VTFZiaN94fCiaEDPHj9JzzDxt9dicyof8l4sqTiasLnQ9U2icvfkO6dnXSl81o53iaeg8Zx7yCdwR8K0Q/640?wx_fmt=jpeg&tp=wxpic&wxfrom=10005&wx_lazy=1&wx_co=1"));
        // Some entries share the same third string with earlier entries. Entries are kept as
        // separate rows with no de-duplication.
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("主要税费优惠政策汇总---消费类", "https://mp.weixin.qq.com/s/93Q-DXKi6vXsbVmpIrZemQ",
                "https://mmbiz.qpic.cn/mmbiz_png/GbL510vUowIoyxicbNegcPzKwY1Ep9RlOCicGxCuQ1lamvdNEtEXeLKn9ZzELM3xfshUqDPfrmicJS8RWTP1YWtVA/640?wx_fmt=png&from=appmsg&wxfrom=5&wx_lazy=1&wx_co=1&tp=wxpic"));
        shuiwuzixunBeans.add(new Shuiwuzixun_bean("2025年小规模纳税人税收政策解读", "https://mp.weixin.qq.com/s/vHHyhZAURppUtlymKG_Ypw",
                "https://mmecoa.qpic.cn/mmecoa_png/j4IACp3kfJG2YR9cxHgAzhagydrzVkC0RHTiab2KfF4BDiciaEdNPWEgDeZ5vWSVTxmkBTPyLcricOb1iaIAfX58U5A/640?wx_fmt=png&tp=wxpic&wxfrom=10005&wx_lazy=1&wx_co=1"));
        // All sixteen entries are passed at once, giving positions 0 to 15 that line up one-to-one
        // with shuiwuzixunBeans for the click lookup.
        adapterShuiwuzixun.setNewData(shuiwuzixunBeans);
    }
}
