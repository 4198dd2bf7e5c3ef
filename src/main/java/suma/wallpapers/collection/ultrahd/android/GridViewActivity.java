/*
 * Shows a grid of wallpapers whose four parallel lists (thumbnails, authors, URLs, names) come
 * either from the favourites table or from the launching intent's extras. The "TAG" extra picks
 * the source. The tag handed to HomeWallpaperFragmentSecAdapter then tells it which of the two it
 * is showing.
 */
package suma.wallpapers.collection.ultrahd.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import suma.wallpapers.collection.ultrahd.android.Adapter.HomeWallpaperFragmentSecAdapter;
import suma.wallpapers.collection.ultrahd.android.utils.DataBase;

/**
 * A grid of wallpapers: the category that "More" hands over, or, with the "TAG" extra "FAVOURIT",
 * the stored favourites.
 */
public class GridViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view);

        Intent intent = getIntent();
        String TAG = intent.getStringExtra("TAG");
        ArrayList<String> thumburl, imagesAouther, imagesUrls, imagesName;
        // The constant goes first so that a launch without a "TAG" extra (null) takes the else
        // branch instead of throwing.
        if ("FAVOURIT".equals(TAG)) {
            setTitle(R.string.favourites);
            ArrayList<ArrayList<String>> favourites = new DataBase(this).getAllFavourites();
            // Indices 0 to 3 follow the column order fixed in DataBase.getAllFavourites:
            // thumbnails, authors, URLs, names.
            thumburl = favourites.get(0);
            imagesAouther = favourites.get(1);
            imagesUrls = favourites.get(2);
            imagesName = favourites.get(3);
        } else {
            // Any launch that is not for favourites, including one with no tag or another tag,
            // reaches the adapter as "GridView".
            TAG = "GridView";
            // These keys, including "thuburl", must match the ones the launching code put. A
            // missing extra gives a null list.
            thumburl = intent.getStringArrayListExtra("thuburl");
            imagesAouther = intent.getStringArrayListExtra("imagesAouther");
            imagesUrls = intent.getStringArrayListExtra("imagesUrls");
            imagesName = intent.getStringArrayListExtra("imagesName");
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The column count is a resource integer, so resource qualifiers can change it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_view_item_number)));
        recyclerView.setAdapter(new HomeWallpaperFragmentSecAdapter(this, TAG, thumburl, imagesAouther, imagesUrls, imagesName));
    }
}
