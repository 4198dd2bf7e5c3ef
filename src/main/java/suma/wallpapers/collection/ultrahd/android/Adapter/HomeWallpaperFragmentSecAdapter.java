/*
 * Backs a RecyclerView grid of wallpapers from four parallel lists: thumbnail URL, author, full
 * image URL and name, all indexed by adapter position. Outside "HomeFragement" mode, the
 * constructor splices an "ads" placeholder into each list at every ninth or tenth slot.
 * getItemViewType reports type 1 at the same slots, so onCreateViewHolder builds a NativeRow there
 * and onBindViewHolder fills it with a native ad from the com.facebook.ads SDK. Other rows load a
 * thumbnail through Picasso, show name and author, and open ViewpagerActivity with the full lists
 * on tap. In "FAVOURIT" mode a long press offers a delete that updates the database and all four
 * lists together.
 */
package suma.wallpapers.collection.ultrahd.android.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

import suma.wallpapers.collection.ultrahd.android.R;
import suma.wallpapers.collection.ultrahd.android.ViewpagerActivity;
import suma.wallpapers.collection.ultrahd.android.utils.DataBase;

public class HomeWallpaperFragmentSecAdapter extends RecyclerView.Adapter<HomeWallpaperFragmentSecAdapter.DataHolder> {

    /**
     * The four lists are parallel: index i of each describes the same row, so any insert or remove
     * must touch all four at the same index.
     */
    ArrayList<String> imagesAouther = new ArrayList<>();
    ArrayList<String> imagesUrls = new ArrayList<>();
    ArrayList<String> imagesName = new ArrayList<>();
    ArrayList<String> thumburl = new ArrayList<>();
    /**
     * Mode string passed in as type; "HomeFragement" and "FAVOURIT" are the values the code tests,
     * and it also serves as the log tag.
     */
    String TAG = null;


    private NativeAd FBnativeAd;
    /**
     * Root of the most recently inflated ad layout; each inflateAd call overwrites it.
     */
    private LinearLayout adView;
    Context context;

    /**
     * Assigned on every normal-row bind, so it refers to the last row bound, not to any particular
     * row.
     */
    NormalRow holder;

    Boolean ADDPUTTED = false;

    /**
     * The fields keep references to the caller's lists rather than copies, so the placeholder
     * inserts below and later deletions also change the caller's lists.
     */
    public HomeWallpaperFragmentSecAdapter(Context con, String type, ArrayList<String> thumbUrl, ArrayList<String> imagesAouth, ArrayList<String> imagesUrl, ArrayList<String> imagesNam) {

        context = con;
        this.thumburl.clear();
        this.imagesAouther.clear();
        this.imagesUrls.clear();
        this.imagesName.clear();
        this.TAG = "";
        this.thumburl = thumbUrl;
        this.imagesAouther = imagesAouth;
        this.imagesUrls = imagesUrl;
        this.imagesName = imagesNam;
        this.TAG = type;

        // Insert "ads" placeholders into every list at the native ad positions
        if (!TAG.equals("HomeFragement")) {

            // With a null context no placeholders are inserted.
            if (con != null) {
                // The column-count resource picks the spacing: every tenth slot with three
                // columns, every ninth otherwise, matching getItemViewType.
                if(context.getResources().getInteger(R.integer.grid_view_item_number) == 3){


                    // The bound re-reads the list size on each pass, so it grows with every insert
                    // and later slots are reached. Example with 3 columns and 20 items: i=9
                    // inserts (size 21), i=19 inserts (size 22), the loop ends after i=22, leaving
                    // ads at 9 and 19.
                    for(int i =0;i<=imagesAouth.size() ;i++ ){

                        if((i != 0)&&(i != 1)&&((i+1)%10 == 0)){
                            thumbUrl.add(i,"ads");
                            imagesAouth.add(i,"ads");
                            imagesUrl.add(i,"ads");
                            imagesNam.add(i,"ads");

                        }

                    }

                }else  {
                    // The same walk with a period of nine. Example with 16 items: i=8 inserts
                    // (size 17), i=17 inserts at the end (size 18), leaving ads at 8 and 17.
                    for(int i =0;i<=imagesAouth.size();i++ ){

                        if((i != 0)&&(i != 1)&&((i+1)%9 == 0)){
                            thumbUrl.add(i,"ads");
                            imagesAouth.add(i,"ads");
                            imagesUrl.add(i,"ads");
                            imagesNam.add(i,"ads");

                        }

                    }
                }
            }


        }

    }

