/*
 * Shows a paged, searchable list of ringtones from a remote API and plays them through one shared
 * MediaPlayer with play, previous, next and seek controls. It can also set a file as a contact's
 * custom ringtone. onCreate calls assignKeyGen to bind views, keys and player listeners, builds
 * the adapter and asks fetchCategory for the first page; the adapter's load-more callback then
 * asks fetchLoadmore for further pages, using the list size as the offset. Playback always goes
 * changeSelectedSong, then prepareSong, and the player's prepared callback starts the sound in
 * togglePlay. The sort menu items rebuild the list and adapter and restart paging at offset 0 with
 * a new tag, which later page requests reuse.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.adapter.Ringtone_Adapter;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.apiClient.ApiClient;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.apiClient.ApiInterface;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.interfaces.OnLoadMoreListener;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_data_list.Ringtone_List_last;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_data_list.Ringtone_List_main;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the adapter's listener interface, so the adapter can report a chosen ringtone through
 * onContactSelected.
 */
public class RingtoneActivity extends AppCompatActivity implements Ringtone_Adapter.ContactsAdapterListener {

    RecyclerView ringToneRecyclerView;
    /**
     * Offset for the next page request, set to the list size after each page is appended; being
     * public static, every instance shares it.
     */
    public static int data_offset_value;
    Ringtone_Adapter ringtoneAdapter;
    /**
     * Backing list handed to the adapter. The sort actions replace it with a new instance, and the
     * anonymous callbacks read the field when they run, so they always see the current list.
     */
    List<Ringtone_List_last> ringtoneList;
    ApiInterface apiInterface;
    ProgressBar progressBar_cyclic;
    LinearLayoutManager linearLayoutManager;
    FloatingActionButton floatingActionButton;
    /**
     * apiSongKey is the prefix joined to each ringtone link in prepareSong; key and userAuthToken
     * go with every list request.
     */
    String apiSongKey, key, userAuthToken = null;
    SharedPreferences pref;
    TextView txtNodata;
    /**
     * Cleared after the first successful page. onCreate only makes a new list while it is still
     * true.
     */
    boolean loadFirstTime = true;
    /**
     * One player per activity, held in a static field; onDestroy releases it and sets the field to
     * null.
     */
    static MediaPlayer mediaPlayer;
    ImageView iv_next, iv_previous, iv_play;
    /**
     * Length in seconds of the selected ringtone, used as the seek bar maximum.
     */
    private int currentSongLength;
    SeekBar seekBar;
    /**
     * Stays true until a row, previous or next is used; while it is true the play button loads the
     * first item instead of resuming.
     */
    public static boolean firstLaunch = true;
    /**
     * Position in ringtoneList of the selected song; previous, next and completion step from it
     * and wrap around at both ends.
     */
    int currentIndex = 0;
    Toolbar toolbar;
    Activity activity;
    /**
     * Static so the static setAsContactRingtone can reach an activity; it is cast to Activity
     * there.
     */
    static Context mContext;
    LinearLayout adViewLayout;
    TextView tv_time, tv_total, tb_title;
    ProgressBar pb_loader;
    /**
     * Back-press state: the first back shows an interstitial, after that two presses within 2000
     * ms leave the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    boolean isAdsShow = false;
    ProgressDialog progressDialog;

    RelativeLayout lyCategory, lyShare, lyRateus, lyMoreapp, lyAboutUs, lyPolicy, lySendFeedback;
    /**
     * Sort tag sent with every list request; empty until a sort item is chosen.
     */
    String tag = "";

    private SearchView searchView;
    SharedPreferences.Editor editor;

