/*
 * Stand-in for the system's documents provider, which Robolectric lacks: serves one folder on
 * disk. A document's id is its path from the folder's parent, so the folder's own id is its name.
 * It extends ContentProvider, as Robolectric calls the query that DocumentsProvider refuses.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class FolderDocumentsProvider extends ContentProvider {
    public File folder;

    public File file(Uri uri) {
        return new File(folder.getParentFile(), DocumentsContract.getDocumentId(uri));
    }

    public String id(File file) {
        return folder.getParentFile().toPath().relativize(file.toPath()).toString();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One document's row, or a folder's documents (a .../children uri); null where it is missing. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        File file = file(uri);
        File[] files = uri.getLastPathSegment().equals("children") ? file.listFiles()
            : file.exists() ? new File[]{file} : null;
        if (files == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File each : files) {
            cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id(each))
                .add(Document.COLUMN_DISPLAY_NAME, each.getName());
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /** DocumentsContract.createDocument: a new empty file, "name (1)" where "name" is taken. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri parent = extras.getParcelable("uri");
        String name = extras.getString(Document.COLUMN_DISPLAY_NAME);
        File parentFolder = file(parent);
        File created = new File(parentFolder, name);
        for (int i = 1; created.exists(); i++) {
            created = new File(parentFolder, name + " (" + i + ")");
        }
        try {
            Files.createFile(created.toPath());
        } catch (IOException e) {
            return null;
        }
        Bundle out = new Bundle();
        out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent, id(created)));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
