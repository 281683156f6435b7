/*
 * Shows the downloaded videos recorded by DownloadProvider and reloads them each time the page
 * becomes visible or the user swipes to refresh. loadDownloads rebuilds the shared downloads list
 * that the adapter holds: first a placeholder item, then each stored entry whose file still exists
 * on disk. It then writes the filtered entries back through the provider, so entries whose files
 * are gone are dropped from storage. When only the placeholder is left, an empty-state image
 * replaces the list.
 */
package com.allania.statusvideo.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peekandpop.shalskar.peekandpop.PeekAndPop;
import com.allania.statusvideo.adapters.VideoAdapter;
import com.allania.statusvideo.model.VideoItem;
import com.allania.statusvideo.Provider.DownloadProvider;
import com.allania.statusvideo.Provider.RemoteConfig;
import com.tamilstatus.videos2020.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadsFragment extends Fragment{

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PeekAndPop peekAndPop;
    private VideoAdapter adapter;
    private ImageView emptyImageView;
    private RelativeLayout activityLayout;
    private List<VideoItem> downloads = new ArrayList<>();
    private View rootView;



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // There is no loaded flag here, so every time the page becomes visible the list is rebuilt
        // from storage.
        if (isVisibleToUser && rootView != null){
            loadDownloads();
        }

    }


    public void loadDownloads () {

        swipeRefreshLayout.setRefreshing(true);
        // A new provider is created for each load, and the list is read fresh from it.
        DownloadProvider downloadProvider = new DownloadProvider(getActivity().getApplicationContext());
        List<VideoItem> dbDownloads = downloadProvider.getDownloads();

        // A null result from storage is treated as no downloads.
        if (dbDownloads == null) {
            dbDownloads = new ArrayList<>();
        }

        downloads.clear();
        // the first list entry is a placeholder item of view type 0
        VideoItem firstItem = new VideoItem();
        firstItem.setViewType(0);
        downloads.add(firstItem);

        // keep only downloads whose file is still on the device
        for (int i = 0; i < dbDownloads.size(); i++) {
            // Stored entries of view type 0 are skipped so that a stored placeholder is never
            // added twice. For example, stored [A with its file present, B with its file deleted]
            // becomes [placeholder, A].
            if (dbDownloads.get(i).getViewType() != 0 && new File(dbDownloads.get(i).getPath()).exists()) {
                VideoItem item = dbDownloads.get(i);
                Log.v("MY_KIND", item.getKind());
                downloads.add(item);
            }
        }

        // The placeholder is left out before saving. In the example above only [A] is written
        // back, so B is gone from storage for good.
        List<VideoItem> tempDownloads = new ArrayList<>();

        for (int i = 0; i < downloads.size(); i++) {
            if (!(downloads.get(i).getViewType() == 0)) {
                tempDownloads.add(downloads.get(i));
            }
        }

        downloadProvider.saveDownloads(tempDownloads);

        // A size of 1 means only the placeholder is in the list, so the empty-state image is
        // shown.
        if (downloads.size() != 1) {
            adapter.notifyDataSetChanged();
            emptyImageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyImageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    public void initViews(View view) {

        activityLayout = view.findViewById(R.id.activity_downloads);
        recyclerView = view.findViewById(R.id.recycle_view_home_download);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refreshl_home_download);
        emptyImageView = view.findViewById(R.id.imageView_empty_download);
        // A single-span vertical grid shows one video per row.
        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, RecyclerView.VERTICAL, false);

        recyclerView = rootView.findViewById(R.id.recycle_view_home_download);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refreshl_home_download);

        // Stops the recycler view from taking touch events while a peek is open and uses
        // dialog_view as the peek layout; the adapter receives the built instance.
        PeekAndPop.Builder builder = new PeekAndPop.Builder(getActivity());
        builder.parentViewGroupToDisallowTouchEvents(recyclerView);
        builder.peekLayout(R.layout.dialog_view);
        peekAndPop = builder.build();

        // The adapter holds the same downloads list that loadDownloads clears and refills.
        adapter = new VideoAdapter(downloads, null, getActivity(), peekAndPop, Boolean.FALSE, Boolean.TRUE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }

    public void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDownloads();
            }
        });
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_downloads, container, false);

        new RemoteConfig(getActivity().getApplicationContext());

        initViews(rootView);
        setupRefresh();

        // The pager may mark this page visible before its views exist; the hint takes effect here then.
        setUserVisibleHint(getUserVisibleHint());

        return rootView;
    }


}
