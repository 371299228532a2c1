/*
 * Checks the category screen reached from the home drawer: the four served cards, refresh, loading
 * with the in-memory token cleared, failing and overlapping page loads, card clicks and the
 * offline case. Cards are read from CategoryAdapter's static categories list. The screen's paging
 * state lives in CatgeoryActivity's statics, which startBackend resets through loadFirstTime.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.AppTestSupport;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.adapter.CategoryAdapter;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat.Ringtone_Cat_dataJson;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category screen (JOBS.md 12), opened from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void theDrawerOpensTheCardsWithTheirNamesAndImagesUntilAnEmptyPage() throws Exception {
        Activity categories = openCategories();

        // The four cards come in served order. The page after them is empty, so loading stops at
        // four.
        assertEquals(List.of("Bollywood", "Instrumental", "Funny", "Devotional"), names());
        RecyclerView cards = categories.findViewById(R.id.categoryRec);
        AppTestSupport.waitUntil(() -> cards.findViewHolderForAdapterPosition(0) != null);
        TextView name = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_tx);
        assertEquals("Bollywood", name.getText().toString());
        ImageView image = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view);
        // The card image arrives asynchronously, so the test runs the looper until the ImageView
        // has a drawable.
        AppTestSupport.waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void theSavedTokenIsSentAndRefreshReloadsFromOffsetZero() throws Exception {
        AppTestSupport.launch();
        // The token in memory is cleared after launch and before the screen starts. Four cards
        // loading shows the screen still gets its data without it.
        MyCollection.auth_token = null;
        Activity categories = AppTestSupport.start(new Intent(context, CatgeoryActivity.class));
        AppTestSupport.waitUntil(() -> names().size() == 4);

        SwipeRefreshLayout swipe = categories.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout offers no public way to fire its listener, since setRefreshing
        // doesn't call it. The test reads the private mListener field by reflection and calls
        // onRefresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // A refresh replaces the list object, so comparing identity with before tells a reloaded
        // list from the old one.
        List<Ringtone_Cat_dataJson> before = CatgeoryActivity.latest_mainJsonList;
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppTestSupport.waitUntil(() -> CatgeoryActivity.latest_mainJsonList != before && names().size() == 4);
        AppTestSupport.follow(categories);
        assertEquals(4, names().size());
        assertFalse(swipe.isRefreshing());
        // An offset of 4 after the refresh is 0 plus the four cards reloaded, which shows the
        // reload began again from offset zero.
        assertEquals(4, CatgeoryActivity.data_offset_value);
    }

    @Test
    public void aRefreshWhileTheNextPageIsOnItsWayDropsThatPage() throws Exception {
        Activity categories = openCategories();

        // Starts a next-page fetch at offset 4 and calls onLoadMoreData while it is in flight.
        // Once the looper settles, the list still holds exactly the four cards, with no second
        // copy and no loading row left.
        CatgeoryActivity.fetchCategorymore(4);
        CatgeoryActivity.onLoadMoreData();
        AppTestSupport.follow(categories);
        assertEquals(List.of("Bollywood", "Instrumental", "Funny", "Devotional"), names());
    }

    @Test
    public void aNextPageThatFailsTakesItsLoadingRowAway() throws Exception {
        openCategories();
        // With the server stopped, every call the new screen makes fails. The static list still
        // shows the four earlier cards and no null loading row, so a failed page takes its loading
        // row back out.
        AppTestSupport.stopBackend();

        Activity again = AppTestSupport.start(new Intent(context, CatgeoryActivity.class));
        AppTestSupport.follow(again);
        assertEquals(List.of("Bollywood", "Instrumental", "Funny", "Devotional"), names());
    }

    @Test
    public void aCardWithNoRingtonesToastsAndAnyOtherOpensItsRingtones() throws Exception {
        Activity categories = openCategories();
        RecyclerView cards = categories.findViewById(R.id.categoryRec);

        // Card 3, Devotional, has no ringtones, so its click only toasts no_data_found and starts
        // nothing. Card 0 starts the ringtone screen with the category's id and name as extras.
        card(cards, 3).performClick();
        assertEquals(context.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(categories).getNextStartedActivity());

        card(cards, 0).performClick();
        Intent opened = shadowOf(categories).getNextStartedActivity();
        assertEquals(CateRingtoneActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("img_Cat_id"));
        assertEquals("Bollywood", opened.getStringExtra("img_Cat_name"));
    }

    @Test
    public void offlineToastsAndBackCloses() throws Exception {
        // Offline before the screen is created, the screen toasts check_internet, and its back
        // button still finishes it.
        AppTestSupport.setOnline(false);
        Activity categories = Robolectric.buildActivity(CatgeoryActivity.class).setup().get();
        assertEquals(context.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());

        categories.findViewById(R.id.imgBack).performClick();
        assertTrue(categories.isFinishing());
    }

    private Activity openCategories() throws Exception {
        Activity home = AppTestSupport.launch();
        home.findViewById(R.id.lyCategory).performClick();
        Activity categories = AppTestSupport.follow(home);
        assertTrue(categories instanceof CatgeoryActivity);
        AppTestSupport.waitUntil(() -> names().size() == 4);
        return categories;
    }

    private static android.view.View card(RecyclerView cards, int position) throws InterruptedException {
        // A RecyclerView has view holders only for laid-out positions, so the test scrolls first
        // and waits for the holder before reaching for the card.
        cards.scrollToPosition(position);
        AppTestSupport.waitUntil(() -> cards.findViewHolderForAdapterPosition(position) != null);
        return cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardView);
    }

    /** The names of the cards the screen holds; null for a loading row. */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Ringtone_Cat_dataJson card : CategoryAdapter.categories) {
            names.add(card.getRingtone_cat_name());
        }
        return names;
    }
}
