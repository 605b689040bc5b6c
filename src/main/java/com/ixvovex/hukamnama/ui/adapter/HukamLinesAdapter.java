/*
 * Feeds a RecyclerView with one header row followed by one row per line index of the current
 * Hukam. setHukam stores the hukam and triggers a full rebind. getItemCount sizes the list from
 * the longest language list, and onBindViewHolder builds each line row afresh from the shared
 * Preferences, adding a TextView per shown language and an inflated layout for the viakhia.
 * notifyChanged lets callers redraw without passing a new hukam.
 */
package com.ixvovex.hukamnama.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.api.model.hukam.Hukam;
import com.ixvovex.hukamnama.api.model.hukam.HukamLines;
import com.ixvovex.hukamnama.api.model.hukam.Line;
import com.ixvovex.hukamnama.core.HukamType;
import com.ixvovex.hukamnama.databinding.ViakhiaLineBinding;
import com.ixvovex.hukamnama.prefs.Preferences;

import java.util.List;

import static com.ixvovex.hukamnama.core.Constants.Preferences.*;

/**
 * Row 0 is the header (titles, date, Nanakshahi date). Each row after it holds line i of every
 * language whose Show... preference is on, at that language's font size, read on each bind so a
 * settings change shows after notifyChanged.
 */
public class HukamLinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType: position 0 is the header, every other position is a
     * line row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LINES = 1;

    private final Context context;
    private final Preferences preferences;
    /**
     * Null until setHukam is called; getItemCount then reports zero, so no row is bound.
     */
    private Hukam hukam;

    public HukamLinesAdapter(Context context, Preferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public void setHukam(Hukam hukam, HukamType hukamType) {
        this.hukam = hukam;
        // Replaces the whole data set, so every visible row is rebound rather than diffed.
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A missing hukam or lines block gives an empty list, which keeps onBindViewHolder from
        // reading hukam while it is null.
        if (hukam == null || hukam.getLines() == null) {
            return 0;
        }
        HukamLines lines = hukam.getLines();
        int count = 0;
        // The count ignores the Show... preferences, because the longest of the six lists sets it,
        // so a row can end up empty when its only lines belong to hidden languages. Example: two
        // gurmukhi lines and one english line give 1 + 2 = 3 rows, and the last holds only
        // gurmukhi.
        for (List<Line> language : new List[]{lines.getGurmukhi(), lines.getLareevaar(), lines.getTransliteration(),
                lines.getEnglish(), lines.getSpanish(), lines.getPunjabiViakhia()}) {
            if (language != null) {
                count = Math.max(count, language.size());
            }
        }
        // The extra 1 is the header row at position 0.
        return 1 + count;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_LINES;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.hukam_lines_header, parent, false);
        } else {
            // Line rows are a bare vertical LinearLayout built in code; children are added at bind
            // time because their number depends on preferences and on which lists reach this
            // index.
            LinearLayout group = new LinearLayout(context);
            group.setOrientation(LinearLayout.VERTICAL);
            // Full width and wrap height let rows with different numbers of languages differ in
            // height.
            group.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = group;
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the holder
        // for both view types.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            bindHeader(holder.itemView);
            return;
        }
        int index = position - 1;
        LinearLayout group = (LinearLayout) holder.itemView;
        // A recycled row still holds the children of the line it showed before, so they are
        // cleared before new ones are added.
        group.removeAllViews();
        HukamLines lines = hukam.getLines();
        // The order of these calls is the top-to-bottom order of the languages within a row.
        addLine(group, lines.getGurmukhi(), index, KEY_SHOW_GURMUKHI, KEY_GURMUKHI_FONT_SIZE);
        addLine(group, lines.getLareevaar(), index, KEY_SHOW_LAREEVAAR, KEY_LAREEVAAR_FONT_SIZE);
        addLine(group, lines.getTransliteration(), index, KEY_SHOW_ENGLISH_TRANS, KEY_ENGLISH_TRANS_FONT_SIZE);
        addLine(group, lines.getEnglish(), index, KEY_SHOW_ENGLISH, KEY_ENGLISH_FONT_SIZE);
        addLine(group, lines.getSpanish(), index, KEY_SHOW_SPANISH, KEY_SPANISH_FONT_SIZE);
        // The viakhia uses its own binding layout instead of a plain TextView, and appears only
        // when its preference is on and its list reaches this index.
        if (preferences.getBooleanValue(KEY_SHOW_VIAKHIA) && hasLine(lines.getPunjabiViakhia(), index)) {
            // attachToParent is true, so inflate already adds the layout to group.
            ViakhiaLineBinding viakhia = ViakhiaLineBinding.inflate(LayoutInflater.from(context), group, true);
            viakhia.gurmukhiLine.setText(lines.getPunjabiViakhia().get(index).getLine());
            viakhia.gurmukhiLine.setTextSize(TypedValue.COMPLEX_UNIT_SP, preferences.getIntegerValue(KEY_VIAKHIA_FONT_SIZE));
        }
    }

    private void bindHeader(View header) {
        ((TextView) header.findViewById(R.id.headerGurmukhiTitle)).setText(hukam.getGurmukhiTitle());
        ((TextView) header.findViewById(R.id.headerEnglishTitle)).setText(hukam.getEnglishTitle());
        // Date strings can be null, as with an error-only hukam, so those views are hidden rather
        // than left blank.
        setOptionalText(header.findViewById(R.id.headerDate), hukam.getHukamDateString());
        setOptionalText(header.findViewById(R.id.headerNanakshahiDate), hukam.getHukamNanakShahiDateString());
    }

    private static void setOptionalText(TextView view, String text) {
        view.setText(text);
        // GONE rather than INVISIBLE, so a missing date takes no space in the header.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void addLine(LinearLayout group, List<Line> language, int index, String showKey, String fontSizeKey) {
        // Skips the language when it is hidden or has fewer than index + 1 lines.
        if (!preferences.getBooleanValue(showKey) || !hasLine(language, index)) {
            return;
        }
        TextView line = new TextView(context);
        line.setText(language.get(index).getLine());
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, preferences.getIntegerValue(fontSizeKey));
        group.addView(line);
    }

    private static boolean hasLine(List<Line> language, int index) {
        // Guards both a list absent from the response and one shorter than the longest list.
        return language != null && index < language.size();
    }
}
