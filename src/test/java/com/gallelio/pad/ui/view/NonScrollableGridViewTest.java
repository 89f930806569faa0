/*
 * Tests NonScrollableGridView by measuring it with an adapter whose item heights are known. The
 * heights helper gives each item a plain view whose minimum height is the item's value. The grid's
 * measured height should then be each row's tallest item, plus spacing between rows only, plus the
 * top and bottom padding. A second test checks that a vertical scrollTo leaves the scroll position
 * at 0.
 */
package com.gallelio.pad.ui.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import androidx.test.core.app.ApplicationProvider;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric because the grid, adapter and views need an Android Context.
 */
@RunWith(RobolectricTestRunner.class)
public class NonScrollableGridViewTest {

    /** Item views whose height is the item's value. */
    private static ArrayAdapter<Integer> heights(Context context, List<Integer> values) {
        // Resource id 0 is never inflated, since getView is overridden to build each view itself.
        return new ArrayAdapter<Integer>(context, 0, values) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = new View(getContext());
                // A view of unspecified height measures to its minimum, so the value becomes the
                // item's height.
                view.setMinimumHeight(getItem(position));
                return view;
            }
        };
    }

    /**
     * Seven items in three columns make three rows: [10, 40, 20], [30, 15, 5] and [25].
     */
    @Test
    public void measuresEveryRowAtItsTallestItemWithSpacingOnlyBetweenRows() {
        Context context = ApplicationProvider.getApplicationContext();
        // A null attribute set builds the grid from code alone.
        NonScrollableGridView grid = new NonScrollableGridView(context, null);
        grid.setNumColumns(3);
        grid.setVerticalSpacing(5);
        grid.setPadding(0, 7, 0, 11);
        // rows: [10, 40, 20], [30, 15, 5], [25] -> 40 + 30 + 25, two gaps, padding
        grid.setAdapter(heights(context, Arrays.asList(10, 40, 20, 30, 15, 5, 25)));

        // the first measure, before any pass has settled the column count
        grid.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // 7 top padding + 40 + 5 gap + 30 + 5 gap + 25 + 11 bottom padding = 123; no gap follows
        // the last row.
        assertEquals(7 + 40 + 5 + 30 + 5 + 25 + 11, grid.getMeasuredHeight());
    }

    @Test
    public void neverScrollsVertically() {
        NonScrollableGridView grid = new NonScrollableGridView(ApplicationProvider.getApplicationContext(), null);
        // A scroll that would move the content 90 pixels down must leave it unscrolled.
        grid.scrollTo(4, 90);
        assertEquals(0, grid.getScrollY());
    }
}
