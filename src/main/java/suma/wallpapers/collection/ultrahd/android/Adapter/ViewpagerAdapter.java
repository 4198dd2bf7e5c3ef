/*
 * Pages through full-size wallpapers, one page per URL in the list given to the constructor.
 * instantiateItem inflates a page, starts its spinner, loads the image with Picasso and adds the
 * page to the container. It returns the page view itself as the key, so isViewFromObject compares
 * identity and destroyItem removes that same view.
 */
package suma.wallpapers.collection.ultrahd.android.Adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

import suma.wallpapers.collection.ultrahd.android.R;

public class ViewpagerAdapter extends PagerAdapter {

    LayoutInflater layoutInflater;
    ImageView imageView;
    ArrayList<String> imagesUrls = new ArrayList<>();
    RotateLoading rotateLoading;

     /**
      * Keeps the caller's list, not a copy.
      */
     public  ViewpagerAdapter(ArrayList<String> imagesUrl){
        imagesUrls = imagesUrl;

    }


    @Override
    public int getCount() {
        return imagesUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_viewpager, container, false);
        rotateLoading = view.findViewById(R.id.rotateloading);
        rotateLoading.setVisibility(View.VISIBLE);
        rotateLoading.start();
        // A local copy ties the callback to this page's spinner, since the rotateLoading field is
        // overwritten whenever another page is instantiated.
        final RotateLoading pageLoading = rotateLoading;


        imageView = view.findViewById(R.id.Wallpaperviewpageritem_imageview);
        // A failed load shows no_image and still stops the spinner.
        Picasso.with(view.getContext()).load(imagesUrls.get(position))
                .error(R.mipmap.no_image)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (pageLoading != null) {
                            pageLoading.setVisibility(View.GONE);
                            pageLoading.stop();

                        }


                    }

                    @Override
                    public void onError() {
                        if (pageLoading != null) {
                            pageLoading.setVisibility(View.GONE);
                            pageLoading.stop();

                        }
                    }
                });
        // PagerAdapter leaves adding the page to instantiateItem; without this call the page never
        // appears.
        container.addView(view);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The cast assumes the root view of item_viewpager is a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
