/*
 * Answers named method calls for the activity, with kind choosing one of four groups. 0 shares
 * text through a chooser, and 1 manages a backup folder stored as a URI string under "folder" in
 * private "ttn_backup" preferences. 2 lists, picks, reads and grants documents, and any other
 * value sets picture-in-picture options. Each path either completes the result once with success,
 * error or notImplemented, or hands it to the activity to complete later, as save, pickFolder,
 * pick and grant do.
 */
package unnamed;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.util.Rational;

import com.mobilenavigator.mobile_navigator.MainActivity;

import java.io.IOException;

/** Routes share, backup folder, document and picture-in-picture method calls to the activity. */
public final class MethodCallDispatcher implements CallHandler {
    /** Selects which group of calls this instance handles. */
    public final int kind;
    public final MainActivity activity;

    public MethodCallDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodInvocation call, CallResult result)
        throws IOException {
        switch (kind) {
            case 0: {
                if (((String) call.method).equals("send")) {
                    String text = (String) call.argument("text");
                    // Missing text is treated like empty text, so the answer is false and no share
                    // sheet opens.
                    if (text == null) {
                        text = "";
                    }
                    if (text.length() == 0) {
                        result.success(Boolean.FALSE);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        // True only means the chooser was started, not that anything was shared.
                        activity.startActivity(Intent.createChooser(intent, null));
                        result.success(Boolean.TRUE);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 1: {
                String method = (String) call.method;
                switch (method) {
                    case "forgetFolder":
                        activity.forgetBackupFolder();
                        result.success(Boolean.TRUE);
                        return;
                    case "hasFolder": {
                        // Uri.parse returns a URI for any non-null string, so this reports whether
                        // a folder string is saved. It does not check access to that folder.
                        String saved = activity.getSharedPreferences("ttn_backup", Context.MODE_PRIVATE)
                            .getString("folder", null);
                        Uri folder = saved != null ? Uri.parse(saved) : null;
                        result.success(folder != null);
                        return;
                    }
                    case "save": {
                        byte[] bytes = (byte[]) call.argument("bytes");
                        // Missing bytes answer false at once, without touching the saved folder or
                        // opening the picker.
                        if (bytes == null) {
                            result.success(Boolean.FALSE);
                            return;
                        }
                        String saved = activity.getSharedPreferences("ttn_backup", Context.MODE_PRIVATE)
                            .getString("folder", null);
                        Uri folder;
                        if (saved != null) {
                            folder = Uri.parse(saved);
                        } else {
                            folder = null;
                        }
                        if (folder != null) {
                            // The refreshed URI may differ from the saved one. Null falls back to
                            // the saved URI, and a changed URI is persisted so later calls use it.
                            Uri target = activity.refreshFolderUri(folder);
                            if (target == null) {
                                target = folder;
                            }
                            if (!target.equals(folder)) {
                                activity.getSharedPreferences("ttn_backup", Context.MODE_PRIVATE).edit()
                                    .putString("folder", target.toString()).apply();
                            }
                            if (activity.writeBackup(target, bytes)) {
                                result.success(Boolean.TRUE);
                                return;
                            }
                            // The write failed: only forget the folder if it can no longer be listed.
                            boolean folderAccessible;
                            try {
                                Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(target,
                                    DocumentsContract.getTreeDocumentId(target));
                                Cursor cursor = activity.getContentResolver().query(children,
                                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
                                if (cursor == null) {
                                    folderAccessible = false;
                                } else {
                                    cursor.close();
                                    folderAccessible = true;
                                }
                            } catch (SecurityException e) {
                                folderAccessible = false;
                            } catch (Exception e) {
                                folderAccessible = true;
                            }
                            if (folderAccessible) {
                                result.success(Boolean.FALSE);
                                return;
                            }
                            // After forgetting the folder, control falls through to the picker, so
                            // the same bytes can be written once a new folder is chosen. A call
                            // with no saved folder also ends up here.
                            activity.forgetBackupFolder();
                        }
                        // Only one picker request may be pending. A second save or pickFolder
                        // fails with "busy" while the first result is stored.
                        if (activity.pendingBackupResult != null) {
                            result.error("busy", "Backup is already open", null);
                            return;
                        }
                        // The result and bytes are stored on the activity, and this call returns
                        // without answering. The stored result is left to be completed after the
                        // picker.
                        activity.pendingBackupResult = result;
                        activity.pendingBackupBytes = bytes;
                        activity.launchFolderPicker();
                        return;
                    }
                    case "pickFolder":
                        // The old folder is forgotten before the busy check, so it is cleared even
                        // when the call then fails with "busy". An empty array is stored in place
                        // of backup bytes.
                        activity.forgetBackupFolder();
                        if (activity.pendingBackupResult != null) {
                            result.error("busy", "Backup is already open", null);
                            return;
                        }
                        activity.pendingBackupResult = result;
                        activity.pendingBackupBytes = new byte[0];
                        activity.launchFolderPicker();
                        return;
                    default:
                        break;
                }
                result.notImplemented();
                return;
            }
            case 2: {
                switch ((String) call.method) {
                    case "list":
                        result.success(activity.listDocuments(null));
                        return;
                    case "pick":
                        activity.requestDocuments(result, DocumentRequest.Pick);
                        return;
                    case "read": {
                        String uriText = (String) call.argument("uri");
                        // A missing or empty uri answers success with null instead of reading.
                        if (uriText != null && uriText.length() != 0) {
                            Uri uri = Uri.parse(uriText);
                            result.success(activity.readDocument(uri));
                            return;
                        }
                        result.success(null);
                        return;
                    }
                    case "grant":
                        activity.requestDocuments(result, DocumentRequest.Grant);
                        return;
                    default:
                        break;
                }
                result.notImplemented();
                return;
            }
            default: {
                String method = (String) call.method;
                if (method.equals("guiding")) {
                    Object on = call.argument("on");
                    // Anything other than Boolean.TRUE, including a missing argument, turns
                    // guiding off.
                    activity.guiding = NullSafe.equal(on, Boolean.TRUE);
                    int sdk = Build.VERSION.SDK_INT;
                    // Picture-in-picture params exist from API 26. Older versions keep the guiding
                    // flag and still answer true.
                    if (sdk >= Build.VERSION_CODES.O) {
                        PictureInPictureParams.Builder builder =
                            PipParamsFactory.newBuilder().setAspectRatio(new Rational(3, 4));
                        // Auto-enter exists from API 31 and follows the guiding flag, so turning
                        // guiding off also turns auto-enter off there.
                        if (sdk >= Build.VERSION_CODES.S) {
                            PipParamsCompat.applyAutoEnter(builder, activity.guiding);
                        }
                        activity.setPictureInPictureParams(builder.build());
                    }
                    result.success(Boolean.TRUE);
                } else if (method.equals("enter")) {
                    // The answer is whatever the activity's enterPictureInPicture returns.
                    result.success(activity.enterPictureInPicture());
                } else {
                    result.notImplemented();
                }
                return;
            }
        }
    }
}
