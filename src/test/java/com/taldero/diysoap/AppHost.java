package com.taldero.diysoap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Makes Robolectric's host look like the device the app expects, and drives the main looper while
 * the app's own threads work.
 */
public final class AppHost {

    /**
     * Mounts external storage, and links /data/data/com.taldero.diysoap, where the app names its
     * database, to the data folder Robolectric gave the app.
     */
    public static void prepare() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        Path link = Paths.get(Environment.getDataDirectory().getPath(), "data", app.getPackageName());
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, Paths.get(app.getApplicationInfo().dataDir));
    }

    /** Starts the launcher activity as a returning user (tutorial seen) and waits for its lists. */
    public static DIYSoapActivity startApp() throws Exception {
        prepare();
        ((DIYSoapApplication)RuntimeEnvironment.getApplication()).setUserPreference("SHOW_TUTORIAL", true);
        final DIYSoapActivity a = Robolectric.buildActivity(DIYSoapActivity.class).setup().get();
        waitUntil(() -> a.findViewById(R.id.pager) != null && page(a, 1) != null);
        return a;
    }

    /** A new 40x30 PNG file, as a picked soap picture. */
    public static File picture() throws Exception {
        File image = File.createTempFile("soap", ".png");
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return image;
    }

    /** Runs the main looper until cond holds, giving the app's threads up to ten seconds. */
    public static void waitUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean())
                return;
            Thread.sleep(5);
        }
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The view of the main pager's page at position, once its fragment has one. */
    public static View page(FragmentActivity a, int position) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return f == null ? null : f.getView();
    }

    public static void selectPage(Activity a, int position) {
        ((ViewPager)a.findViewById(R.id.pager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the popup menu of the list's row at pos and taps its action titled title. */
    public static void rowAction(ListView list, int pos, String title) {
        find(list.getChildAt(pos), ImageView.class).performClick();
        action(title);
    }

    /** Taps the action titled title in the popup menu on screen. */
    public static void action(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = withText(popup.getContentView(), title);
        ((View) item.getParent()).performClick();
    }

    /** Taps OK in the two-button dialog on screen. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_ok).performClick();
    }

    /** The text of the text view with id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text view under root that shows text. */
    public static TextView withText(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view of type in the tree under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(first(root, type::isInstance));
    }

    private static View first(View root, Predicate<View> match) {
        if (match.test(root))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = first(((ViewGroup) root).getChildAt(i), match);
                if (v != null)
                    return v;
            }
        return null;
    }
}
