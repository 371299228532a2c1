/*
 * Drives the home screen's player against Robolectric's MediaPlayer shadow and checks, after each
 * control, that the selected row, the title label and the player's data source all agree. setUp
 * starts the backend, opens the home screen and registers media info for the address of every
 * loaded row, because the shadow needs media info for each source it is given. Each test then taps
 * rows or the play, next and previous controls. It waits for the static
 * RingtoneActivity.mediaPlayer to be playing before it asserts, since preparation is asynchronous.
 * assertPlaying makes the three checks together, and url rebuilds the address the app plays so
 * that both sides compare the same string.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.AppTestSupport;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.adapter.Ringtone_Adapter;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_data_list.Ringtone_List_last;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player on the home screen (JOBS.md 7); Robolectric's MediaPlayer plays the device's part. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private Activity home;

    /**
     * Each row gets a 90000 ms clip with a 100 ms preparation delay, so the clip is long enough
     * that completion never cuts into the control checks.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        home = AppTestSupport.launch();
        for (Ringtone_List_last row : Ringtone_Adapter.filteredRingtones) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(row)), new ShadowMediaPlayer.MediaInfo(90000, 100));
        }
    }

    @Test
    public void tappingARowPlaysItWithItsLabelsAndTheControlsWork() throws Exception {
        // Row 1 is tapped through its item view, so playback starts through the adapter's click
        // path rather than a direct player call.
        RingtoneListTest.list(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppTestSupport.waitUntil(() -> RingtoneActivity.mediaPlayer.isPlaying());

        assertPlaying(1);
        assertEquals("Violin Dawn", text(R.id.tb_title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tb_title).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.pb_loader).getVisibility());
        assertEquals("/ 1:15", text(R.id.tv_total));
        View row = RingtoneListTest.list(home).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.equalizer_view).getVisibility());
        // Waiting for "0:02" shows that the elapsed-time label keeps updating while the clip
        // plays, rather than being set only once.
        AppTestSupport.waitUntil(() -> text(R.id.tv_time).equals("0:02"));

        // The play control toggles: the first tap pauses the running clip and the second resumes
        // it. Both are checked at once because pause and start need no new preparation.
        home.findViewById(R.id.iv_play).performClick();
        assertFalse(RingtoneActivity.mediaPlayer.isPlaying());
        home.findViewById(R.id.iv_play).performClick();
        assertTrue(RingtoneActivity.mediaPlayer.isPlaying());

        SeekBar seekBar = home.findViewById(R.id.seekbar);
        assertEquals(75, seekBar.getMax());
        // The listener is called directly with fromUser true and progress 40, as a drag would call
        // it. The elapsed label then reads 0:4x, which shows the seek landed about 40 seconds in.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 40, true);
        AppTestSupport.waitUntil(() -> text(R.id.tv_time).startsWith("0:4"));

        // Next from row 1 prepares row 2, and previous brings back row 1. Each step is waited for
        // because a switch sets a new data source and prepares again.
        home.findViewById(R.id.iv_next).performClick();
        AppTestSupport.waitUntil(() -> RingtoneActivity.mediaPlayer.isPlaying());
        assertPlaying(2);
        home.findViewById(R.id.iv_previous).performClick();
        AppTestSupport.waitUntil(() -> RingtoneActivity.mediaPlayer.isPlaying());
        assertPlaying(1);
    }

    @Test
    public void playWithNothingPickedStartsRowZeroAndNextAndPreviousWrap() throws Exception {
        // With nothing selected, play starts row 0. Previous from row 0 wraps to row 4, the last
        // of the five loaded rows, and next from row 4 wraps back to 0.
        home.findViewById(R.id.iv_play).performClick();
        AppTestSupport.waitUntil(() -> RingtoneActivity.mediaPlayer.isPlaying());
        assertPlaying(0);

        home.findViewById(R.id.iv_previous).performClick();
        AppTestSupport.waitUntil(() -> RingtoneActivity.mediaPlayer.isPlaying());
        assertPlaying(4);

        home.findViewById(R.id.iv_next).performClick();
        AppTestSupport.waitUntil(() -> RingtoneActivity.mediaPlayer.isPlaying());
        assertPlaying(0);
    }

    @Test
    public void completionAtTheLastRowPlaysRowZero() throws Exception {
        // Registering the last row again, now with a 1000 ms clip, replaces the 90000 ms info from
        // setUp, so this clip finishes quickly.
        Ringtone_List_last last = Ringtone_Adapter.filteredRingtones.get(4);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(last)), new ShadowMediaPlayer.MediaInfo(1000, 100));
        // Play starts row 0 and previous at once wraps to row 4, the short clip. When that clip
        // completes, the player must select row 0 and play it, which is the wrap on completion
        // this test checks.
        home.findViewById(R.id.iv_play).performClick();
        home.findViewById(R.id.iv_previous).performClick();
        AppTestSupport.waitUntil(() -> RingtoneActivity.mediaPlayer.isPlaying());
        assertPlaying(4);

        AppTestSupport.waitUntil(() -> ((RingtoneActivity) home).ringtoneAdapter.getSelectedPosition() == 0);
        AppTestSupport.waitUntil(() -> RingtoneActivity.mediaPlayer.isPlaying());
        assertPlaying(0);
    }

    /**
     * The data source, the title label and the adapter selection must all point at the same row;
     * if any one differs, the player and the list are out of step.
     */
    private void assertPlaying(int position) {
        Ringtone_List_last row = Ringtone_Adapter.filteredRingtones.get(position);
        assertEquals(DataSource.toDataSource(url(row)), shadowOf(RingtoneActivity.mediaPlayer).getDataSource());
        assertEquals(row.getRingtone_name(), text(R.id.tb_title));
        assertEquals(position, ((RingtoneActivity) home).ringtoneAdapter.getSelectedPosition());
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The address the app builds for a ringtone: its key part comes from the hidden keys, as it comes. */
    private static String url(Ringtone_List_last row) {
        return MyCollection.ApiLinkRingKey() + row.getRingtone_link();
    }
}
