/*
 * Base activity that sets a layout chosen by the subclass and wires an optional top bar with a
 * back button, a title, a right-hand text view and a divider. Each view is looked up by id and
 * skipped when it is absent. onCreate sets the layout and then binds the views. So getLayoutId and
 * getTitleContent run inside super.onCreate and cannot use fields a subclass assigns after that
 * call. One click listener sends the back button to onBack and the right text view to two hooks
 * that subclasses can override. Every show and set helper null-checks its view, so layouts without
 * a top bar still work.
 */
package com.dordevio.android.lib.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.android.lib.R;

public abstract class TopTitleBarActivity extends BaseActivity {
	private static final String TAG = TopTitleBarActivity.class.getSimpleName();

	private ImageView mBtBack;
	private TextView mTvTitle;
	private TextView mTvBuyKnown;
	private TextView mTvRightView;
	private View mViewDivider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content must be set before initView, because findViewById finds nothing until a
		// layout exists.
		this.setContentView(this.getLayoutId());
		this.initView();
	}

	private void initView() {
		mBtBack = findViewById(R.id.top_bar_back);
		mTvTitle = findViewById(R.id.top_bar_title);
		mTvBuyKnown = findViewById(R.id.top_bar_buy_known);
		// The right view and the buy-known view are the same TextView, so showBuyKnown,
		// showRightView and the right-view setters all change one widget.
		mTvRightView = mTvBuyKnown;
		mViewDivider = findViewById(R.id.top_bar_divider);
		if (mBtBack != null) {
			mBtBack.setOnClickListener(mOnClickListener);
		}
		if (mTvBuyKnown != null) {
			mTvBuyKnown.setOnClickListener(mOnClickListener);
		}
		// The title is filled once at creation; call updateTitle later to change it.
		this.updateTitle(getTitleContent());
	}

	/**
	 * 获取布局文件
	 */
	protected abstract int getLayoutId();

	/**
	 * 获取标题栏内容，子类实现
	 */
	protected abstract String getTitleContent();

	/**
	 * 更新标题栏内容
	 */
	protected void updateTitle(String str) {
		if (mTvTitle != null) {
			mTvTitle.setText(str);
		}
	}

	/**
	 * 返回，默认是返回上个界面，子类可不实现此方法
	 */
	protected void onBack() {
		finish();
	}

	private View.OnClickListener mOnClickListener = v -> {
		if (v == mBtBack) {
			onBack();
		} else if (v == mTvBuyKnown) {
			// 系统问题和须知
			onClickBuyKnown();
			// One click on the shared view runs both hooks, buy-known first, so overriding either
			// one is enough to react to it.
			onClickRightView();
		}
	};

	/**
	 * 购买须知的点击事件，子类可覆写
	 *
	 * @Title: onClickBuyKnown
	 */
	protected void onClickBuyKnown() {

	}

	/**
	 * 右侧按钮的点击事件，默认和系统问题是同一个按钮，子类可覆写
	 *
	 * @Title: onClickRightView
	 */
	protected void onClickRightView() {

	}


	private void showView(View view, boolean isShow) {
		if (view != null) {
			// GONE rather than INVISIBLE, so a hidden view also gives up its space in the bar.
			view.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	protected void showTitle(boolean isShow) {
		showView(mTvTitle, isShow);
	}

	protected void showBuyKnown(boolean isShow) {
		showView(mTvBuyKnown, isShow);
	}

	/**
	 * 显示底部分割线
	 *
	 * @Title: showTopBarDivider
	 */
	protected void showTopBarDivider(boolean isShow) {
		showView(mViewDivider, isShow);
	}

	/**
	 * 显示右边按钮
	 *
	 * @Title: showRightView
	 */
	protected void showRightView(boolean isShow) {
		showView(mTvRightView, isShow);
	}

	/**
	 * 设置右边按钮文字
	 *
	 * @Title: setRightViewText
	 */
	protected void setRightViewText(String text) {
		if (mTvRightView != null) {
			mTvRightView.setText(text);
		}
	}

	/**
	 * 设置右边按钮文字的颜色
	 *
	 * @Title: setRightViewTextColor
	 */
	protected void setRightViewTextColor(int color) {
		if (mTvRightView != null) {
			mTvRightView.setTextColor(color);
		}
	}

	/**
	 * 设置右边按钮文字大小
	 */
	protected void setRightViewTextSize(float size) {
		if (mTvRightView != null) {
			mTvRightView.setTextSize(size);
		}
	}

	/**
	 * 设置标题样式
	 */
	protected void setTitleTextStyle(int style) {
		if (mTvTitle != null) {
			// With a null typeface the platform uses its default typeface in the given style, for
			// example Typeface.BOLD.
			mTvTitle.setTypeface(null, style);
		}
	}

	/**
	 * 设置标题文字颜色
	 *
	 * @param color 要设置标题栏文字的颜色
	 */
	protected void setTitleTextColor(int color) {
		if (mTvTitle != null) {
			mTvTitle.setTextColor(color);
		}
	}

	protected void setBackDrawable(int resid) {
		if (mBtBack != null) {
			mBtBack.setImageResource(resid);
		}
	}

	protected void setRightViewTextStyle(int style) {
		if (mTvRightView != null) {
			mTvRightView.setTypeface(null, style);
		}

	}

}
