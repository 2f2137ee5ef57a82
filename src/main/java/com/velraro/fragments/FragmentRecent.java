/*
 * Shows a two-column grid of recent wallpapers that a Retrofit service returns page by page,
 * stores each received wallpaper in a local database, and fills the grid from that database when
 * there is no network. Each page goes into the shared list
 * MainApplication.getInstance().itemRecent, and the nested adapter reads that list for its count,
 * view types and bindings. After each page, native ads are requested one at a time and inserted
 * into the same list at positions stepped by Config.ITEMS_PER_AD, tracked by the static
 * Config.adIndexCount. When the last row is bound, the adapter calls back into the fragment, which
 * requests the next page while curPage is below totalPage. Pull-to-refresh starts again from page
 * 1, which resets the ad state and builds a new adapter.
 */
package com.velraro.fragments;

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
import com.velraro.utilities.DatabaseHandlerLatest;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FragmentRecent extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressbar;
    /**
     * These are static so that the static adapter can compare them when it binds the last row.
     * Each successful response sets them from its page fields.
     */
    static Integer curPage = 0, totalPage = 0;
    private GridLayoutManager mLayoutManager;
    /**
     * Holds wallpapers only and never ads, and is handed whole to ActivitySlideImage on a click.
     * Offline it holds the rows read from the database.
     */
    static List<Data> listItemRecent;
    public DatabaseHandlerLatest databaseHandlerLatest;
    JsonUtils jsonUtils;
    /**
     * Stays null until the first successful response. While it is null, any response takes the
     * first-page branch, which builds the grid.
     */
    RecentListAdapter adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    SmoothProgressBar lineProgress;
    /**
     * lastSize is the size of itemRecent just before a page is appended, so it marks where the new
     * items start. fetchedItem is the number of items in that page.
     */
    int lastSize = 0, fetchedItem = 0;

    /////////  Native Ad //////////
    private List<NativeAd> mNativeAds = new ArrayList<>();
    /**
     * The page number most recently requested. Load-more fires only when it equals curPage, that
     * is, once that page has arrived, so one page is never requested twice.
     */
    int loadCount = 1;

    /**
     * Inflates the layout, then either requests page 1 online or shows the database rows offline.
     * The offline grid uses OfflineRecentWallpaperListAdapter, which has no ads and no load-more
     * listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_popular_wallpaper, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        setHasOptionsMenu(true);
        lineProgress = (SmoothProgressBar) view.findViewById(R.id.lineProgress);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        databaseHandlerLatest = new DatabaseHandlerLatest(getActivity());
        listItemRecent = new ArrayList<Data>();
        jsonUtils = new JsonUtils(getActivity());
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            getDataByRetrofit("latest", 1);
        } else {
            progressbar.setVisibility(View.GONE);
            listItemRecent = databaseHandlerLatest.getAllData();
            // With no network and an empty database, only a message is shown and the grid stays
            // without an adapter.
            if (listItemRecent.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.network_first_load), Toast.LENGTH_SHORT).show();
            } else {
                OfflineRecentWallpaperListAdapter adapter = new OfflineRecentWallpaperListAdapter(listItemRecent, getActivity());
                recyclerView.setHasFixedSize(true);
                mLayoutManager = new GridLayoutManager(getActivity(), 2);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(adapter);
            }
        }
        // Refresh asks for page 1 again. Offline, the spinner has to be stopped here because no
        // request callback will stop it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    getDataByRetrofit("latest", 1);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        return view;
    }

    /////////////////////// Native Ad ///////////////////////////
    private void loadNativeAd(final int adLoadCount) {
        // Requests ads in a chain, one ad per request. Each loaded ad and each failure call this
        // again with the position moved on by ITEMS_PER_AD, until the position reaches the list
        // size; the collected ads are then inserted. adLoadCount only decides how many ads to
        // request, and insertion positions come from Config.adIndexCount. For example, if
        // ITEMS_PER_AD were 8 and page 1 held 20 items, requests would start at 7 and 15, and 23
        // would end the chain, giving two ads.
        if (adLoadCount >= MainApplication.getInstance().itemRecent.size()) {
            insertAdsInMenuItems();
            return;
        }
        // If the fragment is no longer attached, the chain stops here and the ads collected so far
        // stay pending without being inserted.
        if (getActivity() != null) {
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.native_advance_ad_unit_id));
            AdLoader adLoader =
                    builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                            mNativeAds.add(appInstallAd);
                            loadNativeAd(adLoadCount + Config.ITEMS_PER_AD);
                        }
                    }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                        @Override
                        public void onContentAdLoaded(NativeContentAd contentAd) {
                            mNativeAds.add(contentAd);
                            loadNativeAd(adLoadCount + Config.ITEMS_PER_AD);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                    + " load another.");
                            loadNativeAd(adLoadCount + Config.ITEMS_PER_AD);
                        }
                    }).build();
            // Each step builds a new AdLoader, and its listeners carry the next position forward.
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("B2A210DC646A5973A7D2F3E961DF5482").build());
        }
    }

    /**
     * Inserts each pending ad at Config.adIndexCount, notifies the adapter of that single insert,
     * then moves the index on by ITEMS_PER_AD. The first index (ITEMS_PER_AD after a reset) is
     * lowered by one. With ITEMS_PER_AD of 8, the ads land at 7, 15, 23 and so on, so seven
     * wallpapers come before each ad.
     */
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }
        for (NativeAd ad : mNativeAds) {
            // An ad goes in only when its index is strictly inside the current list, so an ad is
            // never appended as the last row. Ads that do not fit are dropped, and adIndexCount
            // keeps its value, so the next page's ads continue from it.
            if (Config.adIndexCount >= MainApplication.getInstance().itemRecent.size()) {
                mNativeAds.clear();
                return;
            }
            // True only for the first ad after getDataByRetrofit resets the index. Later indexes
            // are one below a multiple of ITEMS_PER_AD.
            if (Config.adIndexCount == Config.ITEMS_PER_AD) {
                Config.adIndexCount = Config.adIndexCount - 1;
            }
            MainApplication.getInstance().itemRecent.add(Config.adIndexCount, ad);
            // adapter is assumed to be set by now. The ads arrive through loader callbacks that
            // run after the first-page branch has created it.
            adapter.notifyItemInserted(Config.adIndexCount);
            Config.adIndexCount = Config.adIndexCount + Config.ITEMS_PER_AD;
        }
        mNativeAds.clear();
    }

    /**
     * pageIndex is the page number sent to the server. A value of 1 or less starts over, so the
     * static ad slot and any pending ads are reset before the request.
     */
    public void getDataByRetrofit(final String type, final int pageIndex) {
        if (pageIndex <= 1) {
            Config.adIndexCount = Config.ITEMS_PER_AD;
            mNativeAds.clear();
        }
        // The thin line bar shows for every request, while the centre progress bar only matters
        // for the first load.
        lineProgress.setVisibility(View.VISIBLE);
        // Records the page being requested, so the load-more guard stays closed until a response
        // reports this page as curPage.
        loadCount = pageIndex;
        ApiInterface apiService = ApiClient.getClientPost().create(ApiInterface.class);
        // enqueue runs the request in the background and returns at once. The callbacks below
        // deliver the result back on Android's main thread, which lets them touch views.
        Call<MainPojoGetWallpaper> call = apiService.getImageRecent(pageIndex);
        call.enqueue(new Callback<MainPojoGetWallpaper>() {
            @Override
            public void onResponse(Call<MainPojoGetWallpaper> call, Response<MainPojoGetWallpaper> response) {
                // Only a status of 1 is handled. For any other status no list is changed; an error
                // response without a body is handled as a failure.
                if (response.body() != null && response.body().getStatus() == 1) {
                    progressbar.setVisibility(View.GONE);
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    lineProgress.setVisibility(View.GONE);
                    MainPojoGetWallpaper mainPojo = response.body();
                    List<Data> listData = new ArrayList<Data>();
                    // Both page fields arrive as strings and are parsed here. A value that is not
                    // numeric throws NumberFormatException inside the callback.
                    curPage = Integer.parseInt(mainPojo.getCurPage());
                    totalPage = Integer.parseInt(mainPojo.getPages());
                    // The first page, or a response before any adapter exists, replaces the shared
                    // list, the adapter and the layout manager. Any other page is appended to the
                    // existing lists.
                    if (adapter == null || curPage <= 1) {
                        MainApplication.getInstance().itemRecent = new ArrayList<>();
                        listData = response.body().getData();
                        // Always 0 here, because the shared list was just replaced.
                        lastSize = MainApplication.getInstance().itemRecent.size();
                        fetchedItem = response.body().getData().size();
                        MainApplication.getInstance().itemRecent.addAll(listData);
                        listItemRecent = new ArrayList<>();
                        listItemRecent.addAll(listData);
                        // The chain starts at ITEMS_PER_AD - 1, the same position where
                        // insertAdsInMenuItems places the first ad.
                        loadNativeAd(Config.ITEMS_PER_AD - 1);
                        // The cast to Data relies on no ad being in the list yet. Ads are only
                        // added later, from the loader callbacks.
                        for (int i = 0; i < MainApplication.getInstance().itemRecent.size(); i++) {
                            Data data = (Data) MainApplication.getInstance().itemRecent.get(i);
                            databaseHandlerLatest.AddtoFavoriteLatest(data);
                        }
                        System.out.println("Response Size " + MainApplication.getInstance().itemRecent.size());
                        adapter = new RecentListAdapter(MainApplication.getInstance().itemRecent, getActivity());
                        recyclerView.setHasFixedSize(true);
                        mLayoutManager = new GridLayoutManager(getActivity(), 2);
                        // Reads the same shared list as the adapter, so a position's span always
                        // matches the row type the adapter binds there.
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Ads take the full row, wallpapers one column
                                Object recyclerViewItem = MainApplication.getInstance().itemRecent.get(position);
                                if (recyclerViewItem instanceof NativeAppInstallAd) {
                                    return 2;
                                } else if (recyclerViewItem instanceof NativeContentAd) {
                                    return 2;
                                }
                                return 1;
                            }
                        });
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(adapter);
                        // Each time the last row is bound after the last requested page has arrived,
                        // the page number goes up by one and the next page is requested.
                        adapter.setCustomEventListener(new RecentListAdapter.OnCustomEventListener() {
                            @Override
                            public void onEvent() {
                                // Ignores binds of the last row while the requested page is still
                                // loading. Without this guard, each rebind would queue another
                                // copy of the request.
                                if (loadCount == curPage) {
                                    loadCount = loadCount + 1;
                                    getDataByRetrofit("latest", loadCount);
                                }
                            }
                        });
                    } else {
                        // lastSize is taken before the append, so the ad chain below covers only
                        // the newly added items.
                        lastSize = MainApplication.getInstance().itemRecent.size();
                        fetchedItem = response.body().getData().size();
                        MainApplication.getInstance().itemRecent.addAll(response.body().getData());
                        loadNativeAd(lastSize);
                        // Wallpapers only, so this list stays free of ads while itemRecent also
                        // receives them.
                        listItemRecent.addAll(response.body().getData());
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            Data data = response.body().getData().get(i);
                            databaseHandlerLatest.AddtoFavoriteLatest(data);
                        }
                        // Refreshes every row, because the new items were appended directly to the
                        // list the adapter reads. Ads inserted later notify their own positions.
                        adapter.notifyDataSetChanged();
                    }
                } else if (response.body() == null) {
                    // A response without a body, such as an HTTP error, is passed to onFailure
                    // wrapped in an HttpException. A body whose status is not 1 changes nothing.
                    onFailure(call, new HttpException(response));
                }
            }

            // The progress views stop, and the page that failed is asked for again on the next
            // load-more.
            @Override
            public void onFailure(Call<MainPojoGetWallpaper> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                lineProgress.setVisibility(View.GONE);
                // Lowers loadCount back to the last page that arrived, so the guard in onEvent
                // passes on the next bind and asks for curPage + 1 again. For example, after pages
                // 1 and 2 arrived and page 3 failed, loadCount goes from 3 back to 2, and the next
                // load-more requests page 3.
                loadCount = curPage;
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adds the main menu to the toolbar; onCreateView enables this with setHasOptionsMenu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.main, menu);
    }

    /**
     * Shows wallpapers and native ads in one grid. getItemCount, getItemViewType and
     * onBindViewHolder all read MainApplication.getInstance().itemRecent, and the load-more check
     * uses the fragment's static curPage and totalPage.
     */
    public static class RecentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        List<Object> list;
        /**
         * These values come from getItemViewType and choose the layout in onCreateViewHolder. Any
         * type without a case gets the wallpaper layout.
         */
        private static final int MENU_ITEM_VIEW_TYPE = 0;
        private static final int NATIVE_APP_INSTALL_AD_VIEW_TYPE = 1;
        private static final int NATIVE_CONTENT_AD_VIEW_TYPE = 2;
        /**
         * Set by the fragment once it has built the adapter. It stays null in any other use, and
         * the null checks before each call then skip load-more.
         */
        OnCustomEventListener mListener;

        public interface OnCustomEventListener {
            void onEvent();
        }

        public void setCustomEventListener(OnCustomEventListener eventListener) {
            this.mListener = eventListener;
        }

        /**
         * Inflates one of three layouts from the type that getItemViewType reported for the
         * position. The ad holders expect their layouts to be native ad views, which the bind
         * casts rely on.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case NATIVE_APP_INSTALL_AD_VIEW_TYPE:
                    View nativeAppInstallLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_app_install_recycler, viewGroup, false);
                    return new NativeAppInstallAdViewHolder(nativeAppInstallLayoutView);
                case NATIVE_CONTENT_AD_VIEW_TYPE:
                    View nativeContentLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_content_recycler, viewGroup, false);
                    return new NativeContentAdViewHolder(nativeContentLayoutView);
                default:
                    View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_grid_wallpaper, viewGroup, false);
                    return new ViewHolder(layoutView);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            switch (getItemViewType(position)) {
                case MENU_ITEM_VIEW_TYPE:
                    final ViewHolder viewHolder = (ViewHolder) holder;
                    // Reads the item from the shared list by position. This position can differ
                    // from the item's place in listItemRecent, because the ads shift the
                    // wallpapers.
                    final Data object = (Data) MainApplication.getInstance().itemRecent.get(position);
                    // Binding the last position triggers the next page while curPage < totalPage.
                    // A rebind before the new page arrives asks for nothing more.
                    if (position >= getItemCount() - 1) {
                        if (curPage < totalPage && mListener != null) {
                            mListener.onEvent();
                        }
                    }
                    viewHolder.txtopen.setText(object.getView());
                    viewHolder.txtdownload.setText(object.getDownload());
                    // The item progress bar is hidden once the image loads and shown again if
                    // loading fails. The placeholder is shown until then.
                    Picasso.with(context)
                            .load(object.getImage())
                            .placeholder(R.drawable.ic_thumbnail)
                            .into(viewHolder.imageView, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    viewHolder.progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                                }
                            });
                    viewHolder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(context, ActivitySlideImage.class);
                                // Passes the list of wallpapers only, together with the clicked
                                // item's id. Passing the id instead of the grid position keeps the
                                // lookup correct, because positions in the grid also count ads.
                                intent.putExtra("list", (Serializable) listItemRecent);
                                intent.putExtra("imageid", object.getId());
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case NATIVE_APP_INSTALL_AD_VIEW_TYPE:
                    // Ad rows run the same last-row check as wallpaper rows, so load-more also
                    // fires when an ad is bound at the end.
                    if (position >= getItemCount() - 1) {
                        if (curPage < totalPage && mListener != null) {
                            mListener.onEvent();
                        }
                    }
                    NativeAppInstallAd appInstallAd = (NativeAppInstallAd) MainApplication.getInstance().itemRecent.get(position);
                    populateAppInstallAdView(appInstallAd, (NativeAppInstallAdView) holder.itemView);
                    break;
                case NATIVE_CONTENT_AD_VIEW_TYPE:
                    if (position >= getItemCount() - 1) {
                        if (curPage < totalPage && mListener != null) {
                            mListener.onEvent();
                        }
                    }
                    NativeContentAd contentAd = (NativeContentAd) MainApplication.getInstance().itemRecent.get(position);
                    populateContentAdView(contentAd, (NativeContentAdView) holder.itemView);
                    break;
                default:
                    break;
            }
        }

        /**
         * Fills the headline, body, call to action and icon from the ad, then the optional price,
         * store and rating. An optional asset that is null is made INVISIBLE, which keeps its
         * space in the row.
         */
        private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                              NativeAppInstallAdView adView) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

            String price = nativeAppInstallAd.getPrice();
            String store = nativeAppInstallAd.getStore();
            if (price == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(price);
            }
            if (store == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(store);
            }
            if (nativeAppInstallAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating((nativeAppInstallAd.getStarRating()).floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            // Registers the ad with its view after every asset is set. A recycled view is filled
            // again each time it is bound.
            adView.setNativeAd(nativeAppInstallAd);
        }

        /**
         * Fills the text assets, the first image and the optional logo. A missing logo is made
         * INVISIBLE, as in populateAppInstallAdView.
         */
        private void populateContentAdView(NativeContentAd nativeContentAd,
                                           NativeContentAdView adView) {

            ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
            ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
            List<NativeAd.Image> images = nativeContentAd.getImages();

            // The first image is used only if the list is not empty. With no images, the image
            // view is cleared of whatever it held before.
            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            } else {
                ((ImageView) adView.getImageView()).setImageDrawable(null);
            }

            // Some assets are optional: check if they are null before trying to use them.
            NativeAd.Image logoImage = nativeContentAd.getLogo();

            if (logoImage == null) {
                adView.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                adView.getLogoView().setVisibility(View.VISIBLE);
            }

            // Assign native ad object to the native view.
            adView.setNativeAd(nativeContentAd);
        }

        /**
         * Decides the type from the item's class in the shared list, which holds both Data items
         * and native ads. Anything that is not one of the two ad classes is treated as a
         * wallpaper.
         */
        @Override
        public int getItemViewType(int position) {
            Object recyclerViewItem = MainApplication.getInstance().itemRecent.get(position);
            if (recyclerViewItem instanceof NativeAppInstallAd) {
                return NATIVE_APP_INSTALL_AD_VIEW_TYPE;
            } else if (recyclerViewItem instanceof NativeContentAd) {
                return NATIVE_CONTENT_AD_VIEW_TYPE;
            } else {
                return MENU_ITEM_VIEW_TYPE;
            }
        }

        /**
         * Keeps the context that Picasso and the click intent use.
         */
        public RecentListAdapter(List<Object> list, Context context) {
            this.context = context;
            this.list = list;
        }

        /**
         * The count follows the shared list, so appending or inserting into that list changes what
         * the grid shows once the adapter is notified.
         */
        @Override
        public int getItemCount() {
            return MainApplication.getInstance().itemRecent.size();
        }

        /**
         * Looks up the wallpaper row's views once per inflated layout. view is the whole row, and
         * onBindViewHolder gives it the click listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView txtopen, txtdownload;
            ProgressBar progressBar;
            View view;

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
}
