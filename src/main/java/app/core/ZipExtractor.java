/*
 * Extracts a zip archive into a target directory and publishes progress on a static subject: a
 * start event, a percentage after each written file, then either a finish event or a wrapped
 * error. The entry count is read first with ZipFile, then entries are streamed with
 * ZipInputStream. Each path is checked to resolve inside the target before it is written. On
 * success the archive is deleted and true is returned; on any exception the archive stays and
 * false is returned.
 */
package app.core;

import android.util.Log;

import com.obvira.smartsketcher.domain.model.DownloadProgress;
import com.obvira.smartsketcher.exception.SmartSketcherException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import io.reactivex.subjects.PublishSubject;

public class ZipExtractor {

	public static final String tag = "f";

	public static final PublishSubject<Resource<DownloadProgress>> progress = PublishSubject.create();

	/**
	 * Volatile so that a cancel from another thread reaches the loop, which then stops before the
	 * next entry. unzip resets the flag when it starts, so a cancel issued before that has no
	 * effect.
	 */
	private static volatile boolean cancelled = false;

	public static void cancel() {

		cancelled = true;
	}

	private static void ensureDirectory(String path, String folder) {

		File sub = new File(path + folder);

		if (!sub.isDirectory())
			sub.mkdirs();

	}

	public static boolean unzip(String zipFile, String targetDirectory) {

		ZipInputStream zis = null;
		BufferedOutputStream bufout = null;

		try {

			cancelled = false;

			Log.d(tag, "Decompress " + zipFile);

			progress.onNext(new Resource<>(new DownloadProgress(DownloadProgress.DownloadStatus.UNZIP_STARTED)));

			ZipFile zip = new ZipFile(zipFile);
			int totalEntries = zip.size();
			zip.close();
			int curEntry = 0;

			FileInputStream fis;
			fis = new FileInputStream(zipFile);
			zis = new ZipInputStream(fis);
			ZipEntry ze;

			// Paths are built by plain concatenation, so targetDirectory must end with a
			// separator. Otherwise "out" plus "a.txt" resolves to "outa.txt", fails the prefix
			// check below and aborts the whole unzip.
			String canonicalTarget = new File(targetDirectory).getCanonicalPath() + File.separator;

			while ((ze = zis.getNextEntry()) != null && !cancelled) {

				// Backslashes are turned into forward slashes so archives that use them still
				// create their subdirectories.
				final String filename = ze.getName().replace('\\', '/');

				// Reject entries that would be written outside the target directory
				if (!new File(targetDirectory + filename).getCanonicalPath().startsWith(canonicalTarget))
					throw new IOException("Zip entry outside target directory: " + filename);

				String dir = "";

				if (filename.lastIndexOf("/") != -1)
					dir = filename.substring(0, filename.lastIndexOf("/"));

				if (!dir.isEmpty())
					ensureDirectory(targetDirectory, dir);

				// Directory entries count toward progress, but they write nothing and emit no
				// event.
				if (filename.endsWith("/")) {
					curEntry++;
					continue;
				}

				FileOutputStream fout = new FileOutputStream(targetDirectory + filename);

				// Write file content
				bufout = new BufferedOutputStream(fout);
				byte[] buffer = new byte[1024];
				int read;
				while ((read = zis.read(buffer)) != -1) {
					bufout.write(buffer, 0, read);
				}

				curEntry++;

				// For example, the 3rd of 8 entries gives round(37.5) = 38.
				int percentage = Math.round((float) curEntry / (float) totalEntries * 100);

				DownloadProgress progressData = new DownloadProgress(DownloadProgress.DownloadStatus.UNZIPPING, 100, percentage);
				progress.onNext(new Resource<>(progressData));

				bufout.close();
				zis.closeEntry();
				fout.close();

			}

			zis.close();

			Log.d("Unzip", "Unzipping complete. path :  " + targetDirectory);

			File file = new File(zipFile);
			if (file.exists()) {
				file.delete();
			}

			progress.onNext(new Resource<>(new DownloadProgress(DownloadProgress.DownloadStatus.UNZIP_FINISHED)));

			return true;

		} catch (Exception e) {
			Log.e("Decompress", "unzip", e);
			Log.d("Unzip", "Unzipping failed");

			progress.onNext(new Resource<>(new SmartSketcherException("Error unzipping SD Card data. Please try again")));

			return false;
		} finally {
			if (bufout != null) {
				try {
					bufout.close();
				} catch (IOException ignored) {
				}
			}
			if (zis != null) {
				try {
					zis.close();
				} catch (IOException ignored) {
				}
			}
		}

	}

}
