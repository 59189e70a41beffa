package droid.frame.utils.lang;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FileUtilsTest {

    /** Deleting a folder that holds a file and a sub-folder with a file removes them all and the folder, and says so. */
    @Test
    public void deletesAFolderWithWhatItHolds() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        File sub = new File(dir, "img");
        assertTrue(sub.mkdir());
        Files.write(new File(dir, "a.txt").toPath(), new byte[]{1});
        Files.write(new File(sub, "b.png").toPath(), new byte[]{2});

        assertTrue(FileUtils.delFileOrDir(dir.getPath()));
        assertFalse(dir.exists());
    }
}
