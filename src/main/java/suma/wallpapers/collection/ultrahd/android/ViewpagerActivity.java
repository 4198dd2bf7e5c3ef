/*
 * Shows a list of wallpapers full screen in a ViewPager, starting at the position the launcher
 * passed. Only the URL list feeds ViewpagerAdapter. The other three parallel lists are kept so
 * that the add-favourite menu action can store the full record of the page being shown.
 */
package suma.wallpapers.collection.ultrahd.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;

import suma.wallpapers.collection.ultrahd.android.Adapter.ViewpagerAdapter;
import suma.wallpapers.collection.ultrahd.android.utils.DataBase;

/**
 * The wallpapers of a row or grid full-screen, opened at the one tapped.
 */
public class ViewpagerActivity extends AppCompatActivity {

    ViewPager viewPager;
    /**
     * These are parallel lists: the same index is the same wallpaper, and that index is the
     * pager's current item.
     */
    ArrayList<String> thumbUrl, imagesAouther, imagesUrls, imagesName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);

        Intent intent = getIntent();
        // The key here is "thumbUrl", while GridViewActivity reads "thuburl". Each key must match
        // what the launching screen put.
        thumbUrl = intent.getStringArrayListExtra("thumbUrl");
        imagesAouther = intent.getStringArrayListExtra("imagesAouther");
        imagesUrls = intent.getStringArrayListExtra("imagesUrls");
        imagesName = intent.getStringArrayListExtra("imagesName");

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewpagerAdapter(imagesUrls));
        // The default is page 0 when no position is given. This runs after setAdapter, because a
        // pager without an adapter does not keep the position.
        viewPager.setCurrentItem(intent.getIntExtra("imagePosition", 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.viewpager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_favourite) {
            // The page index reads all four lists, so they must be as long as the URL list the
            // pager shows.
            int position = viewPager.getCurrentItem();
            // Neither this code nor addFavourite looks for an existing row, so adding the same
            // page twice stores two rows.
            new DataBase(this).addFavourite(thumbUrl.get(position), imagesAouther.get(position), imagesUrls.get(position), imagesName.get(position));
            Toast.makeText(this, R.string.favourite_added, Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
