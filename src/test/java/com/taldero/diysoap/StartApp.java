/*
 * Builds the app's launcher activity from the manifest as on a first run, waits until its second
 * page exists, then prints a text picture of the screen instead of asserting anything. The report
 * gives the app name and activity class, each page title with the current one in brackets, the
 * bottom menu, each row of the current page's soap list, and the activity it started next, if any.
 */
package com.taldero.diysoap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.viewpagerindicator.TitleProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (README: mvn -q test -Dtest=StartApp): launches the manifest's
 * launcher activity as on a first run, lets it load, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.prepare();
        // Limiting the intent to the app's own package makes resolveActivity pick this app's
        // launcher entry and no other app's.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, and passing main
        // makes getIntent() return the launcher intent; the cast needs the launcher to be a
        // FragmentActivity.
        final FragmentActivity a = (FragmentActivity) Robolectric.buildActivity(type, main).setup().get();
        AppHost.waitUntil(() -> AppHost.page(a, 1) != null);

        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        StringBuilder out = new StringBuilder("== " + a.getString(R.string.app_name) + " (" + type.getSimpleName() + ")\nPages:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            String title = ((TitleProvider) pager.getAdapter()).getTitle(i);
            // With titles A, B, C and page 1 current this appends " A [B] C".
            out.append(' ').append(i == pager.getCurrentItem() ? "[" + title + "]" : title);
        }
        out.append("\nBottom menu:");
        ListAdapter menu = ((GridView) a.findViewById(R.id.grid_bottom_menu)).getAdapter();
        for (int i = 0; i < menu.getCount(); i++)
            out.append(i == 0 ? " " : " | ").append(menu.getItem(i));
        out.append("\n").append(((TitleProvider) pager.getAdapter()).getTitle(pager.getCurrentItem())).append(":\n");
        ListView list = (ListView) AppHost.page(a, pager.getCurrentItem()).findViewById(R.id.list_soap);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index, so rows that
            // are not on screen are printed too.
            View row = list.getAdapter().getView(i, null, list);
            out.append("  ").append(AppHost.text(row, R.id.txt_name)).append("  ").append(AppHost.text(row, R.id.txt_value))
                    .append("  ").append(AppHost.text(row, R.id.txt_comment)).append('\n');
        }
        // Robolectric's shadow hands back, and removes, the next intent the activity started; null
        // means it started none.
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next != null)
            out.append("Then opens: ").append(next.getComponent().getShortClassName()).append('\n');
        System.out.print(out);
    }
}
