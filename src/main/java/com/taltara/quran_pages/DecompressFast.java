/*
 * Streams each entry of the zip at zipFile into a file with the same relative name under location,
 * creating folders as it goes. start_not_finish stays raised for the whole run, and an IOException
 * is logged rather than thrown.
 */
package com.taltara.quran_pages;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the downloaded page images zip into the quran folder.
 */
public class DecompressFast {

    /**
     * True while an unzip runs, so no second one is started meanwhile.
     */
    public static boolean start_not_finish = false;

    private String zipFile;
    private String location;

    public DecompressFast(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
    }

    /**
     * Runs on the caller's thread. start_not_finish is cleared in the finally block, so it drops
     * back to false even when the zip can't be opened or a read fails; files written before a
     * failure stay in place.
     */
    public void unzip() {
        start_not_finish = true;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File file = new File(location, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An entry need not come after a directory entry for its folder, so each file's
                // parent folders are created before it is written.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    int count;
                    // read on a ZipInputStream returns -1 at the end of the current entry, not the
                    // whole zip, so this loop copies one file and the outer loop moves on to the
                    // next entry.
                    while ((count = zin.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        } catch (IOException e) {
            Log.e("DecompressFast", "unzip", e);
        } finally {
            start_not_finish = false;
        }
    }
}
