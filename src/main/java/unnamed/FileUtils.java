/*
 * Static helpers for copying, reading, writing and deleting files, for opening assets, and for
 * path and uri checks. Byte copying and stream-to-string reading go through IoUtils, whose
 * URL_PATTERN and REMOTE_URI_PATTERN also drive the uri checks. writeText delegates to
 * writeString, which calls createParentDirs, which in turn relies on getParentPath. The class
 * keeps no state.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;
import java.util.regex.Matcher;

public class FileUtils {

    /**
     * Copies the file's bytes over destFile, creating its parent directories.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The nested try/finally blocks close the output before the input, and each stream is
        // closed even when opening the other one or the copy throws.
        InputStream is = new FileInputStream(sourceFile);
        try {
            OutputStream os = new FileOutputStream(destFile);
            try {
                IoUtils.copy(is, os);
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
    }

    /**
     * Copies by path; returns false, with a printed stack trace, when either path is empty or the
     * copy fails.
     */
    public static boolean copyFile(String sourcePath, String destPath) {
        if (sourcePath == null || sourcePath.isEmpty() || destPath == null || destPath.isEmpty()) {
            return false;
        }
        try {
            copyFile(new File(sourcePath), new File(destPath));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The current time in milliseconds with the suffix appended as given, e.g.
     * "1700000000000-temp-edit.jpg".
     */
    public static String timestampedName(String suffix) {
        return System.currentTimeMillis() + suffix;
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /**
     * An existing file with content.
     */
    public static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * A web address, or a file uri or path whose file exists.
     */
    public static boolean isValidUri(Uri uri) {
        if (uri == null || uri.toString().isEmpty()) {
            return false;
        }
        // A match anywhere in the text counts, and web addresses are accepted before any file
        // check.
        if (IoUtils.URL_PATTERN.matcher(uri.toString()).find()) {
            return true;
        }
        String path = uri.getPath();
        return path != null && new File(path).isFile();
    }

    /**
     * The name without its last extension: "frames.json" gives "frames".
     */
    public static String getFileNameNoEx(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps names that only start with a dot whole: ".nomedia" stays ".nomedia", while
        // "a.b.c" gives "a.b".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readStringFromFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return IoUtils.readString(in);
        } finally {
            in.close();
        }
    }

    /**
     * length bytes of the file from offset; null when the file is shorter or unreadable.
     */
    public static byte[] readFromFile(String path, int offset, int length) {
        if (path == null || offset < 0 || length <= 0) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // The long cast stops int overflow: an offset of 2,000,000,000 plus a length of
            // 500,000,000 would wrap negative as an int and pass the check.
            if (offset + (long) length > file.length()) {
                return null;
            }
            byte[] bytes = new byte[length];
            file.seek(offset);
            file.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A file of that name in the app's external files directory, or its internal one.
     */
    public static File getFile(Context context, String name) {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, name);
    }

    /**
     * Asks the media scanner to index the file, so it shows up in the gallery.
     */
    public static void scanFile(File file) {
        if (file == null) {
            return;
        }
        try {
            Context context = Utils.getApp();
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies through the ContentResolver using file uris; null arguments, or a stream that opens
     * as null, make it return without copying, and try-with-resources closes both streams.
     */
    public static void copyFile(Context context, File sourceFile, File destFile) throws Exception {
        if (context == null || sourceFile == null || destFile == null) {
            return;
        }
        try (InputStream is = context.getContentResolver().openInputStream(Uri.fromFile(sourceFile));
             OutputStream os = context.getContentResolver().openOutputStream(Uri.fromFile(destFile))) {
            if (is != null && os != null) {
                IoUtils.copy(is, os);
            }
        }
    }

    /**
     * Children are removed first because a directory has to be empty to be deleted; delete results
     * are ignored and any exception is printed rather than thrown.
     */
    public static void deleteRecursively(File fileOrDirectory) {

        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursively(child);
                }
            }
            fileOrDirectory.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean writeText(File file, String text) throws Exception {
        return writeString(file, text, false);
    }

    /**
     * Returns true for a null, blank or missing path, as if it were already deleted. For a
     * directory, child results are ignored and the return reflects only whether the directory
     * itself went; an existing path that is neither file nor directory gives false.
     */
    public static boolean deleteFile(String filePath) {
        if (filePath == null || filePath.trim().length() <= 0) {
            return true;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        } else if (file.isDirectory()) {
            for (File listFile : file.listFiles()) {
                if (listFile.isFile()) {
                    listFile.delete();
                } else if (listFile.isDirectory()) {
                    deleteFile(listFile.getAbsolutePath());
                }
            }
            return file.delete();
        }
        return false;
    }

    /**
     * Everything before the last separator: "a/b/c.txt" gives "a/b", "/x" gives "", a path without
     * any separator gives "", and input that TextLengthUtils.isEmpty flags comes back unchanged.
     */
    public static String getParentPath(String filePath) {
        if (TextLengthUtils.isEmpty(filePath)) {
            return filePath;
        }

        int i = filePath.lastIndexOf(File.separator);
        if (i == -1) {
            return "";
        }
        return filePath.substring(0, i);
    }

    /**
     * Joins lines with '\n' and adds no trailing newline, so "\r\n" endings become "\n" and a
     * final newline is dropped; decoding uses the platform default charset. Returns null if the
     * asset cannot be opened or read.
     */
    public static String readAssetText(Context context, String fileName) {
        BufferedReader reader = null;
        try {
            StringBuilder result = new StringBuilder();
            InputStream in = context.getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(in));
            boolean isFirst = true;
            String line;
            while ((line = reader.readLine()) != null) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    result.append('\n');
                }
                result.append(line);
            }
            return result.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Returns false when TextLengthUtils.isEmpty flags the parent path (getParentPath gives "" for
     * "/x" and for a bare name), true if the parent already is a directory, and otherwise the
     * mkdirs result.
     */
    public static boolean createParentDirs(String filePath) {
        String parentPath = getParentPath(filePath);

        if (TextLengthUtils.isEmpty(parentPath)) {
            return false;
        }
        File parent = new File(parentPath);
        if (parent.exists() && parent.isDirectory()) {
            return true;
        }
        return parent.mkdirs();
    }

    /**
     * Returns false only for a null file; otherwise it writes and returns true, or throws an
     * IOException wrapping the cause. The createParentDirs result is not checked, so a parent that
     * could not be made shows up as the FileWriter failure.
     */
    public static boolean writeString(File file, String text, boolean append) throws Exception {
        if (file == null) {
            return false;
        }
        if (TextLengthUtils.isEmpty(text)) {
            text = "";
            // 不退出，不论text是null或是(0 == text.length())都要覆盖
        }

        FileWriter writer = null;
        try {
            createParentDirs(file.getAbsolutePath());
            writer = new FileWriter(file.getAbsolutePath(), append);
            writer.write(text);
            // Closing here flushes before true is returned; the close in finally then has no
            // effect on the already closed writer, but it covers the failing paths.
            writer.close();
            return true;
        } catch (IOException e) {
            throw new IOException("IOException occurred. ", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    throw new IOException("IOException occurred. ", e);
                }
            }
        }
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public static InputStream openAsset(Context context, String filename)
            throws Exception {
        return context.getAssets().open(filename);
    }


    /**
     * A random UUID followed by the suffix, for example a 36-character id and then ".jpg".
     */
    public static String generateUniqueName(String suffix) {
        return UUID.randomUUID().toString() + suffix;
    }


    /**
     * find() lets the pattern match anywhere in the uri text; a null uri throws.
     */
    public static boolean isRemoteUri(Uri uri) {
        Matcher m = IoUtils.REMOTE_URI_PATTERN.matcher(uri.toString());
        return m.find();

    }
}
