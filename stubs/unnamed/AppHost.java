/*
 * Stand-in for the app's other side, which in the real app sends method calls over named
 * channels. It starts MainActivity under Robolectric, serves the folder -Ddocuments=DIR through
 * FolderDocumentsProvider, hands each line of the file -Dcalls=FILE, "channel method [key=value
 * ...]", to the handler of its channel, answers the pickers as the system's would from that
 * folder, and prints each call's answer.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.provider.DocumentsContract;

import com.mobilenavigator.mobile_navigator.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppHost implements CallResult {
    public static final String AUTHORITY = "host.documents";

    /** The answer as printed; null while the call waits for a picker. */
    public String answer;

    @Override
    public void success(Object result) {
        answer = result instanceof byte[] ? new String((byte[]) result, StandardCharsets.UTF_8)
            : String.valueOf(result);
    }

    @Override
    public void error(String code, String message, Object details) {
        answer = "error " + code + ": " + message;
    }

    @Override
    public void notImplemented() {
        answer = "not implemented";
    }

    /** Serves the folder as the documents provider, then starts the app. */
    public static MainActivity start(File folder) {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        Robolectric.buildContentProvider(FolderDocumentsProvider.class).create(info).get().folder = folder;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends one line's call: true and false as Boolean, bytes as UTF-8, the rest as String. */
    public static AppHost deliver(MainActivity activity, String line) throws IOException {
        String[] words = line.trim().split(" +");
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 2; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            arguments.put(pair[0], pair[0].equals("bytes") ? pair[1].getBytes(StandardCharsets.UTF_8)
                : pair[1].equals("true") || pair[1].equals("false") ? Boolean.valueOf(pair[1]) : pair[1]);
        }
        AppHost result = new AppHost();
        activity.channels.get(words[0]).onMethodCall(new MethodInvocation(words[1], arguments), result);
        return result;
    }

    /** Answers each open picker: chosen, with the folder or with the documents in it; else cancelled. */
    public static void answerPickers(MainActivity activity, File folder, boolean chosen) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; ) {
            Intent data = new Intent();
            if (started.intent.getAction().equals(Intent.ACTION_OPEN_DOCUMENT_TREE)) {
                data.setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, folder.getName()));
            } else if (started.intent.getAction().equals(Intent.ACTION_OPEN_DOCUMENT)) {
                for (File file : folder.listFiles()) {
                    ClipData.Item item = new ClipData.Item(
                        DocumentsContract.buildDocumentUri(AUTHORITY, folder.getName() + "/" + file.getName()));
                    if (data.getClipData() == null) {
                        data.setClipData(new ClipData(null, new String[0], item));
                    } else {
                        data.getClipData().addItem(item);
                    }
                }
            } else {
                continue;
            }
            shadow.receiveResult(started.intent, chosen ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        }
    }

    @Test
    public void run() throws IOException {
        File folder = new File(System.getProperty("documents"));
        MainActivity activity = start(folder);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (!line.isBlank()) {
                AppHost result = deliver(activity, line);
                answerPickers(activity, folder, true);
                System.out.println(line + "  ->  " + result.answer);
            }
        }
    }
}
