/*
 * Provides static storage helpers for the app. They write and read text files, delete directory
 * trees, find the first usable external files directory, measure free space, list subdirectories
 * and save JPEG data. saveJpeg picks its path by API level: from Q onward it writes through
 * MediaStore, and on older systems it hands off to saveJpegLegacy, which writes a plain file under
 * the public Pictures directory. Both JPEG paths name files with the shared dateFormat timestamp
 * and then request a media scan. Write and read failures are mostly logged or swallowed.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers for app file storage. Write and read failures are mostly logged or swallowed
 * rather than thrown; only saveBitmap, saveJpeg and saveJpegLegacy rethrow.
 */
public class ImageFiles {
    private static final String TAG = "u";

    /**
     * Integer division truncates, so 1,572,864 bytes (1.5 MiB) gives 1, and anything under
     * 1,048,576 gives 0.
     */
    public static long bytesToMb(long aLong) {
        return aLong / (1024 * 1024);
    }
    /**
     * Creates the directory chain if it is missing, then writes content into fileName. The
     * FileOutputStream is opened without append mode, so existing contents are replaced. Any
     * IOException is only logged.
     */
    public static void writeText(File path, String content, String fileName) {

        // The result of mkdirs is ignored; if the directory cannot be created, the later write
        // throws an IOException that the catch below logs.
        if(!path.exists()) {
            // make it
            path.mkdirs();
        } else {
            Log.d(TAG, "dir. already exists");
        }

        // append value to that file
        File myFile = new File(path, fileName);

        try {
            // Returns false when the file already exists, which is harmless because the stream
            // below opens it either way.
            myFile.createNewFile();
            try (FileOutputStream fOut = new FileOutputStream(myFile)) {
                // The writer uses the platform default charset. Closing it pushes its buffered
                // characters into fOut before the try-with-resources ends.
                OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
                myOutWriter.append(content);
                myOutWriter.close();
                fOut.flush();
                fOut.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "File write failed: " + e.toString());
        }
    }

    /**
     * Deletes depth first: children go before their parent because File.delete cannot remove a
     * non-empty directory. A null or missing argument returns at once. Failed deletes are not
     * reported.
     */
    public static void deleteRecursively(File dir) {
        if(dir == null || !dir.exists()) {
            return;
        }

        if(dir.isDirectory()) {
            File[] files = dir.listFiles();
            // listFiles returns null when the directory cannot be read, so that case skips
            // straight to deleting the entry itself.
            if(files != null) {
                for (File file : files) {
                    deleteRecursively(file);
                }
            }
        }

        Log.d(TAG, "deleting file - " + dir);
        dir.delete();
    }

    /** Returns the first available external files dir */
    public static File getExternalDir(Context context) {
        // Entries for unavailable volumes come back null and are skipped. The method returns null
        // if every entry is null.
        File[] files = context.getExternalFilesDirs(null);
        File retVal = null;
        for(File file : files) {
            if(file != null) {
                retVal = file;
                break;
            }
        }
        return retVal;
    }

    /**
     * Checks the available bytes on a file path, usually this is of course the (internal)
     * storage of a phone. Will come rather handy to check if it's worth to write a file
     * to that storage or not.
     *
     * @param  fileRoot the path of the storage to check.
     * @return the number of bytes available on the directory.
     */
    public static long availableBytes (File fileRoot) {

        StatFs stats = new StatFs (fileRoot.getPath ());

        // Both factors are longs, so the product does not overflow. For example, 4096-byte blocks
        // times 1,000,000 available blocks gives 4,096,000,000, which is beyond the int range.
        return stats.getBlockSizeLong() * stats.getAvailableBlocksLong();
    }

    private static boolean isDir(File dir) {
        return dir.isDirectory();
    }

    /**
     * Returns only the directories directly under path. The result is null when path is not a
     * readable directory.
     */
    public static File[] listSubDirs(String path) {
        FileFilter filter = ((x) -> isDir(x));
        return new File(path).listFiles(filter);
    }

    /**
     * Returns null for a missing file. Every line, the last one included, gets a trailing newline,
     * so a file holding "a\nb" reads back as "a\nb\n". An IOException is swallowed, and whatever
     * was read so far is returned, possibly an empty string.
     */
    public static String readText(File file) {
        if(!file.exists()) {
            return null;
        }
        StringBuilder text = new StringBuilder();

        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        }
        catch (IOException e) {
        }

        return text.toString();
    }

    /**
     * Removes any existing destination first, then writes the bitmap as a JPEG at quality 100. An
     * IOException is logged and rethrown to the caller.
     */
    public static void saveBitmap(Bitmap bitmap, File destination)
            throws IOException {
        if(destination.exists()) {
            destination.delete();
        }

        try (FileOutputStream output = new FileOutputStream(destination.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
            output.close();
        } catch (IOException e) {
            Log.e(TAG, "Error saving photo", e);
            throw e;
        }
    }

    /**
     * Timestamp pattern down to milliseconds, used as the file name base by both saveJpeg and
     * saveJpegLegacy.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");

    /**
     * On Q and later, inserts a MediaStore row marked pending, writes the bytes through the
     * resolver, and on success clears the pending flag and requests a scan. On failure the
     * inserted row is deleted and the error is rethrown as an IOException.
     */
    public static void saveJpeg(Context context, byte[] data) throws IOException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveJpegLegacy(context, data);
            return;
        }
        String fileName = dateFormat.format(new Date()) + ".jpg";
        ContentValues newImage = new ContentValues();

        // Add meta data to the image.
        newImage.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        newImage.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        newImage.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + "smART sketcher Images/");
        // Keeps the entry hidden from other apps while the bytes are written. It is reset to 0 in
        // finally once the write succeeds.
        newImage.put(MediaStore.Images.Media.IS_PENDING, 1);

        // get a reference to the content resolver
        ContentResolver resolver = context.getContentResolver();
        Uri insertedImage = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), newImage);


        OutputStream os = null;
        boolean written = false;
        try {
            os = resolver.openOutputStream(insertedImage);
            os.write(data);
            written = true;
        } catch (Exception exception) {
            // insert may return null, so only an existing row is deleted.
            if (insertedImage != null) {
                resolver.delete(insertedImage, null, null);
            }
            // Wraps non-IO exceptions, runtime ones included, so callers only ever see
            // IOException.
            throw exception instanceof IOException ? (IOException) exception : new IOException(exception);
        } finally {
            // The finally block runs after both success and failure, so an opened stream is always
            // flushed and closed.
            if (os != null) {
                os.flush();
                os.close();
            }
            if (written) {
                // Clearing the values first means the update changes only IS_PENDING and does not
                // resend the name, type or path.
                newImage.clear();
                newImage.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(insertedImage, newImage, null, null);

                MediaScannerConnection.scanFile(
                        context,
                        new String[]{insertedImage.getPath()},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void saveJpegLegacy(Context context, byte[] data) throws IOException {
        // Targets a fixed subfolder of the public Pictures directory. The deprecation of this API
        // is suppressed on the method.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "smART sketcher Images");
        File photo = new File(file, dateFormat.format(new Date()) + ".jpg");

        FileOutputStream output = null;
        try {
            if (!file.exists()) {
                file.mkdirs();
            }

            output = new FileOutputStream(photo.getPath());
            output.write(data);
            // The scan is requested before the stream is closed; closing happens in the finally
            // block.
            MediaScannerConnection.scanFile(context, new String[]{photo.getPath()}, null, null);
        } catch (IOException e) {
            Log.e(TAG, "Error saving photo", e);
            throw e;
        } finally {
            if (output != null) {
                try {
                    output.flush();
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
