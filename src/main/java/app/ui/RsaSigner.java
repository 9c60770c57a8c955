/*
 * Signs text with SHA1withRSA using a Base64 PKCS#8 private key loaded through the "BC" provider,
 * and returns the signature as Base64 from Base642. Any failure is caught and yields null,
 * including a key that Base642.decode rejects, so callers must handle a null result.
 */
package app.ui;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/** RSA 签名工具，使用私钥对数据进行签名。 */
public final class RsaSigner {
    public static String sign(String content, String privateKey) {
        String signature;
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base642.decode(privateKey));
            PrivateKey key = KeyFactory.getInstance("RSA", "BC").generatePrivate(keySpec);
            Signature instance = Signature.getInstance("SHA1WithRSA");
            instance.initSign(key);
            // The content is signed as UTF-8 bytes, so verification must use the same encoding.
            instance.update(content.getBytes("UTF-8"));
            signature = Base642.encode(instance.sign());
        } catch (Exception e) {
            e.printStackTrace();
            signature = null;
        }
        return signature;
    }
}
