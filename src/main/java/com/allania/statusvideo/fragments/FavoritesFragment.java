/*
 * Shows the videos saved by FavoriteProvider, reloading them each time the page becomes visible or
 * the user swipes to refresh, with native ad entries placed between them. initViews reads the
 * RemoteConfig keys once to decide whether ads are shown and how often, then binds the views and
 * an adapter over the shared favorites list. loadFavorites rebuilds that list as a placeholder
 * followed by the favorites, and after every adInterval favorites it adds an ad item of view type
 * 6 or 11 according to ADMIN_NATIVE_TYPE. Both load triggers reset adCounter before loading, while
 * nativeAdToggle carries over from one load to the next.
 */
package com.allania.statusvideo.fragments;

import android.os.Bundle;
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
import com.allania.statusvideo.Provider.FavoriteProvider;
import com.allania.statusvideo.Provider.RemoteConfig;
import com.tamilstatus.videos2020.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PeekAndPop peekAndPop;
    private VideoAdapter adapter;
    private View rootView;
    private ImageView emptyImageView;
    private RelativeLayout activityLayout;
    private List<VideoItem> favorites = new ArrayList<>();
    /**
     * Counts the favorites added since the last ad item; it is reset to 0 before each load, so ad
     * positions are counted from the first favorite.
     */
    private Integer adCounter = 0;
    private Integer adInterval = 8;
    private Boolean adsEnabled = false;
    /**
     * Used only when ADMIN_NATIVE_TYPE is BOTH, switching between 0 and 1. It is never reset, so a
     * new load continues the alternation where the last one stopped.
     */
    private Integer nativeAdToggle = 0;



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && rootView != null){
            adCounter = 0;
            loadFavorites();
        }
    }

    private void loadFavorites () {

        swipeRefreshLayout.setRefreshing(true);
        FavoriteProvider favoriteProvider = new FavoriteProvider(getActivity().getApplicationContext());
        List<VideoItem> dbFavorites = favoriteProvider.getFavorites();


        if (dbFavorites == null) {
            dbFavorites = new ArrayList<>();
        }

        // The native ad type is read again on every load, while adsEnabled and adInterval stay as
        // initViews set them.
        RemoteConfig remote = new RemoteConfig(getActivity().getApplicationContext());

        // An empty store leaves the previous list contents in place and only shows the empty-state
        // image.
        if (dbFavorites.size() != 0) {
            favorites.clear();
            // the first list entry is a placeholder item of view type 0
            VideoItem firstItem = new VideoItem();
            firstItem.setViewType(0);
            favorites.add(firstItem);
            for (int i = 0; i< dbFavorites.size(); i++){
                VideoItem item = dbFavorites.get(i);
                favorites.add(item);

                // insert a native ad item after every adInterval favorites
                if (adsEnabled) {
                    adCounter ++;
                    // With adInterval 3 and seven favorites, the list becomes: placeholder, f1,
                    // f2, f3, ad, f4, f5, f6, ad, f7.
                    if (adCounter == adInterval) {
                        adCounter = 0;

                        // ADMOB adds an item of view type 6 and FACEBOOK an item of view type 11;
                        // any other value except BOTH adds no ad item, although the counter still
                        // resets.
                        if (remote.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {

                            VideoItem adItem = new VideoItem();
                            adItem.setViewType(6);
                            favorites.add(adItem);

                        } else if (remote.getString("ADMIN_NATIVE_TYPE").equals("FACEBOOK")) {

                            VideoItem adItem = new VideoItem();
                            adItem.setViewType(11);
                            favorites.add(adItem);

                        } else if (remote.getString("ADMIN_NATIVE_TYPE").equals("BOTH")) {


                            // Under BOTH the ad items alternate between view type 6 and view type
                            // 11, starting from whatever the toggle holds.
                            if (nativeAdToggle == 0) {

                                VideoItem adItem = new VideoItem();
                                adItem.setViewType(6);
                                favorites.add(adItem);
                                nativeAdToggle = 1;

                            } else if (nativeAdToggle == 1) {

                                VideoItem adItem = new VideoItem();
                                adItem.setViewType(11);
                                favorites.add(adItem);
                                nativeAdToggle = 0;

                            }

                        }

                    }
                }

            }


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


        RemoteConfig remote = new RemoteConfig(getActivity().getApplicationContext());
        // Any value other than "FALSE" turns ads on and parses ADMIN_NATIVE_LINES as the interval.
        // SUBSCRIBED equal to "TRUE" is checked afterwards, so it turns ads off in every case.
        if (!(remote.getString("ADMIN_NATIVE_TYPE").equals(("FALSE")))) {
            adsEnabled = true;
            adInterval =  Integer.parseInt(remote.getString("ADMIN_NATIVE_LINES"));
        }
        if (remote.getString("SUBSCRIBED").equals("TRUE")) {
            adsEnabled = false;
        }



        activityLayout = view.findViewById(R.id.activity_favorites);
        recyclerView = view.findViewById(R.id.recycle_view_home_favorite);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refreshl_home_favorite);
        emptyImageView = view.findViewById(R.id.imageView_empty_favorite);
        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, RecyclerView.VERTICAL, false);

        recyclerView = rootView.findViewById(R.id.recycle_view_home_favorite);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refreshl_home_favorite);

        PeekAndPop.Builder builder = new PeekAndPop.Builder(getActivity());
        builder.parentViewGroupToDisallowTouchEvents(recyclerView);
        builder.peekLayout(R.layout.dialog_view);
        peekAndPop = builder.build();

        // The adapter holds the same favorites list that loadFavorites clears and refills; its
        // Boolean arguments differ from the ones DownloadsFragment passes.
        adapter = new VideoAdapter(favorites, null, getActivity(), peekAndPop, Boolean.TRUE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }



    public void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The counter is reset so a manual refresh places ads at the same positions as a
                // load triggered by visibility.
                adCounter = 0;
                loadFavorites();
            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_favorites, container, false);

        new RemoteConfig(getActivity().getApplicationContext());



        initViews(rootView);

        setupRefresh();

        // The pager may mark this page visible before its views exist; the hint takes effect here then.
        setUserVisibleHint(getUserVisibleHint());

        return rootView;
    }
}
