/*
 * Encrypts and decrypts strings with AES-128 in CBC mode with PKCS5 padding, carrying ciphertext
 * as uppercase hex text. Both directions derive the key in the same way: a SHA1PRNG is seeded with
 * the key string's bytes, and a KeyGenerator draws 128 bits from it. The two directions therefore
 * agree only when given the same key string. buildKeyString assembles a key string from keySource.
 * Exceptions are caught and printed; encrypt then returns an empty string and decrypt returns
 * null.
 */
package app.ui;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {

    // Takes every fourth character of the key source
    public static String buildKeyString() {
        StringBuilder stringBuilder = new StringBuilder();
        // With a source of length 9, i takes 0 and 4 (8 is not below 8), giving two characters.
        for (int i = 0; i < keySource.length() - 1; i += 4) {
            stringBuilder.append(keySource.charAt(i));
        }
        return stringBuilder.toString();
    }

    private static byte[] deriveAesKey(byte rawKey[]) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // The second argument names a provider. If it is absent, getInstance throws
        // NoSuchProviderException, and the callers' catch turns that into their failure return.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        // Seeding before any output makes the generated stream, and so the key, depend on rawKey.
        sr.setSeed(rawKey);
        kgen.init(128, sr);
        return kgen.generateKey().getEncoded();
    }

    private static String toHex(byte srcData[]) {
        if (srcData != null) {
            StringBuffer hexBuffer = new StringBuffer(2 * srcData.length);
            for (int i = 0; i < srcData.length; i++) {
                byte data = srcData[i];
                // Each byte becomes two nibble characters. For example, (byte)0xAB is -85: -85 >>
                // 4 sign-extends, but masking with 0xf leaves 0xA, giving "A", and the low nibble
                // gives "B".
                hexBuffer.append("0123456789ABCDEF".charAt(0xf & data >> 4)).append("0123456789ABCDEF".charAt(data & 0xf));
            }

            return hexBuffer.toString();
        }
        return "";
    }

    public static String encrypt(String key, String toEncrypt) {
        byte encryptedBytes[] = null;
        try {
            byte raw[] = deriveAesKey(key.getBytes());
            // Both sides use the platform default charset for String.getBytes and new String, so
            // the text round-trips only under the same charset.
            byte b[] = toEncrypt.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // 1 is Cipher.ENCRYPT_MODE. The IV is a block-size array built the same way in
            // decrypt, which is what lets decrypt invert this call.
            aesCipher.init(1, secretKeySpec, new IvParameterSpec(new byte[aesCipher.getBlockSize()]));
            encryptedBytes = aesCipher.doFinal(b);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If anything above threw, encryptedBytes is still null and toHex turns that into "".
        return toHex(encryptedBytes);
    }

    public static String decrypt(String cryptoKey, String toDecrypt) {
        String decrypted = null;
        try {
            byte[] raw = deriveAesKey(cryptoKey.getBytes());
            // Each output byte comes from two hex characters, so "0AFF" gives {10, -1}. An odd
            // trailing character is dropped, and a non-hex pair throws NumberFormatException,
            // which leads to a null return.
            byte[] toDecryptedBytes = new byte[toDecrypt.length() / 2];
            for (int i = 0; i < toDecryptedBytes.length; i++) {
                toDecryptedBytes[i] = Integer.valueOf(toDecrypt.substring(2 * i, 2 * i + 2), 16).byteValue();
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] decryptedBytes = cipher.doFinal(toDecryptedBytes);
            // A wrong key or corrupted ciphertext makes doFinal throw, so decrypted stays null.
            decrypted = new String(decryptedBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    private static String keySource = new String("KEY_SOURCE_PLACEHOLDER");
}
