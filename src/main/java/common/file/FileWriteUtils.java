package common.file;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a downloaded stream to a file.
 */
public class FileWriteUtils {
    /** Copies the whole stream to path; true when every byte was written. */
    public static boolean writeStreamToFile(String path, InputStream input) {
        // Creates the file at path, or truncates it if it exists.
        try (OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // On failure, whatever was already written stays in the file.
            return false;
        } finally {
            // input is closed in every case, so the caller must not read it afterwards.
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }
}
