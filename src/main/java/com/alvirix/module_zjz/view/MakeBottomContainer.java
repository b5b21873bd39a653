/*
 * Bottom editing panel with four tabs (background colour, beauty, outfit and filter); each tab
 * shows its own container and hides the other three. It sets up three RecyclerViews: a colour
 * grid, an outfit strip filled from asset folders, and a horizontal filter strip. User choices and
 * beauty slider values go to an IBottomContainerEvent. That listener must be set through setEvent
 * before the first item click or slider release, because the handlers call it directly. rootPath
 * and mFzDatas are shared between outfit loading and the outfit click handler.
 */
package com.alvirix.module_zjz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.adapter.ColorBgAdapter;
import com.alvirix.module_zjz.adapter.FilterAdapter;
import com.alvirix.module_zjz.adapter.FzAdapter;
import com.alvirix.module_zjz.callback.IBottomContainerEvent;
import com.alvirix.module_zjz.data.PiCutDataProvider;
import com.alvirix.module_zjz.entity.ColorEntity;
import com.alvirix.module_zjz.entity.MyFilter;
import com.alvirix.module_zjz.filter.FilterProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MakeBottomContainer extends LinearLayout {
    private TextView mTvBgColor;
    private TextView mTvBgMeiyan;
    private TextView mTvHuangZhuang;
    private TextView mTvLvjing;
    private View rootView;
    private ViewGroup mHuanZhuangContainer;
    private ViewGroup mMeiyanContainer;
    private ViewGroup mBgColorContainer;
    private TextView mTvMeiBai;
    private TextView mTvMopi;
    private TextView mTvDuibidu;
    private IBottomContainerEvent event;
    private RecyclerView mRvColorBg;
    private List<ColorEntity> colorEntityList;
    private RecyclerView mRvHz;
    private ViewGroup mLvJingContainer;
    private RecyclerView mRvLvjing;
    private SeekBar mSbMopi;
    private SeekBar mSbMeiBai;
    private SeekBar mSbDuibidu;
    private TextView mTvErzi;
    private TextView mTvNv;
    private TextView mTvNan;
    private ColorBgAdapter mColorBgAdapter;
    /**
     * The same list object is handed to mFzAdapter, and getFuZhuangData clears and refills it in
     * place, so it must never be replaced by a new list.
     */
    private List<String> mFzDatas = new ArrayList<>();
    private FzAdapter mFzAdapter;
    /**
     * Asset folder of the outfit category now shown. It is set by getFuZhuangData and sent with
     * the clicked position to onSelectCloth.
     */
    private String rootPath = "";
    private ImageView ivNoclothe;
    private Context mContext;
    private FilterAdapter filterAdapter;

    /**
     * The index is a position in the outfit list of the category now shown, not in the whole asset
     * set.
     */
    public void setFZCurrent(int index) {
        mFzAdapter.setCur(index);
    }

    public MakeBottomContainer(Context context) {
        super(context);
        init(context);
    }

    /**
     * init runs first because parseAttrs hides tabs that init has just looked up. The one-argument
     * constructor skips parseAttrs, so both the filter and outfit tabs stay visible until
     * showFilter is called.
     */
    public MakeBottomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        parseAttrs(context, attrs);
    }

    /**
     * 解析属性
     */
    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MakeBottomContainer);
        String value = arr.getString(R.styleable.MakeBottomContainer_view_type);
        // Any value other than "zzj" hides the outfit tab; a missing view_type attribute gives a
        // null string, which is treated like any other value.
        if("zzj".equals(value)){
            //证件照
            mTvLvjing.setVisibility(GONE);
        }else{
            //换装
            mTvHuangZhuang.setVisibility(GONE);
        }
    }

    /**
     * Views are looked up before any listener or adapter uses them. initHzRv must run after mRvHz
     * is found because it loads the first outfit list at once.
     */
    private void init(Context context) {
        mContext = context;
        //加载布局
        rootView = inflate(context, R.layout.container_make_bottom, this);
        mTvBgColor = rootView.findViewById(R.id.tv_bg_color);
        mTvBgMeiyan = rootView.findViewById(R.id.tv_meiyan);
        mTvHuangZhuang = rootView.findViewById(R.id.tv_huanzhuang);
        mTvLvjing = rootView.findViewById(R.id.tv_lvjing);

        mHuanZhuangContainer = rootView.findViewById(R.id.rl_fuzhuang);
        mMeiyanContainer = rootView.findViewById(R.id.rl_meiyan);
        mBgColorContainer = rootView.findViewById(R.id.container_bg);
        mLvJingContainer = rootView.findViewById(R.id.container_lvjing);

        // 美颜小开关
        mTvMeiBai = rootView.findViewById(R.id.tv_meibai);
        mTvMopi = rootView.findViewById(R.id.tv_mopi);
        mTvDuibidu = rootView.findViewById(R.id.tv_duibidu);

        // 背景颜色
        mRvColorBg = rootView.findViewById(R.id.rv_bg_color);
        ivNoclothe = rootView.findViewById(R.id.iv_noclothe);

        // 换装
        mRvHz = rootView.findViewById(R.id.rv_fu_zhuang);

        // 滤镜
        mRvLvjing = rootView.findViewById(R.id.rv_lv_jing);

        //美颜的磨皮、美白与对比度
        mSbMopi = rootView.findViewById(R.id.seekbar_mopi);
        mSbMeiBai = rootView.findViewById(R.id.seekbar_meibai);
        mSbDuibidu = rootView.findViewById(R.id.seekbar_duibidu);



        mTvNan = rootView.findViewById(R.id.tv_nan);
        mTvNv = rootView.findViewById(R.id.tv_nv);
        mTvErzi = rootView.findViewById(R.id.tv_erzi);
        // The three category buttons act as a single choice (0 man, 1 woman, 2 child) and reload
        // the outfit strip from the matching asset folder.
        mTvNan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvNan.setSelected(true);
                mTvNv.setSelected(false);
                mTvErzi.setSelected(false);
                getFuZhuangData(0);
            }
        });
        mTvNv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvNan.setSelected(false);
                mTvNv.setSelected(true);
                mTvErzi.setSelected(false);
                getFuZhuangData(1);
            }
        });
        mTvErzi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvNan.setSelected(false);
                mTvNv.setSelected(false);
                mTvErzi.setSelected(true);
                getFuZhuangData(2);
            }
        });

        // Each main tab marks only itself as selected and makes its container the only visible
        // one.
        mTvBgColor.setOnClickListener(v -> {
            setViewCheck((TextView) v);
            showContainer(mBgColorContainer);

        });
        mTvHuangZhuang.setOnClickListener(v -> {
            setViewCheck((TextView) v);
            showContainer(mHuanZhuangContainer);
        });

        mTvLvjing.setOnClickListener(v -> {
            setViewCheck((TextView) v);
            showContainer(mLvJingContainer);
        });

        mTvBgMeiyan.setOnClickListener(v -> {
            setViewCheck((TextView) v);
            showContainer(mMeiyanContainer);
        });
        // Beauty sub-switches show one slider at a time; hidden sliders keep their progress, and
        // that progress is still reported.
        mTvMopi.setOnClickListener(v -> {
            mTvMopi.setSelected(true);
            mTvMeiBai.setSelected(false);
            mTvDuibidu.setSelected(false);
            mSbMopi.setVisibility(VISIBLE);
            mSbMeiBai.setVisibility(GONE);
            mSbDuibidu.setVisibility(GONE);
        });
        mTvMeiBai.setOnClickListener(v -> {
            mTvMopi.setSelected(false);
            mTvMeiBai.setSelected(true);
            mTvDuibidu.setSelected(false);
            mSbMopi.setVisibility(GONE);
            mSbMeiBai.setVisibility(VISIBLE);
            mSbDuibidu.setVisibility(GONE);
        });
        mTvDuibidu.setOnClickListener(v -> {
            mTvMopi.setSelected(false);
            mTvMeiBai.setSelected(false);
            mTvDuibidu.setSelected(true);
            mSbMopi.setVisibility(GONE);
            mSbMeiBai.setVisibility(GONE);
            mSbDuibidu.setVisibility(VISIBLE);
        });
        // Only onStopTrackingTouch reports, so a drag gives one call. Each call sends all three
        // values in the order mopi, meibai, duibidu, not just the slider that moved.
        mSbMeiBai.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                event.onProgressChange(mSbMopi.getProgress()
                        , mSbMeiBai.getProgress(), mSbDuibidu.getProgress());
            }
        });
        mSbMopi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                event.onProgressChange(mSbMopi.getProgress()
                        , mSbMeiBai.getProgress(), mSbDuibidu.getProgress());
            }
        });
        mSbDuibidu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                event.onProgressChange(mSbMopi.getProgress()
                        , mSbMeiBai.getProgress(), mSbDuibidu.getProgress());
            }
        });
        // Initial state: meibai sub-tab, man category and background tab are marked. Only the tab
        // is marked here; which container shows at first comes from the layout.
        mTvMeiBai.setSelected(true);

        // 默认选中
        mTvNan.setSelected(true);
        setViewCheck((TextView) mTvBgColor);
        initRvColorBg();
        initHzRv();
        initRvFilter();

    }

    /**
     * Sends the current three slider values without any user drag, for example to apply the
     * starting values.
     */
    public void setProgress() {
        event.onProgressChange(mSbMopi.getProgress(), mSbMeiBai.getProgress(), mSbDuibidu.getProgress());
    }

    /**
     * 滤镜
     */
    private void initRvFilter() {
        // A click looks up the filter by position in a new getFilters() result, so that list must
        // keep the same order as the one given to the adapter.
        filterAdapter = new FilterAdapter(R.layout.item_filter, FilterProvider.getFilters());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRvLvjing.setLayoutManager(manager);
        mRvLvjing.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            event.onSelectFilter((MyFilter) FilterProvider.getFilters().get(position));
        });
    }

    /**
     * Clears all four main tabs before selecting one, so exactly one stays selected.
     */
    private void setViewCheck(TextView view) {
        // 只选中当前标签
        mTvBgColor.setSelected(false);
        mTvBgMeiyan.setSelected(false);
        mTvHuangZhuang.setSelected(false);
        mTvLvjing.setSelected(false);
        view.setSelected(true);

    }

    /**
     * Hides all four containers first, so the given one is the only one visible afterwards.
     */
    private void showContainer(View view) {
        mHuanZhuangContainer.setVisibility(GONE);
        mMeiyanContainer.setVisibility(GONE);
        mBgColorContainer.setVisibility(GONE);
        mLvJingContainer.setVisibility(GONE);
        view.setVisibility(VISIBLE);
    }

    public void setEvent(IBottomContainerEvent event) {
        this.event = event;
    }


    private void initRvColorBg() {
        initColorData();
        mRvColorBg.setAdapter(getmColorBgAdapter());
        // Six colours per row; for example 14 colours fill rows of 6, 6 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
        mRvColorBg.setLayoutManager(gridLayoutManager);

    }

    /**
     * The adapter is created once, but the click listener is attached again on every call. The
     * highlight moves only when onBgColorSelect returns true, so the host can refuse a colour and
     * keep the old one marked.
     */
    private ColorBgAdapter getmColorBgAdapter() {
        if (mColorBgAdapter == null) {
            mColorBgAdapter = new ColorBgAdapter(R.layout.item_editphoto_color, colorEntityList);
        }
        mColorBgAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean isSelect = event.onBgColorSelect(colorEntityList.get(position), position);
            if (!isSelect) {
                return;
            }
            mColorBgAdapter.setCurIndex(position);
            adapter.notifyDataSetChanged();
        });
        return mColorBgAdapter;
    }

    /**
     * addAll appends to the existing list. It is called only once, from init, so the list holds
     * one copy of the provider's colours, and the adapter built after it shares the same list.
     */
    private void initColorData() {
        if (colorEntityList == null) {
            colorEntityList = new ArrayList<>();
        }
        colorEntityList.addAll(PiCutDataProvider.getColorData());
    }


    /**
     * mFzAdapter is created before getFuZhuangData(0) because that call ends with
     * mFzAdapter.notifyDataSetChanged.
     */
    private void initHzRv() {
        mFzAdapter = new FzAdapter(R.layout.item_fz, mFzDatas);
        mRvHz.setAdapter(mFzAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRvHz.setLayoutManager(manager);
        getFuZhuangData(0);
        mFzAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mFzAdapter.setCur(position);
                event.onSelectCloth(rootPath, position);
            }
        });

    }

    /**
     * Index 0 maps to "man", 1 to "woman", and any other value to "child".
     */
    private void getFuZhuangData(int index) {

        if(index==0){
            rootPath = "man";
        }else if(index==1){
            rootPath = "woman";
        }else{
            rootPath = "child";
        }
        // The list is cleared before the asset read, so an IOException leaves it empty. In that
        // case notifyDataSetChanged is skipped and only the stack trace is printed.
        mFzDatas.clear();
        try {
            // 读取Asset文件夹内的图片目录
            String[] paths = mContext.getAssets().list(rootPath);
            if (paths != null) {
                arraySort(paths);
                for (String p : paths) {
                    // Entries are asset paths made of the folder, a separator and the file name,
                    // so the adapter and onSelectCloth both get paths relative to the assets root.
                    mFzDatas.add(rootPath + File.separator + p);

                }
            }
            mFzAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bubble sort in ascending order of getSerialNumber, done in place on the given array. Swaps
     * happen only when the left number is strictly greater, so equal numbers keep their listing
     * order. Example: "12_a.png" (12) and "3.png" (3) end as "3.png", then "12_a.png".
     */
    public static void arraySort(String[] arr) {
        // 进行冒泡排序
        for (int i = 0; i < arr.length - 1; i++) {
            for (int j = 0; j < arr.length - i - 1; j++) {
                int prefix1 = getSerialNumber(arr[j]);
                int prefix2 = getSerialNumber(arr[j + 1]);
                if (prefix1 > prefix2) {
                    // 交换元素位置
                    String temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
            }
        }
    }

    /**
     * Names longer than six characters use their first two characters as the number; shorter names
     * use only the first. Example: "12_a.png" gives 12, "3.png" gives 3, and "10.png" (six
     * characters) gives 1. A non-digit prefix throws NumberFormatException, which the IOException
     * catch in getFuZhuangData does not handle.
     */
    public static int getSerialNumber(String fileName) {
        // 文件名较长时取前两位数字作为序号，否则取第一位
        if (fileName.length() > 6) {
            return Integer.parseInt(fileName.substring(0, 2));
        }
        return Integer.parseInt(fileName.substring(0, 1));
    }

    /**
     * Overrides the choice made by parseAttrs and switches between the filter and outfit tabs. The
     * selected tab and the visible container stay as they were.
     */
    public void showFilter(boolean isShowFilter) {
        if (isShowFilter) {
            mTvLvjing.setVisibility(VISIBLE);
            mTvHuangZhuang.setVisibility(GONE);
        } else {
            mTvHuangZhuang.setVisibility(VISIBLE);
            mTvLvjing.setVisibility(GONE);
        }
    }
}
