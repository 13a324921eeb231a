/*
 * Hosts a minimal BaseFragment subclass in an AppCompatActivity and checks the base class's
 * lifecycle. The view it inflates from layoutID is the one passed to init and returned by getView,
 * and mActivity is the host. Adding, hiding and showing leaves lazyLoad having run exactly once.
 * showSnackbar must add the Snackbar's layout as the last child of the content view.
 */
package com.ym.modulecommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import com.ym.library.R;
import com.ym.shared.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The base of every tab page: its layout is inflated once and handed to init, showing it loads it, and it shows snackbars. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest extends ServerTestBase {

    /**
     * Records what the base class hands it: the view given to init and how many times lazyLoad
     * ran. Any layout would do; the splash layout is used.
     */
    public static class Page extends BaseFragment {
        View initView;
        int loads;

        @Override
        public void init(View view) {
            initView = view;
        }

        @Override
        public String className() {
            return "Page";
        }

        @Override
        public int layoutID() {
            return R.layout.activity_splash;
        }

        @Override
        protected void lazyLoad() {
            loads++;
        }
    }

    @Test
    public void layoutGoesToInitAndShowingLoads() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page page = new Page();
        // commitNow runs the transaction at once, so the view exists when the asserts below run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertSame(page.fragmentView, page.initView);
        assertSame(page.fragmentView, page.getView());
        assertSame(activity, page.mActivity);

        // Across add, hide and show, lazyLoad has run once in total.
        activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        assertEquals(1, page.loads);

        page.showSnackbar("saved");
        // Snackbar shows through a message posted to the main looper, so the looper is idled
        // before the view tree is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof Snackbar.SnackbarLayout);
    }
}
