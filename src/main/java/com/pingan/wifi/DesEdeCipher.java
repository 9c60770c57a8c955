/*
 * Triple-DES (DESede) in CBC mode with PKCS5 padding, in string and byte forms. Every method
 * builds the key from encryptKey.getBytes() in the platform default charset and uses the same
 * eight-byte IV. Each one prints and swallows checked crypto exceptions, leaving its result null.
 * encrypt UTF-8-encodes the text and Base64-encodes the ciphertext with Base64Codec; decrypt
 * reverses both steps, so a string from encrypt decrypts with the same key.
 */
package com.pingan.wifi;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesEdeCipher {

    public static String encrypt(String content, String encryptKey) {
        byte[] cipherByte = null;
        try {
            // DESedeKeySpec needs at least 24 key bytes and uses only the first 24; a shorter key
            // throws InvalidKeyException, which is caught below.
            DESedeKeySpec dks = new DESedeKeySpec(encryptKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            // Encrypt and decrypt must share this IV; changing it in one method breaks round
            // trips.
            IvParameterSpec iv = new IvParameterSpec("01234567".getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            // PKCS5 pads to the next multiple of 8 bytes and always adds at least one byte: 5
            // bytes become 8, and 8 become 16. Those 16 bytes Base64-encode to 24 characters.
            cipherByte = cipher.doFinal(content.getBytes("utf-8"));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Output longer than 60 characters contains blanks from encode; decrypt's
        // Base64Codec.decode skips them.
        return Base64Codec.encode(cipherByte);
    }

    public static byte[] encryptBytes(byte[] content, String encryptKey) {
        byte[] cipherByte = null;
        try {
            DESedeKeySpec dks = new DESedeKeySpec(encryptKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("01234567".getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            // The same transformation as encrypt but on raw bytes with no Base64 step, so its
            // output pairs with decryptBytes, not decrypt.
            cipherByte = cipher.doFinal(content);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return cipherByte;
    }

    public static String decrypt(String text, String encryptKey) {
        byte[] cipherByte = null;
        String decryptedText = null;

        try {
            DESedeKeySpec dks = new DESedeKeySpec(encryptKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("01234567".getBytes());

            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            // A string that is not valid Base64 throws a RuntimeException from Base64Codec. None
            // of these catch blocks handles it, so it reaches the caller.
            cipherByte = cipher.doFinal(Base64Codec.decode(text));

            if (cipherByte != null) {
                decryptedText = new String(cipherByte, "utf-8");
            }
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            // A wrong key or altered ciphertext usually ends here as bad padding, and the method
            // returns null.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decryptedText;
    }

	public static byte[] decryptBytes(byte[] cContent, String encryptKey) {
        byte[] cipherByte = null;

        try {
            DESedeKeySpec dks = new DESedeKeySpec(encryptKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("01234567".getBytes());

            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            // The input length must be a multiple of 8; otherwise IllegalBlockSizeException is
            // caught and null is returned.
            cipherByte = cipher.doFinal(cContent);

        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return cipherByte;
    }
}
