/*
 * Shows a plain list of wallpapers as grid cells. Each cell displays the view and download counts
 * and loads its image with Picasso. A cell's progress bar hides once its image arrives and stays
 * shown if the load fails. Tapping a cell opens the slide view over the same whole list,
 * positioned at the tapped wallpaper's id.
 */
package com.velraro.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velraro.R;
import com.velraro.activities.ActivitySlideImage;
import com.velraro.retrofit.getwallpapers.Data;

import java.io.Serializable;
import java.util.List;

/**
 * The grid shown without network: the wallpapers a handler stored earlier, with no ads and no
 * paging.
 */
public class OfflineRecentWallpaperListAdapter extends RecyclerView.Adapter<OfflineRecentWallpaperListAdapter.ViewHolder> {

    /**
     * The list is not copied: the caller's list is the one shown and the one sent to the slide
     * view.
     */
    private List<Data> list;
    private Context context;

    public OfflineRecentWallpaperListAdapter(List<Data> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_grid_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Captured so the click listener opens this position's wallpaper. A later rebind of the
        // holder sets a new listener for its new item.
        final Data object = list.get(position);
        holder.txtopen.setText(object.getView());
        holder.txtdownload.setText(object.getDownload());
        Picasso.with(context)
                .load(object.getImage())
                .placeholder(R.drawable.ic_thumbnail)
                .into(holder.imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                });
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivitySlideImage.class);
                // getAllData hands over an ArrayList, which is Serializable. The whole list goes
                // so the slide view can page through every stored wallpaper.
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("imageid", object.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView txtopen, txtdownload;
        ProgressBar progressBar;
        View view;

        /**
         * Finds the cell's views once per holder so each bind reuses them. The root view is kept
         * as the click target.
         */
        private ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.item);
            txtopen = (TextView) view.findViewById(R.id.txtopen);
            txtdownload = (TextView) view.findViewById(R.id.txtdownload);
            progressBar = (ProgressBar) view.findViewById(R.id.progrss);
            this.view = view;
        }
    }
}
