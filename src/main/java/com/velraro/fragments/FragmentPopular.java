/*
 * Shows a two-column grid of popular wallpapers that a Retrofit call fetches from the server one
 * page at a time, with native ads placed between them and each fetched wallpaper also written to a
 * local database. With no network at start, the grid is filled from that database by a separate
 * adapter, with no ads or paging. Online, the wallpapers and ads share one list,
 * MainApplication.getInstance().itemsPopular, which the adapter, the span lookup and the ad
 * insertion all index directly, so positions must agree among them. Binding the last position
 * fires the adapter's listener, which requests the next page. Each response appends its items and
 * starts a chain of ad loads whose results are inserted at slots tracked by Config.adIndexCount,
 * while a page-1 response or a swipe refresh rebuilds the list, the adapter and the ad cursor.
 */
package com.velraro.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.squareup.picasso.Picasso;
import com.velraro.Config;
import com.velraro.MainApplication;
import com.velraro.R;
import com.velraro.activities.ActivitySlideImage;
import com.velraro.adapters.OfflineRecentWallpaperListAdapter;
import com.velraro.json.JsonUtils;
import com.velraro.nativeholder.NativeAppInstallAdViewHolder;
import com.velraro.nativeholder.NativeContentAdViewHolder;
import com.velraro.retrofit.ApiClient;
import com.velraro.retrofit.ApiInterface;
import com.velraro.retrofit.getwallpapers.Data;
import com.velraro.retrofit.getwallpapers.MainPojoGetWallpaper;
import com.velraro.utilities.DatabaseHandlerPopular;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The fragment's work starts in onCreateView, and from then on most state changes arrive through
 * the asynchronous Retrofit and AdLoader callbacks.
 */
public class FragmentPopular extends Fragment {

    SwipeRefreshLayout mSwipeRefreshLayout;
    ProgressBar progressbar;
    RecyclerView recyclerView;
    private GridLayoutManager mLayoutManager;
    /**
     * Static so the static nested adapter can read it. It holds the page number parsed from the
     * last successful response, and the load-more guard compares it with loadCount.
     */
    static Integer curPage = 0;
    /**
     * Parsed from the response's page count. The adapter asks for more only while curPage is below
     * this.
     */
    static Integer totalPage = 0;

    PopularListAdapter adapter;
    JsonUtils jsonUtils;


    /**
     * Holds the wallpapers only, with no ad objects. It is handed whole to the slide screen on a
     * click, and it is static so the static adapter's click handler can reach it.
     */
    static List<Data> listItemRecent;

    /**
     * Size of the shared list just before a page is appended, which is where the next ad chain
     * begins.
     */
    int lastSize = 0;
    /**
     * Set to the number of items in the latest page.
     */
    int fetchedItem = 0;
    /**
     * Ads collected by the loadNativeAd chain and not yet inserted. insertAdsInMenuItems drains
     * this list.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();


    public DatabaseHandlerPopular databaseHandlerPopular;

    /**
     * Shown while a page request is in flight and hidden when it ends, whether it succeeded or
     * failed.
     */
    SmoothProgressBar lineProgress;


