/*
 * Binds VideoItem rows by each item's own view type and wires the shared PeekAndPop so a long
 * press on a video row fills the peek title before the peek shows. getItemViewType reads the type
 * straight from the list, so onCreateViewHolder and onBindViewHolder both depend on it, and the
 * view each creates must match what the other casts.
 */
package com.allania.statusvideo.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allania.statusvideo.model.VideoItem;
import com.peekandpop.shalskar.peekandpop.PeekAndPop;
import com.tamilstatus.videos2020.R;

import java.util.List;

/**
 * Rows of the Favorites and Downloads pages, each of its item's view type: 0 is an empty
 * placeholder, 6 and 11 stand in for an AdMob and a Facebook native ad, and any other type is a
 * video, which shows in the peek view on a long press.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<VideoItem> videos;
    private final Activity activity;
    private final PeekAndPop peekAndPop;

    public VideoAdapter(List<VideoItem> videos, Object unused, Activity activity, PeekAndPop peekAndPop, Boolean favorites) {
        this.videos = videos;
        this.activity = activity;
        this.peekAndPop = peekAndPop;
        // One listener serves every row: onPeek looks up the title at the position the row was
        // registered with, so the peek layout must hold a TextView with id text_view_peek_title.
        peekAndPop.setOnGeneralActionListener(new PeekAndPop.OnGeneralActionListener() {
            @Override
            public void onPeek(View longClickView, int position) {
                TextView title = VideoAdapter.this.peekAndPop.getPeekView().findViewById(R.id.text_view_peek_title);
                title.setText(VideoAdapter.this.videos.get(position).getTitle());
            }
        });
    }

    public VideoAdapter(List<VideoItem> videos, Object unused, Activity activity, PeekAndPop peekAndPop, Boolean favorites, Boolean downloads) {
        this(videos, unused, activity, peekAndPop, favorites);
    }

    @Override
    public int getItemViewType(int position) {
        return videos.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets a bare empty View, because binding never touches it; every other type, ad
        // types included, gets a TextView row.
        View view = viewType == 0 ? new View(activity)
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Ad rows show only a fixed label and are never registered with peekAndPop, so a long
        // press on them shows nothing.
        if (viewType == 6) {
            ((TextView) holder.itemView).setText(R.string.ad_admob);
        } else if (viewType == 11) {
            ((TextView) holder.itemView).setText(R.string.ad_facebook);
        } else if (viewType != 0) {
            ((TextView) holder.itemView).setText(videos.get(position).getTitle());
            // Registered again on every bind with the current position, so a recycled row peeks
            // the item it now shows, for example item 5 after moving there from position 2.
            peekAndPop.addLongClickView(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
