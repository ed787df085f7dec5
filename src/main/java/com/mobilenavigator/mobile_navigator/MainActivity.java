package com.mobilenavigator.mobile_navigator;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.DocumentsContract;
import android.util.Rational;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallHandler;
import unnamed.CallResult;
import unnamed.DocumentRequest;
import unnamed.MethodCallDispatcher;
import unnamed.PipParamsFactory;

/** The app's start: registers the method channels and does the work their calls ask for. */
public class MainActivity extends Activity {
    public static final int PICK_FOLDER = 1;
    public static final int PICK_DOCUMENTS = 2;
    public static final int READ_WRITE =
        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

    /** The handler of each channel, by name; the host delivers calls through them. */
    public final Map<String, CallHandler> channels = new HashMap<>();
    /** The backup call that waits for the folder picker, and the bytes it writes there. */
    public CallResult pendingBackupResult;
    public byte[] pendingBackupBytes;
    /** The documents call that waits for the document or folder picker. */
    public CallResult pendingDocumentsResult;
    /** While guiding, leaving the app enters picture-in-picture. */
    public boolean guiding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = {"share", "backup", "documents", "pip"};
        for (int kind = 0; kind < names.length; kind++) {
            channels.put(names[kind], new MethodCallDispatcher(this, kind));
        }
    }

    /** Removes the stored backup folder and releases the permission held on it. */
    public void forgetBackupFolder() {
        SharedPreferences preferences = getSharedPreferences("ttn_backup", MODE_PRIVATE);
        String saved = preferences.getString("folder", null);
        if (saved != null) {
            try {
                getContentResolver().releasePersistableUriPermission(Uri.parse(saved), READ_WRITE);
            } catch (SecurityException e) {
                // The permission was already gone.
            }
        }
        preferences.edit().remove("folder").apply();
    }

    /**
     * The URI under which a persisted permission holds the same folder now, where it differs from
     * the given one; null where the given one is held as it is, or not at all.
     */
    public Uri refreshFolderUri(Uri folder) {
        Uri moved = null;
        for (UriPermission permission : getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (uri.equals(folder)) {
                return null;
            }
            if (DocumentsContract.isTreeUri(uri) && uri.getAuthority().equals(folder.getAuthority())
                && DocumentsContract.getTreeDocumentId(uri).equals(DocumentsContract.getTreeDocumentId(folder))) {
                moved = uri;
            }
        }
        return moved;
    }

    /** Writes the bytes into a new document in the folder; false on any failure. */
    public boolean writeBackup(Uri folder, byte[] bytes) {
        try {
            Uri document = DocumentsContract.createDocument(getContentResolver(),
                DocumentsContract.buildDocumentUriUsingTree(folder, DocumentsContract.getTreeDocumentId(folder)),
                "application/octet-stream", "backup-" + System.currentTimeMillis());
            try (OutputStream out = getContentResolver().openOutputStream(document)) {
                out.write(bytes);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void launchFolderPicker() {
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), PICK_FOLDER);
    }

    /** Each document held with a persisted read permission, and each one inside a held folder. */
    public List<Map<String, Object>> listDocuments(CancellationSignal signal) {
        List<Map<String, Object>> documents = new ArrayList<>();
        for (UriPermission permission : getContentResolver().getPersistedUriPermissions()) {
            if (!permission.isReadPermission()) {
                continue;
            }
            Uri uri = permission.getUri();
            boolean folder = DocumentsContract.isTreeUri(uri);
            Uri query = folder
                ? DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))
                : uri;
            try (Cursor cursor = getContentResolver().query(query, new String[]{
                DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null, signal)) {
                while (cursor != null && cursor.moveToNext()) {
                    Map<String, Object> document = new HashMap<>();
                    document.put("uri", (folder
                        ? DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)) : uri).toString());
                    document.put("name", cursor.getString(1));
                    documents.add(document);
                }
            }
        }
        return documents;
    }

    /** Opens the document picker (Pick) or the folder picker (Grant); the picker answers result. */
    public void requestDocuments(CallResult result, DocumentRequest request) {
        if (pendingDocumentsResult != null) {
            result.error("busy", "Documents are already open", null);
            return;
        }
        pendingDocumentsResult = result;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        if (request == DocumentRequest.Pick) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(intent, PICK_DOCUMENTS);
    }

    /** The document's bytes; null where it can't be read. */
    public byte[] readDocument(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** Enters picture-in-picture at 3:4; false below API 26, where there is none. */
    public boolean enterPictureInPicture() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && enterPictureInPictureMode(PipParamsFactory.newBuilder().setAspectRatio(new Rational(3, 4)).build());
    }

    /** Enters picture-in-picture while guiding; from API 31 auto-enter does it instead. */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (guiding && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            enterPictureInPicture();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (requestCode == PICK_FOLDER) {
            CallResult result = pendingBackupResult;
            byte[] bytes = pendingBackupBytes;
            pendingBackupResult = null;
            pendingBackupBytes = null;
            if (picked == null) {
                result.success(Boolean.FALSE);
                return;
            }
            getContentResolver().takePersistableUriPermission(picked, READ_WRITE);
            getSharedPreferences("ttn_backup", MODE_PRIVATE).edit().putString("folder", picked.toString()).apply();
            // pickFolder has nothing to write.
            result.success(bytes.length == 0 || writeBackup(picked, bytes));
        } else if (requestCode == PICK_DOCUMENTS) {
            CallResult result = pendingDocumentsResult;
            pendingDocumentsResult = null;
            ClipData several = resultCode == RESULT_OK && data != null ? data.getClipData() : null;
            for (int i = 0; several != null && i < several.getItemCount(); i++) {
                getContentResolver().takePersistableUriPermission(several.getItemAt(i).getUri(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            if (picked != null) {
                getContentResolver().takePersistableUriPermission(picked, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            result.success(listDocuments(null));
        }
    }
}
