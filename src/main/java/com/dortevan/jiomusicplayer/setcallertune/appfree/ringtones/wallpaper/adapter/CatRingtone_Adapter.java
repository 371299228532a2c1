/*
 * Shows a list of ringtone entries, with extra loading rows, in a RecyclerView and lets the user
 * act on each entry. Binding highlights the selected row, fills in name, size and duration, and
 * asks the load-more listener for more data when the last row is bound. A Filter narrows the
 * static full list into the static filtered list, which every row reads. Each row's "more" button
 * opens a dialog that sets the entry's file as ringtone, notification, alarm or contact tone, or
 * downloads it. When the file is missing it is fetched with DownloadManager. The chosen action is
 * held in DownType, newfileName, ringtonePosition and downloadId until the completion receiver
 * runs it.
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
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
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
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat_list.Ringtone_Cat_List_dataJson;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One adapter serves both content rows and loading rows, chosen per position by the entry's type
 * field. The lists and context are static, so a newly built adapter replaces them for any instance
 * still alive.
 */
public class CatRingtone_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type for a real ringtone row, returned for entries whose type is "ringtone_list".
     */
    public final int TYPE_ITEM = 0;
    /**
     * View type for every other entry, shown with the loading layout.
     */
    public final int TYPE_LOAD = 1;
    /**
     * Static, so each constructor call overwrites it, and the dialogs, downloads and receiver all
     * use the newest context.
     */
    static Context mContext;
    /**
     * Full source list; the filter always searches this list, never the current filtered one.
     */
    public static List<Ringtone_Cat_List_dataJson> ringtones;
    /**
     * The list every row, the count and the click handlers read; it is the same object as
     * ringtones until a non-empty query replaces it.
     */
    public static List<Ringtone_Cat_List_dataJson> filteredRingtones;
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading blocks repeat onLoadMore calls until notifyDataChanged clears it, and
     * isMoreDataAvailable set to false stops them for good.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    ContactsAdapterListener contactsListener;
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedPosition is called,
     * unless RingtoneActivity.firstLaunch is set.
     */
    int selectedPosition;
    RecyclerItemClickListener listener;
    /**
     * DownType names the action to run when a download finishes ("Download", "ringtone",
     * "notification", "alarm" or "contact"), and apiSongKey is the prefix put in front of an
     * entry's link to make its URL.
     */
    String DownType, apiSongKey;
    /**
     * Written by every bind and by every dialog open, so it holds the row whose dialog opened last
     * when no bind has run since; it becomes the MediaStore title suffix and the position passed
     * for contact tones.
     */
    int ringtonePosition;
    DownloadManager manager;
    /**
     * Name of the newest download, which the receiver uses to rebuild the file's path; a second
     * download replaces it.
     */
    String newfileName;
    // The download onComplete waits for, or -1 while none is pending.
    long downloadId = -1;
    /**
     * Keeps both listeners and the lists. It calls MyCollection.DirectoryPath once at construction
     * and discards the result.
     */
    public CatRingtone_Adapter(Context mContext, List<Ringtone_Cat_List_dataJson> ringtones, ContactsAdapterListener listener, RecyclerItemClickListener itemClickListener) {
        CatRingtone_Adapter.mContext = mContext;
        CatRingtone_Adapter.ringtones = ringtones;
        this.contactsListener = listener;
        // The filtered list starts as the same object as ringtones, so an empty query shows exactly
        // the list passed in.
        filteredRingtones = ringtones;
        this.listener = itemClickListener;
        MyCollection.DirectoryPath(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because the RecyclerView adds the returned
        // holder's view itself.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Any viewType other than TYPE_ITEM gets the loading layout and a LoadHolder with no bound
        // views.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.status_insta_item, parent, false);
            return new MovieHolder(view);
        } else {
            View view = inflater.inflate(R.layout.re_load_data, parent, false);
            return new LoadHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Fires when the last row is bound. For example, with 20 entries, binding position 19
        // calls onLoadMore once. isLoading is set before the call, so binding that row again does
        // nothing until notifyDataChanged runs.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Overwritten on each bind, so after scrolling it holds whichever row was bound most
        // recently; the dialog sets it again for the row that was tapped.
        ringtonePosition = position;

        // Loading rows return here with no content bound.
        if (getItemViewType(position) == TYPE_ITEM) {
            try {
                // Holders are recycled, so both branches set every view. Otherwise a row would
                // keep the highlight or equalizer of a row it showed earlier.
                if (selectedPosition == position)
                {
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

                // On first launch every row is drawn unselected, whatever selectedPosition is.
                if (RingtoneActivity.firstLaunch){
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    ((MovieHolder) holder).songCardview.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    ((MovieHolder) holder).imgPlayPause.setVisibility(View.VISIBLE);
                    ((MovieHolder) holder).equalizer.setVisibility(View.GONE);
                }

                ((MovieHolder) holder).ringtoneName.setText(filteredRingtones.get(position).getRingtone_name());

                // Size and duration arrive as strings and are parsed as longs. A value that does
                // not parse throws here, and the catch lets the name and click wiring still run.
                try {
                    ((MovieHolder) holder).ringtoneLength.setText(MyCollection.getFileSize(Long.parseLong(filteredRingtones.get(position).getRingtone_size())));
                    String duration = (MyCollection.secondsToString(Long.parseLong(filteredRingtones.get(position).getRingtone_duration())));
                    ((MovieHolder) holder).ringtoneDuration.setText(duration + " min");
                } catch (Exception e) {
                    // A parse failure leaves these two views as the holder last set them.
                    e.printStackTrace();
                }

                ((MovieHolder) holder).bindData(filteredRingtones, listener);

                ((MovieHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A new dialog is built on every tap: no title, a transparent background
                        // so the layout's own shape shows, centred, and with the blur flag
                        // cleared.
                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_setas);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        wlp.gravity = Gravity.CENTER;
                        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                        window.setAttributes(wlp);
                        dialog.show();

                        // Pins ringtonePosition to this row, for the MediaStore title and for the
                        // contact tone call made from this dialog.
                        ringtonePosition = position;
                        TextView ringName = dialog.findViewById(R.id.ringName);
                        RelativeLayout lyDownload = dialog.findViewById(R.id.lyDownload);
                        RelativeLayout lyRingtone = dialog.findViewById(R.id.lyRingtone);
                        RelativeLayout lyNotification = dialog.findViewById(R.id.lyNotification);
                        RelativeLayout lyAlarm = dialog.findViewById(R.id.lyAlarm);
                        RelativeLayout lyContactRingtone = dialog.findViewById(R.id.lyContactRingtone);

                        // The dialog header shows the entry's link string.
                        ringName.setText(filteredRingtones.get(position).getRingtone_link());

                        // Download only: an existing file just raises a toast. Otherwise the file
                        // is fetched and the receiver shows the completion toast.
                        lyDownload.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The local file is named after the link. downloadFromUrl saves
                                // under the same name, so this check finds earlier downloads.
                                File file = new File(MyCollection.DirectoryPath(mContext), filteredRingtones.get(position).getRingtone_link());
                                // If either key call throws, apiSongKey keeps whatever value an
                                // earlier call stored, and that value is still used for the URL.
                                try {
                                    MyCollection.checkAllKey();
                                    apiSongKey =  MyCollection.ApiLinkRingKey();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                if (file.exists()) {
                                    MyCollection.showToast(mContext,"Already Download ! ");
                                } else {
                                    DownType = "Download";
                                    // The URL is the key prefix followed by the entry's link.
                                    String url = apiSongKey + filteredRingtones.get(position).getRingtone_link();
                                    downloadFromUrl(url, filteredRingtones.get(position).getRingtone_link());
                                    MyCollection.showToast(mContext, "Downloaded Please wait...");
                                }

                            }
                        });

                        // Setting a system tone needs the write-settings permission.
                        // Settings.System.canWrite exists from API 23, hence the annotation.
                        lyRingtone.setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Without permission the user is only sent to the settings screen;
                                // the action is not retried after they return.
                                if (!Settings.System.canWrite(mContext)) {
                                    pleaseAllow();
                                } else {
                                    File file = new File(MyCollection.DirectoryPath(mContext), filteredRingtones.get(position).getRingtone_link());
                                    try {
                                        MyCollection.checkAllKey();
                                        apiSongKey =  MyCollection.ApiLinkRingKey();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    // An existing file is applied at once. Otherwise DownType
                                    // records the action so onComplete can apply it after the
                                    // download.
                                    if (file.exists()) {
                                        setAsRingtone(file, "ringtone");
                                    } else {
                                        DownType = "ringtone";
                                        String url = apiSongKey + filteredRingtones.get(position).getRingtone_link();
                                        downloadFromUrl(url, filteredRingtones.get(position).getRingtone_link());
                                        MyCollection.showToast(mContext, "Please wait...");
                                    }
                                }
                            }
                        });

                        // Same flow as the ringtone option, with "notification" as both the
                        // pending action and the type passed to setAsRingtone.
                        lyNotification.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Settings.System.canWrite(mContext)) {
                                    pleaseAllow();
                                } else {
                                    File file = new File(MyCollection.DirectoryPath(mContext), filteredRingtones.get(position).getRingtone_link());
                                    try {
                                        MyCollection.checkAllKey();
                                        apiSongKey =  MyCollection.ApiLinkRingKey();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if (file.exists()) {
                                        setAsRingtone(file, "notification");
                                    } else {
                                        DownType = "notification";
                                        String url = apiSongKey + filteredRingtones.get(position).getRingtone_link();
                                        downloadFromUrl(url, filteredRingtones.get(position).getRingtone_link());
                                        MyCollection.showToast(mContext, "Please wait...");
                                    }
                                }
                            }
                        });

                        // Same flow again for the alarm tone, where setAsRingtone also writes the
                        // ALARM_ALERT setting.
                        lyAlarm.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Settings.System.canWrite(mContext)) {
                                    pleaseAllow();
                                } else {
                                    File file = new File(MyCollection.DirectoryPath(mContext), filteredRingtones.get(position).getRingtone_link());
                                    try {
                                        MyCollection.checkAllKey();
                                        apiSongKey =  MyCollection.ApiLinkRingKey();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if (file.exists()) {
                                        setAsRingtone(file, "alarm");
                                    } else {
                                        DownType = "alarm";
                                        String url = apiSongKey + filteredRingtones.get(position).getRingtone_link();
                                        downloadFromUrl(url, filteredRingtones.get(position).getRingtone_link());
                                        MyCollection.showToast(mContext, "Please wait...");
                                    }
                                }
                            }
                        });

                        // Contact tones are handed to RingtoneActivity with the pinned position,
                        // both now and after a download, and never go through setAsRingtone.
                        lyContactRingtone.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Settings.System.canWrite(mContext)) {
                                    pleaseAllow();
                                } else {
                                    File file = new File(MyCollection.DirectoryPath(mContext), filteredRingtones.get(position).getRingtone_link());
                                    try {
                                        MyCollection.checkAllKey();
                                        apiSongKey =  MyCollection.ApiLinkRingKey();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if (file.exists()) {
                                        RingtoneActivity.setAsContactRingtone(file,ringtonePosition);
                                    } else {
                                        DownType = "contact";
                                        String url = apiSongKey + filteredRingtones.get(position).getRingtone_link();
                                        downloadFromUrl(url, filteredRingtones.get(position).getRingtone_link());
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
        // Compares the entry's type string; any value other than "ringtone_list" makes a loading
        // row.
        if (filteredRingtones.get(position).type.equals("ringtone_list")) {
            return TYPE_ITEM;
        } else {
            return TYPE_LOAD;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so a query that matches nothing shows no rows, including no
        // loading row.
        return filteredRingtones.size();
    }

    @Override
    public Filter getFilter() {
        // A fresh Filter on each call; the query result decides which list the rows read.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread, so the result goes to publishResults and the list the
                // rows read is only swapped there. An empty query restores the full list.
                List<Ringtone_Cat_List_dataJson> filteredList;
                if (charString.isEmpty()) {
                    filteredList = ringtones;
                } else {
                    filteredList = new ArrayList<>();
                    // A non-empty query filters the whole of ringtones, so deleting characters
                    // widens the result again. The loading row is left out. Name matching
                    // ignores case, and link matching does not.
                    for (Ringtone_Cat_List_dataJson row : ringtones) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // When the query is empty the result is the ringtones list itself. The cast then
                // holds only if that list is an ArrayList.
                filteredRingtones = (ArrayList<Ringtone_Cat_List_dataJson>) filterResults.values;
                // A full refresh, because the filtered list can differ from the old one at any
                // position.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Called with the tapped entry by the listener set in MovieHolder's constructor.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(Ringtone_Cat_List_dataJson ringtone);
    }

    /**
     * Holder for loading rows; it binds nothing.
     */
    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Passing false stops onBindViewHolder from calling onLoadMore again.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Call after new entries are added. Clearing isLoading after the refresh lets binding the new
     * last row ask for the next page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Receives the list given to bindData, which is the filtered list at bind time, and the tapped
     * row's layout position.
     */
    public interface RecyclerItemClickListener {
        void onClickListener(List<Ringtone_Cat_List_dataJson> ringtones, int position);
    }

    /**
     * A null listener turns load-more off, since the bind check requires a non-null listener.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Only stores the value; the caller must notify the adapter for rows to be redrawn with the
     * new highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Holder for ringtone rows; the equalizer and play icon take turns showing to mark the
     * selected row.
     */
    class MovieHolder extends RecyclerView.ViewHolder {
        TextView ringtoneLength, ringtoneName, ringtoneDivider, ringtoneDuration;
        RelativeLayout lyRingtone;
        ImageView imgPlayPause,imgMore;
        CardView songCardview;
        EqualizerView equalizer;

        public MovieHolder(@NonNull View itemView) {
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

            // The filtered entry is read at click time by adapter position. bindData replaces this
            // listener on every bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contactsListener.onContactSelected(filteredRingtones.get(getAdapterPosition()));
                }
            });

        }

        /**
         * The list is captured when the row is bound, and the position is read when the click
         * happens via getLayoutPosition.
         */
        void bindData(final List<Ringtone_Cat_List_dataJson> ringtones, final RecyclerItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickListener(ringtones, getLayoutPosition());
                }
            });
        }
    }

    /**
     * Queues one DownloadManager download, saved under the app's download folder with the given
     * file name, and arms the completion receiver.
     */
    void downloadFromUrl(String url, String fileName) {
        try {
            Uri downloadUri = Uri.parse(url);
            manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // The title appears in the system download notification. newfileName is stored for
            // onComplete to find the file.
            request.setTitle(fileName);
            newfileName = fileName;

            // Media scanning and a visible notification let the system track the finished file
            // while it downloads.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // The existence checks and onComplete look for the file under
            // MyCollection.DirectoryPath, so this folder and that path are used as the same
            // place.
            request.setDestinationInExternalPublicDir(mContext.getResources().getString(R.string.dwnFolder), fileName);
            // The receiver is registered while a download is pending and acts only on the newest
            // one's completion.
            if (downloadId == -1)
                mContext.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // enqueue returns the new id. Storing it means a completion broadcast for an earlier
            // download no longer matches, so that download's action is never run.
            downloadId = manager.enqueue(request);
        } catch (Exception e) {
            // Any failure, including a URL that does not parse, is only printed; the caller's
            // "Please wait" toast still shows.
            e.printStackTrace();
        }
    }

    // Applies the pending action chosen in the dialog once the download has finished
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        // Ignores broadcasts for other downloads. On a match it unregisters and resets downloadId
        // to -1, so the next download registers the receiver again, then runs the action stored in
        // DownType.
        public void onReceive(Context ctxt, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId)
                return;
            ctxt.unregisterReceiver(this);
            downloadId = -1;
            // Rebuilt from the same directory and name used for the existence checks in the
            // dialog.
            File file = new File(MyCollection.DirectoryPath(mContext), newfileName);
            if (DownType.equals("Download")) {
                MyCollection.showToast(mContext, "Download Complete ! ");
            } else if (DownType.equals("ringtone")) {
                setAsRingtone(file, "ringtone");
            } else if (DownType.equals("notification")) {
                setAsRingtone(file, "notification");
            } else if (DownType.equals("alarm")) {
                setAsRingtone(file, "alarm");
            } else if (DownType.equals("contact")) {
                RingtoneActivity.setAsContactRingtone(file,ringtonePosition);
            }
        }
    };


    /**
     * Registers the file in MediaStore and makes it the system default tone of the given type. In
     * the shown code only "ringtone", "notification" and "alarm" reach it, so the "contact"
     * branches set a flag but change no default.
     */
    private void setAsRingtone(File filePath, String type) {
        try {
            ContentValues values = new ContentValues();
            // The row is keyed by the file's absolute path, which is also what the delete below
            // matches on.
            values.put(MediaStore.MediaColumns.DATA, filePath.getAbsolutePath());
            // For example, ringtonePosition 7 gives the title "Ringtone_7".
            values.put(MediaStore.MediaColumns.TITLE, "Ringtone_" + ringtonePosition);
            // The flag chosen below marks which system tone lists the entry belongs in.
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

            // Picks the audio content URI that matches the file's location.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(filePath.getAbsolutePath());
            // Removes any row already holding this path, so repeated use of one file replaces its
            // entry instead of failing or adding a duplicate.
            mContext.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{filePath.getAbsolutePath()});
            // The new row's URI is what becomes the default tone below.
            Uri newUri = mContext.getContentResolver().insert(uri, values);


            if (type.equals("ringtone")) {
                RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE, newUri);
                MyCollection.showToast(mContext, "Change Default Ringtone !");
            } else if (type.equals("notification")) {
                RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_NOTIFICATION, newUri);
                MyCollection.showToast(mContext, "Change Default Notification tone !");
            } else if (type.equals("alarm")) {
                RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_ALARM, newUri);
                // The alarm default is also written directly into the ALARM_ALERT system setting.
                Settings.System.putString(mContext.getContentResolver(), Settings.System.ALARM_ALERT, newUri.toString());
                MyCollection.showToast(mContext, "Change Default Alarm tone !");
            } else if (type.equals("contact")) {
            }

        } catch (Exception e) {
            // Failures, such as a refused insert or a missing permission, are only printed, and no
            // toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * Shows a hint, then opens the system screen where this package can be given permission to
     * modify system settings.
     */
    void pleaseAllow() {
        MyCollection.showToast(mContext, "Enable : Allow modify system setting");
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        // mContext may not be an Activity, and starting an activity from a non-Activity context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
