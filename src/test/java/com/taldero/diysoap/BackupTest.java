/*
 * Drives the backup screen end to end on Robolectric. The test makes a backup and checks its
 * timestamp row. It then adds a user soap, restores the backup and expects the soap list and
 * database back to their single seeded soap. Finally it turns the backup file into a directory and
 * expects the restore to fail with the data directory's database still present. Views of the main
 * activity are captured once and then checked again after background work, which AppHost.waitUntil
 * lets finish.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.views.SoapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @Test
    public void makeABackupThenRestoreItOverANewSoap() throws Exception {
        DIYSoapActivity main = AppHost.startApp();
        DIYSoapApplication app = (DIYSoapApplication) main.getApplication();
        ListView soaps = (ListView) AppHost.page(main, 1).findViewById(R.id.list_soap);
        AppHost.selectPage(main, 4);
        AppHost.page(main, 4).findViewById(R.id.btn_backups).performClick();
        // The activity the tap started is rebuilt from its recorded intent, because Robolectric
        // does not launch it on its own.
        BackupActivity b = Robolectric.buildActivity(BackupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView backups = (ListView) b.findViewById(R.id.list_backup);
        // Before any backup exists, the list has no adapter.
        assertNull(backups.getAdapter());

        ((GridView) b.findViewById(R.id.grid_bottom_menu)).performItemClick(null, 0, 0);
        // The backup finishes asynchronously; its end shows as the list getting an adapter.
        AppHost.waitUntil(() -> backups.getAdapter() != null);
        assertEquals("Backup made", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backups.getAdapter().getCount());
        TextView date = (TextView) backups.getAdapter().getView(0, null, backups).findViewById(R.id.txt_date);
        // The row date must read as year/month/day hours:minutes:seconds, with two-digit fields
        // after the year.
        assertTrue(date.getText().toString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Copies built-in soap 1 into the user table under a new name, so the insert does not hit
        // the duplicate-name rule.
        SoapInfo added = app.getDataAdapter().selectSoap(1, 0);
        added.setName("Added Soap");
        added.setTableType(1);
        added.setID(app.getDataAdapter().insertSoap(added));
        // Inserting into the database alone does not update the visible list, so the soap is also
        // added to it.
        SoapFragment.addSoapOnList(added);
        assertEquals(2, soaps.getAdapter().getCount());

        backups.performItemClick(backups.getChildAt(0), 0, 0);
        AppHost.confirm();
        AppHost.waitUntil(() -> "Database restored".equals(ShadowToast.getTextOfLatestToast()));
        // The backup predates the added soap, so after the restore only the seeded soap remains,
        // both in the database and in the list.
        assertEquals(1, app.getDataAdapter().selectAllSoap().size());
        assertEquals(1, soaps.getAdapter().getCount());
        soaps.performItemClick(soaps.getChildAt(0), 0, 0);
        SoapInfoActivity d = Robolectric.buildActivity(SoapInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Moisturizing Soap", AppHost.text(AppHost.page(d, 0), R.id.txt_name));

        // A backup that can't be copied leaves the current database in place.
        File backup = new File(Environment.getExternalStorageDirectory(), BackupActivity.BACKUP_DIR).listFiles()[0];
        // A directory where the backup file was makes the restore's copy fail.
        assertTrue(backup.delete() && backup.mkdir());
        backups.performItemClick(backups.getChildAt(0), 0, 0);
        AppHost.confirm();
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Restore failed"));
        // The database under the data directory still has content, so a failed restore does not
        // leave it empty.
        assertTrue(new File(Environment.getDataDirectory() + BackupActivity.ORG_DB).length() > 0);
    }
}
