/*
 * Helpers that start HukamActivity, wait for its hukam and turn its title and list into plain
 * strings for assertions. rows binds each adapter position to a freshly created view holder
 * instead of relying on layout, so rows beyond the screen are read too. collect then flattens each
 * holder's visible TextViews in view order.
 */
package com.ixvovex.hukamnama.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovex.hukamnama.StandInTest;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * What HukamActivity shows: its title and each text of its hukam list, read the way the list
 * draws them (every row bound to a view).
 */
public final class MainScreen {
    private MainScreen() {}

    public static HukamActivity start() {
        return Robolectric.buildActivity(HukamActivity.class).setup().get();
    }

    public static void awaitHukam(HukamActivity activity) {
        // A non-empty list alone is not enough; the progress bar must also be hidden before the
        // rows are read.
        StandInTest.idleUntil(() -> activity.binding.hukamLines.getAdapter().getItemCount() > 0
                && activity.binding.progressBar.getVisibility() != View.VISIBLE);
    }

    public static String title(HukamActivity activity) {
        // String.valueOf turns a null title into the text "null" rather than throwing.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /** The texts shown, row by row; "[size sp] text" for the lines. */
    public static List<String> rows(HukamActivity activity) {
        return rows(activity.binding.hukamLines);
    }

    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder for each position, so no bound state carries over from one row to the
            // next.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Only position 0 is the header, and none of its texts gets a size prefix.
            collect(holder.itemView, i == 0, rows);
        }
        return rows;
    }

    private static void collect(View view, boolean header, List<String> rows) {
        // A hidden view drops out together with all its children, such as a date row when the
        // hukam has no date.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Text size in pixels divided by scaledDensity gives sp; for example, 54 px at a
            // scaledDensity of 2 gives [27sp].
            float sp = ((TextView) view).getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
            rows.add((header ? "" : "[" + Math.round(sp) + "sp] ") + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), header, rows);
            }
        }
    }

    public static String describe(HukamActivity activity) {
        // The title goes on the first line, then each row indented by two spaces.
        StringBuilder screen = new StringBuilder(title(activity)).append('\n');
        for (String row : rows(activity)) {
            screen.append("  ").append(row).append('\n');
        }
        return screen.toString();
    }
}
