// Stand-in for the native AES of the real-time bus requests (ItonLifecubeJni.MyAESAlgorithm, a JNI
// class whose library is absent), written in Java: AES in ECB mode without padding. The key is
// the bytes the caller passes (the 32-character request nonce: AES-256); the input is already
// padded to 16-byte blocks by the caller, so the output has the input's length.
package ItonLifecubeJni;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class MyAESAlgorithm {
    private MyAESAlgorithm() {
    }

    /** Encrypts the first len bytes of in with key into out; returns the number of bytes written. */
    public static int Encrypt(byte[] in, byte[] key, byte[] out, int len) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(in, 0, len, out, 0);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES encryption failed: " + e.getMessage(), e);
        }
    }
}
