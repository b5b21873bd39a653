/*
 * View binding for fragment_news_list: a LinearLayout root with a BannerViewPager above a
 * RecyclerView. inflate inflates the layout unattached, attaches it to the parent on request, and
 * passes the root to bind. bind finds banner first and then rvNews.
 */
package com.example.module_lzq_shuiwutwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_lzq_shuiwutwo.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Typed view references for fragment_news_list: the banner over the news list.
 */
public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The banner comes from the bannerview library, and this class only stores its reference.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final RecyclerView rvNews;

  private FragmentNewsListBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager banner,
      @NonNull RecyclerView rvNews) {
    this.rootView = rootView;
    this.banner = banner;
    this.rvNews = rvNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    // id carries the last id tried out of the labeled block. If banner is missing, rvNews is never
    // looked up.
    int id;
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      return new FragmentNewsListBinding((LinearLayout) rootView, banner, rvNews);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
