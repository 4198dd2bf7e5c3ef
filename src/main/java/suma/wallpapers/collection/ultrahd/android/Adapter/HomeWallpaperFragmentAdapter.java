/*
 * Builds a list of wallpaper categories, where each row shows a title, a More button and a
 * horizontal nested list of that category's images, with native ad rows at fixed positions. The
 * constructor takes five parallel lists indexed by row and inserts ad placeholders into each at 3,
 * 9, 15, 21 and 27. getItemViewType reports those same positions as type 1, and onCreateViewHolder
 * picks the ad or category layout from that type. onBindViewHolder then either requests an ad
 * through loadNativeAd, whose listener passes a valid loaded ad to inflateAd to fill that row's
 * container, or fills the category row. The More button opens GridViewActivity with the category's
 * lists as string-list extras.
 */
package suma.wallpapers.collection.ultrahd.android.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.util.ArrayList;
import java.util.List;

import suma.wallpapers.collection.ultrahd.android.GridViewActivity;
import suma.wallpapers.collection.ultrahd.android.R;

public class HomeWallpaperFragmentAdapter extends RecyclerView.Adapter<HomeWallpaperFragmentAdapter.DataviewHolder> implements GravitySnapHelper.SnapListener {

    /**
     * Row titles; entry i belongs with entry i of each of the four lists below, so all five must
     * stay the same length.
     */
    ArrayList<String> imagesCategory = new ArrayList<>();
    ArrayList<ArrayList<String>> imagesAouther = new ArrayList<>();
    ArrayList<ArrayList<String>> imagesUrls = new ArrayList<>();
    ArrayList<ArrayList<String>> imagesName = new ArrayList<>();
    ArrayList<ArrayList<String>> thumburl = new ArrayList<>();



    /**
     * Used for ad requests, ad view inflation and the nested adapters.
     */
    Context context;
    /**
     * Overwritten by every ad request, so it only references the most recent one.
     */
    private NativeAd FBnativeAd;
    private LinearLayout adView;

    /**
     * One-element list shared by every ad placeholder slot in the four list-of-lists fields.
     */
    ArrayList<String> adsArrayList = new ArrayList<>();

    /**
     * Used as the log tag and also passed to each nested adapter.
     */
    String TAG = "HomeFragement";


    Boolean ADDPUTTED = false;


    /**
     * The caller's lists are stored, not copied, so the ad inserts below modify them in place.
     * Each list needs at least 23 entries. For example, add(27) comes after four earlier inserts,
     * so it needs size n+4 >= 27, and a shorter list makes ArrayList.add throw
     * IndexOutOfBoundsException.
     */
    public HomeWallpaperFragmentAdapter(Context context, ArrayList<String> category,ArrayList<ArrayList<String>> tumburl, ArrayList<ArrayList<String>> author, ArrayList<ArrayList<String>> urls,ArrayList<ArrayList<String>> name) {
        this.context = context;
        this.imagesCategory = category;
        this.thumburl = tumburl;
        this.imagesAouther = author;
        this.imagesUrls = urls;
        this.imagesName = name;

        // Ad placeholder rows at the positions reported as ad view types
        adsArrayList.add("add");
        // Inserts run in ascending order so that each one lands after the earlier ones and does
        // not shift them. Inserting 27 first and then 21 would push the first placeholder to 28.
        // This leaves five category rows between ads, at positions 4 to 8.
        imagesCategory.add(3, "ads");
        imagesCategory.add(9, "ads");
        imagesCategory.add(15, "ads");
        imagesCategory.add(21, "ads");
        imagesCategory.add(27, "ads");
        thumburl.add(3, adsArrayList);
        thumburl.add(9, adsArrayList);
        thumburl.add(15, adsArrayList);
        thumburl.add(21, adsArrayList);
        thumburl.add(27, adsArrayList);
        imagesAouther.add(3, adsArrayList);
        imagesAouther.add(9, adsArrayList);
        imagesAouther.add(15, adsArrayList);
        imagesAouther.add(21, adsArrayList);
        imagesAouther.add(27, adsArrayList);
        imagesUrls.add(3, adsArrayList);
        imagesUrls.add(9, adsArrayList);
        imagesUrls.add(15, adsArrayList);
        imagesUrls.add(21, adsArrayList);
        imagesUrls.add(27, adsArrayList);
        imagesName.add(3, adsArrayList);
        imagesName.add(9, adsArrayList);
        imagesName.add(15, adsArrayList);
        imagesName.add(21, adsArrayList);
        imagesName.add(27, adsArrayList);



    }

