/*
 * Converts between byte arrays and standard Base64 text that uses the "+" and "/" alphabet with
 * "=" padding, with both directions driven by the two lookup tables filled in the static block.
 * encode walks the input in 3-byte groups and emits four characters for each group, then pads a
 * trailing 1- or 2-byte tail. decode strips spaces, tabs and line breaks and requires the
 * remaining characters to come in multiples of four. It decodes every quad but the last in a loop
 * and handles the last quad separately so that it can accept padding. Both methods return null for
 * null input, and decode also returns null for any malformed text.
 */
package app.ui;

/** Base64 编解码工具。 */
public final class Base642 {
    private static char PAD_CHAR = '=';
    /**
     * Indexed by character code, this holds the 6-bit value of each alphabet character and -1 for
     * every other character, so a lookup also tests validity.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    private static boolean isPadding(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 check keeps the table index in range, so any non-ASCII character is
        // rejected. '=' maps to -1, so it does not count as a Base64 character.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int bitCount = data.length * 8;
        if (bitCount == 0) {
            return "";
        }
        // Each full 24-bit group becomes four characters, and a partial group still takes four.
        // For example, 5 bytes give 40 bits, so groups is 1, remainder is 16 and out holds 8
        // characters.
        int remainder = bitCount % 24;
        int groups = bitCount / 24;
        char[] out = new char[(remainder != 0 ? groups + 1 : groups) * 4];
        int readPos = 0;
        int writePos = 0;
        for (int group = 0; group < groups; group++) {
            byte b1 = data[readPos++];
            byte b2 = data[readPos++];
            byte b3 = data[readPos++];
            byte low2 = (byte) (b2 & 15);
            byte low1 = (byte) (b1 & 3);
            // Shifting a negative byte sign-extends it, so the XOR clears the copied sign bits and
            // leaves only the top six bits of b1 as 0..63. high2 and high3 do the same for the top
            // four and top two bits.
            byte high1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 192);
            byte high2 = (b2 & -128) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 240);
            byte high3 = (b3 & -128) == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 252);
            // For "Man" (77, 97, 110): high1 is 19, giving 'T'; 6 | (1 << 4) = 22 gives 'W'; 1 |
            // (1 << 2) = 5 gives 'F'; and 110 & 63 = 46 gives 'u', so the result is "TWFu".
            out[writePos++] = ENCODE_TABLE[high1];
            out[writePos++] = ENCODE_TABLE[high2 | (low1 << 4)];
            out[writePos++] = ENCODE_TABLE[high3 | (low2 << 2)];
            out[writePos++] = ENCODE_TABLE[b3 & 63];
        }
        // One leftover byte yields two characters plus "==", with its low two bits shifted up to
        // fill the second character. Two leftover bytes yield three characters plus "=".
        if (remainder == 8) {
            byte b1 = data[readPos];
            byte low1 = (byte) (b1 & 3);
            byte high1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 192);
            out[writePos++] = ENCODE_TABLE[high1];
            out[writePos++] = ENCODE_TABLE[low1 << 4];
            out[writePos++] = PAD_CHAR;
            out[writePos] = PAD_CHAR;
        } else if (remainder == 16) {
            byte b1 = data[readPos];
            byte b2 = data[readPos + 1];
            byte low2 = (byte) (b2 & 15);
            byte low1 = (byte) (b1 & 3);
            byte high1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 192);
            byte high2 = (b2 & -128) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 240);
            out[writePos++] = ENCODE_TABLE[high1];
            out[writePos++] = ENCODE_TABLE[high2 | (low1 << 4)];
            out[writePos++] = ENCODE_TABLE[low2 << 2];
            out[writePos] = PAD_CHAR;
        }
        return new String(out);
    }

    public static byte[] decode(String str) {
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        int length;
        if (chars == null) {
            length = 0;
        } else {
            // 去掉空白字符，把有效字符压到数组前部
            length = 0;
            // Non-whitespace characters are compacted toward the front of the same array, and
            // length ends as their count, so everything after that point is ignored.
            for (int index = 0; index < chars.length; index++) {
                char c = chars[index];
                boolean whitespace = c == ' ' || c == '\r' || c == '\n' || c == '\t';
                if (!whitespace) {
                    chars[length++] = chars[index];
                }
            }
        }
        // The characters left after whitespace removal must form whole quads. For example, "TWE"
        // returns null, while "TW E=" is accepted as "TWE=".
        if (length % 4 != 0) {
            return null;
        }
        int quads = length / 4;
        if (quads == 0) {
            return new byte[0];
        }
        byte[] decoded = new byte[quads * 3];
        int readPos = 0;
        int writePos = 0;
        int quad;
        // Every quad except the last must be four alphabet characters, so an "=" anywhere before
        // the final quad makes the whole decode fail.
        for (quad = 0; quad < quads - 1; quad++) {
            char c1 = chars[readPos++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = chars[readPos++];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = chars[readPos++];
            if (!isBase64Char(c3)) {
                return null;
            }
            char c4 = chars[readPos++];
            if (!isBase64Char(c4)) {
                return null;
            }
            byte v1 = DECODE_TABLE[c1];
            byte v2 = DECODE_TABLE[c2];
            byte v3 = DECODE_TABLE[c3];
            byte v4 = DECODE_TABLE[c4];
            // Each quad packs four 6-bit values into three bytes: first all of v1 and the top two
            // bits of v2, then the low four bits of v2 and the top four of v3, then the low two
            // bits of v3 and all of v4. The values are 0..63, so the shifts never meet a sign bit.
            decoded[writePos++] = (byte) ((v1 << 2) | (v2 >> 4));
            decoded[writePos++] = (byte) (((v2 & 15) << 4) | ((v3 >> 2) & 15));
            decoded[writePos++] = (byte) ((v3 << 6) | v4);
        }
        char c1 = chars[readPos++];
        if (!isBase64Char(c1)) {
            return null;
        }
        char c2 = chars[readPos++];
        if (!isBase64Char(c2)) {
            return null;
        }
        byte v1 = DECODE_TABLE[c1];
        byte v2 = DECODE_TABLE[c2];
        char c3 = chars[readPos];
        char c4 = chars[readPos + 1];
        // An unpadded final quad fills the last three slots of decoded, which was sized for
        // exactly this case.
        if (isBase64Char(c3) && isBase64Char(c4)) {
            byte v3 = DECODE_TABLE[c3];
            byte v4 = DECODE_TABLE[c4];
            decoded[writePos] = (byte) ((v1 << 2) | (v2 >> 4));
            decoded[writePos + 1] = (byte) (((v2 & 15) << 4) | ((v3 >> 2) & 15));
            decoded[writePos + 2] = (byte) (v4 | (v3 << 6));
            return decoded;
        }
        // With "==" only one byte remains, and the low four bits of v2 would be discarded, so a
        // nonzero value there counts as malformed. After the loop, quad equals quads - 1 and
        // writePos equals quad * 3, so the copy keeps every byte from the full quads.
        if (isPadding(c3) && isPadding(c4)) {
            if ((v2 & 15) != 0) {
                return null;
            }
            byte[] result = new byte[quad * 3 + 1];
            System.arraycopy(decoded, 0, result, 0, quad * 3);
            result[writePos] = (byte) ((v1 << 2) | (v2 >> 4));
            return result;
        }
        // With a single "=" two bytes remain, and the low two bits of v3 must be zero. For "TWE=",
        // v1 is 19, v2 is 22 and v3 is 4, so the bytes are (19 << 2) | (22 >> 4) = 77 and (6 << 4)
        // | 1 = 97, giving "Ma".
        if (!isPadding(c3) && isPadding(c4)) {
            byte v3 = DECODE_TABLE[c3];
            if ((v3 & 3) != 0) {
                return null;
            }
            byte[] result = new byte[quad * 3 + 2];
            System.arraycopy(decoded, 0, result, 0, quad * 3);
            result[writePos] = (byte) ((v1 << 2) | (v2 >> 4));
            result[writePos + 1] = (byte) (((v2 & 15) << 4) | ((v3 >> 2) & 15));
            return result;
        }
        // A padding character followed by a non-padding one, such as "TW=E", reaches this point
        // and is rejected.
        return null;
    }

    static {
        // Static initializers run in textual order, so the arrays allocated in the field
        // declarations above already exist when these loops fill them.
        int i;
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        // Maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51 and '0'..'9' to 52..61, with '+' and '/'
        // taking 62 and 63. ENCODE_TABLE below is the exact inverse of this mapping.
        for (i = 90; i >= 65; i--) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 122; i >= 97; i--) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (i = 57; i >= 48; i--) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        int lowerOffset = 0;
        i = 26;
        while (i <= 51) {
            ENCODE_TABLE[i] = (char) ('a' + lowerOffset);
            i++;
            lowerOffset++;
        }
        int digitOffset = 0;
        i = 52;
        while (i <= 61) {
            ENCODE_TABLE[i] = (char) ('0' + digitOffset);
            i++;
            digitOffset++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
}
