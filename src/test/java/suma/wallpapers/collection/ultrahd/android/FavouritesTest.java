/*
 * Runs the favourites flow end to end under Robolectric. It opens the first thumbnail of the home
 * screen's first row in the pager, adds that page and the next one as favourites, then opens the
 * favourites grid from the home menu. It then long-presses the first cell twice, first cancelling
 * the dialog and then confirming it. Navigation helpers come from GridAndPagerTest and
 * MainActivityTest, and the database is checked directly through new DataBase instances.
 */
package suma.wallpapers.collection.ultrahd.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static suma.wallpapers.collection.ultrahd.android.GridAndPagerTest.follow;
import static suma.wallpapers.collection.ultrahd.android.GridAndPagerTest.homeRow;
import static suma.wallpapers.collection.ultrahd.android.GridAndPagerTest.swipe;
import static suma.wallpapers.collection.ultrahd.android.MainActivityTest.cell;
import static suma.wallpapers.collection.ultrahd.android.MainActivityTest.text;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import suma.wallpapers.collection.ultrahd.android.utils.DataBase;

/** The pager adds favourites, the home menu lists them, and a long-press deletes one. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Clicks a button on the most recent dialog, which must be a support AlertDialog. It then
     * idles the main looper so the click's posted work and the dismissal run.
     */
    static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedFavouritesAreListedAndALongPressDeletesOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        cell((RecyclerView) homeRow(home).findViewById(R.id.recyclerView), 0).performClick();
        // follow takes the intent the home screen recorded and builds the pager activity from it.
        ViewpagerActivity viewer = follow(home, ViewpagerActivity.class);
        shadowOf(viewer).clickMenuItem(R.id.add_favourite);
        // This is the English text the test expects for R.string.favourite_added.
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
        // A forward swipe of 0.6 page moves from Meadow to the next wallpaper, Fern, so the
        // favourites are Meadow and then Fern.
        swipe((ViewPager) viewer.findViewById(R.id.viewPager), 0.6f);
        shadowOf(viewer).clickMenuItem(R.id.add_favourite);

        // The menu is clicked on the home activity. The grid reads the database when it is
        // created, so it sees both rows.
        shadowOf(home).clickMenuItem(R.id.favourites);
        GridViewActivity grid = follow(home, GridViewActivity.class);
        RecyclerView cells = grid.findViewById(R.id.recyclerView);
        // The favourites grid holds exactly the two rows, with no ad cell, unlike the category
        // grid's 10 + 1.
        assertEquals(2, cells.getAdapter().getItemCount());
        assertEquals("Meadow", text(cell(cells, 0), R.id.nameTextView));
        assertEquals("Fern", text(cell(cells, 1), R.id.nameTextView));

        cell(cells, 0).performLongClick();
        // The negative button must leave both the adapter and the table (list 3 holds the names)
        // at two entries.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, cells.getAdapter().getItemCount());
        assertEquals(2, new DataBase(home).getAllFavourites().get(3).size());

        cell(cells, 0).performLongClick();
        // Confirming removes Meadow's row, leaving only Fern in the table and one cell in the
        // adapter.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Fern"), new DataBase(home).getAllFavourites().get(3));
        assertEquals(1, cells.getAdapter().getItemCount());
        // The cell left, not yet bound anew, opens the pager on its new position.
        cell(cells, 0).performClick();
        assertEquals(0, shadowOf(grid).getNextStartedActivity().getIntExtra("imagePosition", -1));
        // Bound anew, the cell left shows its own wallpaper.
        cells.getAdapter().notifyDataSetChanged();
        assertEquals("Fern", text(cell(cells, 0), R.id.nameTextView));
        // Ben Ortiz is Fern's author, as MainActivityTest also checks on the home row.
        assertEquals("Ben Ortiz", text(cell(cells, 0), R.id.authorTextView));
    }
}
