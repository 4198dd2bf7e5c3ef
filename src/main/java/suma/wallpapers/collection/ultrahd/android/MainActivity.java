/*
 * Reads every category of the bundled wallpapers.json asset into five index-aligned lists and
 * shows them as rows of a vertical RecyclerView through HomeWallpaperFragmentAdapter. onCreate
 * must finish loadWallpapers before building the adapter, because the adapter is handed these same
 * list objects. The options menu opens GridViewActivity in favourites mode.
 */
package suma.wallpapers.collection.ultrahd.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import suma.wallpapers.collection.ultrahd.android.Adapter.HomeWallpaperFragmentAdapter;

/**
 * The home screen: every wallpaper category of assets/wallpapers.json, a row each.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Entry i here names the category whose wallpapers sit at index i of each of the four nested
     * lists below. Inside one category, the j-th entries of the four lists describe one wallpaper.
     */
    ArrayList<String> imagesCategory = new ArrayList<>();
    ArrayList<ArrayList<String>> thumburl = new ArrayList<>();
    ArrayList<ArrayList<String>> imagesAouther = new ArrayList<>();
    ArrayList<ArrayList<String>> imagesUrls = new ArrayList<>();
    ArrayList<ArrayList<String>> imagesName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // An unreadable or malformed asset is rethrown unchecked, so the activity fails at start
        // instead of showing an empty list.
        try {
            loadWallpapers();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("assets/wallpapers.json can't be read", e);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HomeWallpaperFragmentAdapter(this, imagesCategory, thumburl, imagesAouther, imagesUrls, imagesName));
    }

    private void loadWallpapers() throws IOException, JSONException {
        InputStream in = getAssets().open("wallpapers.json");
        // The "\A" delimiter matches only the start of input, so next() returns the whole stream
        // as one token.
        String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();

        // Expected shape: {"categories":[{"name":...,
        // "wallpapers":[{"thumb","author","url","name"},...]},...]}. Any missing key makes
        // getJSONArray or getString throw JSONException, which aborts the whole load.
        JSONArray categories = new JSONObject(json).getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray wallpapers = category.getJSONArray("wallpapers");
            ArrayList<String> thumbs = new ArrayList<>();
            ArrayList<String> authors = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (int j = 0; j < wallpapers.length(); j++) {
                JSONObject wallpaper = wallpapers.getJSONObject(j);
                thumbs.add(wallpaper.getString("thumb"));
                authors.add(wallpaper.getString("author"));
                urls.add(wallpaper.getString("url"));
                names.add(wallpaper.getString("name"));
            }
            // All five lists grow together once per category, which keeps index i pointing at the
            // same category in each.
            imagesCategory.add(category.getString("name"));
            thumburl.add(thumbs);
            imagesAouther.add(authors);
            imagesUrls.add(urls);
            imagesName.add(names);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true is what makes the inflated menu show.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // "FAVOURIT" is the exact tag that GridViewActivity checks. Other items fall through to
        // the superclass.
        if (item.getItemId() == R.id.favourites) {
            Intent intent = new Intent(this, GridViewActivity.class);
            intent.putExtra("TAG", "FAVOURIT");
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
