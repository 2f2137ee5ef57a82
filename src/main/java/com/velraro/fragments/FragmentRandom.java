/*
 * Shows a two-column grid of random wallpapers fetched page by page with Retrofit, mixed with
 * native ads, and falls back to wallpapers held in a local database when there is no network.
 * getDataByRetrofit requests a page; its response either starts a new shared list in
 * MainApplication.itemRandom with a new adapter or appends to the existing ones, hands each
 * wallpaper to the database handler, then starts loadNativeAd. loadNativeAd requests ads one after
 * another and finally passes them to insertAdsInMenuItems to splice into the list. The adapter
 * reads itemRandom directly and asks for the next page through its listener when the last cell is
 * bound. Paging state lives in the static curPage and totalPage, the field loadCount and the
 * static Config.adIndexCount.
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
import com.velraro.utilities.DatabaseHandlerRandom;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

/**
 * Because curPage, totalPage and listItemRecent are static, they are shared with the static nested
 * adapter, which reads them while binding, and with any other instance of this fragment.
 */
public class FragmentRandom extends Fragment {


    RecyclerView recyclerView;
    RandomListAdapter adapter;
    /**
     * Page number from the last successful response, parsed from a string; the adapter compares it
     * with totalPage to decide whether to ask for more.
     */
    static Integer curPage = 0;
    static Integer totalPage = 0;
    private GridLayoutManager mLayoutManager;
    ProgressBar progressbar;
    SwipeRefreshLayout mSwipeRefreshLayout;
    JsonUtils jsonUtils;
    public DatabaseHandlerRandom databaseHandlerRandom;
    /**
     * Wallpapers only, without ads, in the order received; a tapped cell sends this whole list to
     * the slide screen, and offline mode fills it from the database.
     */
    static List<Data> listItemRecent;
    SmoothProgressBar lineProgress;
    /**
     * Size of itemRandom before the latest page was appended; on later pages the ad chain starts
     * counting from this index.
     */
    int lastSize = 0;
    int fetchedItem = 0;
    /**
     * Ads that have loaded but are not yet in itemRandom; insertAdsInMenuItems drains it and a
     * first-page request clears it.
     */
    private List<NativeAd> mNativeAds = new ArrayList<NativeAd>();

    public FragmentRandom() {

    }

