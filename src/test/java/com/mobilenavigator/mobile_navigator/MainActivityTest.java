/*
 * Robolectric tests drive MainActivity's four channels with text lines sent through AppHost and
 * check each answer as a string. They also check what the activity started, the files written into
 * a temporary folder and the URI permissions the activity holds. A call that opens a picker leaves
 * its answer null until AppHost.answerPickers is called. The tests therefore keep the AppHost
 * returned by send and read its answer afterwards. Every test starts with a new, empty "documents"
 * folder, and the tests expect the pickers to hand back this folder and its files.
 */
package com.mobilenavigator.mobile_navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();
    File folder;
    MainActivity activity;

    @Before
    public void start() throws IOException {
        folder = temporary.newFolder("documents");
        // The activity is started against this folder; answerPickers later hands it back as the
        // picked location.
        activity = AppHost.start(folder);
    }

    /**
     * The returned AppHost is kept so its answer can be read after a picker has answered.
     */
    AppHost send(String line) throws IOException {
        return AppHost.deliver(activity, line);
    }

    /**
     * Reads the answer at once, so it is null for a call that is still waiting on a picker.
     */
    String call(String line) throws IOException {
        return send(line).answer;
    }

    /** Sends a call that opens a picker, and answers the picker. */
    String pick(String line, boolean chosen) throws IOException {
        AppHost result = send(line);
        AppHost.answerPickers(activity, folder, chosen);
        return result.answer;
    }

    /**
     * Sorted because listFiles gives no fixed order; two backups written as "one" then "two" come
     * out as [one, two].
     */
    List<String> written() throws IOException {
        List<String> contents = new ArrayList<>();
        for (File file : folder.listFiles()) {
            contents.add(Files.readString(file.toPath()));
        }
        contents.sort(null);
        return contents;
    }

    @Test
    public void sendSharesTheTextThroughAChooser() throws IOException {
        assertEquals("true", call("share send text=hello"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("hello", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // An empty text and a missing text both answer false, and neither starts a chooser, as the
        // null at the next check shows.
        assertEquals("false", call("share send text="));
        assertEquals("false", call("share send"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("not implemented", call("share receive"));
    }

    @Test
    public void saveAsksForAFolderOnceThenWritesInto() throws IOException {
        // No folder is stored yet, so save opens the folder picker and has no answer yet.
        AppHost first = send("backup save bytes=one");
        assertNull(first.answer);
        // While the first save still waits for its picker, a second save is refused with the busy
        // error.
        assertEquals("error busy: Backup is already open", call("backup save bytes=other"));
        AppHost.answerPickers(activity, folder, true);
        assertEquals("true", first.answer);
        assertEquals("true", call("backup hasFolder"));
        // With the folder now stored, save writes at once and starts no picker.
        assertEquals("true", call("backup save bytes=two"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of("one", "two"), written());
        // Without bytes, save answers false.
        assertEquals("false", call("backup save"));
        assertEquals("true", call("backup forgetFolder"));
        assertEquals("false", call("backup hasFolder"));
        // forgetFolder must also release the persisted permission, not just clear the stored URI.
        assertTrue(activity.getContentResolver().getPersistedUriPermissions().isEmpty());
        assertEquals("not implemented", call("backup restore"));
    }

    @Test
    public void pickFolderStoresTheFolderWithoutWritingAndACancelAnswersFalse() throws IOException {
        // A cancelled picker answers false and stores no folder.
        assertEquals("false", pick("backup pickFolder", false));
        assertEquals("false", call("backup hasFolder"));
        assertEquals("true", pick("backup pickFolder", true));
        assertEquals("true", call("backup hasFolder"));
        // pickFolder stores the folder but writes nothing into it.
        assertEquals(List.of(), written());
    }

    @Test
    public void saveFollowsTheFolderToItsHeldUriAndAsksAgainWhenItIsGone() throws IOException {
        pick("backup pickFolder", true);
        SharedPreferences preferences = activity.getSharedPreferences("ttn_backup", Context.MODE_PRIVATE);
        String held = preferences.getString("folder", null);
        // Stores a URI that differs from the held one but, as the test expects, names the same
        // tree; the save must follow the held permission and store the held URI back.
        preferences.edit().putString("folder", "content://host.documents/tree/%64ocuments").apply();
        assertEquals("true", call("backup save bytes=one"));
        assertEquals(held, preferences.getString("folder", null));
        assertEquals(List.of("one"), written());
        // With the folder gone, the write fails, the stored folder is dropped and the folder
        // picker opens again, which leaves the answer null.
        folder.listFiles()[0].delete();
        folder.delete();
        assertNull(call("backup save bytes=two"));
        assertEquals("false", call("backup hasFolder"));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE,
            shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void pickedAndGrantedDocumentsAreListedAndRead() throws IOException {
        Files.writeString(new File(folder, "a.txt").toPath(), "alpha");
        Files.writeString(new File(folder, "b.txt").toPath(), "beta");
        // Picking leaves this call waiting, so a grant sent meanwhile is refused as busy.
        AppHost picked = send("documents pick");
        assertEquals("error busy: Documents are already open", call("documents grant"));
        AppHost.answerPickers(activity, folder, true);
        // Picked files are listed under single-document URIs.
        assertTrue(picked.answer.contains("{name=a.txt, uri=content://host.documents/document/documents%2Fa.txt}"));
        assertTrue(picked.answer.contains("{name=b.txt, uri=content://host.documents/document/documents%2Fb.txt}"));
        // A granted folder lists its children under tree URIs.
        String granted = pick("documents grant", true);
        assertTrue(granted.contains("{name=b.txt, uri=content://host.documents/tree/documents/document/documents%2Fb.txt}"));
        assertEquals(granted, call("documents list"));
        // Four entries: the two picked documents plus the same two files reached through the
        // granted folder.
        assertEquals(4, granted.split("name=").length - 1);
        assertEquals("beta", call("documents read uri=content://host.documents/tree/documents/document/documents%2Fb.txt"));
        // An empty URI and a file that does not exist both read as null.
        assertEquals("null", call("documents read uri="));
        assertEquals("null", call("documents read uri=content://host.documents/document/documents%2Fc.txt"));
        assertEquals("not implemented", call("documents delete"));
    }

    @Test
    public void aCancelledDocumentPickerAnswersTheListAsItStands() throws IOException {
        // A cancelled picker still answers the list as it stands, empty here.
        assertEquals("[]", pick("documents pick", false));
        assertEquals("[]", call("documents list"));
    }

    @Test
    public void guidingFollowsOnlyTrueAndEnterGoesPictureInPicture() throws IOException {
        // Only the value true turns guiding on; "yes" turns it off.
        assertEquals("true", call("pip guiding on=true"));
        assertTrue(activity.guiding);
        assertEquals("true", call("pip guiding on=yes"));
        assertFalse(activity.guiding);
        // Entering works because Robolectric's API level is 26 or higher.
        assertEquals("true", call("pip enter"));
        assertTrue(activity.isInPictureInPictureMode());
        assertEquals("not implemented", call("pip leave"));
    }
}
