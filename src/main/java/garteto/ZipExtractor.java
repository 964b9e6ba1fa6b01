package garteto;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import da.fire.service.R;

/**
 * Unpacks the downloaded database.zip (zip4j). An encrypted archive takes its password from the
 * zip_password setting (a string resource).
 */
public final class ZipExtractor {
    public final ZipFile zipFile;

    public ZipExtractor(String path) {
        zipFile = new ZipFile(path);
    }

    public final boolean isEncrypted() throws ZipException {
        return zipFile.isEncrypted();
    }

    public final void unlock() {
        zipFile.setPassword(AppSettings.instance.getString(R.string.zip_password).toCharArray());
    }

    /** Writes every entry into the directory, replacing files of the same name. */
    public final void extractAll(String directory) throws ZipException {
        zipFile.extractAll(directory);
    }
}
