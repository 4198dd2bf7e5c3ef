/*
 * Robolectric test of the home screen, together with the shared helpers the other tests use. These
 * helpers wait for asynchronous work (Picasso loads, stub ad callbacks), fetch a laid-out
 * RecyclerView cell, read a TextView, and rebind an ad row in place. The test expects 23 category
 * rows with ad rows at positions 3, 9, 15, 21 and 27. It also checks the Nature row's second
 * thumbnail, and that an ad row fills in and survives a rebind.
 */
package suma.wallpapers.collection.ultrahd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The app's start: the home screen lists the categories of the data file, with ad rows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Picasso and the ad stand-in deliver later: sleep a little and idle the main looper. */
    static void waitFor(BooleanSupplier done) {
        // This runs at most 100 rounds. Each round sleeps 20 ms of real time so Picasso's
        // background threads can progress, then idles 100 ms of looper time to deliver their
        // results. That is about 2 s real time and 10 s looper time in all.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The final check turns a timeout into a failure instead of a silent return.
        assertTrue(done.getAsBoolean());
    }

    /**
     * A position that is not laid out has no holder. Scrolling it to the top and idling lets
     * layout create one. The cast also fits GridLayoutManager, a subclass.
     */
    static View cell(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for Picasso to finish with a page or cell; tells whether it loaded the image. */
    static boolean waitForImage(View page, int imageId) {
        // The page must contain both the image and an R.id.rotateloading spinner.
        ImageView image = page.findViewById(imageId);
        View spinner = page.findViewById(R.id.rotateloading);
        waitFor(() -> image.getDrawable() != null && spinner.getVisibility() == View.GONE);
        // A drawable alone does not mean success, so only Picasso's own PicassoDrawable counts as
        // a loaded image.
        return image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /** Binds the ad row again and lets its new ad load. */
    static ViewGroup adAfterRebind(RecyclerView list, int position) {
        // With a payload, the default item animator rebinds the same holder in place, so the same
        // ad container is bound a second time.
        list.getAdapter().notifyItemChanged(position, "rebind");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsTheCategoriesTheirThumbnailsAndTheAdRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // 23 categories plus 5 ad rows.
        assertEquals(23 + 5, list.getAdapter().getItemCount());
        for (int position = 0; position < 28; position++) {
            // Ads sit at 3 and then every sixth position.
            boolean ad = position == 3 || position == 9 || position == 15 || position == 21 || position == 27;
            assertEquals("row " + position, ad ? 1 : 0, list.getAdapter().getItemViewType(position));
        }
        View nature = cell(list, 0);
        assertEquals("Nature", text(nature, R.id.snapTextView));
        // In the Nature row's horizontal list, item 1 is Fern by Ben Ortiz.
        View thumbnail = cell((RecyclerView) nature.findViewById(R.id.recyclerView), 1);
        assertEquals("Fern", text(thumbnail, R.id.nameTextView));
        assertEquals("Ben Ortiz", text(thumbnail, R.id.authorTextView));
        assertTrue(waitForImage(thumbnail, R.id.my_image_view));
        // Row position is the category index plus the ads before it. For example, row 4 is
        // category 3 (City), and row 26 is category 22, the last one (Textures).
        assertEquals("City", text(cell(list, 4), R.id.snapTextView));
        assertEquals("Textures", text(cell(list, 26), R.id.snapTextView));

        View adRow = cell(list, 9);
        waitFor(() -> adRow.findViewById(R.id.native_ad_title) != null);
        // This text comes from the stub NativeAd's getAdvertiserName.
        assertEquals("Sample advertiser", text(adRow, R.id.native_ad_title));
        assertNotNull(adRow.findViewById(R.id.native_ad_media));
        assertEquals(1, adAfterRebind(list, 9).getChildCount());
    }
}
