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
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.adapter.CatRingtone_Adapter;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.apiClient.ApiClient;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.apiClient.ApiInterface;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.interfaces.OnLoadMoreListener;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat_list.Ringtone_Cat_List_dataJson;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat_list.Ringtone_Cat_List_mainJson;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's ContactsAdapterListener, so the adapter can call onContactSelected on
 * this activity.
 */
public class CateRingtoneActivity extends AppCompatActivity implements CatRingtone_Adapter.ContactsAdapterListener {

    Activity activity;
    Bundle bundle;
    /**
     * Static and set to the newest instance in assignKeyGen, so the static setAsContactRingtone
     * can start the contact picker from it.
     */
    static Context mContext;
    Toolbar toolbar;
    TextView txtHeader;
    ImageView imgBack;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ApiInterface apiInterface;
    String key;
    String userAuthToken = null;

    String img_Cat_id;
    String img_Cat_name;
    LinearLayout adViewLayout;

    ProgressBar progressBar_cyclic;
    RecyclerView ringToneRecyclerView;
    CatRingtone_Adapter catRingtoneAdapter;

    LinearLayoutManager linearLayoutManager;
    List<Ringtone_Cat_List_dataJson> catRingtoneList;
    FloatingActionButton floatingActionButton;

    private SearchView searchView;
    ProgressDialog progressDialog;
    /**
     * Static so the tick runnable in togglePlay can read it as CateRingtoneActivity.mediaPlayer;
     * onDestroy releases it and sets it to null, which ends that runnable's loop.
     */
    static MediaPlayer mediaPlayer;

    /**
     * A field initializer sets this to true, so in onCreate it is true on every new instance; only
     * a successful first page sets it to false.
     */
    boolean loadFirstTime = true;
    TextView txtNodata;

    /**
     * Track length in seconds, used as the seek bar's maximum; the seek bar counts in seconds
     * while the player counts in milliseconds.
     */
    private int currentSongLength;

    /**
     * Static; after each page it holds the list size. The fetch calls pass their own offset
     * argument instead of reading this field.
     */
    public static int data_offset_value = 0;
    /**
     * Index in catRingtoneList of the track now selected; previous, next and auto-advance step
     * from it and wrap at both ends.
     */
    int currentIndex = 0;
    /**
     * Static and true until a row click, previous or next sets it to false; while it is true the
     * play button prepares row 0 instead of resuming the player.
     */
    public static boolean firstLaunch = true;
    /**
     * Written by setAsContactRingtone and read later in onActivityResult, after the contact picker
     * returns.
     */
    public static int ringtonePosition;
    public static File newFilePath;

    ImageView iv_previous;
    ImageView iv_next;
    ImageView iv_play;
    TextView tb_title;
    TextView tv_time;
    TextView tv_total;
    SeekBar seekBar;

    /**
     * Prefix joined in front of each ringtone link to form the stream URL in prepareSong.
     */
    String apiSongKey;
    ProgressBar pb_loader;
    /**
     * Sort type sent with every list request; it is empty until a sort menu item sets it, and
     * load-more reads it when it runs, so later pages follow the current sort.
     */
    String tag = "";

