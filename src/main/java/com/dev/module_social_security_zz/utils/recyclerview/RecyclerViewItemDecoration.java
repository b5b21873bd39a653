/*
 * Gives every item the same offsets on all four sides, converted from dp to pixels once in the
 * constructor.
 */
package com.dev.module_social_security_zz.utils.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表/网格间距（dp）：左右各 horizontal/2，上下各 vertical/2，外加四周 edge
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private final int edge;

    public RecyclerViewItemDecoration(Context context, int horizontalDp, int verticalDp, int edgeDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Half per side so two neighbors add up to the full gap; e.g. 10 dp at density 3 gives 15
        // px each side, 30 px between items.
        horizontal = (int) (horizontalDp * density / 2);
        vertical = (int) (verticalDp * density / 2);
        // Truncated to whole pixels; edge is not halved.
        edge = (int) (edgeDp * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Edge is added to every item, not only the outer ones, so the gap between neighbors is 2
        // × (half-gap + edge).
        outRect.set(horizontal + edge, vertical + edge, horizontal + edge, vertical + edge);
    }
}
