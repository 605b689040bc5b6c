/*
 * Adds a fixed gap of space pixels beneath each RecyclerView item by setting only the bottom
 * offset.
 */
package com.ixvovex.hukamnama.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space pixels below every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView zeroes outRect before each call, so items get no top or side gap and the
        // last item also gets one below it.
        outRect.bottom = space;
    }
}
