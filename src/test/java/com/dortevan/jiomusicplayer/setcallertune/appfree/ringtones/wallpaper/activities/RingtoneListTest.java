/*
 * Checks the home list against the test backend: the first page, the no-data text, paging on
 * scroll, search and sort. setUp starts the backend, and each test launches the home screen. Rows
 * are read through names, which lists the names in the static Ringtone_Adapter.filteredRingtones
 * rather than in the views, so a loading row appears as null. Paging is driven by scrollToEnd,
 * which brings the last row into view so that it is bound. The waits then poll until the adapter
 * count and the names settle.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.AppTestSupport;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.adapter.Ringtone_Adapter;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_data_list.Ringtone_List_last;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home list (JOBS.md 3 to 6): first page, no data, load more, search and sort. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneListTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void homeShowsTheFirstPageNewestFirst() throws Exception {
        Activity home = AppTestSupport.launch();

        // The backend's first page has five rows, newest first. The size and duration labels of
        // row 0 are checked in the format they are displayed in.
        assertEquals(List.of("Cat Meow", "Violin Dawn", "Tabla Groove", "Alarm Rooster", "Piano Drops"), names());
        View row = list(home).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cat Meow", text(row, R.id.ringtoneName));
        assertEquals("96 KB", text(row, R.id.ringtoneLength));
        assertEquals("0:06 min", text(row, R.id.ringtoneDuration));
        assertEquals(View.GONE, home.findViewById(R.id.txtNodata).getVisibility());
    }

    @Test
    public void aRefusedTokenOrAFailedCallShowsTheNoDataText() throws Exception {
        // A stored token that the backend never issued makes it refuse the list call. Starting
        // RingtoneActivity directly, without the splash, leaves this stored token in place.
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("userAuthToken", "not-issued").commit();
        Activity home = AppTestSupport.start(new Intent(context, RingtoneActivity.class));
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.txtNodata).getVisibility() == View.VISIBLE);
        assertEquals(0, list(home).getAdapter().getItemCount());

        // With the backend stopped, the call fails outright, and the same no-data text must still
        // appear.
        AppTestSupport.stopBackend();
        Activity failedHome = AppTestSupport.start(new Intent(context, RingtoneActivity.class));
        AppTestSupport.waitUntil(() -> failedHome.findViewById(R.id.txtNodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bindingTheLastRowLoadsTheNextPageUntilAnEmptyOne() throws Exception {
        Activity home = AppTestSupport.launch();
        RecyclerView list = list(home);

        // Trace: five rows are shown. Scrolling to row 4 adds a loading row and fetches the next
        // page, giving 10 rows and an offset of 10. The next scroll adds 2 more, for 12. The
        // names().get(n) != null check waits until the loading row, whose name is null, has been
        // replaced.
        scrollToEnd(list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10 && names().get(9) != null);
        assertEquals(10, RingtoneActivity.data_offset_value);
        assertEquals("Dil Beats", names().get(8));

        scrollToEnd(list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12 && names().get(11) != null);
        assertEquals("Monsoon Melody", names().get(11));

        // The third fetch returns an empty page. That shows the toast and leaves the 12 rows in
        // place with the loading row removed.
        ShadowToast.reset();
        scrollToEnd(list);
        AppTestSupport.waitUntil(() -> "No More Data ! ".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12 && names().get(11) != null);

        // Once an empty page has been seen, a further scroll must neither fetch nor toast, so the
        // count stays at 12 and no toast is recorded.
        ShadowToast.reset();
        scrollToEnd(list);
        AppTestSupport.follow(home);
        assertEquals(12, list.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNextPageThatFailsTakesItsLoadingRowAway() throws Exception {
        Activity home = AppTestSupport.launch();
        // Stopping the backend after the first page makes the next page fail. The list must fall
        // back to the five rows with no null loading row left behind.
        AppTestSupport.stopBackend();

        scrollToEnd(list(home));
        AppTestSupport.follow(home);
        assertEquals(List.of("Cat Meow", "Violin Dawn", "Tabla Groove", "Alarm Rooster", "Piano Drops"), names());
    }

    @Test
    public void searchFiltersByNameInAnyCaseOrByLinkAndAnEmptyQueryRestores() throws Exception {
        Activity home = AppTestSupport.launch();
        SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();

        // "TABLA" matches "Tabla Groove" whatever the case. "piano_drops" appears in no name, so
        // it can only match through the row's link.
        search.setQuery("TABLA", false);
        AppTestSupport.waitUntil(() -> names().equals(List.of("Tabla Groove")));

        search.setQuery("piano_drops", false);
        AppTestSupport.waitUntil(() -> names().equals(List.of("Piano Drops")));

        // An empty query restores all five rows.
        search.setQuery("", false);
        AppTestSupport.waitUntil(() -> names().size() == 5);

        // A query typed while the next page is on its way, behind the loading row load more adds.
        Ringtone_Adapter.ringtones.add(new Ringtone_List_last("load"));
        // The search must cope with that extra row, whose name is null, and still return only "Cat
        // Meow".
        search.setQuery("cat", false);
        AppTestSupport.waitUntil(() -> List.of("Cat Meow").equals(names()));
    }

    @Test
    public void sortReloadsFromOffsetZeroInTheChosenOrder() throws Exception {
        Activity home = AppTestSupport.launch();

        // Each sort choice reloads from offset zero, so the list holds exactly one page of five
        // rows in the new order, not the old rows reordered. A to Z starts at "Alarm Rooster" and
        // brings in rows that were not on the newest-first page.
        shadowOf(home).clickMenuItem(R.id.sortatoz);
        AppTestSupport.waitUntil(() -> names().size() == 5 && names().get(0).equals("Alarm Rooster"));
        assertEquals(List.of("Alarm Rooster", "Cat Meow", "Dil Beats", "Duck Quack", "Flute Morning"), names());

        shadowOf(home).clickMenuItem(R.id.sortztoa);
        AppTestSupport.waitUntil(() -> names().size() == 5 && names().get(0).equals("Violin Dawn"));

        shadowOf(home).clickMenuItem(R.id.sortlatest);
        AppTestSupport.waitUntil(() -> names().size() == 5 && names().get(0).equals("Cat Meow"));
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.latestRec);
    }

    /**
     * Scrolling to the last adapter position binds that row, and that bind is what triggers load
     * more. Waiting until no layout is requested ensures the bind has happened before the caller
     * checks.
     */
    static void scrollToEnd(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestSupport.waitUntil(() -> !list.isLayoutRequested());
    }

    /** The names of the rows the home list shows; null for a loading row. */
    static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Ringtone_List_last row : Ringtone_Adapter.filteredRingtones) {
            names.add(row.getRingtone_name());
        }
        return names;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
