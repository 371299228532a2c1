/*
 * Feeds a RecyclerView with ringtone categories, showing a card for each entry whose type is
 * "songCategory" and a loading row for any other entry. Binding the last position fires the
 * load-more listener once. The isLoading flag blocks further calls until notifyDataChanged clears
 * it, and setMoreDataAvailable(false) stops paging. Tapping a card checks connectivity and the
 * sub-count, then opens CateRingtoneActivity with the category id and name. The context and list
 * are static, so the most recently constructed adapter's values are what every holder reads.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities.CateRingtoneActivity;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.interfaces.OnLoadMoreListener;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat.Ringtone_Cat_dataJson;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static boolean checkInternet = false;
    /**
     * Static so the static MovieHolder can reach it; each constructor call replaces the value for
     * all adapters.
     */
    static Context context;
    /**
     * Shared with MovieHolder's click handler, which reads entries by adapter position rather than
     * the bound member.
     */
    public static List<Ringtone_Cat_dataJson> categories;
    public final int TYPE_ITEM = 0;
    public final int TYPE_LOAD = 1;
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading blocks repeat load-more calls while a page is pending; isMoreDataAvailable blocks
     * them once the caller reports no more pages.
     */
    boolean isLoading = false, isMoreDataAvailable = true;

    public CategoryAdapter(Context context, List<Ringtone_Cat_dataJson> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if(viewType==TYPE_ITEM){
            return new MovieHolder(inflater.inflate(R.layout.fragment_category_item, parent, false));
        }else{
            return new LoadHolder(inflater.inflate(R.layout.re_load_data, parent, false));
        }
    }


    // binds the category at the given position and requests more data near the end of the list

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 10 entries, binding position 9 meets 9 >= 9 and fires onLoadMore, provided no load
        // is pending and a listener is set.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Loading rows have no data to bind.
        if(getItemViewType(position)==TYPE_ITEM) {
            ((MovieHolder) holder).bindData(categories.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than "songCategory" gets the loading layout; a null type would throw
        // here.
        if(categories.get(position).type.equals("songCategory")) {
            return TYPE_ITEM;
        }else{
            return TYPE_LOAD;
        }
    }

    // returns the number of elements the RecyclerView will display
    @Override
    public int getItemCount() {
        return categories.size();
    }

    // Holds the views of a category card
    static class MovieHolder extends RecyclerView.ViewHolder {
        ImageView catImage;
        TextView catText,itemCount;
        private CardView cardView;

        public MovieHolder(final View itemView) {
            super(itemView);

            catImage = itemView.findViewById(R.id.image_view);
            catText = itemView.findViewById(R.id.category_tx);
            itemCount =  itemView.findViewById(R.id.itemCount);
            cardView = itemView.findViewById(R.id.cardView);

        }

        // binds the data from a particular position into the view elements
        void bindData(Ringtone_Cat_dataJson member) {

            catText.setText(member.getRingtone_cat_name());
            itemCount.setText("items ("+member.getSub_count()+")");
            // The count text is filled in but kept hidden.
            itemCount.setVisibility(View.GONE);
            // The image address is the category image prefix followed by the entry's image name.
            Glide.with(context)
                    .load(MyCollection.ApiCateImageKey() + member.getRingtone_cat_image())
                    .into(catImage);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInternet = MyCollection.isConnectedToInternet(context);
                    if (checkInternet) {
                        String itemcount;

                        // Looked up at click time, so the entry currently at this holder's
                        // position is used.
                        itemcount= categories.get(getAdapterPosition()).getSub_count();
                        // A sub-count of "0" shows a toast and does not open the category.
                        if (itemcount.equalsIgnoreCase("0") || itemcount.matches("0")) {
                            MyCollection.showToast(context,
                                    context.getResources().getString(R.string.no_data_found));
                            return;
                        }

                        Intent intent = new Intent(context, CateRingtoneActivity.class);
                        intent.putExtra("img_Cat_id", categories.get(getAdapterPosition()).getRingtone_cat_id());
                        intent.putExtra("img_Cat_name", categories.get(getAdapterPosition()).getRingtone_cat_name());
                        context.startActivity(intent);
                    } else {
                        MyCollection.showToast(context, context.getResources().getString(R.string.check_internet));
                    }

                }
            });
        }

    }

    static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View view) {
            super(view);
        }
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }
    /**
     * Call this after appending a page; it redraws every row and re-arms load-more.
     */
    public void notifyDataChanged(){
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
