/*
 * Shows cities grouped under section labels, with a label bar on the right edge and a large
 * overlay in the centre while the bar is touched. setData hands a list to the main thread, where
 * applyData rebuilds three parallel structures: the cities, one section label per city, and the
 * distinct labels in first-seen order for the bar. CityAdapter draws one row per city and shows a
 * heading on the first row of each section. Touching the bar scrolls the list to that section's
 * first row. setupAdapter must run before any rows appear.
 */
package com.calmeto.views.cityselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * City list with section letters ("热门", then A-Z from getEnName()) and a side index.
 * List items are the City objects; the header is not clickable as an item.
 */
public class SelectCityView extends FrameLayout {
    private static final String HOT = "热门";

    private final ListView listView;
    private final IndexBar indexBar;
    private final TextView overlay;
    /**
     * Bound to the main looper, so setData can be called from background threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<City> cities = new ArrayList<>();
    private final List<String> sections = new ArrayList<>();
    private final List<String> indexLabels = new ArrayList<>();
    private CityAdapter adapter;

    public SelectCityView(Context context) {
        this(context, null);
    }

    public SelectCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setVerticalScrollBarEnabled(false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(dp(28), LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        overlay.setBackgroundColor(0x99000000);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(dp(80), dp(80), Gravity.CENTER));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void addHeader(View header) {
        // The header is added as non-selectable, so it never gets item clicks. Header views count
        // in ListView positions, so the positions a click listener receives are shifted by
        // getHeaderViewsCount().
        listView.addHeaderView(header, null, false);
    }

    public void setupAdapter() {
        adapter = new CityAdapter();
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /** May be called from any thread; null clears the list. */
    public void setData(final List<? extends City> data) {
        // The list is read only when the posted run executes, so it should not change between this
        // call and then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyData(data);
            }
        });
    }

    public void release() {
        // Drops pending setData runs first, so none of them can refill the list after it is
        // cleared; like applyData, this must run on the main thread.
        handler.removeCallbacksAndMessages(null);
        applyData(null);
    }

    private void applyData(List<? extends City> data) {
        cities.clear();
        sections.clear();
        indexLabels.clear();
        if (data != null)
            cities.addAll(data);
        // The list comes as "热门" first, then A-Z: everything before the last drop of the letter is the hot section.
        int hotEnd = 0;
        // Example: the letters B, S, G, S, A, B drop at index 2 and at index 4. The last drop
        // wins, so hotEnd is 4 and the first four cities are 热门. A fully sorted list has no drop
        // and no hot section.
        for (int i = 1; i < cities.size(); i++) {
            if (letter(cities.get(i)).compareTo(letter(cities.get(i - 1))) < 0)
                hotEnd = i;
        }
        for (int i = 0; i < cities.size(); i++) {
            String section = i < hotEnd ? HOT : letter(cities.get(i));
            sections.add(section);
            // Labels are kept without duplicates in first-seen order, so when a hot section exists
            // the bar lists 热门 first.
            if (!indexLabels.contains(section))
                indexLabels.add(section);
        }
        // Before setupAdapter there is no adapter to notify; the data still waits in the lists.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        indexBar.invalidate();
    }

    private static String letter(City city) {
        String en = city.getEnName();
        // Only a first letter from A to Z counts; a null or empty name, or any other first
        // character, maps to 热门, which compares greater than every letter in the drop scan.
        char c = en == null || en.isEmpty() ? 0 : Character.toUpperCase(en.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : HOT;
    }

    private void selectSection(String section) {
        overlay.setText(section);
        overlay.setVisibility(VISIBLE);
        // indexOf finds the first city of the section, and the header views come before it in
        // ListView positions, hence the added count. The overlay stays up until the bar sees UP or
        // CANCEL.
        int position = sections.indexOf(section);
        if (position >= 0)
            listView.setSelection(listView.getHeaderViewsCount() + position);
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public City getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The adapter has a single view type, so a recycled view is a row built below, with
            // the section heading as child 0 and the name as child 1.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                TextView section = new TextView(getContext());
                section.setBackgroundColor(0xFFEEEEEE);
                section.setTextColor(Color.GRAY);
                section.setPadding(dp(15), dp(4), dp(15), dp(4));
                TextView name = new TextView(getContext());
                name.setTextColor(0xFF333333);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                name.setPadding(dp(15), dp(12), dp(15), dp(12));
                row.addView(section);
                row.addView(name);
            }
            String section = sections.get(position);
            TextView sectionView = (TextView) row.getChildAt(0);
            sectionView.setText(section);
            // The heading shows only where the section changes, e.g. sections 热门, 热门, A show it on
            // rows 0 and 2.
            sectionView.setVisibility(position == 0 || !section.equals(sections.get(position - 1)) ? VISIBLE : GONE);
            ((TextView) row.getChildAt(1)).setText(cities.get(position).getCityName());
            return row;
        }
    }

    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setColor(0xFF666666);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(11));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int n = indexLabels.size();
            if (n == 0)
                return;
            // A cell is at most 20 dp and the labels are centred vertically. With a height of 1000
            // px, 10 labels and 20 dp = 40 px, the cell is 40, top is 300 and label i is centred
            // at 320 + 40i. Adding textSize / 3 lowers the baseline so the text sits near that
            // centre.
            float cell = Math.min(getHeight() / (float) n, dp(20));
            float top = (getHeight() - cell * n) / 2;
            for (int i = 0; i < n; i++)
                canvas.drawText(indexLabels.get(i), getWidth() / 2f, top + cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int n = indexLabels.size();
            if (n == 0)
                return false;
            // Returning true for DOWN as well keeps the rest of the gesture coming here; lifting
            // or cancelling hides the overlay.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
                return true;
            }
            // Uses the same geometry as onDraw, so a touch picks the label drawn under it, and
            // touches outside the column clamp to the first or last label. With the numbers above,
            // y 350 gives (350 - 300) / 40 = 1.
            float cell = Math.min(getHeight() / (float) n, dp(20));
            float top = (getHeight() - cell * n) / 2;
            int i = Math.max(0, Math.min(n - 1, (int) ((event.getY() - top) / cell)));
            selectSection(indexLabels.get(i));
            return true;
        }
    }
}
