/*
 * Tests ZipExtractor.unzip, which unpacks an archive into a target folder, deletes the archive
 * once done and publishes progress on the static ZipExtractor.progress stream. Each test writes a
 * small archive with the zip helper, subscribes to progress before the call and disposes right
 * after, then checks the files on disk and the first and last progress events. The last case shows
 * that an entry whose path climbs out of the target is refused: unzip returns false, nothing is
 * written outside, and the final event is an error resource.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obvira.smartsketcher.domain.model.DownloadProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.disposables.Disposable;

/** Downloaded SD-card content arrives as a zip that is unpacked into the card's folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipExtractorRuleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments alternate name and content, so ("a.txt", "hi", "b.txt", "yo") writes two entries;
     * an odd count throws on namesAndTexts[i + 1]. Every call writes to the same file name,
     * card.zip.
     */
    private File zip(String... namesAndTexts) throws Exception {
        File file = tmp.newFile("card.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void unpacksEveryEntryReportsProgressAndRemovesTheArchive() throws Exception {
        // The second entry uses backslashes, yet it is read back at S/cat/2.png, so the extractor
        // treats backslashes as folder separators.
        File archive = zip("S/cat/1.png", "one", "S\\cat\\2.png", "two");
        // The target ends with "/" because the expected file paths below are built by appending to
        // it.
        String target = tmp.newFolder("43").getPath() + "/";
        List<Resource<DownloadProgress>> seen = new ArrayList<>();
        // The stream is static and shared, so the subscription is made just before unzip and
        // disposed right after to collect only this call's events.
        Disposable d = ZipExtractor.progress.subscribe(seen::add);

        assertTrue(ZipExtractor.unzip(archive.getPath(), target));
        d.dispose();

        assertEquals("one", new String(Files.readAllBytes(new File(target + "S/cat/1.png").toPath()), StandardCharsets.UTF_8));
        assertEquals("two", new String(Files.readAllBytes(new File(target + "S/cat/2.png").toPath()), StandardCharsets.UTF_8));
        assertFalse(archive.exists());
        assertEquals(DownloadProgress.DownloadStatus.UNZIP_STARTED, seen.get(0).getValue().getStatus());
        // With two entries, index 0 is UNZIP_STARTED and index 2 is the progress after both
        // entries, so it must read 100; any extra event before it would shift this index.
        assertEquals(100, seen.get(2).getValue().getProgress());
        assertEquals(DownloadProgress.DownloadStatus.UNZIP_FINISHED, seen.get(seen.size() - 1).getValue().getStatus());
    }

    @Test
    public void folderEntriesAreCreatedNotWrittenAsFiles() throws Exception {
        // Folder entries end in "/" and hold no bytes; they must become directories, not empty
        // files named S or cat, or writing S/cat/1.png afterwards would fail.
        File archive = zip("S/", "", "S/cat/", "", "S/cat/1.png", "one");
        String target = tmp.newFolder("45").getPath() + "/";

        assertTrue(ZipExtractor.unzip(archive.getPath(), target));
        assertEquals("one", new String(Files.readAllBytes(new File(target + "S/cat/1.png").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void refusesAnEntryOutsideTheTargetFolder() throws Exception {
        // "../evil.txt" resolves to the temporary root, the parent of the target folder, which is
        // where the absence check below looks.
        File archive = zip("../evil.txt", "x");
        String target = tmp.newFolder("44").getPath() + "/";
        List<Resource<DownloadProgress>> seen = new ArrayList<>();
        Disposable d = ZipExtractor.progress.subscribe(seen::add);

        assertFalse(ZipExtractor.unzip(archive.getPath(), target));
        d.dispose();

        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        // On a refused entry the last event is Status2.ERROR instead of UNZIP_FINISHED.
        assertEquals(Resource.Status2.ERROR, seen.get(seen.size() - 1).getStatus());
    }
}
