/*
 * Checks an RSA signature over the downloaded encrypted package and, only if it matches, decrypts
 * the package with an AES key derived from the app identity and writes out the plain jar. Any
 * exception is logged and turns into false, including a malformed hex string, a bad key or a
 * cipher failure. A failed signature check or a failed decryption writes no output file.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class DexDecryptor {

    public static boolean decryptAndVerify(String identifier, File encSdk, String encSdkSig, File sdkJar) {
        boolean toReturn = false;
        try {
            // The file length is cast to int, so the whole package is held in one array in memory.
            byte[] encSdkBytes = new byte[(int) encSdk.length()];
            DataInputStream input = new DataInputStream(new FileInputStream(encSdk));
            input.readFully(encSdkBytes);
            input.close();

            if (verifySignature(hexToBytes(encSdkSig), encSdkBytes)) {
                byte[] password = identifier.getBytes();

                // The 16-byte MD5 digest of the identity bytes serves directly as an AES-128 key.
                byte[] tmpBytes = MessageDigest.getInstance("MD5").digest(password);
                Key secretKey = new SecretKeySpec(tmpBytes, "AES");

                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey);

                // doFinal removes the PKCS5 padding and throws on a wrong key or corrupt data,
                // which the catch turns into a false result before any output is opened.
                byte[] decryptedSdkJar = cipher.doFinal(encSdkBytes);
                FileOutputStream output = new FileOutputStream(sdkJar);
                output.write(decryptedSdkJar);
                output.close();
                toReturn = true;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return toReturn;
    }

    /**
     * Each pair of hex digits becomes one byte, for example "0a1f" gives {0x0a, 0x1f}. An odd
     * trailing digit is ignored, and a pair that is not hex throws NumberFormatException.
     */
    private static byte[] hexToBytes(String s) {
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static boolean verifySignature(byte[] encSdkSig, byte[] encSdkBytes) {
        boolean toReturn = false;
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            // DER-encoded X.509 public key in hex, parsed below by KeyFactory.
            final byte[] sk = hexToBytes("30819f300d06092a864886f70d010101050003818d0030818902818100a84f535e7f4531973c4f966e2f0cac1594057ce2618bb7031ec46933638e03f6b8d08e2ef0a18d61605b13347f8648c2729596683dec96efb17c74635a4a3a0a71410ba42bdfcba51051e6213f7110926c16d4f40d570e4cc9d96a380a48d84a4aba9feffcf86f26434e20b55076eed4a8fcd67af3266f4453ec7cd72e47d1270203010001");

            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey pk = kf.generatePublic(new X509EncodedKeySpec(sk));
            sig.initVerify(pk);
            sig.update(encSdkBytes);
            toReturn = sig.verify(encSdkSig);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return toReturn;
    }
}
