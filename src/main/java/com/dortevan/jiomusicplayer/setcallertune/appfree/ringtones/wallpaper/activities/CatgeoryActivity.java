/*
 * Shows a list of ringtone categories fetched page by page from a remote API through Retrofit,
 * with pull-to-refresh and infinite scroll. All state lives in static fields: the row list, the
 * adapter, the views, the API key, the auth token and the offset. These are shared by the static
 * methods and the async callbacks, so assignKeyGen in onCreate must run before any of them.
 * onResume fetches the first page through fetchCategory when the list is empty. The adapter's
 * load-more hook calls fetchCategorymore with the current row count as offset. Pull-to-refresh
 * calls onLoadMoreData, which replaces the list and adapter and fetches again from offset 0.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.adapter.CategoryAdapter;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.apiClient.ApiClient;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.apiClient.ApiInterface;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.interfaces.OnLoadMoreListener;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat.Ringtone_Cat_dataJson;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat.Ringtone_Cat_mainJson;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Since every field except adViewLayout is static, each new instance overwrites the views and
 * context left by the previous one, and callbacks still in flight then act on the newest screen.
 */
public class CatgeoryActivity extends AppCompatActivity {
    public static ApiInterface apiInterface;
    public static CategoryAdapter categoryAdapter;
    /**
     * Set to the row count after each successful load. The fetch methods send the offset they are
     * given as a parameter, not this field.
     */
    public static int data_offset_value;
    public static SharedPreferences.Editor editor;
    public static String key;
    public static List<Ringtone_Cat_dataJson> latest_mainJsonList;
    public static LinearLayoutManager linearLayoutManager;
    /**
     * Stays true until a first page loads. Once it is false, onCreate keeps the existing static
     * list, so a recreated screen shows the loaded rows and onResume skips the fetch because the
     * list is not empty.
     */
    public static boolean loadFirstTime = true;
    public static Context mContext;
    public static SharedPreferences pref;
    public static ProgressBar progressBar_cyclic;
    public static RecyclerView subCatRecyclerView;
    public static SwipeRefreshLayout swipeRefreshLayout;
    public static TextView txtNodata;
    /**
     * Read from the "userAuthToken" preference, falling back to MyCollection.auth_token when that
     * preference is absent.
     */
    public static String userAuthToken;
    LinearLayout adViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Must come first: it sets mContext and binds the views that the ad calls, the adapter and
        // the listeners below all use.
        assignKeyGen();
        Log.e("Cat", "onCreate: ");
        // Only the first creation makes a new list; later creations reuse the rows already
        // fetched.
        if (loadFirstTime) {
            latest_mainJsonList = new ArrayList();
        }
        MyCollection.bannerAds(mContext, this.adViewLayout);
        MyCollection.loadAds(mContext);
        // The adapter wraps the same list object that the fetch callbacks mutate, so added rows
        // show up once the adapter is notified.
        categoryAdapter = new CategoryAdapter(mContext, latest_mainJsonList);
        categoryAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting to the RecyclerView defers the placeholder insert until after the
                // current scroll or layout pass. Changing the adapter during that pass is not
                // allowed.
                CatgeoryActivity.subCatRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The row count becomes the offset: with 20 rows loaded, the next page is
                        // requested from offset 20. An empty list leaves data_offset_value
                        // unchanged and requests offset 0.
                        int data_value = CatgeoryActivity.latest_mainJsonList.size();
                        if (data_value > 0) {
                            CatgeoryActivity.data_offset_value = data_value;
                        }
                        CatgeoryActivity.fetchCategorymore(data_value);
                    }
                });
            }
        });
        initRecyclerViewItems();
        // Connectivity is checked inside the posted runnable, so the check runs when the refresh
        // is actually handled. When offline, only a toast is shown.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CatgeoryActivity.latest_mainJsonList != null) {
                    CatgeoryActivity.subCatRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (MyCollection.isConnectedToInternet(CatgeoryActivity.mContext)) {
                                CatgeoryActivity.onLoadMoreData();
                            } else {
                                MyCollection.showToast(CatgeoryActivity.mContext, CatgeoryActivity.this.getResources().getString(R.string.check_internet));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("Cat", "onRestart: ");
    }

    /**
     * Despite its name, this reloads from scratch. It creates a new empty list and a new adapter
     * wired with the same load-more hook, rereads the key and the token so that preference changes
     * take effect, and fetches offset 0.
     */
    public static void onLoadMoreData() {
        if (MyCollection.isConnectedToInternet(mContext)) {
            try {
                swipeRefreshLayout.setRefreshing(true);
                latest_mainJsonList = new ArrayList();
                // Detaching the old adapter and replacing the list means a fetchCategorymore
                // response still in flight no longer finds its placeholder in latest_mainJsonList,
                // so that page is dropped.
                subCatRecyclerView.setAdapter(null);
                categoryAdapter = new CategoryAdapter(mContext, latest_mainJsonList);
                categoryAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        CatgeoryActivity.subCatRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                int data_value = CatgeoryActivity.latest_mainJsonList.size();
                                if (data_value > 0) {
                                    CatgeoryActivity.data_offset_value = data_value;
                                }
                                CatgeoryActivity.fetchCategorymore(data_value);
                            }
                        });
                    }
                });
                initRecyclerViewItems();
                // The list was created just above, so this branch runs every time this point is
                // reached.
                if (latest_mainJsonList.size() == 0) {
                    key = MyCollection.appsApiKey(mContext);
                    userAuthToken = pref.getString("userAuthToken", null);
                    if (userAuthToken == null) {
                        userAuthToken = MyCollection.auth_token;
                    }
                    data_offset_value = 0;
                    fetchCategory(data_offset_value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Cat", "onResume: ");
        // Requests the banner again on every resume, not only at creation.
        MyCollection.bannerAds(mContext, this.adViewLayout);
        if (MyCollection.isConnectedToInternet(mContext)) {
            // Fetches only when nothing is loaded yet; otherwise the rows kept in the static list
            // are shown and the loading indicators are hidden.
            if (latest_mainJsonList.size() <= 0) {
                data_offset_value = 0;
                fetchCategory(data_offset_value);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                progressBar_cyclic.setVisibility(View.GONE);
            }
        } else {
            // When offline, existing rows stay as they are and only a toast is shown.
            MyCollection.showToast(mContext, getResources().getString(R.string.check_internet));
        }
        // Reattaches a layout manager chosen by the current orientation, along with the current
        // adapter, on every resume.
        initRecyclerViewItems();
    }

    /**
     * Binds the views and the back button to this instance, opens the private "MyPref" preferences
     * and resolves the API key and the auth token. The values are stored in static fields that
     * every static method reads.
     */
    private void assignKeyGen() {
        mContext = this;
        subCatRecyclerView = findViewById(R.id.categoryRec);
        progressBar_cyclic = findViewById(R.id.progressBar_cyclic);
        txtNodata = findViewById(R.id.txtNodata);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        this.adViewLayout = findViewById(R.id.adView);
        pref = mContext.getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        key = MyCollection.appsApiKey(mContext);
        userAuthToken = pref.getString("userAuthToken", null);
        if (userAuthToken == null) {
            userAuthToken = MyCollection.auth_token;
        }
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CatgeoryActivity.this.onBackPressed();
            }
        });
    }

    public static void initRecyclerViewItems() {
        // Portrait shows one column and landscape a two-column grid. For any other value the
        // previous layout manager stays in use.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            linearLayoutManager = new LinearLayoutManager(mContext);
        } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // GridLayoutManager extends LinearLayoutManager, so the same field can hold either
            // manager.
            linearLayoutManager = new GridLayoutManager(mContext, 2);
        }
        // Tells the RecyclerView that adapter changes do not change its own size, so it skips a
        // full relayout of itself on each update.
        subCatRecyclerView.setHasFixedSize(true);
        subCatRecyclerView.setLayoutManager(linearLayoutManager);
        subCatRecyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Loads a page and appends it to the list rather than replacing it. Callers call it only while
     * the list is empty: onResume when the size is 0, and onLoadMoreData right after making a new
     * list. A new ApiInterface is built from ApiClient.getClientText on each call.
     */
    public static void fetchCategory(int offsetValue) {
        apiInterface = ApiClient.getClientText().create(ApiInterface.class);
        apiInterface.getRingtone_Cate(key, userAuthToken, String.valueOf(offsetValue)).enqueue(new Callback<Ringtone_Cat_mainJson>() {
            @Override
            public void onResponse(Call<Ringtone_Cat_mainJson> call, Response<Ringtone_Cat_mainJson> response) {
                // A non-2xx response has a null body, so the chain below throws and the inner
                // catch shows the no-data text.
                if (response != null) {
                    try {
                        CatgeoryActivity.progressBar_cyclic.setVisibility(View.GONE);
                        CatgeoryActivity.swipeRefreshLayout.setRefreshing(false);
                        CatgeoryActivity.txtNodata.setVisibility(View.GONE);
                        try {
                            // Only error code "99" adds rows. Code "6" and any other code show the
                            // no-data text instead. A missing body or empty inner list throws and
                            // is caught below, which shows the no-data text too.
                            if (response.body().getInnerJsons().get(0).getError_code().equalsIgnoreCase("99")) {
                                CatgeoryActivity.latest_mainJsonList.addAll(response.body().getInnerJsons().get(0).getDataJsons());
                                // Example: an empty list that receives 20 rows leaves the offset
                                // at 20 for the first load-more.
                                CatgeoryActivity.data_offset_value = CatgeoryActivity.latest_mainJsonList.size();
                                CatgeoryActivity.loadFirstTime = false;
                                CatgeoryActivity.categoryAdapter.notifyDataChanged();
                                CatgeoryActivity.swipeRefreshLayout.setRefreshing(false);
                            } else if (response.body().getInnerJsons().get(0).getError_code().equalsIgnoreCase("6")) {
                                CatgeoryActivity.swipeRefreshLayout.setRefreshing(false);
                                CatgeoryActivity.txtNodata.setVisibility(View.VISIBLE);
                            } else {
                                CatgeoryActivity.txtNodata.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CatgeoryActivity.txtNodata.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Ringtone_Cat_mainJson> call, Throwable t) {
                CatgeoryActivity.progressBar_cyclic.setVisibility(View.GONE);
                CatgeoryActivity.txtNodata.setVisibility(View.VISIBLE);
                CatgeoryActivity.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Next page for infinite scroll. Assumes the list's last element is the placeholder added here
     * until the response arrives. A pull-to-refresh in the meantime replaces the list, and the
     * page is then dropped.
     */
    public static void fetchCategorymore(int offsetValue) {
        // placeholder row shown as a loading indicator while the next page is fetched
        final Ringtone_Cat_dataJson placeholder = new Ringtone_Cat_dataJson("load");
        // Appended at the end and reported at index size - 1. With 20 rows, the placeholder sits
        // at index 20 and the list holds 21 elements until the response arrives.
        latest_mainJsonList.add(placeholder);
        categoryAdapter.notifyItemInserted(latest_mainJsonList.size() - 1);
        apiInterface = ApiClient.getClientText().create(ApiInterface.class);
        apiInterface.getRingtone_Cate(key, userAuthToken, String.valueOf(offsetValue)).enqueue(new Callback<Ringtone_Cat_mainJson>() {
            @Override
            public void onResponse(Call<Ringtone_Cat_mainJson> call, Response<Ringtone_Cat_mainJson> response) {
                // A response whose placeholder has gone, because a refresh replaced the list, is
                // ignored entirely.
                if (response != null && CatgeoryActivity.latest_mainJsonList.contains(placeholder)) {
                    CatgeoryActivity.progressBar_cyclic.setVisibility(View.GONE);
                    CatgeoryActivity.txtNodata.setVisibility(View.GONE);
                    if (response.body() != null && response.body().getInnerJsons().get(0).getDataJsons() != null) {
                        // Removes the last element, which the method assumes is its placeholder.
                        CatgeoryActivity.latest_mainJsonList.remove(CatgeoryActivity.latest_mainJsonList.size() - 1);
                        CatgeoryActivity.swipeRefreshLayout.setRefreshing(false);
                        List<Ringtone_Cat_dataJson> scroll_data = response.body().getInnerJsons().get(0).getDataJsons();
                        // A non-empty page is appended and the offset advances: 20 rows plus 10
                        // new ones gives offset 30. An empty page turns off further load-more
                        // requests.
                        if (scroll_data.size() > 0) {
                            CatgeoryActivity.latest_mainJsonList.addAll(scroll_data);
                            CatgeoryActivity.data_offset_value = CatgeoryActivity.latest_mainJsonList.size();
                        } else {
                            CatgeoryActivity.categoryAdapter.setMoreDataAvailable(false);
                            CatgeoryActivity.swipeRefreshLayout.setRefreshing(false);
                        }
                        CatgeoryActivity.categoryAdapter.notifyDataChanged();
                    } else {
                        // A page with no body or no data list is treated like an empty one:
                        // remove the placeholder and stop further loads.
                        CatgeoryActivity.latest_mainJsonList.remove(CatgeoryActivity.latest_mainJsonList.size() - 1);
                        CatgeoryActivity.categoryAdapter.setMoreDataAvailable(false);
                        CatgeoryActivity.categoryAdapter.notifyDataChanged();
                        CatgeoryActivity.swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<Ringtone_Cat_mainJson> call, Throwable t) {
                CatgeoryActivity.txtNodata.setVisibility(View.VISIBLE);
                CatgeoryActivity.swipeRefreshLayout.setRefreshing(false);
                // The loading row goes. The adapter stays loading, so it asks for no more pages
                // until a pull-to-refresh builds a new one.
                if (CatgeoryActivity.latest_mainJsonList.remove(placeholder))
                    CatgeoryActivity.categoryAdapter.notifyItemRemoved(CatgeoryActivity.latest_mainJsonList.size());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyCollection.ShowAds(mContext);
    }
}
