/*
 * Makes sure a path exists as a directory, creating missing parents, and holds big-number and
 * empty-array constants that subclasses such as FileUtils inherit.
 */
package app.io;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;

public class FileSystemUtils {

    /**
     * 1024 is 2^10 and the long factor is 2^60, so the product is 2^70.
     */
    public static final BigInteger TWO_POW_70 = BigInteger.valueOf(1024L).multiply(BigInteger.valueOf(1152921504606846976L));
    public static final BigInteger TWO_POW_130 = TWO_POW_70.multiply(BigInteger.valueOf(1152921504606846976L));
    public static final File[] EMPTY_FILES = new File[0];

    public static void ensureDirectory(File directory) throws IOException {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                // An existing plain file at the path is an error and is never replaced.
                throw new IOException("File " + directory + " exists and is " +
                        "not a directory. Unable to create directory.");
            }
        } else if (!directory.mkdirs()) {
            // mkdirs may report failure although the directory exists afterwards
            if (!directory.isDirectory()) {
                throw new IOException("Unable to create directory " + directory);
            }
        }

    }



}
