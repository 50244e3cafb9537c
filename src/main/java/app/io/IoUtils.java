/*
 * Copies streams in fixed-size chunks, closes streams while discarding close errors, and captures
 * the platform line separator at class load. copy delegates to copyLarge, which allocates a 4 KiB
 * buffer and hands it to copyStream.
 */
package app.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

public class IoUtils {

    public static final char SEPARATOR_CHAR = File.separatorChar;
    public static final String LINE_SEPARATOR;

    static {
        // Printing an empty line into an in-memory writer captures exactly the separator that
        // PrintWriter emits, such as \n or \r\n.
        StringBuilderWriter buf = new StringBuilderWriter(4);
        PrintWriter out = new PrintWriter(buf);
        out.println();
        LINE_SEPARATOR = buf.toString();
        out.close();
    }

    public static long copyStream(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        int n;
        // Only -1 ends the loop, and only the n bytes actually read are written, so a short final
        // read adds no stale buffer bytes.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void closeInputStream(InputStream inputStream) {
        closeQuietly(inputStream);
    }

    public static void closeOutputStream(OutputStream outputStream) {
        closeQuietly(outputStream);
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        // 拷贝的字节数超过int范围时返回-1
        long count = copyLarge(input, output);
        // For example, copying 3 GiB gives a long above 2,147,483,647, so the caller sees -1
        // instead of a wrapped negative count.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024 * 4];
        return copyStream(input, output, buffer);
    }

}