    @Override
    public DataviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for the ad positions; every other value gets a
        // category row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nativeaddrow, parent, false);
            return new NativeRow(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fragement_main, parent, false);
            return new CategoryRow(view);
        }


    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull final DataviewHolder holder, final int position) {
        // Uses the holder's own view type, so the casts to NativeRow and CategoryRow match the
        // layout that was created for it.
        if (holder.getItemViewType() == 1) {

            // Every bind of an ad row, including a rebind after scrolling, starts a new ad
            // request.
            loadNativeAd(((NativeRow) holder).nativeAdContainer);
            ADDPUTTED = true;
        } else {

            final CategoryRow data = (CategoryRow) holder;
            // Ad positions never reach this branch, so only real category names are shown.
            data.txtImageCategory.setText(imagesCategory.get(position));
            data.btnMore.setText("More");
            // The listener captures the position at bind time and reads that row's lists when
            // clicked.
            data.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), GridViewActivity.class);
                    intent.putStringArrayListExtra("thuburl", thumburl.get(position));
                    intent.putStringArrayListExtra("imagesAouther", imagesAouther.get(position));
                    intent.putStringArrayListExtra("imagesUrls", imagesUrls.get(position));
                    intent.putStringArrayListExtra("imagesName", imagesName.get(position));
                    v.getContext().startActivity(intent);

                }
            });
            // A fresh layout manager and a fresh nested adapter are created on every bind,
            // replacing whatever the recycled row held.
            data.recyclerView.setLayoutManager(new LinearLayoutManager(data.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            data.recyclerView.setAdapter(new HomeWallpaperFragmentSecAdapter(context,TAG, thumburl.get(position), imagesAouther.get(position), imagesUrls.get(position), imagesName.get(position)));

        }
    }

    @Override
    public int getItemCount() {
        // Includes the ad rows; for example, 23 categories become 28 rows.
        return imagesCategory.size();
    }


    /**
     * The field always holds the latest request; each request still fills its own container once
     * it loads.
     */
    private void loadNativeAd(final NativeAdLayout nativeAdContainer) {

        // The placement id is read from a string resource.
        FBnativeAd = new NativeAd(context, context.getResources().getString(R.string.FBnative));
        FBnativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Each loaded ad fills the container it was requested for
                if (((NativeAd) ad).isAdInvalidated()) {
                    // An invalidated ad is dropped, and its container keeps whatever it showed
                    // before.
                    return;
                }

                // Inflate Native Ad into Container
                inflateAd((NativeAd) ad, nativeAdContainer);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad
        FBnativeAd.loadAd();


    }


    /**
     * Called only from onAdLoaded after the ad is checked to be valid.
     */
    private void inflateAd(NativeAd nativeAd, NativeAdLayout nativeAdContainer) {
        // Unregister last ad
        nativeAd.unregisterView();
        // Inflates with the application context held by the adapter, not the container's.
        LayoutInflater inflater = LayoutInflater.from(context);

        // Add the Ad view into the ad container.
        adView = (LinearLayout) inflater.inflate(R.layout.native_add_layout_for_homefragement, nativeAdContainer, false);
        // The container is cleared first, so a rebound row shows only its latest ad.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to this ad and its outer layout, and it is added at index 0 of
        // the cleared choices container.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button are clickable; the media and icon views are
        // handed to the SDK separately in the call below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Holder for a category row: a title, a More button and the nested horizontal list.
     */
    public class CategoryRow extends DataviewHolder {

        public TextView txtImageCategory;
        /**
         * Field initialisers run after super(itemView), so itemView is already set when this
         * lookup runs.
         */
        public RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        public Button btnMore;

        public CategoryRow(@NonNull View itemView) {
            super(itemView);
            txtImageCategory = itemView.findViewById(R.id.snapTextView);
            btnMore = itemView.findViewById(R.id.btn_more);

        }
    }

    /**
     * Holder for an ad row; its container is cleared and refilled each time an ad loads for it.
     */
    public class NativeRow extends DataviewHolder {

        public NativeAdLayout nativeAdContainer;

        public NativeRow(@NonNull View itemView) {
            super(itemView);

            nativeAdContainer = itemView.findViewById(R.id.native_ad_container);

        }
    }

    /**
     * Shared base type so the adapter can be typed over both row kinds.
     */
    public static class DataviewHolder extends RecyclerView.ViewHolder {
        DataviewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // These positions must match the indices inserted in the constructor; a mismatch binds a
        // category row as an ad or casts an ad row to CategoryRow.
        switch (position) {
            case 3:
            case 9:
            case 15:
            case 21:
            case 27:
                // Selects the nativeaddrow layout in onCreateViewHolder and the ad branch in
                // onBindViewHolder.
                return 1;
            default:
                return 0;
        }

    }

    /**
     * Snap events are accepted and ignored.
     */
    @Override
    public void onSnap(int position) {

    }
}
