/*
 * Checks the update of the built-in names against a local HTTPS server that SoapbookServer starts
 * on loopback port 443. A database seeded under the Taiwan locale has its DB_VERSION set back to
 * 10 and the app starts again in English; after the prompt is confirmed the names turn English,
 * DB_VERSION becomes 11, one backup is written and a further start asks nothing. Without the
 * server no prompt shows, and JSONUtil returns an empty list for an empty body but null for
 * malformed JSON or a missing file.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;
import com.taldero.diysoap.db.SoapDatabaseAdapter;
import com.taldero.diysoap.internet.JSONUtil;
import com.taldero.diysoap.internet.OilEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;

import soapbook.SoapbookServer;

/** The update of the built-in names, against the data server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static final String URL = "https://soapbook.example/soapbook/";
    /**
     * Locale.setDefault is JVM-wide, so the locale held from construction is put back after each
     * test to keep it out of later ones.
     */
    private final Locale locale = Locale.getDefault();
    private HttpsServer server;

    @After
    public void stop() {
        Locale.setDefault(locale);
        // Null when the test never called serve, as in the server-down case.
        if (server != null)
            server.stop(0);
    }

    private void serve(File data) throws Exception {
        // The key store is read from the same javax.net.ssl.trustStore property the client uses,
        // so the server presents the certificate the test JVM trusts.
        server = SoapbookServer.start(443, data, new File(System.getProperty("javax.net.ssl.trustStore")),
                "changeit".toCharArray());
    }

    private static boolean prompted() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView title = d == null ? null : (TextView) d.findViewById(R.id.txt_title);
        // True only while the latest dialog is showing and its title reads "New names available".
        return d.isShowing() && title != null && "New names available".equals(title.getText().toString());
    }

    /** Seeds the database in Chinese, stores an older DB_VERSION and starts again in English. */
    private DIYSoapActivity startInEnglishOnAChineseDatabase() throws Exception {
        Locale.setDefault(Locale.TAIWAN);
        DIYSoapActivity zh = AppHost.startApp();
        DIYSoapApplication app = (DIYSoapApplication) zh.getApplication();
        assertEquals("\u6ecb\u6f64\u57fa\u672c\u7682", app.getSoapList().get(0).getName());
        // 10 is below the 11 that a finished update stores, so the next start sees an older
        // database.
        app.setUserPreference("DB_VERSION", 10);
        Locale.setDefault(Locale.ENGLISH);
        return AppHost.startApp();
    }

    @Test
    public void chineseNamesAreRenamedAfterTheConfirmOnce() throws Exception {
        serve(new File("stubs/soapbook/data"));
        final DIYSoapActivity en = startInEnglishOnAChineseDatabase();
        final DIYSoapApplication app = (DIYSoapApplication) en.getApplication();
        AppHost.waitUntil(UpdateTest::prompted);
        AppHost.confirm();
        // Both must hold: the activity is finishing and DB_VERSION has reached 11.
        AppHost.waitUntil(() -> en.isFinishing() && app.getUserPreference().getInt("DB_VERSION", 0) == 11);

        assertEquals("The names are updated. Start the app again to see them.", ShadowToast.getTextOfLatestToast());
        assertEquals("Moisturizing Soap", app.getDataAdapter().selectSoap(1, 0).getName());
        assertEquals("Coconut Oil", app.getDataAdapter().selectOil(1, 0).getName());
        assertEquals("Lemongrass Essential Oil", app.getDataAdapter().selectAdditive(15, 0).getName());
        // The update must leave exactly one entry in the backups folder.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DIYSoap/backups").list().length);

        AppHost.startApp();
        Thread.sleep(300); // the update check's thread finds the versions equal and stops
        AppHost.waitUntil(() -> true);
        assertFalse(prompted());
    }

    @Test
    public void withTheServerDownNothingIsAsked() throws Exception {
        startInEnglishOnAChineseDatabase();
        // With nothing listening, the condition is six entries logged under the tag "JSON Error".
        AppHost.waitUntil(() -> ShadowLog.getLogsForTag("JSON Error").size() == 6);
        assertFalse(prompted());
    }

    @Test
    public void jsonUtilTellsAnEmptyListFromAFailure() throws Exception {
        File data = Files.createTempDirectory("soapbook").toFile();
        Files.write(new File(data, "good.js").toPath(), "[{\"oil_id\":7,\"oil_name\":\"Canola\"}]".getBytes());
        Files.write(new File(data, "empty.js").toPath(), new byte[0]);
        Files.write(new File(data, "bad.js").toPath(), "[{\"oil_id\":".getBytes());
        serve(data);
        DIYSoapApplication app = (DIYSoapApplication) RuntimeEnvironment.getApplication();
        app.setDataAdapter(new SoapDatabaseAdapter(app));
        JSONUtil<OilEntity> json = new JSONUtil<OilEntity>();

        // The handler looks up only the last name of the path, so the query is ignored and good.js
        // is served.
        ArrayList<OilEntity> good = json.getArray(app, new OilEntity(), URL + "good.js?d=1");
        assertEquals(1, good.size());
        assertEquals("Canola", good.get(0).getInfo().getName());
        assertEquals(7, good.get(0).getInfo().getID());
        // An empty file is answered with status 200 and no body, and getArray gives an empty list
        // rather than null.
        assertEquals(0, json.getArray(app, new OilEntity(), URL + "empty.js").size());
        assertNull(json.getArray(app, new OilEntity(), URL + "bad.js"));
        // missing.js has no file, so the server answers 404, which like malformed JSON gives null.
        assertNull(json.getArray(app, new OilEntity(), URL + "missing.js"));
    }
}
