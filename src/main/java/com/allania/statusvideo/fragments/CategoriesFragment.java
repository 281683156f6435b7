/*
 * Shows the list of video categories fetched from the server as a single-column grid. onCreateView
 * inflates the layout, then initViews binds the views and hands the adapter the shared categories
 * list, and setupListeners points both swipe-to-refresh and the try-again button at
 * loadCategories. initViews must run before setupListeners and loadCategories, because both use
 * the view fields it sets. loadCategories sends an asynchronous request, refills the same list
 * object in its callback, and switches between the recycler view and the error layout.
 */
package com.allania.statusvideo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allania.statusvideo.adapters.CategoryAdapter;
import com.allania.statusvideo.api.ApiClient;
import com.allania.statusvideo.api.VideoService;
import com.allania.statusvideo.model.Category;
import com.tamilstatus.videos2020.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesFragment extends Fragment {

    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private GridLayoutManager layoutManager;
    private RelativeLayout loadMoreLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    private Button tryAgainButton;
    private View rootView;
    /**
     * Set on the first visible load and never cleared, so later visibility changes do not reload;
     * swipe-to-refresh and try-again skip this flag and can reload any number of times.
     */
    private boolean loaded = false;

    /**
     * The adapter is given this exact list instance, so loadCategories clears and refills it in
     * place instead of replacing it.
     */
    private List<Category> categories = new ArrayList<>();


    public CategoriesFragment() {
    }


    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
    }

    private void initViews() {

        loadMoreLayout = rootView.findViewById(R.id.relative_layout_load_more);
        tryAgainButton = rootView.findViewById(R.id.button_try_again);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refreshl_categroies_fragment);
        errorLayout = rootView.findViewById(R.id.linear_layout_page_error);
        loadingLayout = rootView.findViewById(R.id.linear_layout_load_categroies_fragment);

        recyclerView = rootView.findViewById(R.id.recycler_view_categroies_fragment);

        // A span count of 1 makes the grid a vertical list with one category per row.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        adapter = new CategoryAdapter(categories, getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);



    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // categories are loaded only the first time the page becomes visible
        if (isVisibleToUser && rootView != null) {
            if (!loaded) {
                loaded = true;
                loadCategories();
            }
        }

    }

    public void loadCategories() {
        // The spinner is shown before the request, and each outcome path below turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        Call<List<Category>> call = ApiClient.getClient().create(VideoService.class).getCategories();
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful()) {
                    // A successful but empty response keeps the categories already shown, yet
                    // still shows the recycler view and hides the error layout.
                    if (response.body().size() != 0) {
                        // Copying into the existing list keeps the adapter's reference valid;
                        // notifyDataSetChanged then redraws every row.
                        categories.clear();
                        for (int i = 0; i < response.body().size(); i++) {
                            categories.add(response.body().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // A non-2xx HTTP response gives the same screen as a network failure: the list
                    // is hidden and the error layout with its try-again button is shown.
                    recyclerView.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                // Retrofit calls this when the request could not be carried out or its response
                // could not be converted.
                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for options-menu callbacks; the fragment adds no items of its own.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false reports the item as unhandled, so other handlers still get the
        // selection.
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_categories, container, false);

        initViews();

        setupListeners();

        // The pager may mark this page visible before its views exist; the hint takes effect here then.
        setUserVisibleHint(getUserVisibleHint());

        return rootView;
    }


}