    public FragmentPopular() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_popular_wallpaper, container, false);


        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        progressbar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        setHasOptionsMenu(true);


        lineProgress = (SmoothProgressBar) rootView.findViewById(R.id.lineProgress);


        // Stores each fetched wallpaper, and serves as the offline source when there is no
        // network.
        databaseHandlerPopular = new DatabaseHandlerPopular(getActivity());

        // Reset here, so a re-created view does not keep wallpapers from an earlier instance in
        // the shared static field.
        listItemRecent = new ArrayList<>();
        jsonUtils = new JsonUtils(getActivity());
        // Online, the first page is requested. Offline, the saved copy is shown, and a toast asks
        // for a first load if nothing has been saved yet.
        if (jsonUtils.isNetworkAvailable(getActivity())) {
            getDataByRetrofit("", 1);
        } else {
            progressbar.setVisibility(View.GONE);
            listItemRecent = databaseHandlerPopular.getAllData();
            if (listItemRecent.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.network_first_load), Toast.LENGTH_SHORT).show();
            } else {
                // The offline adapter gets no span lookup and no load-more listener, so nothing
                // here fetches pages or ads.
                OfflineRecentWallpaperListAdapter adapter = new OfflineRecentWallpaperListAdapter(listItemRecent, getActivity());

                recyclerView.setHasFixedSize(true);

                mLayoutManager = new GridLayoutManager(getActivity(), 2);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(adapter);
            }

        }

        // A refresh reloads page 1, which also resets the ad cursor. Offline, the spinner has to
        // be stopped by hand, because no response will arrive to stop it.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (jsonUtils.isNetworkAvailable(getActivity())) {
                            getDataByRetrofit("", 1);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );


        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }


    /**
     * adLoadCount is the list position this request covers. Each loaded or failed ad moves it on
     * by Config.ITEMS_PER_AD, so about one ad is requested per ITEMS_PER_AD items, and the chain
     * ends by inserting the collected ads.
     */
    private void loadNativeAd(final int adLoadCount) {
        // For example, if ITEMS_PER_AD were 8 with a 20-item first page, requests run at 7 and 15,
        // then 23 reaches the size and the ads are inserted.
        if (adLoadCount >= MainApplication.getInstance().itemsPopular.size()) {
            insertAdsInMenuItems();
            return;
        }

        Activity currentActivity = getActivity();

        // Returning here ends the chain without inserting. Ads already collected stay in
        // mNativeAds until a later chain drains them or a page-1 load clears them.
        if (currentActivity == null) {
            return; // An ad does not need to be loaded if the activity does not exist.
        }
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.native_advance_ad_unit_id));
        // Either an app-install ad or a content ad may come back. Both are added to the pending
        // list and move the chain on the same way.
        builder.forAppInstallAd(
                new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        mNativeAds.add(appInstallAd);
                        loadNativeAd(adLoadCount + Config.ITEMS_PER_AD);
                    }

                });
        builder.forContentAd(
                new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        mNativeAds.add(contentAd);
                        loadNativeAd(adLoadCount + Config.ITEMS_PER_AD);
                    }
                });

        // A failure also advances the chain, so one bad request cannot stall it. That slot simply
        // gets no ad of its own, and the loaded ads fill the earliest free slots.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                loadNativeAd(adLoadCount + Config.ITEMS_PER_AD);

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder()
                .addTestDevice("932D3273820CB7CE4828CF6D19A135EF")        // Test device
                .build());
    }

    /**
     * Inserts the pending ads into the shared list one by one, at positions that start from
     * Config.adIndexCount and are ITEMS_PER_AD apart.
     */
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }
        for (NativeAd ad : mNativeAds) {

            // Once the cursor is past the end, the ads that are left are dropped instead of being
            // appended at the tail. The next page's chain then loads new ones.
            if (Config.adIndexCount >= MainApplication.getInstance().itemsPopular.size()) {
                mNativeAds.clear();
                return;
            }

            // This is true only right after a reset, and it moves the first ad to index
            // ITEMS_PER_AD - 1. With 8, ads land at 7, 15, 23 and so on, so every eighth cell is
            // an ad.
            if (Config.adIndexCount == Config.ITEMS_PER_AD) {
                Config.adIndexCount = Config.adIndexCount - 1;
            }

            // The insert shifts every later item down by one. Advancing by ITEMS_PER_AD afterwards
            // therefore leaves ITEMS_PER_AD - 1 wallpapers between ads.
            MainApplication.getInstance().itemsPopular.add(Config.adIndexCount, ad);
            adapter.notifyItemInserted(Config.adIndexCount);
            Config.adIndexCount = Config.adIndexCount + Config.ITEMS_PER_AD;

        }
        mNativeAds.clear();
    }

    /**
     * The last page number requested. The adapter listener compares it with curPage, so each page
     * is asked for only once.
     */
    int loadCount = 1;

    /**
     * type is never read. pageIndex is the page number sent to the server. A value of 1 or less
     * restarts the ad cursor and drops any pending ads, so a refresh rebuilds the ad layout from
     * scratch.
     */
    public void getDataByRetrofit(final String type, int pageIndex) {

        if (pageIndex <= 1) {
            Config.adIndexCount = Config.ITEMS_PER_AD;
            mNativeAds.clear();
        }

        lineProgress.setVisibility(View.VISIBLE);

        // Recorded before the call, so a rebind that happens while this page is in flight sees
        // loadCount ahead of curPage and asks for nothing.
        loadCount = pageIndex;

        // enqueue runs the request off the main thread and delivers onResponse or onFailure back
        // on it.
        ApiInterface apiInterface = ApiClient.getClientPost().create(ApiInterface.class);
        Call<MainPojoGetWallpaper> call = apiInterface.getImagePopular(pageIndex);
        call.enqueue(new Callback<MainPojoGetWallpaper>() {
            @Override
            public void onResponse(Call<MainPojoGetWallpaper> call, Response<MainPojoGetWallpaper> response) {
                // Only a body with status 1 is handled, and only while the fragment is attached. An
                // error response without a body is handled as a failure.
                if (getActivity() != null && response.body() != null && response.body().getStatus() == 1) {

                    progressbar.setVisibility(View.GONE);
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    lineProgress.setVisibility(View.GONE);

                    MainPojoGetWallpaper mainPojoGetWallpaperResponse = response.body();
                    List<Data> datalist = new ArrayList<>();

                    // Both values come back as strings. Integer.parseInt throws
                    // NumberFormatException if a string is not a whole number.
                    curPage = Integer.parseInt(mainPojoGetWallpaperResponse.getCurPage());
                    totalPage = Integer.parseInt(mainPojoGetWallpaperResponse.getPages());

                    // The list is rebuilt when no adapter exists yet or the server answered page
                    // 1. Any later page is appended instead.
                    if (adapter == null || curPage <= 1) {

                        // Replaces the shared list object itself. The adapter reads the shared
                        // field and not its own reference, and it is recreated just below.
                        MainApplication.getInstance().itemsPopular = new ArrayList<>();

                        datalist = response.body().getData();

                        // Always 0 here, because the list was just replaced.
                        lastSize = MainApplication.getInstance().itemsPopular.size();
                        fetchedItem = response.body().getData().size();

                        MainApplication.getInstance().itemsPopular.addAll(datalist);

                        listItemRecent = new ArrayList<>();
                        listItemRecent.addAll(datalist);

                        // The chain starts at ITEMS_PER_AD - 1, the same index that
                        // insertAdsInMenuItems uses for its first slot after the reset.
                        loadNativeAd(Config.ITEMS_PER_AD - 1);


                        // Every item is cast to Data. At this point the list holds only this
                        // page's wallpapers, because the ads arrive later through callbacks.
                        for (int i = 0; i < MainApplication.getInstance().itemsPopular.size(); i++) {
                            Data data = (Data) MainApplication.getInstance().itemsPopular.get(i);

                            databaseHandlerPopular.AddtoFavoriteLatest(data);

                        }


                        System.out.println("Response Size " + MainApplication.getInstance().itemsPopular.size());

                        adapter = new PopularListAdapter(MainApplication.getInstance().itemsPopular, getActivity());

                        recyclerView.setHasFixedSize(true);

                        mLayoutManager = new GridLayoutManager(getActivity(), 2);
                        // Ad cells take both columns, so each ad fills a full row and the
                        // wallpapers around it stay in pairs.
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {

                                Object recyclerViewItem = MainApplication.getInstance().itemsPopular.get(position);
                                if (recyclerViewItem instanceof NativeAppInstallAd) {
                                    return 2;
                                }
                                if (recyclerViewItem instanceof NativeContentAd) {
                                    return 2;
                                }
                                return 1;
                            }
                        });
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(adapter);


                        // This closure is registered only when the adapter is built, so it holds
                        // on to this fragment's loadCount and curPage.
                        adapter.setCustomEventListener(new PopularListAdapter.OnCustomEventListener() {
                            @Override
                            public void onEvent() {
                                // Only once the last requested page has arrived.
                                if (loadCount == curPage) {
                                    // With page 1 shown, loadCount 1 equals curPage 1, so
                                    // loadCount becomes 2 and page 2 is requested. Until page 2
                                    // arrives and sets curPage to 2, the test fails.
                                    loadCount++;
                                    getDataByRetrofit("", loadCount);
                                }
                            }
                        });


                    } else {

                        datalist = response.body().getData();

                        // This is the size before the append. The new items occupy positions from
                        // lastSize onward.
                        lastSize = MainApplication.getInstance().itemsPopular.size();
                        fetchedItem = response.body().getData().size();

                        MainApplication.getInstance().itemsPopular.addAll(datalist);

                        // The chain covers only the new tail. Where the ads go is still decided by
                        // Config.adIndexCount, which carries on from the earlier pages.
                        loadNativeAd(lastSize);

                        // Kept free of ads, because it is what the slide screen pages through.
                        listItemRecent.addAll(response.body().getData());



                        for (int i = 0; i < (response.body().getData().size()); i++) {
                            Data data = response.body().getData().get(i);
                            databaseHandlerPopular.AddtoFavoriteLatest(data);
                        }

                        // A full refresh, because the appended range and any ads inserted later
                        // can both shift positions.
                        adapter.notifyDataSetChanged();


                    }
                } else if (response.body() == null) {
                    // A missing body, as on an HTTP error status, is routed through the failure
                    // path wrapped in an HttpException.
                    onFailure(call, new HttpException(response));
                }
            }

            // The progress indicators stop, and the page that failed is asked for again on the next
            // load-more.
            @Override
            public void onFailure(Call<MainPojoGetWallpaper> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                lineProgress.setVisibility(View.GONE);
                // Resetting loadCount to curPage makes the listener's loadCount == curPage test
                // pass again, which is how the next bind of the last cell retries.
                loadCount = curPage;
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Binds wallpapers and native ads from the shared list, choosing a view type from each entry's
     * class, and reports when the last cell is bound so more pages can be fetched.
     */
    public static class PopularListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int MENU_ITEM_VIEW_TYPE = 0;
        private static final int NATIVE_APP_INSTALL_AD_VIEW_TYPE = 1;
        private static final int NATIVE_CONTENT_AD_VIEW_TYPE = 2;
        AdRequest adRequest;

        private Context context;
        private LayoutInflater inflater;
        List<Object> list;
        /**
         * Set through setCustomEventListener. If it is null, reaching the end of the list does
         * nothing.
         */
        OnCustomEventListener mListener;

        public PopularListAdapter(List<Object> ListItems, Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.list = ListItems;
        }

        public void setCustomEventListener(OnCustomEventListener eventListener) {
            this.mListener = eventListener;
        }


        /**
         * Holds one wallpaper cell: the thumbnail, the view and download counts, and a progress
         * bar that stays visible if the image fails to load.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView txtopen, txtdownload;
            View view;
            ProgressBar progressBar;

            private ViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.item);
                txtopen = (TextView) view.findViewById(R.id.txtopen);
                txtdownload = (TextView) view.findViewById(R.id.txtdownload);
                progressBar = (ProgressBar) view.findViewById(R.id.progrss);
                this.view = view;


            }

        }

// The class for AdMob's Native Ads inside a NativeExpressAdView.

        public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
            NativeExpressAdViewHolder(View view) {
                super(view);
            }

        }

        /**
         * The ad layouts must have a NativeAppInstallAdView or NativeContentAdView as their root,
         * because onBindViewHolder casts itemView to that class. Every other type gets the
         * wallpaper cell.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case NATIVE_APP_INSTALL_AD_VIEW_TYPE:
                    View nativeAppInstallLayoutView =
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.ad_app_install_recycler, parent, false);
                    return new NativeAppInstallAdViewHolder(nativeAppInstallLayoutView);
                case NATIVE_CONTENT_AD_VIEW_TYPE:
                    View nativeContentLayoutView =
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.ad_content_recycler, parent, false);
                    return new NativeContentAdViewHolder(nativeContentLayoutView);

                default:
                    View gridItemLayoutView =
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.lsv_item_grid_wallpaper, parent, false);
                    return new ViewHolder(gridItemLayoutView);
            }
        }

        /**
         * The type comes from the class of the entry, so it matches the span lookup, which tests
         * the same two ad classes.
         */
        @Override
        public int getItemViewType(int position) {
            Object recyclerViewItem = MainApplication.getInstance().itemsPopular.get(position);
            if (recyclerViewItem instanceof NativeAppInstallAd) {
                return NATIVE_APP_INSTALL_AD_VIEW_TYPE;
            }
            if (recyclerViewItem instanceof NativeContentAd) {
                return NATIVE_CONTENT_AD_VIEW_TYPE;
            }
            return MENU_ITEM_VIEW_TYPE;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (getItemViewType(position)) {

                case NATIVE_APP_INSTALL_AD_VIEW_TYPE:
                    // Binding the last position while pages remain asks for the next page. Every
                    // view type does this check, so an ad in the last slot triggers loading too. A
                    // rebind before the response arrives asks for nothing more.
                    if (position >= getItemCount() - 1 && curPage < totalPage) {
                        if (mListener != null) {
                            mListener.onEvent();
                        }
                    }
                    NativeAppInstallAd nativeAppInstallAd =
                            (NativeAppInstallAd) MainApplication.getInstance().itemsPopular.get(position);
                    populateAppInstallAdView(
                            nativeAppInstallAd,
                            (NativeAppInstallAdView) viewHolder.itemView);
                    break;
                case NATIVE_CONTENT_AD_VIEW_TYPE:
                    if (position >= getItemCount() - 1 && curPage < totalPage) {
                        if (mListener != null) {
                            mListener.onEvent();
                        }
                    }
                    NativeContentAd nativeContentAd =
                            (NativeContentAd) MainApplication.getInstance().itemsPopular.get(position);
                    populateContentAdView(
                            nativeContentAd,
                            (NativeContentAdView) viewHolder.itemView);
                    break;

                case MENU_ITEM_VIEW_TYPE:
                    // Safe to cast only because getItemViewType returned the wallpaper type for
                    // this position.
                    final ViewHolder holder = (ViewHolder) viewHolder;
                    final Data object = (Data) MainApplication.getInstance().itemsPopular.get(position);

                    if (position >= getItemCount() - 1 && curPage < totalPage) {

                        if (mListener != null) {
                            mListener.onEvent();
                        }
                    }


                    holder.txtopen.setText(object.getView());
                    holder.txtdownload.setText(object.getDownload());

                    // The placeholder shows while loading. The cell's progress bar is hidden once
                    // the image arrives and shown again if it fails.
                    Picasso.with(context).load(object.getImage()).placeholder(R.drawable.ic_thumbnail).into(holder.imageView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.progressBar.setVisibility(View.VISIBLE);
                        }
                    });

                    // The listener is set again on every bind, so a recycled cell opens the
                    // wallpaper it currently shows.
                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(context, ActivitySlideImage.class);
                            // The list is sent together with the clicked item's id rather than its
                            // position, because positions in the grid include ads and those in
                            // listItemRecent do not.
                            intent.putExtra("list", (Serializable) listItemRecent);
                            intent.putExtra("imageid", object.getId());
                            context.startActivity(intent);
                        }
                    });

                    break;


            }
        }

        /**
         * Copies the ad's assets into the ad view. Price, store and rating are optional, and each
         * one is hidden when it is null.
         */
        private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                              NativeAppInstallAdView adView) {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAppInstallAd.getIcon().getDrawable());
            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            // INVISIBLE rather than GONE keeps the layout's spacing the same whether or not the ad
            // has a price.
            if (nativeAppInstallAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
            }

            if (nativeAppInstallAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
            }


            if (nativeAppInstallAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAppInstallAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // Called after the asset views are filled, and it ties this ad to the view.
            adView.setNativeAd(nativeAppInstallAd);
        }


        /**
         * Fills a content ad's headline, body, call to action and advertiser, then its first image
         * and its logo when they are present.
         */
        private void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
            ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
            ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
            List<NativeAd.Image> images = nativeContentAd.getImages();

            // A content ad can come with no images. In that case the image view is cleared, so it
            // shows no recycled drawable.
            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            } else {
                ((ImageView) adView.getImageView()).setImageDrawable(null);
            }

            // The logo is optional. A null logo hides its view, and a later ad that has one shows
            // it again.
            NativeAd.Image logoImage = nativeContentAd.getLogo();

            if (logoImage == null) {
                adView.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                adView.getLogoView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeContentAd);
        }

        /**
         * Counts wallpapers and ads together, so it matches the positions used by getItemViewType
         * and onBindViewHolder.
         */
        @Override
        public int getItemCount() {
            return MainApplication.getInstance().itemsPopular.size();
        }

        /**
         * Fired from onBindViewHolder when the last position is bound and curPage is below
         * totalPage.
         */
        public interface OnCustomEventListener {

            void onEvent();

        }

    }

}
