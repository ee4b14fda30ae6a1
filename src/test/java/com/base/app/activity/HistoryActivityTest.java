/*
 * Robolectric tests of the history screen, reached the same way a user reaches it. Each test saves
 * numbered SteelBean rows titled "<i>kN", clicks the history menu item on MainActivity, checks the
 * started intent and builds HistoryActivity from it. Cell text is read through view holders, so a
 * row must be laid out, scrolled into view with the looper idled, before it is read. The tests
 * cover the end and empty tips in the footer, loading a second page past ten rows, a row tap
 * showing its record, and the title with its up arrow.
 */
package com.base.app.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.base.app.R;
import com.base.bean.SteelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private HistoryActivity openFromMenu(int nRecords) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int i = 1; i <= nRecords; i++) {
            SteelBean bean = new SteelBean();
            // Rows are saved before the menu click, so the first page query sees them.
            bean.setStrMainTitle(i + "kN");
            bean.save();
        }
        shadowOf(main).clickMenuItem(R.id.menu_history);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
    }

    private static RecyclerView list(HistoryActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.history_list);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Returns null for a position that is not laid out, so callers scroll there and idle the
        // looper first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSavedRowsAndTheFooter() {
        RecyclerView list = list(openFromMenu(2));

        // Two rows plus the footer make 3 items.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1kN", text(list, 0, R.id.cell_title7));
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2kN", text(list, 1, R.id.cell_title7));
        assertEquals("没有更多数据了", text(list, 2, R.id.tips));
    }

    @Test
    public void anEmptyHistoryShowsTheLayoutsTip() {
        RecyclerView list = list(openFromMenu(0));

        // With no rows the footer is the only item.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("暂无数据", text(list, 0, R.id.tips));
    }

    @Test
    public void scrollingToTheFooterLoadsTheNextPage() {
        RecyclerView list = list(openFromMenu(12));
        // Twelve rows give a first page of 10 plus the footer, so 11 items.
        assertEquals(11, list.getAdapter().getItemCount());

        // A smooth scroll takes time. Idling for two seconds lets it come to rest, which fires the
        // scroll listener and loads rows 11 and 12: 12 rows plus the footer make 13.
        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(13, list.getAdapter().getItemCount());
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12kN", text(list, 11, R.id.cell_title7));
        assertEquals("没有更多数据了", text(list, 12, R.id.tips));
    }

    @Test
    public void tappingARowShowsItsRecord() {
        RecyclerView list = list(openFromMenu(2));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is the second saved row, which has ID 2 in an empty table.
        assertEquals(SteelBean.findById(SteelBean.class, 2L).toString(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titleAndBackArrowReturnToTheCalculator() {
        HistoryActivity activity = openFromMenu(0);
        ActionBar actionBar = activity.getSupportActionBar();

        assertEquals("历史记录", actionBar.getTitle().toString());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the up arrow item, which reaches onSupportNavigateUp.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
