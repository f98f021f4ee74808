/*
 * Follows the first run: the main activity starts the tutorial and stores SHOW_TUTORIAL as true,
 * the tutorial's first page hides its button, its last page keeps its state across a recreate and
 * closes on click, and a later main start opens nothing. The test relies on the application's
 * preferences carrying over between the activities it builds.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldero.diysoap.util.ScreenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Test
    public void firstRunShowsTheTutorialOnceAndItsLastPageCloses() throws Exception {
        AppHost.prepare();
        final DIYSoapActivity main = Robolectric.buildActivity(DIYSoapActivity.class).setup().get();
        AppHost.waitUntil(() -> AppHost.page(main, 1) != null);
        // Reading the intent removes it from the shadow's queue of started activities.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), started.getComponent().getClassName());
        DIYSoapApplication app = (DIYSoapApplication) RuntimeEnvironment.getApplication();
        // With false as the default this holds only if the key was stored as true.
        assertTrue(app.getUserPreference().getBoolean("SHOW_TUTORIAL", false));

        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class, started).setup();
        final TutorialActivity t = tutorial.get();
        AppHost.waitUntil(() -> AppHost.page(t, 0) != null);
        assertEquals(View.GONE, AppHost.page(t, 0).findViewById(R.id.button).getVisibility());
        assertEquals(t.getResources().getStringArray(R.array.MsgArray1)[0],
                ((TextView) AppHost.page(t, 0).findViewById(R.id.text)).getText().toString());

        AppHost.selectPage(t, 5);
        AppHost.waitUntil(() -> AppHost.page(t, 5) != null);
        // Recreated, as on a rotation, the last page keeps its close button and its picture's height.
        tutorial.recreate();
        // recreate() replaces the instance, so t is stale from here and r is the live activity.
        final TutorialActivity r = tutorial.get();
        AppHost.waitUntil(() -> AppHost.page(r, 5) != null);
        View close = AppHost.page(r, 5).findViewById(R.id.button);
        assertEquals(View.VISIBLE, close.getVisibility());
        // The product is truncated to int: a widthRatio of 1.5 gives 672 and one of 0.75 gives
        // 336.
        assertEquals((int) (448 * ScreenUtil.widthRatio), AppHost.page(r, 5).findViewById(R.id.image).getHeight());
        close.performClick();
        assertTrue(r.isFinishing());

        final DIYSoapActivity again = Robolectric.buildActivity(DIYSoapActivity.class).setup().get();
        AppHost.waitUntil(() -> AppHost.page(again, 1) != null);
        // This activity shares the application and its preferences with the first one, so null
        // shows the tutorial is not started a second time.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
