// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Text files, the app's folders and its assets. Reads give "" when nothing can be read. */
public class FileUtil {
    protected FileUtil() { }

    public static boolean exists(String path) { return path != null && new File(path).exists(); }

    /** The file's text in the named charset, or "" when it is missing or unreadable. */
    public static String readText(String path, String charset) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in, charset);
        } catch (IOException e) {
            return "";
        }
    }

    public static String readString(String path, String charset) { return readText(path, charset); }

    /** Writes the text as UTF-8, replacing the file and creating its parent folders. */
    public static void writeText(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeString(String path, String text) { writeText(path, text); }

    /** The shared storage root (e.g. /storage/emulated/0). */
    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The app's private data folder for its own files. */
    public static String getDataDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** The asset's text in the named charset, or "" when it is missing. */
    public static String readAsset(Context context, String name, String charset) {
        Context source = context != null ? context : BaseActivity.appContext();
        try (InputStream in = source.getAssets().open(name)) {
            return read(in, charset);
        } catch (IOException e) {
            return "";
        }
    }

    private static String read(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        Charset cs;
        try {
            cs = Charset.forName(charset == null || charset.isEmpty() ? "UTF-8" : charset);
        } catch (RuntimeException e) {
            cs = StandardCharsets.UTF_8;
        }
        return new String(bytes.toByteArray(), cs);
    }
}
