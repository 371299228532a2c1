/*
 * Drives the category-ringtone screen along the user's path: launch, the drawer's Category row,
 * then a category card. The served data gives the first category, Bollywood, four ringtones and
 * category id 4 none. Every check reads the shown rows from CatRingtone_Adapter's static
 * filteredRingtones through names(), and AppTestSupport.waitUntil runs the main looper until the
 * list matches. startBackend in setUp resets the static first-launch flags and the token, so one
 * test doesn't inherit another's state.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.AppTestSupport;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.DeviceProviders;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.adapter.CatRingtone_Adapter;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat_list.Ringtone_Cat_List_dataJson;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's ringtones (JOBS.md 13), opened from its card on the category screen. */
@RunWith(RobolectricTestRunner.class)
public class CateRingtoneTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void aCardOpensItsRingtonesWithSearchSortPlayerAndRowMenu() throws Exception {
        // The in-memory MediaStore is registered before the screen opens, so the ringtone the app
        // inserts later is recorded in media.lastInserted.
        DeviceProviders.Media media = Robolectric.setupContentProvider(DeviceProviders.Media.class, MediaStore.AUTHORITY);
        Activity screen = openBollywood();
        assertEquals("Bollywood", ((TextView) screen.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals(List.of("Tabla Groove", "Rain Song", "Dil Beats", "Monsoon Melody"), names());

        // The search box is the action view of the toolbar menu's search item. setQuery with
        // submit false filters the list as typing would.
        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("rain", false);
        // Matching ignores case and looks for the query anywhere in the name. "rain" keeps only
        // Rain Song, while "r" keeps Tabla Groove and Rain Song, the two names containing an r or
        // R. An empty query brings back all four rows.
        AppTestSupport.waitUntil(() -> names().equals(List.of("Rain Song")));
        search.setQuery("r", false);
        AppTestSupport.waitUntil(() -> names().equals(List.of("Tabla Groove", "Rain Song")));
        search.setQuery("", false);
        AppTestSupport.waitUntil(() -> names().size() == 4);

        // Sort A to Z orders the rows by name, so Dil Beats comes first and Tabla Groove last.
        shadowOf(screen).clickMenuItem(R.id.sortatoz);
        AppTestSupport.waitUntil(() -> names().equals(List.of("Dil Beats", "Monsoon Melody", "Rain Song", "Tabla Groove")));

        // first is read after the sort, so it is Dil Beats, the row clicked below.
        Ringtone_Cat_List_dataJson first = CatRingtone_Adapter.filteredRingtones.get(0);
        // ShadowMediaPlayer can prepare only a data source it has media info for. The source is
        // MyCollection's ring base plus the row's link, and the info gives a 90000 ms duration and
        // a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MyCollection.ApiLinkRingKey() + first.getRingtone_link()),
                new ShadowMediaPlayer.MediaInfo(90000, 100));
        RecyclerView list = screen.findViewById(R.id.latestRec);
        AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppTestSupport.waitUntil(() -> CateRingtoneActivity.mediaPlayer.isPlaying());
        assertEquals("Dil Beats", ((TextView) screen.findViewById(R.id.tb_title)).getText().toString());
        // Pins the exact total text the screen writes for that 90000 ms source.
        assertEquals("/ 0:41", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());

        // The file is written where a finished download leaves it before the row menu is used. The
        // toast and the default ringtone uri equalling the last MediaStore insert then show the
        // app inserted the file and made it the default ringtone.
        AppTestSupport.downloaded(first.getRingtone_link());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lyRingtone).performClick();
        assertEquals("Change Default Ringtone !", ShadowToast.getTextOfLatestToast());
        assertEquals(media.lastInserted, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));

        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadMoreStopsAtAnEmptyPageAndAnEmptyCategoryShowsTheNoDataText() throws Exception {
        // The first page brings four rows and the next page comes back empty, which the screen
        // reports with the "No More Data ! " toast, trailing space included.
        Activity screen = openBollywood();
        AppTestSupport.waitUntil(() -> "No More Data ! ".equals(ShadowToast.getTextOfLatestToast()));
        // follow runs the looper for another quiet second, so any late page would have arrived.
        // Four names, with no null among them, means no loading row was left behind.
        AppTestSupport.follow(screen);
        assertEquals(4, names().size());

        ShadowToast.reset();
        RecyclerView list = screen.findViewById(R.id.latestRec);
        // Rebinding the rows gives the list another chance to ask for more. The count staying at
        // four with no new toast shows the screen stays put once the end is reached.
        list.getAdapter().notifyDataSetChanged();
        AppTestSupport.follow(screen);
        assertEquals(4, names().size());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The intent carries the same extras a category card sends. Category 4 has no ringtones,
        // so its screen shows txtNodata.
        Activity empty = AppTestSupport.start(new Intent(context, CateRingtoneActivity.class)
                .putExtra("img_Cat_id", "4").putExtra("img_Cat_name", "Devotional"));
        AppTestSupport.waitUntil(() -> empty.findViewById(R.id.txtNodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void withoutTheWriteSettingsGrantTheScreenAsksForIt() throws Exception {
        // launch runs the start-up flow first. The grant is withheld afterwards but before the
        // screen is built, and the permission dialog is already there right after start.
        AppTestSupport.launch();
        AppTestSupport.denyWriteSettings();
        Activity screen = AppTestSupport.start(new Intent(context, CateRingtoneActivity.class)
                .putExtra("img_Cat_id", "1").putExtra("img_Cat_name", "Bollywood"));

        Dialog permission = ShadowDialog.getLatestDialog();
        // Yes opens the system's write-settings page for this app, named by a package: uri.
        permission.findViewById(R.id.txtYes).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
    }

    /**
     * Follows the user's path: home, drawer Category row, first card. It then waits until all four
     * rows have loaded and the last is no longer a loading row, whose name is null.
     */
    private Activity openBollywood() throws Exception {
        Activity home = AppTestSupport.launch();
        home.findViewById(R.id.lyCategory).performClick();
        Activity categories = AppTestSupport.follow(home);
        RecyclerView cards = categories.findViewById(R.id.categoryRec);
        AppTestSupport.waitUntil(() -> cards.findViewHolderForAdapterPosition(0) != null);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        Activity screen = AppTestSupport.follow(categories);
        assertTrue(screen instanceof CateRingtoneActivity);
        AppTestSupport.waitUntil(() -> names().size() == 4 && names().get(3) != null);
        return screen;
    }

    /** The names of the rows the screen shows; null for a loading row. */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Ringtone_Cat_List_dataJson row : CatRingtone_Adapter.filteredRingtones) {
            names.add(row.getRingtone_name());
        }
        return names;
    }
}
