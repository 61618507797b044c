/*
 * Robolectric tests of the detail screen. The helper open builds and fully starts the screen with
 * an optional "index_position" extra, then drains the main looper so pager pages and posted photo
 * loads are done. The tests check the opening page, titles and captions, paging, the options menu,
 * and that the captions toggle reaches every live page and is kept through activity recreation.
 * page reads fragment views straight from the pager adapter's fragment cache.
 */
package com.ixlerel.dev18615.app780571;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    /**
     * Passing -1 leaves the extra out, which exercises the screen's default position.
     */
    static ActivityController<Photogallery_1592227470_a52002f463_Content> open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1592227470_a52002f463_Content.class);
        if (position != -1) {
            intent.putExtra("index_position", position);
        }
        ActivityController<Photogallery_1592227470_a52002f463_Content> controller =
                Robolectric.buildActivity(Photogallery_1592227470_a52002f463_Content.class, intent).setup();
        // setup() only runs the lifecycle. Idling the main looper afterwards also runs the pager's
        // deferred page creation and any posted work.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The live page at that position. */
    static View page(Photogallery_1592227470_a52002f463_Content detail, int position) {
        // fragmentCache is keyed by position, and get() on the entry gives that position's
        // fragment. With three photos, all positions 0 to 2 are live at once.
        return detail.pagerAdapter.fragmentCache.get(position).get().getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtThePositionAndPages() throws Exception {
        // Without the extra, the screen opens on the first photo.
        assertEquals(0, open(-1).get().viewPager.getCurrentItem());

        Photogallery_1592227470_a52002f463_Content detail = open(2).get();
        // The theme comes from the manifest through getThemeResId, so this checks that the detail
        // activity's manifest entry is the one in use.
        assertEquals(R.style.DetailOverrides_PinnedNoImage, detail.getThemeResId());
        assertEquals(2, detail.viewPager.getCurrentItem());
        assertEquals("Blue", text(page(detail, 2), R.id.title));
        assertEquals("A blue photo", text(page(detail, 2), R.id.caption));
        // The photo is decoded on ImageCache's worker thread, so the test waits for it instead of
        // checking at once.
        assertNotNull(Screens.awaitPhoto(page(detail, 2).findViewById(R.id.photo)));

        // false turns off the scroll animation, and the idle settles the page change before the
        // texts are read.
        detail.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Red", text(page(detail, 0), R.id.title));
        assertEquals("A red photo", text(page(detail, 0), R.id.caption));

        // These are the options-menu titles of the detail screen.
        Menu menu = shadowOf(detail).getOptionsMenu();
        assertEquals("Captions", menu.findItem(R.id.captions).getTitle().toString());
        assertEquals("Set as wallpaper", menu.findItem(R.id.set_as_wallpaper).getTitle().toString());
        assertEquals("Share", menu.findItem(R.id.share).getTitle().toString());
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        ActivityController<Photogallery_1592227470_a52002f463_Content> controller = open(1);
        Photogallery_1592227470_a52002f463_Content detail = controller.get();

        // A single menu click hides the title and caption on all three pages, not only on the
        // current one.
        shadowOf(detail).clickMenuItem(R.id.captions);
        for (int position = 0; position < 3; position++) {
            assertEquals(View.GONE, page(detail, position).findViewById(R.id.title).getVisibility());
            assertEquals(View.GONE, page(detail, position).findViewById(R.id.caption).getVisibility());
        }
        // A second click shows them again, so the menu item toggles the state.
        shadowOf(detail).clickMenuItem(R.id.captions);
        for (int position = 0; position < 3; position++) {
            assertEquals(View.VISIBLE, page(detail, position).findViewById(R.id.title).getVisibility());
            assertEquals(View.VISIBLE, page(detail, position).findViewById(R.id.caption).getVisibility());
        }

        // The toggle is left off before recreating, so the test can check that the off state is
        // kept.
        shadowOf(detail).clickMenuItem(R.id.captions);
        detail = controller.recreate().get();
        // Recreated pages are built through the pager again, so the looper is drained before
        // reading them.
        shadowOf(Looper.getMainLooper()).idle();
        for (int position = 0; position < 3; position++) {
            assertEquals(View.GONE, page(detail, position).findViewById(R.id.title).getVisibility());
        }
    }
}