    /**
     * Sets up preferences, keys, the drawer, the write-settings prompt, all views and the player
     * listeners. It must run after setContentView, because each findViewById needs the inflated
     * layout, and before onCreate builds the adapter, which uses mContext and the views set here.
     */
    @SuppressLint("RestrictedApi")
    @TargetApi(Build.VERSION_CODES.M)
    private void assignKeyGen() {
        // Both point at this instance, so the static helpers below act on the activity created
        // most recently.
        mContext = this;
        activity = this;
        pref = mContext.getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        key = MyCollection.appsApiKey(mContext);
        // A token stored in preferences wins; the constant from MyCollection is used only when
        // none is stored.
        userAuthToken = pref.getString("userAuthToken", null);
        if (userAuthToken == null)
            userAuthToken = MyCollection.auth_token;
        adViewLayout = findViewById(R.id.adView);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer, and syncState draws the
        // icon for the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, toolbar, R.string.app_name, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        MyCollection.getPermissions(activity, mContext);
        MyCollection.DirectoryPath(RingtoneActivity.this);
        // A failure to load the keys is only logged, and apiSongKey keeps its earlier value;
        // prepareSong repeats this step before each song.
        try {
            MyCollection.checkAllKey();
            apiSongKey = MyCollection.ApiLinkRingKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyCollection.getPermissions(activity, mContext);
        // From API 23, changing system settings needs a separate grant by the user; when it is
        // missing, a dialog offers to open the system screen for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(mContext)) {
                final Dialog dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_allpermission);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                window.setAttributes(wlp);
                dialog.show();

                TextView txtYes = dialog.findViewById(R.id.txtYes);
                txtYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.hide();
                        dialog.dismiss();
                        // Checks the grant again at click time, since the user may have given it
                        // while the dialog was open.
                        if (!Settings.System.canWrite(mContext)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
        iv_play = findViewById(R.id.iv_play);
        iv_next = findViewById(R.id.iv_next);
        iv_previous = findViewById(R.id.iv_previous);
        seekBar = findViewById(R.id.seekbar);
        tb_title = findViewById(R.id.tb_title);
        pb_loader = findViewById(R.id.pb_loader);

        tv_time = findViewById(R.id.tv_time);
        tv_total = findViewById(R.id.tv_total);

        lyCategory = findViewById(R.id.lyCategory);
        lySendFeedback = findViewById(R.id.lySendFeedback);
        lyRateus = findViewById(R.id.lyRateus);
        lyShare = findViewById(R.id.lyShare);
        lyMoreapp = findViewById(R.id.lyMoreapp);
        lyAboutUs = findViewById(R.id.lyAboutus);
        lyPolicy = findViewById(R.id.lyPolicy);

        lyCategory.setOnClickListener(lyCategory_ClickListener);
        lySendFeedback.setOnClickListener(lySendFeedback_ClickListener);
        lyRateus.setOnClickListener(lyRateus_ClickListener);
        lyShare.setOnClickListener(lyShare_ClickListener);
        lyMoreapp.setOnClickListener(lyMoreapp_ClickListener);
        lyAboutUs.setOnClickListener(lyAboutUs_ClickListener);
        lyPolicy.setOnClickListener(lyPolicy_ClickListener);

        ringToneRecyclerView = findViewById(R.id.latestRec);
        progressBar_cyclic = findViewById(R.id.progressBar_cyclic);
        floatingActionButton = findViewById(R.id.floating_action_button);
        txtNodata = findViewById(R.id.txtNodata);
        // The button starts hidden; a click scrolls the list back to its first row.
        floatingActionButton.setVisibility(View.GONE);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ringToneRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                    }
                });
                ringToneRecyclerView.smoothScrollToPosition(0);
            }
        });
        progressDialog = new ProgressDialog(mContext);
        // The prepared listener starts playback as soon as prepareAsync completes, so prepareSong
        // never starts the player itself.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                togglePlay(mediaPlayer);
            }
        });
        // When a song ends, playback moves to the next item and wraps to index 0 after the last.
        // With 5 items and currentIndex 4, for example, index 0 plays next.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    if (currentIndex + 1 < ringtoneList.size()) {
                        final Ringtone_List_last model = ringtoneList.get(currentIndex + 1);
                        changeSelectedSong(currentIndex + 1);
                        prepareSong(model, model.getRingtone_link());
                    } else {
                        final Ringtone_List_last model = ringtoneList.get(0);
                        changeSelectedSong(0);
                        prepareSong(model, model.getRingtone_link());
                    }
                } catch (IndexOutOfBoundsException e) {

                    if (MyCollection.isConnectedToInternet(mContext)) {
                        if (ringtoneList.size() <= 0) {
                            data_offset_value = 0;
                            fetchCategory(data_offset_value, tag);
                        } else {
                            progressBar_cyclic.setVisibility(View.GONE);
                        }
                    } else
                        MyCollection.showToast(mContext, getResources().getString(R.string.check_internet));
                    initRecyclerViewItems();
                } catch (Exception e) {

                }
            }
        });

        // These attach the seek bar and the three buttons to the player created above, so they
        // must run after it exists.
        handleSeekbar();
        pushPlay();
        pushPrevious();
        pushNext();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        assignKeyGen();

        // loadFirstTime is still true on a new instance, so onCreate always starts with an empty
        // list.
        if (loadFirstTime)
            ringtoneList = new ArrayList<>();
        MyCollection.bannerAds(mContext, adViewLayout);
        MyCollection.loadAds(mContext);
        // A row click clears firstLaunch, highlights the row and loads the item at that position
        // in the list the adapter passes back.
        ringtoneAdapter = new Ringtone_Adapter(mContext, ringtoneList, this, new Ringtone_Adapter.RecyclerItemClickListener() {
            @Override
            public void onClickListener(List<Ringtone_List_last> itemList, int position) {
                firstLaunch = false;
                changeSelectedSong(position);
                prepareSong(itemList.get(position), itemList.get(position).getRingtone_link());
            }
        });

        ringtoneAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting puts off the list change until the current scroll callback has finished.
                // The current size becomes the offset, so 20 loaded items ask for offset 20.
                ringToneRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = ringtoneList.size();
                        if (index > 0)
                            data_offset_value = index;
                        fetchLoadmore(index, tag);
                    }
                });

            }
        });
        // The adapter is attached before the fetch, so the first response's notifyDataSetChanged
        // reaches a bound view.
        initRecyclerViewItems();
        // When offline at start, only a toast is shown and nothing is fetched.
        if (MyCollection.isConnectedToInternet(mContext)) {
            if (ringtoneList.size() <= 0) {
                data_offset_value = 0;
                fetchCategory(data_offset_value, tag);
            } else {
                progressBar_cyclic.setVisibility(View.GONE);
            }
        } else
            MyCollection.showToast(mContext, getResources().getString(R.string.check_internet));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Ties the search box to the adapter's filter. Both submit and every text change run the
        // filter, and returning false leaves SearchView to do its default handling too.
        SearchManager searchManager =
                (SearchManager) getSystemService(SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ringtoneAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                ringtoneAdapter.getFilter().filter(newText);
                return false;
            }
        });


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_search) {
            return true;
        }
        // Each sort item follows the same order. It empties and replaces the list, detaches the
        // old adapter, builds a new one on the new list with the same click and load-more
        // callbacks, attaches it, sets the tag, then fetches from offset 0. The list must be
        // replaced before the adapter is built, because the adapter is given that instance.
        if (id == R.id.sortlatest) {
            ringtoneList.clear();
            ringtoneList = new ArrayList<>();
            ringToneRecyclerView.setAdapter(null);
            MyCollection.showToast(mContext, "Please wait....");
            ringtoneAdapter = new Ringtone_Adapter(mContext, ringtoneList, this, new Ringtone_Adapter.RecyclerItemClickListener() {
                @Override
                public void onClickListener(List<Ringtone_List_last> itemList, int position) {
                    firstLaunch = false;
                    changeSelectedSong(position);
                    prepareSong(itemList.get(position), itemList.get(position).getRingtone_link());
                }
            });

            ringtoneAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    ringToneRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int index = ringtoneList.size();
                            if (index > 0)
                                data_offset_value = index;
                            fetchLoadmore(index, tag);
                        }
                    });

                }
            });
            initRecyclerViewItems();
            // The tag is set before fetchCategory, and the load-more callbacks read the field, so
            // later pages keep this sort.
            tag = getResources().getString(R.string.tag_regular);

            fetchCategory(0, tag);

        } else if (id == R.id.sortatoz) {
            ringtoneList.clear();
            ringtoneList = new ArrayList<>();

            ringToneRecyclerView.setAdapter(null);
            MyCollection.showToast(mContext, "Please wait....");

            ringtoneAdapter = new Ringtone_Adapter(mContext, ringtoneList, this, new Ringtone_Adapter.RecyclerItemClickListener() {
                @Override
                public void onClickListener(List<Ringtone_List_last> itemList, int position) {
                    firstLaunch = false;
                    changeSelectedSong(position);
                    prepareSong(itemList.get(position), itemList.get(position).getRingtone_link());
                }
            });

            ringtoneAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    ringToneRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int index = ringtoneList.size();
                            if (index > 0)
                                data_offset_value = index;
                            fetchLoadmore(index, tag);
                        }
                    });

                }
            });
            initRecyclerViewItems();
            tag = getResources().getString(R.string.tag_atoz);

            fetchCategory(0, tag);

        } else if (id == R.id.sortztoa) {
            ringtoneList.clear();
            ringtoneList = new ArrayList<>();

            ringToneRecyclerView.setAdapter(null);
            MyCollection.showToast(mContext, "Please wait....");
            ringtoneAdapter = new Ringtone_Adapter(mContext, ringtoneList, this, new Ringtone_Adapter.RecyclerItemClickListener() {
                @Override
                public void onClickListener(List<Ringtone_List_last> itemList, int position) {
                    firstLaunch = false;
                    changeSelectedSong(position);
                    prepareSong(itemList.get(position), itemList.get(position).getRingtone_link());
                }
            });

            ringtoneAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    ringToneRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int index = ringtoneList.size();
                            if (index > 0)
                                data_offset_value = index;
                            fetchLoadmore(index, tag);
                        }
                    });

                }
            });
            initRecyclerViewItems();
            tag = getResources().getString(R.string.tag_ztoa);

            fetchCategory(0, tag);

        }
        // Every item, the sort ones included, also goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only drags by the user move the player: progress counts seconds, so 12 seeks to 12000 ms.
     * Updates made by togglePlay's timer have fromUser false and don't seek.
     */
    private void handleSeekbar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mediaPlayer != null)
                        if (fromUser)
                            mediaPlayer.seekTo(progress * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Updates the control bar for the chosen item and loads its audio in the background; sound
     * starts later, in the prepared listener. The key is reloaded first so the URL prefix is
     * current.
     */
    private void prepareSong(Ringtone_List_last model, String songUrl) {
        try {
            MyCollection.checkAllKey();
            apiSongKey = MyCollection.ApiLinkRingKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // get the length of the song
        try {
            // Duration arrives as a string of whole seconds: "45" sets the seek maximum to 45, and
            // both time labels show it through secondsToString. A value that can't be parsed, or a
            // null, falls back to 30 seconds with fixed "0:30" text.
            currentSongLength = Integer.parseInt(model.getRingtone_duration());
            // set duration of song
            tv_total.setText("/ " + MyCollection.secondsToString(Long.parseLong(model.getRingtone_duration())));
            // The loader shows and the title hides until the song is prepared; togglePlay swaps
            // them back.
            pb_loader.setVisibility(View.VISIBLE);
            tb_title.setVisibility(View.GONE);
            iv_play.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.selector_play));
            tb_title.setText(model.getRingtone_name());

            tv_time.setText(MyCollection.secondsToString(Long.parseLong(model.getRingtone_duration())));
        } catch (Exception e) {
            currentSongLength = 30;
            tv_total.setText("/ 0:30");
            pb_loader.setVisibility(View.VISIBLE);
            tb_title.setVisibility(View.GONE);
            iv_play.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.selector_play));
            tb_title.setText(model.getRingtone_name());

            tv_time.setText("0:30");
        }


        // The stream URL is the key prefix followed by the item's link.
        String finalUrl = apiSongKey + songUrl;


        // reset the mediaPlayer to default
        mediaPlayer.reset();

        try {
            // set the data source
            mediaPlayer.setDataSource(finalUrl);
            // An IOException from setDataSource is only logged; the prepared callback then doesn't
            // run, and the loader stays visible.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from the prepared listener. If the player is playing it is stopped and reset to idle;
     * otherwise it starts, and the control bar switches to the playing state.
     */
    private void togglePlay(MediaPlayer player) {
        if (player.isPlaying()) {
            player.stop();
            player.reset();
        } else {
            pb_loader.setVisibility(View.GONE);
            tb_title.setVisibility(View.VISIBLE);
            player.start();
            iv_play.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.selector_pause));

            // The handler belongs to the main thread. The task posts itself again every 1000 ms to
            // move the seek bar to the current position in seconds: at 7500 ms, for example,
            // progress is 7.
            final Handler mHandler = new Handler();
            // Make sure you update Seekbar on UI thread

            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        seekBar.setMax(currentSongLength);
                        int mCurrentPosition = mediaPlayer.getCurrentPosition() / 1000;
                        seekBar.setProgress(mCurrentPosition);
                        tv_time.setText(MyCollection.convertDur(mediaPlayer.getCurrentPosition()));
                        mHandler.postDelayed(this, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Redraws the old row, then records and redraws the new one, so the highlight moves from the
     * old row to the new. The parameter shadows the field, hence the explicit this.
     */
    private void changeSelectedSong(int currentIndex) {
        try {
            // notify the adapter so that selected item will changed
            ringtoneAdapter.notifyItemChanged(ringtoneAdapter.getSelectedPosition());

            this.currentIndex = currentIndex;

            // change the selected position in adapter
            ringtoneAdapter.setSelectedPosition(this.currentIndex);

            ringtoneAdapter.notifyItemChanged(this.currentIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When playing, the button pauses. Otherwise, while firstLaunch is true it loads item 0 along
     * the same path as a row click, and after that it resumes the paused player. With an empty
     * list get(0) throws, the exception is logged and the icon stays as it was.
     */
    private void pushPlay() {
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                    iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selector_play));
                    mediaPlayer.pause();
                } else {
                    try {
                        if (firstLaunch) {
                            final Ringtone_List_last model = ringtoneList.get(0);
                            changeSelectedSong(0);
                            prepareSong(model, model.getRingtone_link());
                        } else {
                            mediaPlayer.start();
                            firstLaunch = false;
                        }
                        iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selector_pause));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Steps back one item and wraps from index 0 to the last one; with 10 items, previous from 0
     * selects 9. With an empty list the index is -1, get throws and the exception is only logged.
     */
    private void pushPrevious() {
        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunch = false;
                try {
                    if (mediaPlayer != null) {
                        if (currentIndex - 1 >= 0) {
                            final Ringtone_List_last model = ringtoneList.get(currentIndex - 1);
                            changeSelectedSong(currentIndex - 1);
                            prepareSong(model, model.getRingtone_link());
                        } else {
                            changeSelectedSong(ringtoneList.size() - 1);
                            prepareSong(ringtoneList.get(ringtoneList.size() - 1), ringtoneList.get(ringtoneList.size() - 1).getRingtone_link());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Steps forward one item and wraps from the last one to index 0; with an empty list get(0)
     * throws and the exception is only logged.
     */
    private void pushNext() {
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunch = false;
                try {
                    if (mediaPlayer != null) {
                        if (currentIndex + 1 < ringtoneList.size()) {
                            final Ringtone_List_last model = ringtoneList.get(currentIndex + 1);
                            changeSelectedSong(currentIndex + 1);
                            prepareSong(model, model.getRingtone_link());
                        } else {
                            changeSelectedSong(0);
                            prepareSong(ringtoneList.get(0), ringtoneList.get(0).getRingtone_link());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Portrait uses a one-column list and landscape a two-column grid. GridLayoutManager extends
     * LinearLayoutManager, so both fit this field. It must run after every adapter replacement,
     * because it is what attaches the adapter.
     */
    private void initRecyclerViewItems() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            linearLayoutManager = new LinearLayoutManager(mContext);
        else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            linearLayoutManager = new GridLayoutManager(mContext, 2);
        ringToneRecyclerView.setHasFixedSize(true);
        ringToneRecyclerView.setLayoutManager(linearLayoutManager);
        ringToneRecyclerView.setAdapter(ringtoneAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("Ringtone", "onStart: ");
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.e("Ringtone", "onPause: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops and releases the static player and clears the field, so the released instance
            // is no longer reached through it.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Ringtone", "onDestory: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner and interstitial ads load again on every resume.
        MyCollection.bannerAds(mContext, adViewLayout);
        MyCollection.loadAds(this);
        Log.e("Ringtone", "onResume: ");
    }


    /**
     * Requests one page at offset startId with key, token and tag, building a new Retrofit service
     * each time. Only error code "99" appends the page, sets the offset to the new list size,
     * clears loadFirstTime and refreshes the whole adapter; any other code or a failure goes to
     * showNoDataValue. It never clears the list; the sort actions do that before calling with 0.
     */
    void fetchCategory(int startId, String tag) {
        apiInterface = ApiClient.getClientText().create(ApiInterface.class);
        key = MyCollection.appsApiKey(this.activity);
        userAuthToken = pref.getString("userAuthToken", null);
        if (userAuthToken == null)
            userAuthToken = MyCollection.auth_token;
        apiInterface.getRingtone_List(key, userAuthToken, tag, String.valueOf(startId)).enqueue(new retrofit2.Callback<Ringtone_List_main>() {
            @Override
            public void onResponse(Call<Ringtone_List_main> call, Response<Ringtone_List_main> response) {
                if (response != null) {
                    try {
                        // The spinner and the empty text hide before parsing, so any response ends
                        // the spinner.
                        progressBar_cyclic.setVisibility(View.GONE);
                        txtNodata.setVisibility(View.GONE);
                        try {
                            // A missing body or empty list throws here and shows the empty text.
                            if (response.body().getList_middles().get(0).getError_code().equalsIgnoreCase("99")) {
                                ringtoneList.addAll(response.body().getList_middles().get(0).getRingtone_Total_List());
                                data_offset_value = ringtoneList.size();
                                loadFirstTime = false;
                                ringtoneAdapter.notifyDataSetChanged();

                            } else if (response.body().getList_middles().get(0).getError_code().equalsIgnoreCase("6")) {
                                showNoDataValue();
                            } else {
                                showNoDataValue();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showNoDataValue();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Ringtone_List_main> call, Throwable t) {
                showNoDataValue();
            }

        });
    }

    void fetchLoadmore(int offset, String tag) {
        try {
            // Appends a placeholder item built from "load" so the adapter can show a loading row
            // at the end. The response handler removes the last item before appending, so this
            // placeholder must stay the last element until then. A sort in the meantime replaces
            // the list, and the page is then dropped.
            final Ringtone_List_last placeholder = new Ringtone_List_last("load");
            ringtoneList.add(placeholder);
            ringtoneAdapter.notifyItemInserted(ringtoneList.size() - 1);
            apiInterface = ApiClient.getClientText().create(ApiInterface.class);
            key = MyCollection.appsApiKey(this.activity);
            userAuthToken = pref.getString("userAuthToken", null);
            if (userAuthToken == null)
                userAuthToken = MyCollection.auth_token;
            apiInterface.getRingtone_List(key, userAuthToken, tag, String.valueOf(offset)).enqueue(new retrofit2.Callback<Ringtone_List_main>() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onResponse(Call<Ringtone_List_main> call, Response<Ringtone_List_main> response) {
                    if (response != null && ringtoneList.contains(placeholder)) {
                        try {
                            progressBar_cyclic.setVisibility(View.GONE);
                            txtNodata.setVisibility(View.GONE);
                            // A count of "0" only shows a toast; the page is still handled below.
                            if ("0".equals(response.body().getList_middles().get(0).getCount())) {
                                MyCollection.showToast(activity, "No More Data ! ");
                            }
                            if (response.body().getList_middles().get(0).getRingtone_Total_List() != null) {
                                // Removes the last element, the loading item, then appends the
                                // page. 20 items plus the loading item make 21, for example;
                                // removal leaves 20, and 20 more give 40, which becomes the next
                                // offset. An empty page stops further load-more requests.
                                ringtoneList.remove(ringtoneList.size() - 1);
                                List<Ringtone_List_last> result = response.body().getList_middles().get(0).getRingtone_Total_List();
                                if (result.size() > 0) {
                                    ringtoneList.addAll(result);
                                    data_offset_value = ringtoneList.size();
                                } else {
                                    ringtoneAdapter.setMoreDataAvailable(false);
                                }
                                ringtoneAdapter.notifyDataChanged();
                            } else {
                                ringtoneList.remove(ringtoneList.size() - 1);
                                ringtoneAdapter.setMoreDataAvailable(false);
                                ringtoneAdapter.notifyDataChanged();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            // A response with no body leaves the placeholder, which goes here.
                            if (ringtoneList.remove(placeholder))
                                ringtoneAdapter.notifyItemRemoved(ringtoneList.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Ringtone_List_main> call, Throwable t) {
                    // The loading row goes. The adapter stays loading, so it asks for no more
                    // pages until a sort builds a new one.
                    if (ringtoneList.remove(placeholder))
                        ringtoneAdapter.notifyItemRemoved(ringtoneList.size());
                    showNoDataValue();
                }

            });

        } catch (Exception e) {
            // Exceptions while queuing the request only update the empty text.
            showNoDataValue();

        }
    }

    /**
     * Static because the static method below sets it and onActivityResult reads it later.
     */
    public static File newFilePath;

    /**
     * Stores the file and its position, then opens the system contact picker with request code 7,
     * which onActivityResult checks for. The cast throws if mContext isn't an Activity.
     */
    public static void setAsContactRingtone(File inFile, int pos) {
        newFilePath = inFile;
        ringtonePosition = pos;
        Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        ((Activity) mContext).startActivityForResult(contactIntent, 7);
    }

    /**
     * Used in the MediaStore title: position 3 gives "Ringtone_3".
     */
    public static int ringtonePosition = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /* Use the URI that was specific in previous step */
        if (requestCode == 7 && resultCode == RESULT_OK && data != null) {

            Uri contactData = data.getData();
            Cursor cursor = activity.getContentResolver().query(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {
                // Reads the picked contact's id, phone-number flag and lookup key, which build the
                // lookup URI for the update below.
                long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                String lookKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                // Only contacts with a phone number go on; the flag column holds "1" or "0", which
                // Integer.valueOf parses.
                if (Integer.valueOf(hasPhone) == 1) {
                    Cursor phoneCursor = activity.getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, null, CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    // Runs once per phone row of the contact, so a contact with two numbers
                    // repeats the delete, insert and update with the same file.
                    while (phoneCursor.moveToNext()) {
                        File inFile = newFilePath;
                        ContentValues values = new ContentValues();
                        ContentResolver contentResolver = activity.getContentResolver();


                        if (inFile.exists()) {
                            // Deletes any MediaStore row already recorded for this path, then
                            // inserts a new one flagged as a ringtone.
                            contentResolver.delete(MediaStore.Audio.Media.getContentUriForPath(inFile.getAbsolutePath()), MediaStore.MediaColumns.DATA + "=?", new String[]{inFile.getAbsolutePath()});

                            Uri lookupUri = ContactsContract.Contacts.getLookupUri(contactId, lookKey);
                            values.put(MediaStore.MediaColumns.DATA, inFile.getAbsolutePath());
                            values.put(MediaStore.MediaColumns.TITLE, "Ringtone_" + ringtonePosition);
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                            Uri newUri = contentResolver.insert(MediaStore.Audio.Media.getContentUriForPath(inFile.getAbsolutePath()), values);


                            // CUSTOM_RINGTONE is added to the same ContentValues that still hold
                            // the media columns, and the whole set goes to the contact update; the
                            // toast shows how many rows it changed.
                            if (newUri != null) {
                                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
                                long totalContactUpdated = contentResolver.update(lookupUri, values, null, null);
                                Toast.makeText(activity, "Updated : " + totalContactUpdated, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(activity, "File does not exist", Toast.LENGTH_LONG).show();
                        }
                    }
                    phoneCursor.close();
                }
            }
            // The contact cursor closes here; the phone cursor closes after its loop.
            cursor.close();
        }
    }

    /**
     * The empty text shows only when the list is empty: after a failed page with 20 items loaded,
     * for example, it stays hidden.
     */
    void showNoDataValue() {
        if (ringtoneList.size() <= 0) {
            txtNodata.setVisibility(View.VISIBLE);
        } else {
            txtNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContactSelected(Ringtone_List_last ringtone) {
        Toast.makeText(this.activity, "Selected: " + ringtone.getRingtone_name() + ", " + ringtone.getRingtone_link(), Toast.LENGTH_LONG).show();
    }


    /**
     * An open drawer closes first. Otherwise the first back shows an interstitial and goes no
     * further. After that, one back starts a 2000 ms window, and a second back within it leaves.
     * isAdsShow is never set back to false, so each instance shows this ad only once.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (!isAdsShow) {
                MyCollection.ShowAds(mContext);
                isAdsShow = true;
            } else {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                MyCollection.showToast(mContext, "Please click BACK again to exit");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }

        }
    }


    /**
     * Drawer entries: category, about and policy open other activities, while feedback, rate,
     * share and more apps hand the context to MyCollection. These fields are set when the instance
     * is constructed, before assignKeyGen attaches them in onCreate.
     */
    View.OnClickListener lyCategory_ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent categoryIntent = new Intent(RingtoneActivity.this, CatgeoryActivity.class);
            startActivity(categoryIntent);
        }
    };
    View.OnClickListener lySendFeedback_ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyCollection.ContactUs(mContext);
        }
    };

    View.OnClickListener lyRateus_ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyCollection.RateUs(mContext);
        }
    };

    View.OnClickListener lyShare_ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyCollection.ShareApp(mContext);
        }
    };

    View.OnClickListener lyMoreapp_ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyCollection.MoreApp(mContext);
        }
    };
    View.OnClickListener lyAboutUs_ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent aboutIntent = new Intent(RingtoneActivity.this, AboutActivity.class);
            startActivity(aboutIntent);
        }
    };
    View.OnClickListener lyPolicy_ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent policyIntent = new Intent(RingtoneActivity.this, PolicyActivity.class);
            startActivity(policyIntent);
        }
    };
}
