/*
 * Exercises sharing a soap recipe: posting to Facebook from the list, the detail and the favorites
 * page, sending to other apps, and the no-network path. Before each test the facebook.stub.posts
 * property is set to a fresh path with no file, and the tests read posts from Facebook.postsFile
 * as JSON lines, one line per post. share opens the row's Share dialog and picks an item.
 * postToFacebook waits for the app's shared toast and for the loading dialog to close before
 * reading the file. FacebookUtil is also driven directly, with a listener that records each
 * callback.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.facebook.Facebook;
import com.taldero.diysoap.facebook.FacebookUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private DIYSoapActivity main;
    private ListView soaps;
    private SoapInfo soap;

    @Before
    public void start() throws Exception {
        File posts = File.createTempFile("posts", ".jsonl");
        // The temp file is deleted so only a post creates it, and a missing file means nothing was
        // posted.
        posts.delete();
        System.setProperty("facebook.stub.posts", posts.getPath());
        main = AppHost.startApp();
        soaps = (ListView) AppHost.page(main, 1).findViewById(R.id.list_soap);
        soap = ((DIYSoapApplication) main.getApplication()).getSoapList().get(0);
    }

    /** Shares the first soap through the share choice at item (0 Facebook, 1 other apps). */
    private void share(int item) {
        AppHost.rowAction(soaps, 0, "Share");
        choose(item);
    }

    private static void choose(int item) {
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_content);
        choices.performItemClick(choices.getChildAt(item), item, item);
    }

    /**
     * Confirms the Facebook post and waits for the share's own "shared" toast, which the app shows
     * once the stand-in has recorded the post, and for the loading dialog to be gone.
     */
    private JSONObject postToFacebook() throws Exception {
        share(0);
        AppHost.confirm();
        // The loading dialog is taken right after the confirm, so it is the one that must close
        // before the post is read.
        final Dialog loading = ShadowDialog.getLatestDialog();
        final File posts = Facebook.postsFile();
        final String shared = main.getString(R.string.facebook_share);
        AppHost.waitUntil(() -> shared.equals(ShadowToast.getTextOfLatestToast()) && !loading.isShowing());
        List<String> lines = Files.readAllLines(posts.toPath());
        // Exactly one line means one post per share.
        assertEquals(1, lines.size());
        return new JSONObject(lines.get(0));
    }

    @Test
    public void facebookPostHoldsTheRecipe() throws Exception {
        JSONObject post = postToFacebook();
        assertEquals("me/feed", post.getString("target"));
        assertEquals(soap.getMessageForSoapSharing(main), post.getString("message"));
    }

    @Test
    public void facebookPhotoUploadHoldsThePicture() throws Exception {
        File picture = AppHost.picture();
        // With an image path set, the share goes as a photo upload with the recipe as caption, not
        // as a feed message.
        soap.setImagePath(picture.getPath());

        JSONObject post = postToFacebook();
        assertEquals("photos.upload", post.getString("target"));
        assertEquals(soap.getMessageForSoapSharing(main), post.getString("caption"));
        assertTrue(post.getInt("picture_bytes") > 0);
    }

    /** Confirms a Facebook share of a soap whose picture file is gone: a toast, and no loading left. */
    private void confirmWithThePictureGone() throws Exception {
        // The caller has already opened the Share dialog through the detail menu or the favorites
        // row.
        choose(0);
        AppHost.confirm();
        Dialog loading = ShadowDialog.getLatestDialog();
        final String gone = main.getString(R.string.msg_63);
        AppHost.waitUntil(() -> gone.equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is not left showing after the toast.
        assertFalse(loading.isShowing());
    }

    @Test
    public void aGonePictureFromTheDetailOrFavoritesOnlyToasts() throws Exception {
        // The path points at a file in the cache folder that is never created.
        soap.setImagePath(new File(main.getCacheDir(), "gone.jpg").getPath());
        soaps.performItemClick(soaps.getChildAt(0), 0, 0);
        SoapInfoActivity d = Robolectric.buildActivity(SoapInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        d.findViewById(R.id.img_left).performClick();
        AppHost.action("Share");
        confirmWithThePictureGone();

        // The first soap is starred so the favorites page lists it, giving the second place the
        // share starts from.
        AppHost.rowAction(soaps, 0, "Star");
        AppHost.selectPage(main, 0);
        AppHost.rowAction((ListView) AppHost.page(main, 0).findViewById(R.id.list_soap), 0, "Share");
        confirmWithThePictureGone();
        // Neither attempt posted anything, so the posts file was never created.
        assertFalse(Facebook.postsFile().exists());
    }

    /** Signed out, each kind of share reports completed() once, after the stand-in has recorded the post. */
    @Test
    public void aSignedOutShareCompletesOnceItIsPosted() throws Exception {
        File picture = AppHost.picture();
        for (int kind = 0; kind < 3; kind++) {
            // Clearing the facebook-session preferences on each pass leaves no session before each
            // kind of share.
            main.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit().clear().commit();
            final List<String> heard = new ArrayList<String>();
            FacebookUtil facebook = new FacebookUtil(main, new FacebookUtil.OnShareCompletedListener() {
                // Each callback records the number of posted lines when it fires, which shows
                // whether the post was written before the listener heard of it.
                public void completed() { heard.add("completed " + posts()); }
                public void error()     { heard.add("error " + posts()); }
                public void cancel()    { heard.add("cancel " + posts()); }
            });
            if (kind == 0) facebook.postMessage("message");
            if (kind == 1) facebook.postMessageWithLink("message", "name", "http://localhost/", "http://localhost/p.jpg", "caption");
            if (kind == 2) facebook.uploadPhoto("caption", picture.getPath());
            AppHost.waitUntil(() -> !heard.isEmpty());
            // After the first callback, the test sleeps and drains once more so that a late second
            // callback would also land in heard.
            Thread.sleep(200);
            AppHost.waitUntil(() -> true);
            // The posts file is not reset between passes, so the counts grow: the photo upload on
            // pass 2 must see "completed 3".
            assertEquals(Collections.singletonList("completed " + (kind + 1)), heard);
        }
    }

    private static int posts() {
        try {
            // Returns 0 while the file does not exist. An IOException becomes an AssertionError
            // because the listener methods cannot throw checked exceptions.
            return Facebook.postsFile().exists() ? Files.readAllLines(Facebook.postsFile().toPath()).size() : 0;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void otherAppsGetTheNameAndTheRecipe() {
        share(1);
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent uses the image type, with the soap's name as subject and the same recipe
        // text the Facebook post uses.
        assertEquals("image/*", send.getType());
        assertEquals("Moisturizing Soap", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(soap.getMessageForSoapSharing(main), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutANetworkOnlyAToastShows() {
        // With no active network, the Share action stops at a toast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppHost.rowAction(soaps, 0, "Share");
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }
}
