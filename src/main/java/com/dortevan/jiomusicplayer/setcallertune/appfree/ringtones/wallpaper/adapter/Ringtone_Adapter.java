/*
 * Drives a RecyclerView of ringtone rows mixed with loading rows. It keeps a full list and a
 * filtered view of it, and can page in more data. Each ringtone row has a menu that downloads the
 * file or sets it as the ringtone, notification tone, alarm or contact ringtone. If the file is
 * not on disk yet, downloadFromUrl queues it with DownloadManager and records the pending action
 * in DownType and newfileName. When that download finishes, the onComplete receiver reads those
 * fields and applies the action. Binding, the menu clicks and the receiver all share
 * ringtonePosition, DownType, newfileName and downloadId, so only the most recent request is
 * carried through.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.adapter;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities.RingtoneActivity;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.interfaces.OnLoadMoreListener;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_data_list.Ringtone_List_last;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The base ViewHolder type is used because two holder classes come back from onCreateViewHolder,
 * and each bind casts to the one it needs.
 */
public class Ringtone_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * getItemViewType returns these view types: rows whose type is "ringtone_list" become
     * TYPE_ITEM and every other row becomes TYPE_LOAD.
     */
    final public int TYPE_ITEM = 0, TYPE_LOAD = 1;
    /**
     * Both lists are static, so every instance shares them. The constructor points both at the
     * same list object; the two only differ after a non-empty filter publishes its results. Every
     * position used in binding and clicks indexes filteredRingtones.
     */
    public static List<Ringtone_List_last> filteredRingtones, ringtones;
    ContactsAdapterListener contactsListener;
    RecyclerItemClickListener listener;
    /**
     * Static, so each new adapter overwrites it and every instance uses the context of the one
     * built last.
     */
    static Context mContext;
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedPosition changes it,
     * unless RingtoneActivity.firstLaunch is set.
     */
    int selectedPosition;
    /**
     * apiSongKey is the URL prefix taken from MyCollection.ApiLinkRingKey. DownType names the
     * action to finish after a download. newfileName is the file name of the last queued download,
     * and onComplete reads it.
     */
    String apiSongKey, DownType, newfileName;
    /**
     * Written on every bind and again when a row's menu opens. It provides the MediaStore title
     * suffix and the position passed for contact ringtones.
     */
    int ringtonePosition;
    // The download onComplete waits for, or -1 while none is pending.
    long downloadId = -1;
    /**
     * isLoading stops onLoadMore from firing again until notifyDataChanged clears it. Once the
     * caller sets isMoreDataAvailable to false, no further load requests are made.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    OnLoadMoreListener loadMoreListener;
    DownloadManager manager;

    /**
     * The value returned by MyCollection.DirectoryPath is discarded here; the path is fetched
     * again wherever a file is built.
     */
    public Ringtone_Adapter(Context context, List<Ringtone_List_last> ringtones, ContactsAdapterListener contactsListener, RecyclerItemClickListener itemClickListener) {
        mContext = context;
        Ringtone_Adapter.ringtones = ringtones;
        this.contactsListener = contactsListener;
        filteredRingtones = ringtones;
        listener = itemClickListener;
        MyCollection.DirectoryPath(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder vh;

        // viewType comes from getItemViewType, so any row whose type is not "ringtone_list" gets
        // the loading layout.
        if (viewType == TYPE_ITEM) {
            View v = mInflater.inflate(R.layout.status_insta_item, parent, false);
            vh = new Ringtone_Adapter.MovieHolder(v);
        } else {
            View v = mInflater.inflate(R.layout.re_load_data, parent, false);
            vh = new LoadHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Requests the next page when the last position is bound. For example, with 20 rows,
        // binding position 19 fires onLoadMore. isLoading is set first, so re-binding that row
        // does not fire it again before notifyDataChanged.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Holds the most recently bound row, which is not necessarily the row the user taps, until
        // a menu click sets it again.
        ringtonePosition = position;
        // Only ringtone rows are filled in; loading rows show their layout unchanged.
        if (getItemViewType(position) == TYPE_ITEM) {
            try {
                // The selected row hides its play icon and shows an animating equalizer. Every
                // other row gets the plain look, which also resets recycled holders that were
                // previously selected.
                if (selectedPosition == position) {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.select_color));
                    ((MovieHolder) holder).imgPlayPause.setVisibility(View.GONE);
                    ((MovieHolder) holder).songCardview.setCardBackgroundColor(Color.parseColor("#FEFEBC"));
                    ((MovieHolder) holder).equalizer.setVisibility(View.VISIBLE);
                    ((MovieHolder) holder).equalizer.animateBars();

                } else {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    ((MovieHolder) holder).songCardview.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    ((MovieHolder) holder).imgPlayPause.setVisibility(View.VISIBLE);
                    ((MovieHolder) holder).equalizer.setVisibility(View.GONE);
                }
                // This runs after the selection check, so while firstLaunch is true every row,
                // including selectedPosition, is drawn unselected.
                if(RingtoneActivity.firstLaunch){
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    ((MovieHolder) holder).songCardview.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    ((MovieHolder) holder).imgPlayPause.setVisibility(View.VISIBLE);
                    ((MovieHolder) holder).equalizer.setVisibility(View.GONE);
                }
                ((MovieHolder) holder).ringtoneName.setText(filteredRingtones.get(position).getRingtone_name());
                // Size and duration are stored as strings and parsed as longs. If either is
                // missing or not numeric, the exception is printed and those text views keep
                // whatever text they last held, while the name is still set.
                try {
                    ((MovieHolder) holder).ringtoneLength.setText(MyCollection.getFileSize(Long.parseLong(filteredRingtones.get(position).getRingtone_size())));
                    // Converts the seconds count with MyCollection.secondsToString; " min" is
                    // added as a suffix.
                    String duration = MyCollection.secondsToString(Long.parseLong(filteredRingtones.get(position).getRingtone_duration()));

                    ((MovieHolder) holder).ringtoneDuration.setText(duration + " min");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((MovieHolder) holder).bindData(filteredRingtones, listener);
                ((MovieHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(mContext);
                        // The title feature must be requested before setContentView, otherwise the
                        // window rejects it.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_setas);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        wlp.gravity = Gravity.CENTER;
                        // Clears the blur-behind bit and leaves the other window flags unchanged.
                        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                        window.setAttributes(wlp);
                        dialog.show();

                        // position is the final parameter of this bind, so the menu acts on the
                        // row it was opened from, even though the tap happens later.
                        ringtonePosition = position;
                        final TextView ringName = dialog.findViewById(R.id.ringName);

                        RelativeLayout lyDownload = dialog.findViewById(R.id.lyDownload);
                        RelativeLayout lyRingtone = dialog.findViewById(R.id.lyRingtone);
                        RelativeLayout lyNotification = dialog.findViewById(R.id.lyNotification);
                        RelativeLayout lyAlarm = dialog.findViewById(R.id.lyAlarm);
                        RelativeLayout lyContactRingtone = dialog.findViewById(R.id.lyContactRingtone);

                        // Shows getRingtone_link, the same string later used as the file name and
                        // as the URL suffix.
                        ringName.setText(filteredRingtones.get(position).getRingtone_link());

                        // Download only: checks whether the file already exists, otherwise queues
                        // it with DownType "Download" so onComplete just shows a toast.
                        lyDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                                // The local file is named by the ringtone's link inside
                                // MyCollection's directory.
                                File directory = new File(MyCollection.DirectoryPath(mContext));
                                final File destinationPath = new File(directory, filteredRingtones.get(position).getRingtone_link());
                                // A failure here is printed and apiSongKey keeps its previous
                                // value.
                                try {
                                    MyCollection.checkAllKey();
                                    apiSongKey=MyCollection.ApiLinkRingKey();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // An existing file skips the network entirely.
                                if (destinationPath.exists()){
                                    MyCollection.showToast(mContext, "Already Download ! ");
                                } else {
                                    // DownType must be set before the download is queued, because
                                    // onComplete reads it when the broadcast arrives.
                                    DownType = "Download";
                                    String url = apiSongKey + filteredRingtones.get(position).getRingtone_link();
                                    downloadFromUrl(url, filteredRingtones.get(position).getRingtone_link());
                                    MyCollection.showToast(mContext, "Downloaded Please wait...");
                                }
                            }
                        });

                        // Settings.System.canWrite exists only from API 23, hence the annotation.
                        lyRingtone.setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                //check runtime permission
                                if (!Settings.System.canWrite(mContext)) {
                                    pleaseAllow();
                                } else {
                                    File directory = new File(MyCollection.DirectoryPath(mContext));
                                    final File destinationPath = new File(directory, filteredRingtones.get(position).getRingtone_link());
                                    try {
                                        MyCollection.checkAllKey();
                                        apiSongKey=MyCollection.ApiLinkRingKey();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    // A file already on disk is applied at once; otherwise it is
                                    // downloaded and onComplete applies "ringtone" afterwards.
                                    if (destinationPath.exists()) {
                                        setAsRingtone(destinationPath, "ringtone");
                                    } else {
                                        DownType = "ringtone";
                                        String url = apiSongKey+ filteredRingtones.get(position).getRingtone_link();
                                        downloadFromUrl(url,filteredRingtones.get(position).getRingtone_link());
                                        MyCollection.showToast(mContext, "Please wait...");
                                    }
                                }
                            }
                        });

                        // Same flow as the ringtone option, but records and applies
                        // "notification".
                        lyNotification.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Settings.System.canWrite(mContext)) {
                                    pleaseAllow();
                                } else {
                                    File directory = new File(MyCollection.DirectoryPath(mContext));
                                    final File destinationPath = new File(directory, filteredRingtones.get(position).getRingtone_link());
                                    try {
                                        MyCollection.checkAllKey();
                                        apiSongKey=MyCollection.ApiLinkRingKey();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if (destinationPath.exists()) {
                                        setAsRingtone(destinationPath, "notification");
                                    } else {
                                        DownType = "notification";
                                        String url = apiSongKey+ filteredRingtones.get(position).getRingtone_link();
                                        downloadFromUrl(url,filteredRingtones.get(position).getRingtone_link());
                                        MyCollection.showToast(mContext, "Please wait...");
                                    }
                                }

                            }
                        });


                        // Same flow, recording and applying "alarm".
                        lyAlarm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Settings.System.canWrite(mContext)) {
                                    pleaseAllow();
                                } else {
                                    File directory = new File(MyCollection.DirectoryPath(mContext));
                                    final File destinationPath = new File(directory, filteredRingtones.get(position).getRingtone_link());
                                    try {
                                        MyCollection.checkAllKey();
                                        apiSongKey=MyCollection.ApiLinkRingKey();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if (destinationPath.exists()) {
                                        setAsRingtone(destinationPath, "alarm");
                                    } else {
                                        DownType = "alarm";
                                        String url = apiSongKey+ filteredRingtones.get(position).getRingtone_link();
                                        downloadFromUrl(url,filteredRingtones.get(position).getRingtone_link());
                                        MyCollection.showToast(mContext, "Please wait...");
                                    }
                                }

                            }
                        });
                        // Same flow, but the final step goes to
                        // RingtoneActivity.setAsContactRingtone instead of setAsRingtone.
                        lyContactRingtone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Settings.System.canWrite(mContext)) {
                                    pleaseAllow();
                                } else {
                                    File directory = new File(MyCollection.DirectoryPath(mContext));
                                    final File destinationPath = new File(directory, filteredRingtones.get(position).getRingtone_link());
                                    try {
                                        MyCollection.checkAllKey();
                                        apiSongKey=MyCollection.ApiLinkRingKey();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if (destinationPath.exists()) {
                                        // Passes ringtonePosition, which the menu tap set to this
                                        // row's position.
                                        RingtoneActivity.setAsContactRingtone(destinationPath, ringtonePosition);
                                    } else {
                                        DownType = "contact";
                                        String url = apiSongKey+ filteredRingtones.get(position).getRingtone_link();
                                        downloadFromUrl(url,filteredRingtones.get(position).getRingtone_link());
                                        MyCollection.showToast(mContext, "Please wait...");
                                    }
                                }
                            }
                        });
                    }


                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Throws if position is outside filteredRingtones, so callers must stay below
        // getItemCount.
        return ((filteredRingtones.get(position).type.equals("ringtone_list")) ? TYPE_ITEM : TYPE_LOAD);
    }


    @Override
    public int getItemCount() {
        // Counts the filtered view, including any loading rows it contains.
        return filteredRingtones.size();
    }

    @Override
    public Filter getFilter() {
        // Returns a new Filter on each call; filtering always reads the full static ringtones
        // list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Ringtone_List_last> filteredList;
                // An empty query restores the full list object itself, loading rows included.
                if (charString.isEmpty()) {
                    filteredList = ringtones;
                } else {
                    filteredList = new ArrayList<>();
                    for (Ringtone_List_last row : ringtones) {

                        // Only ringtone rows can match. The name is matched case-insensitively and
                        // the link case-sensitively. For example, the query "Love" matches a row
                        // named "love song", or a link containing "Love", but not a link
                        // "love.mp3" whose name lacks it.
                        if (row.type.equals("ringtone_list") && (row.getRingtone_name().toLowerCase().contains(charString.toLowerCase()) || row.getRingtone_link().contains(charSequence))) {
                            filteredList.add(row);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast requires ringtones to be an ArrayList whenever an empty query hands it
                // back unchanged.
                filteredRingtones = (ArrayList<Ringtone_List_last>) results.values;
                // Rebinds every row, so highlight state and positions follow the new list.
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Holds one ringtone row's views. Its equalizer replaces the play icon on the selected row.
     */
    class MovieHolder extends RecyclerView.ViewHolder {

        TextView ringtoneLength, ringtoneName, ringtoneDivider, ringtoneDuration;
        RelativeLayout lyRingtone;
        ImageView imgPlayPause, imgMore;
        CardView songCardview;
        EqualizerView equalizer;

        public MovieHolder(View itemView) {
            super(itemView);
            ringtoneLength = itemView.findViewById(R.id.ringtoneLength);
            ringtoneName = itemView.findViewById(R.id.ringtoneName);
            lyRingtone = itemView.findViewById(R.id.lyRingtone);
            imgPlayPause = itemView.findViewById(R.id.imgPlayPause);
            songCardview = itemView.findViewById(R.id.songCardview);
            ringtoneDivider = itemView.findViewById(R.id.ringtoneDivider);
            ringtoneDuration = itemView.findViewById(R.id.ringtoneDuration);
            imgMore = itemView.findViewById(R.id.imgMore);
            equalizer = itemView.findViewById(R.id.equalizer_view);

            // setOnClickListener keeps only one listener, so once bindData runs, a row tap goes to
            // RecyclerItemClickListener instead of this one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition indexes the current filtered list at the time of the tap.
                    contactsListener.onContactSelected(filteredRingtones.get(getAdapterPosition()));
                }
            });

        }

        /**
         * Receives filteredRingtones as it was at bind time and reports the tapped layout position
         * with that list.
         */
        void bindData(final List<Ringtone_List_last> ringtones, final RecyclerItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickListener(ringtones, getLayoutPosition());
                }
            });

        }
    }

    /**
     * Once set to false, the last-row check in onBindViewHolder no longer requests pages.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        // isLoading is cleared after the refresh, so the next bind of the last row may request
        // another page.
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Called with the tapped row's item by the holder's constructor listener.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(Ringtone_List_last ringtone);
    }

    /**
     * Called with the list and the position of the row tapped after binding.
     */
    public interface RecyclerItemClickListener {
        void onClickListener(List<Ringtone_List_last> ringtones, int layoutPosition);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Loading rows have no views to look up or bind.
     */
    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View v) {
            super(v);
        }
    }

    /**
     * Only stores the index; the caller must refresh the rows for the highlight to move.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Queues the file in the public external folder named by the dwnFolder resource. It does
     * nothing if the name would resolve outside that folder. Any failure is printed and no
     * download is queued.
     */
    void downloadFromUrl(String url, String name) {
        try {
            String folder = mContext.getResources().getString(R.string.dwnFolder);
            // For example, a name such as "../x.mp3" resolves outside the folder, so the method
            // returns before any request is made.
            if (!isInsideFolder(Environment.getExternalStoragePublicDirectory(folder), name)) {
                return;
            }
            final Uri uri = Uri.parse(url);
            manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(name);
            newfileName = name;
            // The media scanner picks the file up once it is written.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setDestinationInExternalPublicDir(folder, name);
            // The receiver is registered only while no download is pending. A second download
            // queued before the first finishes overwrites downloadId, newfileName and DownType, so
            // only the latest one is finished.
            if (downloadId == -1)
                mContext.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // enqueue returns the id that onComplete compares against the broadcast.
            downloadId = manager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideFolder(File base, String name) throws IOException {
        // Canonical paths resolve "..", "." and links before the two paths are compared.
        String basePath = base.getCanonicalPath();
        String targetPath = new File(base, name).getCanonicalPath();
        // Adding the separator stops a sibling folder from passing. For example, base "folder" and
        // target "folderX/a.mp3" share a prefix, but "folderX/" does not start with "folder/".
        return targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Registered by downloadFromUrl and unregistered by itself once its download finishes. It
     * turns the recorded DownType into the matching action.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            // DownloadManager broadcasts completion for every download; any id other than the
            // pending one is ignored and the receiver stays registered.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId)
                return;
            // Unregistering and resetting downloadId together let the next downloadFromUrl
            // register again.
            ctxt.unregisterReceiver(this);
            downloadId = -1;
            // Rebuilds the local path from MyCollection.DirectoryPath and the name saved when the
            // download was queued.
            File directory = new File(MyCollection.DirectoryPath(mContext));
            File destinationPath = new File(directory, newfileName);

            // DownType values match the strings set by the menu options; any other value does
            // nothing.
            if (DownType.equals("Download")) {
                MyCollection.showToast(mContext, "Download Complete ! ");
            } else if (DownType.equals("ringtone")) {
                setAsRingtone(destinationPath, "ringtone");
            } else if (DownType.equals("notification")) {
                setAsRingtone(destinationPath, "notification");
            } else if (DownType.equals("alarm")) {
                setAsRingtone(destinationPath, "alarm");
            } else if (DownType.equals("contact")) {
                RingtoneActivity.setAsContactRingtone(destinationPath, ringtonePosition);
            }


        }
    };

    /**
     * Registers the file in MediaStore with the flag for the chosen use, then makes the new entry
     * the system default for that use. Every failure is printed and leaves the settings unchanged.
     */
    private void setAsRingtone(File filePath, String type) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, filePath.getAbsolutePath());
            // The title comes from ringtonePosition; for example, position 4 gives "Ringtone_4".
            values.put(MediaStore.MediaColumns.TITLE,"Ringtone_"+ringtonePosition);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            if (type.equals("ringtone")) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            } else if (type.equals("notification")) {
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            } else if (type.equals("alarm")) {
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
            } else if (type.equals("contact")) {
                values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            }

            // Picks the internal or external audio table based on where the file's path lies.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(filePath.getAbsolutePath());
            // Deletes any existing row for the same path first, so repeated use inserts one fresh
            // entry instead of adding duplicates.
            mContext.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{filePath.getAbsolutePath()});

            // The returned content URI is what RingtoneManager stores as the new default.
            Uri newUri = mContext.getContentResolver().insert(uri, values);

            if (type.equals("ringtone")) {
                RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE, newUri);
                MyCollection.showToast(mContext, "Change Default Ringtone !");
            } else if (type.equals("notification")) {
                RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_NOTIFICATION, newUri);
                MyCollection.showToast(mContext, "Change Default Notification tone !");
            } else if (type.equals("alarm")) {
                RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_ALARM, newUri);
                // For alarms, the same URI is also written directly to the ALARM_ALERT system
                // setting.
                Settings.System.putString(mContext.getContentResolver(), Settings.System.ALARM_ALERT, newUri.toString());
                MyCollection.showToast(mContext, "Change Default Alarm tone !");
            } else if (type.equals("contact")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the modify-system-settings screen for this package.
     */
    void pleaseAllow() {
        MyCollection.showToast(mContext, "Enable : Allow modify system setting");
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        // NEW_TASK is needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
