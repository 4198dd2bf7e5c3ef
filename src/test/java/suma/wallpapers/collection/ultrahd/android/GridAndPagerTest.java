/*
 * Robolectric tests of the category grid reached through "More" and of the full-screen pager. The
 * class also holds the helpers FavouritesTest reuses: homeRow, follow, page and swipe. The tests
 * check that the Nature grid has ten wallpapers plus an ad cell at position 9. They also check
 * that the pager opens at the tapped position and follows a swipe. Finally they check that the
 * grid's ad slot becomes a pager page whose image does not load.
 */
package suma.wallpapers.collection.ultrahd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static suma.wallpapers.collection.ultrahd.android.MainActivityTest.adAfterRebind;
import static suma.wallpapers.collection.ultrahd.android.MainActivityTest.cell;
import static suma.wallpapers.collection.ultrahd.android.MainActivityTest.text;
import static suma.wallpapers.collection.ultrahd.android.MainActivityTest.waitFor;
import static suma.wallpapers.collection.ultrahd.android.MainActivityTest.waitForImage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** "More" opens a category's grid; a tapped thumbnail opens the full-screen pager. */
@RunWith(RobolectricTestRunner.class)
public class GridAndPagerTest {

    /**
     * This is row 0 of the home list, the Nature category, which MainActivityTest shows is not an
     * ad row.
     */
    static View homeRow(MainActivity home) {
        return cell((RecyclerView) home.findViewById(R.id.recyclerView), 0);
    }

    /**
     * Robolectric only records started activities. getNextStartedActivity removes the recorded
     * intent, so each call consumes one launch, and the class check fails fast on a wrong target.
     * If nothing was started, the intent is null and this throws.
     */
    static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    /** The page that the pager has scrolled to. */
    static View page(ViewPager pager) {
        // Pages are children laid out side by side. The one whose left edge equals the scroll
        // offset is the page fully on screen, which holds only once the scroll has settled.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        // This is reached while the pager is still between pages, for example when a swipe has not
        // finished settling.
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }

    /**
     * A negative drag distance pulls the content left, so a positive pages value goes forward and
     * a negative one goes back. The value 0.6 drags more than half a page, so the pager settles on
     * the neighbour.
     */
    static void swipe(ViewPager pager, float pages) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-pages * pager.getWidth());
        pager.endFakeDrag();
        // One second of looper time lets the settling scroll's posted steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing would end the settling scroll; nothing draws here.
        pager.computeScroll();
    }

    @Test
    public void moreOpensTheCategoryGridWithItsAdCell() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        homeRow(home).findViewById(R.id.btn_more).performClick();
        GridViewActivity grid = follow(home, GridViewActivity.class);

        RecyclerView cells = grid.findViewById(R.id.recyclerView);
        // Ten Nature wallpapers plus one ad cell.
        assertEquals(10 + 1, cells.getAdapter().getItemCount());
        assertEquals("Meadow", text(cell(cells, 0), R.id.nameTextView));
        assertTrue(waitForImage(cell(cells, 0), R.id.my_image_view));
        // Cell 9 is the ad (view type 1), and Marsh follows at 10, so wallpapers after the ad
        // shift by one position.
        View ad = cell(cells, 9);
        assertEquals(1, cells.getAdapter().getItemViewType(9));
        // The stub NativeAd posts onAdLoaded to the main looper, so the ad's views appear only
        // after idling.
        waitFor(() -> ad.findViewById(R.id.native_ad_title) != null);
        // After a rebind, the ad container must still hold exactly one child, so the ad is
        // replaced rather than stacked.
        assertEquals(1, adAfterRebind(cells, 9).getChildCount());
        assertEquals("Marsh", text(cell(cells, 10), R.id.nameTextView));
    }

    @Test
    public void aThumbnailTappedOnTheHomeRowOpensThePagerThereAndASwipeShowsTheNext() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 1 of the Nature row opens the pager at item 1, and the swipe then moves it to
        // 2.
        cell((RecyclerView) homeRow(home).findViewById(R.id.recyclerView), 1).performClick();
        ViewPager pager = follow(home, ViewpagerActivity.class).findViewById(R.id.viewPager);

        assertEquals(1, pager.getCurrentItem());
        assertTrue(waitForImage(page(pager), R.id.Wallpaperviewpageritem_imageview));
        swipe(pager, 0.6f);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(waitForImage(page(pager), R.id.Wallpaperviewpageritem_imageview));
    }

    @Test
    public void aThumbnailTappedInTheGridOpensThePagerThereAndTheAdPageShowsNoImage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        homeRow(home).findViewById(R.id.btn_more).performClick();
        GridViewActivity grid = follow(home, GridViewActivity.class);
        // Cell 10 (Marsh) opens the pager at item 10, so pager indices count the ad slot like grid
        // positions.
        cell((RecyclerView) grid.findViewById(R.id.recyclerView), 10).performClick();
        ViewPager pager = follow(grid, ViewpagerActivity.class).findViewById(R.id.viewPager);

        assertEquals(10, pager.getCurrentItem());
        assertTrue(waitForImage(page(pager), R.id.Wallpaperviewpageritem_imageview));
        // The grid's lists carry its "ads" cell, which the pager can't load: its spinner stops too.
        swipe(pager, -0.6f);
        assertEquals(9, pager.getCurrentItem());
        // waitForImage still returns, because the spinner stops, but the drawable left there is
        // not a PicassoDrawable.
        assertFalse(waitForImage(page(pager), R.id.Wallpaperviewpageritem_imageview));
    }
}
