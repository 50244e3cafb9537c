/*
 * Copies an input stream into a file through a buffered stream, using IoUtils to do the copy and
 * the close.
 */
package app.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils extends FileSystemUtils {
    public static void copyStreamToFile(InputStream source, File destination) throws IOException {
        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(destination));
        try {
            IoUtils.copy(source, output);
        } finally {
            // Closing in finally releases the file even if the copy throws; errors from close are
            // dropped.
            IoUtils.closeOutputStream(output);
        }
    }
}