    /**
     * With network, the first page is requested and the grid is built when it arrives; without
     * network, the stored wallpapers go straight to an offline adapter that has no ads, no paging
     * and no load-more listener.
     */
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_popular_wallpaper, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.activity_main_swipe_refresh_layout);
        progressbar = (ProgressBar) v.findViewById(R.id.progressbar);
        setHasOptionsMenu(true);
        lineProgress = (SmoothProgressBar) v.findViewById(R.id.lineProgress);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        databaseHandlerRandom = new DatabaseHandlerRandom(getActivity());
        listItemRecent = new ArrayList<Data>();
        jsonUtils = new JsonUtils(getActivity());
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            getDataByRetrofit("", 1);
        } else {
            progressbar.setVisibility(View.GONE);
            listItemRecent = databaseHandlerRandom.getAllData();
            // An empty database means no page was ever stored, so there is nothing to show.
            if (listItemRecent.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.network_first_load), Toast.LENGTH_SHORT).show();
            } else {
                OfflineRecentWallpaperListAdapter offlineWallAdapter = new OfflineRecentWallpaperListAdapter(listItemRecent, getActivity());
                recyclerView.setHasFixedSize(true);
                mLayoutManager = new GridLayoutManager(getActivity(), 2);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(offlineWallAdapter);
            }
        }
        // A refresh requests page 1, which resets the ad state; when the response reports page 1,
        // the list and adapter are rebuilt rather than appended to.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh without network says so and clears the refresh spinner.
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    getDataByRetrofit("", 1);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        return v;
    }

    /**
     * Loads ads one at a time: each loaded or failed ad calls this again with adLoadCount raised
     * by Config.ITEMS_PER_AD, so one ad is requested per ITEMS_PER_AD slots from the start index.
     * Once the count reaches the list size, the queued ads are inserted. With ITEMS_PER_AD of 8,
     * say, and 20 items starting from index 7, ads are requested at 7 and 15, and 23 ends the
     * chain.
     */
    private void loadNativeAd(final int adLoadCount) {

        if (adLoadCount >= MainApplication.getInstance().itemRandom.size()) {
            insertAdsInMenuItems();
            return;
        }

        // A callback may arrive after the fragment is detached; without an activity no loader can
        // be built, so the chain stops here without inserting the queued ads.
        if (getActivity() == null) {
            return;
        }

        // One loader accepts either app-install or content ads, and whichever kind arrives is
        // queued in mNativeAds.
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.native_advance_ad_unit_id));
        AdLoader adLoader = builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                                        @Override
                                                        public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                                                            mNativeAds.add(appInstallAd);
                                                            loadNativeAd(adLoadCount + Config.ITEMS_PER_AD);

                                                        }
                                                    }
        ).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                mNativeAds.add(contentAd);
                loadNativeAd(adLoadCount + Config.ITEMS_PER_AD);

            }
        }).withAdListener(new AdListener() {
            // A failed ad still advances the count, so the chain moves on to the next slot instead
            // of stopping.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another.");
                loadNativeAd(adLoadCount + Config.ITEMS_PER_AD);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().addTestDevice("932D3273820CB7CE4828CF6D19A135EF").build());
    }


    /**
     * Splices queued ads into itemRandom at Config.adIndexCount, which persists across pages. Each
     * insert shifts later items, so stepping by ITEMS_PER_AD leaves ITEMS_PER_AD - 1 wallpapers
     * between ads: with 8, say, the first ad lands at 7 after the adjustment below and the next at
     * 15, each reported to the adapter as a single insertion.
     */
    private void insertAdsInMenuItems() {

        if (mNativeAds.size() <= 0) {
            return;
        }

        for (NativeAd ad : mNativeAds) {
            // The size is checked before every insert and grows with each one; ads that would fall
            // past the current end are dropped, not kept for the next page.
            if (Config.adIndexCount >= MainApplication.getInstance().itemRandom.size()) {
                mNativeAds.clear();
                return;
            }

            // The first-page reset leaves the index at ITEMS_PER_AD; lowering it by one puts the
            // first ad in the last cell of the first block, the same slot loadNativeAd is started
            // from for a new list.
            if (Config.adIndexCount == Config.ITEMS_PER_AD) {
                Config.adIndexCount -= 1;
            }

            MainApplication.getInstance().itemRandom.add(Config.adIndexCount, ad);
            adapter.notifyItemInserted(Config.adIndexCount);
            Config.adIndexCount += Config.ITEMS_PER_AD;

        }
        mNativeAds.clear();
    }

    /**
     * Page most recently requested; the load-more listener only sends a request when this equals
     * curPage, so repeated binds of the last cell while a page is in flight send nothing more.
     */
    int loadCount = 1;

    /**
     * Requests one page of random wallpapers asynchronously; the Retrofit callback then updates
     * the shared list, the database handler and the adapter.
     */
    public void getDataByRetrofit(String categoryId, int pageIndex) {
        // A first-page request restarts ad placement: adIndexCount goes back to ITEMS_PER_AD and
        // ads queued for the old list are dropped.
        if (pageIndex <= 1) {
            Config.adIndexCount = Config.ITEMS_PER_AD;
            mNativeAds.clear();
        }

        lineProgress.setVisibility(View.VISIBLE);
        // Recorded before the call, so the listener's equality test fails until this page's
        // curPage comes back.
        loadCount = pageIndex;

        ApiInterface apiService = ApiClient.getClientPost().create(ApiInterface.class);
        Call<MainPojoGetWallpaper> call = apiService.getImageRandom(pageIndex);
        call.enqueue(new Callback<MainPojoGetWallpaper>() {
            @Override
            public void onResponse(Call<MainPojoGetWallpaper> call, retrofit2.Response<MainPojoGetWallpaper> response) {
                // Only a body with status 1 is handled, and only while the fragment is attached. On
                // any other status no data changes; an error response without a body is a failure.
                if (getActivity() != null && response.body() != null && response.body().getStatus() == 1) {
                    progressbar.setVisibility(View.GONE);
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    lineProgress.setVisibility(View.GONE);
                    MainPojoGetWallpaper result = response.body();
                    List<Data> data = new ArrayList<>();
                    // Both values arrive as strings; they decide the branch below and the
                    // adapter's load-more test.
                    curPage = Integer.parseInt(result.getCurPage());
                    totalPage = Integer.parseInt(result.getPages());
                    // A page after the first, with a grid already built, is appended; anything
                    // else, including a refresh that returns page 1, rebuilds the list and
                    // adapter.
                    if (adapter != null && curPage > 1) {
                        // With 20 items before and 20 fetched, and ITEMS_PER_AD of 8, say, the
                        // chain requests ads at 20, 28 and 36 and stops at 44; where they are
                        // placed still comes from Config.adIndexCount.
                        lastSize = MainApplication.getInstance().itemRandom.size();
                        fetchedItem = response.body().getData().size();
                        MainApplication.getInstance().itemRandom.addAll(response.body().getData());
                        loadNativeAd(lastSize);
                        listItemRecent.addAll(response.body().getData());
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            Data wallpaperItems = response.body().getData().get(i);
                            databaseHandlerRandom.AddtoFavoriteLatest(wallpaperItems);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A new list object replaces the shared one, and a new adapter is built on
                        // it below.
                        MainApplication.getInstance().itemRandom = new ArrayList<Object>();
                        data = response.body().getData();
                        lastSize = MainApplication.getInstance().itemRandom.size();
                        fetchedItem = response.body().getData().size();
                        MainApplication.getInstance().itemRandom.addAll(data);
                        listItemRecent = new ArrayList<>();
                        listItemRecent.addAll(data);
                        // For a new list the chain starts at ITEMS_PER_AD - 1, matching the slot
                        // insertAdsInMenuItems uses for the first ad.
                        loadNativeAd(Config.ITEMS_PER_AD - 1);


                        // Each wallpaper of the new list goes to the database handler, whose
                        // getAllData feeds the offline grid in onCreateView.
                        for (int i = 0; i < MainApplication.getInstance().itemRandom.size(); i++) {
                            Data wallpaperItems = (Data) MainApplication.getInstance().itemRandom.get(i);
                            databaseHandlerRandom.AddtoFavoriteLatest(wallpaperItems);
                        }
                        System.out.println("Response Size " + MainApplication.getInstance().itemRandom.size());
                        adapter = new RandomListAdapter(MainApplication.getInstance().itemRandom, getActivity());
                        recyclerView.setHasFixedSize(true);

                        mLayoutManager = new GridLayoutManager(getActivity(), 2);
                        // Ad cells span both columns, so an ad takes a full row while wallpapers
                        // sit two to a row.
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                Object recyclerViewItem = MainApplication.getInstance().itemRandom.get(position);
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
                        // Once the last requested page has arrived, the listener increments
                        // loadCount before requesting, so each trigger asks for the next page.
                        adapter.setCustomEventListener(new RandomListAdapter.OnCustomEventListener() {
                            @Override
                            public void onEvent() {
                                if (loadCount == curPage) {
                                    loadCount = loadCount + 1;
                                    getDataByRetrofit("", loadCount);
                                }
                            }
                        });


                    }

                } else if (response.body() == null) {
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
                // Setting loadCount back to curPage makes the listener's equality test pass again,
                // so the next bind of the last cell repeats the same page number.
                loadCount = curPage;
                // The views above are reset regardless, but the toast needs the activity, so it is
                // shown only while attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Called because setHasOptionsMenu(true) is set in onCreateView.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }


    /**
     * Binds the shared itemRandom list, choosing a layout per entry by its runtime type; each
     * lookup reads MainApplication.itemRandom directly. Binding the last position while curPage is
     * below totalPage fires the listener to request the next page.
     */
    public static class RandomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<Object> list;
        private Context context;
        AdRequest adRequest;

        OnCustomEventListener mListener;
        /**
         * View-type ids returned by getItemViewType and switched on when creating and binding
         * holders.
         */
        private static final int MENU_ITEM_VIEW_TYPE = 0;
        private static final int NATIVE_APP_INSTALL_AD_VIEW_TYPE = 1;
        private static final int NATIVE_CONTENT_AD_VIEW_TYPE = 2;
        private LayoutInflater inflater;


        public RandomListAdapter(List<Object> list, Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.list = list;
        }

        public void setCustomEventListener(OnCustomEventListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any unrecognised type falls through to the wallpaper cell layout.
            switch (viewType) {
                case NATIVE_APP_INSTALL_AD_VIEW_TYPE:
                    View appInstallAdLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install_recycler, parent, false);
                    return new NativeAppInstallAdViewHolder(appInstallAdLayoutView);
                case NATIVE_CONTENT_AD_VIEW_TYPE:
                    View contentAdLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_recycler, parent, false);
                    return new NativeContentAdViewHolder(contentAdLayoutView);
                case MENU_ITEM_VIEW_TYPE:
                default:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_grid_wallpaper, parent, false);
                    return new ViewHolder(view);
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            int viewType = getItemViewType(position);

            switch (viewType) {
                case NATIVE_APP_INSTALL_AD_VIEW_TYPE:
                    // The load-more check is repeated in every case, so an ad sitting in the last
                    // cell triggers paging too.
                    if (position >= getItemCount() - 1 && curPage < totalPage) {
                        if (mListener != null) {
                            mListener.onEvent();
                        }
                    }
                    // The cast holds because getItemViewType chose this type from the same entry.
                    NativeAppInstallAd appInstallAd = (NativeAppInstallAd) MainApplication.getInstance().itemRandom.get(position);
                    populateAppInstallAdView(appInstallAd, (NativeAppInstallAdView) viewHolder.itemView);
                    break;
                case NATIVE_CONTENT_AD_VIEW_TYPE:
                    if (position >= getItemCount() - 1 && curPage < totalPage) {
                        if (mListener != null) {
                            mListener.onEvent();
                        }
                    }
                    NativeContentAd contentAd = (NativeContentAd) MainApplication.getInstance().itemRandom.get(position);
                    populateContentAdView(contentAd, (NativeContentAdView) viewHolder.itemView);
                    break;
                case MENU_ITEM_VIEW_TYPE:
                default:
                    final ViewHolder holder = (ViewHolder) viewHolder;
                    final Data object = (Data) MainApplication.getInstance().itemRandom.get(position);
                    // With 40 items, binding position 39 while curPage is 2 and totalPage is 5
                    // asks for page 3.
                    if (position >= (getItemCount() - 1) && curPage < totalPage) {
                        if (mListener != null) {
                            mListener.onEvent();
                        }
                    }
                    holder.txtopen.setText(object.getView());
                    holder.txtdownload.setText(object.getDownload());


                    // Picasso loads into the recycled ImageView with a placeholder; on error the
                    // cell's progress bar is left visible.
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
                            // The id, not the adapter position, identifies the image, because
                            // adapter positions count ad cells while listItemRecent holds
                            // wallpapers only.
                            intent.putExtra("list", (Serializable) listItemRecent);
                            intent.putExtra("imageid", object.getId());
                            context.startActivity(intent);
                        }
                    });
                    break;
            }
        }

        /**
         * Caches the cell's image, view and download counters and its progress bar; view is the
         * whole cell and carries the click listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView txtopen, txtdownload;

            View view;
            ProgressBar progressBar;

            private ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item);
                txtopen = (TextView) itemView.findViewById(R.id.txtopen);
                txtdownload = (TextView) itemView.findViewById(R.id.txtdownload);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progrss);
                this.view = itemView;
            }
        }

        /**
         * Missing price, store or rating is hidden with INVISIBLE, so the slot keeps its space,
         * and a present value sets VISIBLE again so a recycled view shows it; setNativeAd comes
         * after every asset is set.
         */
        private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                              NativeAppInstallAdView adView) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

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

            adView.setNativeAd(nativeAppInstallAd);
        }

        /**
         * Fills the text assets, the first image if there is one, and the logo, which is hidden
         * with INVISIBLE when absent and shown again when present.
         */
        private void populateContentAdView(NativeContentAd nativeContentAd,
                                           NativeContentAdView adView) {

            ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
            ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
            List<NativeAd.Image> images = nativeContentAd.getImages();

            // An ad without images clears whatever drawable the recycled view already held.
            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            } else {
                ((ImageView) adView.getImageView()).setImageDrawable(null);
            }

            NativeAd.Image logoImage = nativeContentAd.getLogo();

            if (logoImage == null) {
                adView.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                adView.getLogoView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(nativeContentAd);
        }

        public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

            NativeExpressAdViewHolder(View view) {
                super(view);
            }
        }

        /**
         * The type comes from the entry's class: the two native ad classes get their own ids and
         * anything else is treated as a wallpaper.
         */
        @Override
        public int getItemViewType(int position) {
            Object recyclerViewItem = MainApplication.getInstance().itemRandom.get(position);
            if (recyclerViewItem instanceof NativeAppInstallAd) {
                return NATIVE_APP_INSTALL_AD_VIEW_TYPE;
            } else if (recyclerViewItem instanceof NativeContentAd) {
                return NATIVE_CONTENT_AD_VIEW_TYPE;
            }
            return MENU_ITEM_VIEW_TYPE;
        }

        /**
         * Counts ads and wallpapers alike, since both sit in itemRandom.
         */
        @Override
        public int getItemCount() {
            return MainApplication.getInstance().itemRandom.size();
        }


        /**
         * Implemented in getDataByRetrofit, where it requests the next page.
         */
        public interface OnCustomEventListener {
            public void onEvent();
        }
    }
}