    /**
     * Common base so the adapter can return either row kind; it adds nothing to ViewHolder.
     */
    public static class DataHolder extends RecyclerView.ViewHolder {



        DataHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the spinner, image and two text views once per inflated row so that binds reuse
     * them.
     */
    public class NormalRow extends DataHolder {
        public RotateLoading rotateLoading;
        public ImageView imageView;
        public TextView nameTextView,authorTextView;

        public NormalRow(View itemView) {
            super(itemView);
            rotateLoading = itemView.findViewById(R.id.rotateloading);
            imageView = itemView.findViewById(R.id.my_image_view);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            authorTextView = itemView.findViewById(R.id.authorTextView);
        }
    }

    /**
     * Holds only the container that loadNativeAd fills once an ad arrives.
     */
    public class NativeRow extends DataHolder {
        public NativeAdLayout nativeAdContainer;

        public NativeRow(View itemView) {
            super(itemView);
            nativeAdContainer = itemView.findViewById(R.id.native_ad_container);
        }
    }




    @Override
    public HomeWallpaperFragmentSecAdapter.DataHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        // In home mode viewType is ignored, and every row, including any type-1 slot, is a normal
        // image row.
        if (TAG.equals("HomeFragement")) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fragement_image, parent, false);

            return new  NormalRow(inflate);

        }else {


            // Type 1 comes from getItemViewType and marks an ad slot.
            if (viewType == 1) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.nativeadrow_two, parent, false);

                return new  NativeRow(inflate);

            }else {

                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_with_text, parent, false);

                // Cells are sized from the parent's measured size: the width is split by the
                // column count and the height is a quarter of the parent. Example: a 1080x1920
                // parent with 3 columns gives 360x480 cells.
                int gridViewHeight = parent.getMeasuredHeight();
                int gridLayoutHeight = gridViewHeight / 4;
                int gridViewWidth = parent.getMeasuredWidth();
                int gridLayoutWith = gridViewWidth / context.getResources().getInteger(R.integer.grid_view_item_number);
                inflate.setLayoutParams(new RecyclerView.LayoutParams(gridLayoutWith, gridLayoutHeight));


                return new  NormalRow(inflate);
            }


        }


    }

    @Override
    public void onBindViewHolder(final DataHolder hol, final int position) {

        // Home mode binds every row as a NormalRow, which matches onCreateViewHolder.
        if (TAG.equals("HomeFragement")) {
             holder = (NormalRow) hol;

        // The spinner runs until Picasso reports success or failure.
        holder.rotateLoading.setVisibility(View.VISIBLE);
        holder.rotateLoading.start();

            Picasso.with(holder.itemView.getContext()).load(thumburl.get(position))
                    .fit()
                    .centerCrop()
                    .error(R.mipmap.ic_launcher)
                    .fit()
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The callbacks cast hol instead of reading the holder field, which a
                            // later bind may have reassigned before the load finishes.
                            if (((NormalRow) hol).rotateLoading != null) {
                                ((NormalRow) hol).rotateLoading.setVisibility(View.GONE);
                                ((NormalRow) hol).rotateLoading.stop();

                            }


                        }

                        @Override
                        public void onError() {
                            if (((NormalRow) hol).rotateLoading != null) {
                                ((NormalRow) hol).rotateLoading.setVisibility(View.GONE);
                                ((NormalRow) hol).rotateLoading.stop();

                            }
                        }
                    });


        // Text is set only when the list has entries; otherwise a recycled view keeps whatever it
        // showed before.
        if(!imagesAouther.isEmpty()){
            holder.authorTextView.setText(imagesAouther.get(position));
            holder.authorTextView.setEllipsize(TextUtils.TruncateAt.END);

        }

        if(!imagesName.isEmpty()){
            holder.nameTextView.setText(imagesName.get(position));
            holder.nameTextView.setEllipsize(TextUtils.TruncateAt.END);

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole lists plus a position so the pager can open at the tapped
                // image; in this branch the position is the one captured at bind time.
                Intent dialogIntent = new Intent(v.getContext(), ViewpagerActivity.class);
                dialogIntent.putExtra("TAG", TAG);
                dialogIntent.putStringArrayListExtra("thumbUrl",thumburl);
                dialogIntent.putStringArrayListExtra("imagesAouther",imagesAouther);
                dialogIntent.putStringArrayListExtra("imagesUrls",imagesUrls);
                dialogIntent.putStringArrayListExtra("imagesName",imagesName);
                dialogIntent.putExtra("imagePosition", position);
                v.getContext().startActivity(dialogIntent);

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Delete is offered only in "FAVOURIT" mode; returning false elsewhere leaves the
                // long press unconsumed.
                if (TAG.equals("FAVOURIT")) {
                    showDeleteDialog(v, hol.getAdapterPosition());
                    return true;

                }else {
                    return false;
                }
            }
        });

        }else {

            // Ad slots request a fresh native ad on every bind, including when a recycled row is
            // bound again.
            if (hol.getItemViewType() == 1) {

                NativeRow holNative = (NativeRow)hol;
                loadNativeAd(holNative.nativeAdContainer);

            }else {

                // Image rows in grid mode follow the same steps as home mode: spinner, thumbnail,
                // texts and listeners.
                holder = (NormalRow) hol;
                holder.rotateLoading.setVisibility(View.VISIBLE);
                holder.rotateLoading.start();

                Picasso.with(holder.itemView.getContext()).load(thumburl.get(position))
                        .fit()
                        .centerCrop()
                        .error(R.mipmap.ic_launcher)
                        .fit()
                        .into(holder.imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (((NormalRow) hol).rotateLoading != null) {
                                    ((NormalRow) hol).rotateLoading.setVisibility(View.GONE);
                                    ((NormalRow) hol).rotateLoading.stop();

                                }


                            }

                            @Override
                            public void onError() {
                                if (((NormalRow) hol).rotateLoading != null) {
                                    ((NormalRow) hol).rotateLoading.setVisibility(View.GONE);
                                    ((NormalRow) hol).rotateLoading.stop();

                                }
                            }
                        });


                if(!imagesAouther.isEmpty()){
                    holder.authorTextView.setText(imagesAouther.get(position));
                    holder.authorTextView.setEllipsize(TextUtils.TruncateAt.END);

                }

                if(!imagesName.isEmpty()){
                    holder.nameTextView.setText(imagesName.get(position));
                    holder.nameTextView.setEllipsize(TextUtils.TruncateAt.END);

                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dialogIntent = new Intent(v.getContext(), ViewpagerActivity.class);
                        dialogIntent.putExtra("TAG", TAG);
                        // The extras include the "ads" placeholder entries, because the
                        // constructor spliced them into these lists.
                        dialogIntent.putStringArrayListExtra("thumbUrl",thumburl);
                        dialogIntent.putStringArrayListExtra("imagesAouther",imagesAouther);
                        dialogIntent.putStringArrayListExtra("imagesUrls",imagesUrls);
                        dialogIntent.putStringArrayListExtra("imagesName",imagesName);
                        // Read at click time, as a deletion above leaves this row's bound position stale.
                        dialogIntent.putExtra("imagePosition", hol.getAdapterPosition());
                        v.getContext().startActivity(dialogIntent);

                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (TAG.equals("FAVOURIT")) {
                            showDeleteDialog(v, hol.getAdapterPosition());
                            return true;

                        }else {
                            return false;
                        }
                    }
                });


            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts the URL list, which includes the spliced placeholders, so ad slots are real
        // positions.
        return imagesUrls.size();
    }


    @Override
    public int getItemViewType(int position) {

        // Positions 0 and 1 are always image rows.
        if((position == 0)||(position == 1)){
            return 0;
        }
        else {
            // Mirrors the constructor's spacing so that slots spliced with "ads" get type 1.
            // Example with three columns: position 9 gives (9+1)%10 == 0.
            if(context.getResources().getInteger(R.integer.grid_view_item_number) == 3){
                if((position+1)%10 == 0){
                    return 1;

                }else {
                    return 0;
                }

            }else {
              // Grids without three columns use a period of nine, so position 8 is the first ad
              // slot.
              if((position+1)%9 == 0){
                    return 1;

                }else {
                    return 0;
                }
            }

        }

    }

    /**
     * Shows a confirm dialog. On "Yes" it deletes the stored entry keyed by the image URL at
     * adapterPosition, then removes that index from all four lists and animates the row out.
     */
    public void showDeleteDialog(final View view, final int adapterPosition)  {
        final AlertDialog.Builder dialogBuilder;
        // Both branches build the same dialog. API 24 and up use the Html.fromHtml overload that
        // takes a mode flag, while older releases have only the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogBuilder = new AlertDialog.Builder(view.getRootView().getContext())
                    .setTitle(Html.fromHtml("<font color=" + view.getResources().getColor(R.color.dialogButtonColor) + ">Delete</font>", Html.FROM_HTML_MODE_LEGACY))
                    .setMessage("Are you sure you want to Delete.")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataBase db = new DataBase(view.getContext());
                            // The database entry is deleted first, using the URL before it leaves
                            // the list. The same index is then removed from all four lists to keep
                            // them aligned.
                            db.deleteFavourite( imagesUrls.get(adapterPosition));
                            thumburl.remove(adapterPosition);
                            imagesAouther.remove(adapterPosition);
                            imagesUrls.remove(adapterPosition);
                            imagesName.remove(adapterPosition);
                            // Only the removed row is announced, so rows after it are not rebound.
                            notifyItemRemoved(adapterPosition);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
        } else {
            dialogBuilder = new AlertDialog.Builder(view.getRootView().getContext())
                    .setTitle(Html.fromHtml("<font color=" + view.getResources().getColor(R.color.dialogButtonColor) + ">Delete</font>"))
                    .setMessage("Are you sure you want to Delete.")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataBase db = new DataBase(view.getContext());
                            db.deleteFavourite( imagesUrls.get(adapterPosition));
                            thumburl.remove(adapterPosition);
                            imagesAouther.remove(adapterPosition);
                            imagesUrls.remove(adapterPosition);
                            imagesName.remove(adapterPosition);
                            notifyItemRemoved(adapterPosition);

                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
        }
        // The button colours are set in the show listener because AlertDialog creates its buttons
        // only when shown; getButton returns null before that.
        final AlertDialog alert = dialogBuilder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(view.getResources().getColor(R.color.dialogButtonColor));
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(view.getResources().getColor(R.color.dialogButtonColor));
            }
        });
        alert.show();
    }

    /**
     * Each call replaces FBnativeAd, so only the latest request is tracked. Each loaded ad still
     * fills the container it was requested for.
     */
    private void loadNativeAd(final NativeAdLayout nativeAdContainer) {
        // The placement id comes from a string resource, and each request builds a new NativeAd.
        FBnativeAd = new NativeAd(context, context.getResources().getString(R.string.FBnative));
        // Set a listener to get notified on changes or when the user interact with the ad.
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
                // Inflate Native Ad into Container

                if (((NativeAd) ad).isAdInvalidated()) {
                    return;
                }

                // Fills the container captured when the request was made.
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
    private void inflateAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Drops any earlier view registration of this ad before the new layout is registered.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_add_layout_for_gridtypefragment, nativeAdLayout, false);
        // The ad view replaces any views already in the container.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is placed first in the choices container after clearing it, so a
        // repeated inflate does not stack copies.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, unlike GONE, keeps the button's space in the layout when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are clickable; the media and icon views are
        // passed separately for the SDK to fill.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
