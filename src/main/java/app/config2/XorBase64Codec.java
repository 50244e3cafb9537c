/*
 * Scrambles bytes with a repeating key in both directions. encode XORs each byte with a key
 * character, frames the result with 's' and 'e' marker bytes and returns its Base64 text as bytes;
 * decode undoes those steps. A null or empty input gives null.
 */
package app.config2;

import android.util.Base64;
import android.util.Log;

public class XorBase64Codec {

    public static byte[] decode(byte[] data, String key) {
        char[] chars = key.toCharArray();
        if (data == null || data.length == 0) {
            return null;
        }
        byte[] decoded = Base64.decode(data, Base64.DEFAULT);
        byte start = 's';
        byte end = 'e';
        // Input whose first and last decoded bytes are not the markers is rejected with null.
        if (decoded[0] == start && decoded[decoded.length - 1] == end) {
            byte[] result = new byte[decoded.length - 2];
            try {
                for (int i = 0; i < result.length; i++) {
                    // Mirrors the encode rule: key characters are cycled by index, only their low
                    // 8 bits survive the byte cast, and a zero XOR keeps the stored byte.
                    result[i] = (byte) (decoded[i + 1] ^ chars[i % chars.length]);
                    if (result[i] == 0) {
                        result[i] = decoded[i + 1];
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        return null;
    }

    public static byte[] encode(byte[] data, String key) {
        char[] chars = key.toCharArray();
        Log.i("key", "length=" + chars.length);
        if (data == null || data.length == 0) {
            return null;
        }
        byte[] result = new byte[data.length + 2];
        try {
            result[0] = 's';
            for (int i = 0; i < data.length; i++) {
                result[i + 1] = (byte) (data[i] ^ chars[i % chars.length]);
                // A zero here means the data byte equals the key byte, so the data byte is stored
                // unchanged instead.
                if (result[i + 1] == 0) {
                    result[i + 1] = data[i];
                }
            }
            result[result.length - 1] = 'e';
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts line breaks in long output, and Base64.decode in decode accepts
        // them.
        String base64 = Base64.encodeToString(result, Base64.DEFAULT);
        return base64.getBytes();
    }

}