    //region ======= OnCreate =======
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_ringtone);
        // Must run first, because it sets mContext, adViewLayout and every view that the ad calls,
        // the adapter and the fetch below use.
        assignKeyGen();

        if (loadFirstTime) {
            catRingtoneList = new ArrayList<>();
        }

        MyCollection.bannerAds(mContext, adViewLayout);
        MyCollection.loadAds(mContext);

        // A row click turns off firstLaunch so the play button resumes instead of restarting row
        // 0, moves the highlight, then streams the clicked item.
        catRingtoneAdapter = new CatRingtone_Adapter(mContext, catRingtoneList, this, new CatRingtone_Adapter.RecyclerItemClickListener() {
            @Override
            public void onClickListener(List<Ringtone_Cat_List_dataJson> catRinList, int position) {
                firstLaunch = false;
                changeSelectedSong(position);
                prepareSong(catRinList.get(position), catRinList.get(position).getRingtone_link());
            }
        });

        catRingtoneAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting runs the fetch later on the UI thread, after the adapter callback that
                // asked for more has returned, so the placeholder insert and its notify happen
                // outside that callback.
                ringToneRecyclerView.post(new Runnable() {
                    public void run() {
                        // The offset is the row count before the placeholder is added; with 20
                        // rows loaded the request asks for offset 20.
                        int index = catRingtoneList.size();
                        if (index > 0) {
                            data_offset_value = index;
                        }
                        fetchLoadmore(index, tag);
                    }
                });
            }
        });

        // Attaches the adapter with a layout manager chosen by orientation; it must follow the
        // adapter's creation just above.
        initRecyclerViewItems();

        if (MyCollection.isConnectedToInternet(mContext)) {
            // A new instance always starts with an empty list, so when online the first page is
            // fetched at offset 0 with the current tag.
            if (catRingtoneList.size() <= 0) {
                data_offset_value = 0;
                fetchCategory(data_offset_value, tag);
            } else {
                progressBar_cyclic.setVisibility(View.GONE);
            }
        } else {
            // Offline, only a toast is shown; the spinner stays and nothing is retried.
            MyCollection.showToast(mContext, getResources().getString(R.string.check_internet));
        }
    }
    //endregion

    //region ======= GenerateKey =======
    @SuppressLint("RestrictedApi")
    @TargetApi(Build.VERSION_CODES.M)
    private void assignKeyGen() {
        // Both context fields point at this instance; mContext is static, so each new instance
        // replaces the previous value.
        mContext = this;
        activity = this;
        pref = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();
        key = MyCollection.appsApiKey(mContext);

        // The saved token from "MyPref" wins; MyCollection.auth_token is used only when none is
        // stored.
        userAuthToken = pref.getString("userAuthToken", null);
        if (userAuthToken == null) {
            userAuthToken = MyCollection.auth_token;
        }

        adViewLayout = findViewById(R.id.adView);

        // The launching intent must carry extras with "img_Cat_id" and "img_Cat_name"; getExtras
        // returns null when there are none, and the next line would then throw.
        bundle = getIntent().getExtras();
        img_Cat_id = bundle.getString("img_Cat_id");
        img_Cat_name = bundle.getString("img_Cat_name");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtHeader = toolbar.findViewById(R.id.txtHeader);
        txtHeader.setText(img_Cat_name);

        imgBack = toolbar.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
          
            public void onClick(View view) {
                onBackPressed();
            }
        });

        MyCollection.getPermissions(activity, mContext);
        MyCollection.DirectoryPath(this);

        // A failure here is only logged, and apiSongKey keeps its previous value; prepareSong
        // repeats this lookup before each track.
        try {
            MyCollection.checkAllKey();
            apiSongKey = MyCollection.ApiLinkRingKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyCollection.getPermissions(activity,mContext);
        // From Android 6.0 on, changing system settings needs a separate grant, so a dialog is
        // shown while canWrite is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(mContext)) {
                final Dialog dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_allpermission);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.gravity = Gravity.CENTER;
                // Clears the blur flag from the dialog window's attributes, so whatever is behind
                // the dialog is not blurred.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                window.setAttributes(wlp);
                dialog.show();

                final TextView txtYes = dialog.findViewById(R.id.txtYes);

                txtYes.setOnClickListener(new View.OnClickListener() {
                  
                    public void onClick(View v) {
                        dialog.hide();
                        dialog.dismiss();

                        // Checked again on Yes, because the grant may have changed while the
                        // dialog was open; only a missing grant opens the system page for this
                        // package.
                        if (!Settings.System.canWrite(mContext)) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                            // Starts the settings screen in a new task, as the flag requests.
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

        ringToneRecyclerView = findViewById(R.id.latestRec);
        progressBar_cyclic = findViewById(R.id.progressBar_cyclic);
        floatingActionButton = findViewById(R.id.floating_action_button);
        txtNodata = findViewById(R.id.txtNodata);
        floatingActionButton.setVisibility(View.GONE);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
          
            public void onClick(View v) {
                ringToneRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }
                });
                // The button scrolls the list smoothly back to the first row.
                ringToneRecyclerView.smoothScrollToPosition(0);
            }
        });

        progressDialog = new ProgressDialog(mContext);
        // One player serves every track; prepareSong resets it before each new source, and
        // STREAM_MUSIC routes playback to the media volume.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // prepareSong always resets the player before preparing, so isPlaying is false
                // when this fires and togglePlay takes its start branch.
                togglePlay(mediaPlayer);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Auto-advance: after the last row it wraps to row 0, so with 5 rows and
                // currentIndex 4 the next track is row 0.
                try {
                    if (currentIndex + 1 < catRingtoneList.size()) {
                        Ringtone_Cat_List_dataJson rd = catRingtoneList.get(currentIndex + 1);
                        changeSelectedSong(currentIndex + 1);
                        prepareSong(rd, rd.getRingtone_link());
                    } else {
                        Ringtone_Cat_List_dataJson rd = catRingtoneList.get(0);
                        changeSelectedSong(0);
                        prepareSong(rd, rd.getRingtone_link());
                    }
                } catch (IndexOutOfBoundsException e) {
                    // Only an empty list reaches here (get(0) throws); it then refetches the first
                    // page when online and reattaches the adapter.
                    if (MyCollection.isConnectedToInternet(mContext)) {
                        if (catRingtoneList.size() <= 0) {
                            data_offset_value = 0;
                            fetchCategory(data_offset_value, tag);
                        } else {
                            progressBar_cyclic.setVisibility(View.GONE);
                        }
                    } else {
                        MyCollection.showToast(mContext, getResources().getString(R.string.check_internet));
                    }
                    initRecyclerViewItems();

                } catch (Exception e) {
                }
            }
        });

        // Button and seek listeners are registered only after the views and player above exist.
        handleSeekbar();
        pushPlay();
        pushPrevious();
        pushNext();
    }
    //endregion

    //region ======= Search =======
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The search item's action view filters the adapter on both submit and every keystroke;
        // the maximum width lets it fill the toolbar.
        final MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                catRingtoneAdapter.getFilter().filter(query);
                // Returning false leaves the query to the SearchView's default handling after
                // filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                catRingtoneAdapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each sort item discards the current list and adapter, builds new ones, sets tag and
        // fetches from offset 0.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            return true;
        } else if (id == R.id.sortlatest) {
            // Because the field now holds a new list, a load-more response still in flight no
            // longer finds its placeholder in catRingtoneList and is ignored.
            catRingtoneList.clear();
            catRingtoneList = new ArrayList<>();

            // The old adapter is detached before the new one is built and attached by
            // initRecyclerViewItems.
            ringToneRecyclerView.setAdapter(null);

            MyCollection.showToast(mContext, "Please wait....");
            catRingtoneAdapter = new CatRingtone_Adapter(mContext, catRingtoneList, this, new CatRingtone_Adapter.RecyclerItemClickListener() {
                @Override
                public void onClickListener(List<Ringtone_Cat_List_dataJson> catRinList, int position) {
                    firstLaunch = false;
                    changeSelectedSong(position);
                    prepareSong(catRinList.get(position), catRinList.get(position).getRingtone_link());
                }
            });

            catRingtoneAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    ringToneRecyclerView.post(new Runnable() {
                        public void run() {
                            int index = catRingtoneList.size();
                            if (index > 0) {
                                data_offset_value = index;
                            }
                            fetchLoadmore(index, tag);
                        }
                    });
                }
            });

            initRecyclerViewItems();
            // The tag is set before fetchCategory, so the first page already uses the new sort;
            // the load-more runnables read tag when they run.
            tag = getResources().getString(R.string.tag_regular);

            fetchCategory(0, tag);
        } else if (id == R.id.sortatoz) {
            catRingtoneList.clear();
            catRingtoneList = new ArrayList<>();

            ringToneRecyclerView.setAdapter(null);

            MyCollection.showToast(mContext, "Please wait....");
            catRingtoneAdapter = new CatRingtone_Adapter(mContext, catRingtoneList, this, new CatRingtone_Adapter.RecyclerItemClickListener() {
                @Override
                public void onClickListener(List<Ringtone_Cat_List_dataJson> catRinList, int position) {
                    firstLaunch = false;
                    changeSelectedSong(position);
                    prepareSong(catRinList.get(position), catRinList.get(position).getRingtone_link());
                }
            });

            catRingtoneAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    ringToneRecyclerView.post(new Runnable() {
                        public void run() {
                            int index = catRingtoneList.size();
                            if (index > 0) {
                                data_offset_value = index;
                            }
                            fetchLoadmore(index, tag);
                        }
                    });
                }
            });
            initRecyclerViewItems();
            // The same rebuild as above, with the A-to-Z sort tag.
            tag = getResources().getString(R.string.tag_atoz);

            fetchCategory(0, tag);

        } else if (id == R.id.sortztoa) {
            catRingtoneList.clear();
            catRingtoneList = new ArrayList<>();

            ringToneRecyclerView.setAdapter(null);

            MyCollection.showToast(mContext, "Please wait....");
            catRingtoneAdapter = new CatRingtone_Adapter(mContext, catRingtoneList, this, new CatRingtone_Adapter.RecyclerItemClickListener() {
                @Override
                public void onClickListener(List<Ringtone_Cat_List_dataJson> catRinList, int position) {
                    firstLaunch = false;
                    changeSelectedSong(position);
                    prepareSong(catRinList.get(position), catRinList.get(position).getRingtone_link());
                }
            });

            catRingtoneAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    ringToneRecyclerView.post(new Runnable() {
                        public void run() {
                            int index = catRingtoneList.size();
                            if (index > 0) {
                                data_offset_value = index;
                            }
                            fetchLoadmore(index, tag);
                        }
                    });
                }
            });
            initRecyclerViewItems();
            // The same rebuild again, with the Z-to-A sort tag.
            tag = getResources().getString(R.string.tag_ztoa);

            fetchCategory(0, tag);
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region ======= Handle SeekBar =======
    private void handleSeekbar() {
        // Progress is in seconds, so 12 becomes seekTo(12000) ms; the fromUser check stops the
        // one-second tick updates from seeking.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mediaPlayer != null && fromUser) {
                        mediaPlayer.seekTo(progress * 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }
    //endregion

    //region ======= Prepare Songs =======
    private void prepareSong(Ringtone_Cat_List_dataJson rd, String songUrl) {
        // The key is looked up again before each track; on failure the previous apiSongKey is
        // used.
        try {
            MyCollection.checkAllKey();
            apiSongKey = MyCollection.ApiLinkRingKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Duration is parsed as whole seconds, e.g. "45" sets the seek bar max to 45; a null
            // or non-numeric value throws and the catch falls back to 30 seconds and fixed "0:30"
            // labels.
            currentSongLength = Integer.parseInt(rd.getRingtone_duration());
            tv_total.setText("/ " + MyCollection.secondsToString(Long.parseLong(rd.getRingtone_duration())));
            pb_loader.setVisibility(View.VISIBLE);
            // The loader replaces the title until prepare finishes; togglePlay swaps them back
            // when playback starts.
            tb_title.setVisibility(View.GONE);
            iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selector_play));
            tb_title.setText(rd.getRingtone_name());
            // Before the first tick, the elapsed label shows the full duration.
            tv_time.setText(MyCollection.secondsToString(Long.parseLong(rd.getRingtone_duration())));
        } catch (Exception e) {
            currentSongLength = 30;
            tv_total.setText("/ 0:30");
            pb_loader.setVisibility(View.VISIBLE);
            tb_title.setVisibility(View.GONE);
            iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selector_play));
            tb_title.setText(rd.getRingtone_name());
            tv_time.setText("0:30");
        }

        // The stream URL is the API prefix followed by the item's link.
        String url = apiSongKey + songUrl;


        // reset puts the player back in its idle state, which setDataSource needs whether the old
        // track was playing, paused or prepared; prepareAsync returns at once and onPrepared fires
        // later.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region ======= Start Play =======
    private void togglePlay(MediaPlayer mediaPlayer) {
        // The stop-and-reset branch runs only if the player is already playing; the onPrepared
        // path always takes the start branch.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        } else {
            pb_loader.setVisibility(View.GONE);
            tb_title.setVisibility(View.VISIBLE);
            mediaPlayer.start();
            iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selector_pause));
            final Handler mHandler = new Handler();

            // updates seek bar and elapsed time every second until the player is gone
            activity.runOnUiThread(new Runnable() {
                // runOnUiThread runs this at once when already on the UI thread, and postDelayed
                // reposts it every 1000 ms; the loop ends only when a call throws, because the
                // repost is then skipped.
                @Override
                public void run() {
                    try {
                        seekBar.setMax(currentSongLength);
                        // Position is in ms and the bar in seconds, so 12,500 ms shows as progress
                        // 12.
                        seekBar.setProgress(CateRingtoneActivity.mediaPlayer.getCurrentPosition() / 1000);
                        tv_time.setText(MyCollection.convertDur(CateRingtoneActivity.mediaPlayer.getCurrentPosition()));
                        mHandler.postDelayed(this, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    //endregion

    //region ======= Change Selected Songs =======
    private void changeSelectedSong(int index) {
        try {
            // The old row is refreshed before setSelectedPosition overwrites the stored index, so
            // its highlight is cleared; then the new row is marked and refreshed.
            catRingtoneAdapter.notifyItemChanged(catRingtoneAdapter.getSelectedPosition());

            currentIndex = index;
            catRingtoneAdapter.setSelectedPosition(currentIndex);
            catRingtoneAdapter.notifyItemChanged(currentIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region ======= First Time Prepare Play =======
    private void pushPlay() {
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A playing track is paused; otherwise the player either resumes or, while
                // firstLaunch is true, prepares row 0 from the start.
                if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                    iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selector_play));
                    mediaPlayer.pause();
                } else {
                    try {
                        // With an empty list get(0) throws; the catch logs it and the icon is left
                        // unchanged.
                        if (firstLaunch) {
                            Ringtone_Cat_List_dataJson rd = catRingtoneList.get(0);
                            changeSelectedSong(0);
                            prepareSong(rd, rd.getRingtone_link());
                        } else {
                            mediaPlayer.start();
                            firstLaunch = false;
                        }
                        // The pause icon is shown at once, even while row 0 is still preparing.
                        iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selector_pause));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    //endregion

    //region ======= Push Previous Songs =======
    private void pushPrevious() {
        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLaunch = false;
                try {
                    if (mediaPlayer != null) {
                        // Steps back one row and wraps to the last, e.g. 8 rows and currentIndex 0
                        // select row 7.
                        if ((currentIndex - 1) >= 0) {
                            Ringtone_Cat_List_dataJson rd = catRingtoneList.get(currentIndex - 1);
                            changeSelectedSong(currentIndex - 1);
                            prepareSong(rd, rd.getRingtone_link());
                        } else {
                            // On an empty list this calls changeSelectedSong(-1) before get(-1)
                            // throws, which the catch below logs.
                            changeSelectedSong(catRingtoneList.size() - 1);
                            prepareSong(catRingtoneList.get(catRingtoneList.size() - 1), catRingtoneList.get(catRingtoneList.size() - 1).getRingtone_link());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //endregion

    //region ======= Push Next Songs =======
    private void pushNext() {
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLaunch = false;
                try {
                    if (mediaPlayer != null) {
                        // Steps forward one row and wraps to row 0 after the last.
                        if (currentIndex + 1 < catRingtoneList.size()) {
                            Ringtone_Cat_List_dataJson rd = catRingtoneList.get(currentIndex + 1);
                            changeSelectedSong(currentIndex + 1);
                            prepareSong(rd, rd.getRingtone_link());
                        } else {
                            changeSelectedSong(0);
                            prepareSong(catRingtoneList.get(0), catRingtoneList.get(0).getRingtone_link());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //endregion

    //region ======= Set grid layout Manager =======
    private void initRecyclerViewItems() {
        // Portrait uses a single column and landscape a 2-column grid; GridLayoutManager extends
        // LinearLayoutManager, so one field holds either.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In Portrait
            linearLayoutManager = new LinearLayoutManager(mContext);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In Landscape
            linearLayoutManager = new GridLayoutManager(mContext, 2);
        }
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it skips relayout of itself on those changes.
        ringToneRecyclerView.setHasFixedSize(true);
        ringToneRecyclerView.setLayoutManager(linearLayoutManager);
        ringToneRecyclerView.setAdapter(catRingtoneAdapter);
    }
    //endregion

    //region ======= OnStart =======
    @Override
    public void onStart() {
        super.onStart();
        // The lifecycle overrides here only log.
        Log.e("Ringtone", "onStart: ");
    }
    //endregion

    //region ======= On Pause =======
    @Override
    public void onPause() {
        super.onPause();
        Log.e("Ringtone", "onPause: ");
    }
    //endregion

    //region ======= On Destroy =======
    @Override
    public void onDestroy() {
        // The static player is stopped, released and set to null; the seek listener's null check
        // and the tick loop's caught exception depend on that null.
        super.onDestroy();
        try {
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
    //endregion

    //region ======= onResume =======
    @Override
    public void onResume() {
        super.onResume();
        Log.e("Ringtone", "onResume: ");
    }
    //endregion

    //region ======= Fetch Ringtone Category Lists =======
    void fetchCategory(int value, String sortType) {
        // A client and the key are built on every call, and the token is reread, so a token saved
        // since launch is used.
        apiInterface = ApiClient.getClientText().create(ApiInterface.class);
        key = MyCollection.appsApiKey(activity);

        userAuthToken = pref.getString("userAuthToken", null);
        if (userAuthToken == null) {
            userAuthToken = MyCollection.auth_token;
        }
        // Request arguments: API key, token, category id, sort type and offset as a string.
        Call<Ringtone_Cat_List_mainJson> call = apiInterface.getRingtone_CateList(key, userAuthToken, img_Cat_id, sortType, String.valueOf(value));
        call.enqueue(new Callback<Ringtone_Cat_List_mainJson>() {
            
            @Override
            public void onResponse(Call<Ringtone_Cat_List_mainJson> call, Response<Ringtone_Cat_List_mainJson> response) {
                // The spinner and no-data label are hidden as soon as any response arrives, before
                // the body is parsed.
                if (response != null) {
                    try {
                        progressBar_cyclic.setVisibility(View.GONE);
                        txtNodata.setVisibility(View.GONE);
                        try {
                            // "99" = success, "6" = no records
                            if (response.body().getListInnerJsons().get(0).getError_code().equalsIgnoreCase("99")) {
                                // The page is appended and the offset becomes the new size, e.g. 0
                                // + 20 rows gives 20.
                                catRingtoneList.addAll(response.body().getListInnerJsons().get(0).getListDataJsons());
                                data_offset_value = catRingtoneList.size();
                                loadFirstTime = false;
                                catRingtoneAdapter.notifyDataSetChanged();
                            } else if (response.body().getListInnerJsons().get(0).getError_code().equalsIgnoreCase("6")) {
                                // Error code "6" and any other code both end in showNoDataValue,
                                // which shows the label only if the list is empty.
                                showNoDataValue();
                            } else {
                                showNoDataValue();
                            }
                        } catch (Exception e) {
                            // A null body or an empty inner list throws here. The spinner stays
                            // hidden, the list stays as it was, and the no-data label shows if
                            // it is empty.
                            e.printStackTrace();
                            showNoDataValue();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Ringtone_Cat_List_mainJson> call, Throwable t) {
                // A network failure only updates the no-data label; the spinner is left as it was.
                showNoDataValue();
            }
        });
    }
    //endregion

    //region ======= Load More Ringtones =======
    void fetchLoadmore(int value, String sortType) {
        // The placeholder must be the last element while the request is in flight, because both
        // response branches remove the last element before adding the new page. With 20 rows the
        // list briefly holds 21, then 20 plus the page. A sort in the meantime replaces the list,
        // and the page is then dropped.
        try {
            // add a "load" placeholder item so the adapter shows a progress bar at the bottom
            final Ringtone_Cat_List_dataJson placeholder = new Ringtone_Cat_List_dataJson("load");
            // The placeholder is appended and announced at its own index, e.g. index 20 when 20
            // rows were loaded.
            catRingtoneList.add(placeholder);
            catRingtoneAdapter.notifyItemInserted(catRingtoneList.size() - 1);

            apiInterface = ApiClient.getClientText().create(ApiInterface.class);
            key = MyCollection.appsApiKey(activity);
            userAuthToken = pref.getString("userAuthToken", null);
            if (userAuthToken == null) {
                userAuthToken = MyCollection.auth_token;
            }
            Call<Ringtone_Cat_List_mainJson> call = apiInterface.getRingtone_CateList(key, userAuthToken, img_Cat_id, sortType, String.valueOf(value));
            call.enqueue(new Callback<Ringtone_Cat_List_mainJson>() {
                
                @Override
                @SuppressLint("RestrictedApi")
                public void onResponse(Call<Ringtone_Cat_List_mainJson> call, Response<Ringtone_Cat_List_mainJson> response) {
                    if (response != null && catRingtoneList.contains(placeholder)) {
                        try {
                            progressBar_cyclic.setVisibility(View.GONE);
                            txtNodata.setVisibility(View.GONE);

                            // The "No More Data" toast depends only on count being "0"; the list
                            // is handled separately below.
                            if ("0".equals(response.body().getListInnerJsons().get(0).getCount()))
                                MyCollection.showToast(activity, "No More Data ! ");

                            // A null data list is treated like an empty page: the placeholder goes
                            // and loading stops.
                            if (response.body().getListInnerJsons().get(0).getListDataJsons() != null) {
                                catRingtoneList.remove(catRingtoneList.size() - 1);
                                List<Ringtone_Cat_List_dataJson> result = response.body().getListInnerJsons().get(0).getListDataJsons();
                                // A non-empty page is appended, so 20 rows plus a page of 20 give
                                // offset 40; an empty page turns off further load-more.
                                if (result.size() > 0) {
                                    catRingtoneList.addAll(result);
                                    data_offset_value = catRingtoneList.size();
                                } else {
                                    catRingtoneAdapter.setMoreDataAvailable(false);
                                }
                                // One adapter refresh covers both the removed placeholder and the
                                // added rows.
                                catRingtoneAdapter.notifyDataChanged();

                            } else {
                                catRingtoneList.remove(catRingtoneList.size() - 1);
                                catRingtoneAdapter.setMoreDataAvailable(false);
                                catRingtoneAdapter.notifyDataChanged();
                            }

                        } catch (NullPointerException e) {
                            // After the remove, size equals the placeholder's former index when it
                            // was last, e.g. 21 rows become 20 and row 20 is reported removed; the
                            // failure handler below does the same.
                            e.printStackTrace();
                            // A response with no body leaves the placeholder, which goes here.
                            if (catRingtoneList.remove(placeholder))
                                catRingtoneAdapter.notifyItemRemoved(catRingtoneList.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Ringtone_Cat_List_mainJson> call, Throwable t) {
                    // The loading row goes. The adapter stays loading, so it asks for no more
                    // pages until a sort builds a new one.
                    if (catRingtoneList.remove(placeholder))
                        catRingtoneAdapter.notifyItemRemoved(catRingtoneList.size());
                    // After a failed page, the label appears only if the list is empty, which at
                    // this point it never is.
                    showNoDataValue();
                }
            });
        } catch (Exception e) {
            // An exception while building or queuing the request also ends in the no-data check.
            showNoDataValue();
        }
    }
    //endregion

    //region ======= Set this ringtone for Contacts =======
    public static void setAsContactRingtone(File filePath, int position) {

        // The file and position go into static fields because the result arrives later, in
        // onActivityResult on an instance; the picker is started from the newest instance via
        // mContext with request code 7.
        newFilePath = filePath;
        ringtonePosition = position;

        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        ((Activity) mContext).startActivityForResult(intent, 7);

    }
    //endregion

    //region ======= On Activity Result =======
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 7 is the request code used in setAsContactRingtone; other codes and cancelled picks do
        // nothing here.
        if (requestCode == 7) {

            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {

                    Uri contactData = data.getData();
                    // The picked contact's row supplies its id, whether it has a phone number, and
                    // its lookup key.
                    Cursor cursor = activity.getContentResolver().query(contactData, null, null, null, null);

                    if (cursor.moveToFirst()) {

                        long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        String lookUpKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));

                        // HAS_PHONE_NUMBER is read as a string, e.g. "1", and parsed, so contacts
                        // without numbers are skipped.
                        if (Integer.valueOf(hasPhoneNumber) == 1) {

                            // One row per phone number of the contact; the loop body runs once per
                            // number, so a contact with 2 numbers gets two inserts, two updates
                            // and two toasts.
                            Cursor phoneCursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, "contact_id = " + contactId, null, null);

                            while (phoneCursor.moveToNext()) {

                                ContentValues values = new ContentValues();
                                ContentResolver resolver = activity.getContentResolver();

                                // The file is checked again, since it may have been removed after
                                // it was chosen.
                                if (newFilePath.exists()) {

                                    // Any media row already stored for the same path is deleted
                                    // before a new row is inserted for it.
                                    resolver.delete(MediaStore.Audio.Media.getContentUriForPath(newFilePath.getAbsolutePath()),
                                            MediaStore.MediaColumns.DATA + "=?", new String[]{newFilePath.getAbsolutePath()});

                                    Uri lookupUri = ContactsContract.Contacts.getLookupUri(contactId, lookUpKey);
                                    values.put(MediaStore.MediaColumns.DATA, newFilePath.getAbsolutePath());
                                    // The title joins the stored position, e.g. position 3 gives
                                    // "Ringtone_3".
                                    values.put(MediaStore.MediaColumns.TITLE, "Ringtone_"+ringtonePosition);
                                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

                                    // A null URI means the insert failed; the contact is then left
                                    // unchanged and no toast is shown.
                                    Uri ringUri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(newFilePath.getAbsolutePath()), values);

                                    if (ringUri != null) {

                                        // The same ContentValues, still holding the media columns,
                                        // now also carries CUSTOM_RINGTONE and is applied to the
                                        // contact's lookup URI; the toast shows how many rows
                                        // changed.
                                        values.put(ContactsContract.Data.CUSTOM_RINGTONE, ringUri.toString());
                                        long totalContactUpdated = resolver.update(lookupUri, values, null, null);

                                        Toast.makeText(activity, "Updated : " + totalContactUpdated, Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(activity, "File does not exist", Toast.LENGTH_LONG).show();
                                }
                            }
                            // Both cursors are closed after use, the phone cursor inside the
                            // has-number branch and the contact cursor after it.
                            phoneCursor.close();
                        }
                    }
                    cursor.close();
                }
            }
        }
    }
    //endregion

    //region ======= No data found =======
    void showNoDataValue() {
        // The label depends only on whether the list is empty, so errors after some rows have
        // loaded keep it hidden.
        if (catRingtoneList.size() <= 0) {
            txtNodata.setVisibility(View.VISIBLE);
        } else {
            txtNodata.setVisibility(View.GONE);
        }
    }
    //endregion

    //region ======= OnCLick on Listener =======
    @Override
    public void onContactSelected(Ringtone_Cat_List_dataJson ringtone) {
        // The adapter's callback only shows a toast with the ringtone's name and link.
        Toast.makeText(activity, "Selected: " + ringtone.getRingtone_name() + ", " + ringtone.getRingtone_link(), Toast.LENGTH_LONG).show();
    }
    //endregion

}
