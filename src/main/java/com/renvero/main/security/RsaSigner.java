/*
 * Signs text with an RSA private key. The Base64 PKCS#8 key is decoded with the package's Base64
 * helper and rebuilt through a KeyFactory. The UTF-8 bytes of the content are then signed with
 * SHA-256 or SHA-1 and the signature is Base64-encoded. Any failure along the way yields null
 * instead of an exception.
 */
package com.renvero.main.security;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    /**
     * 获取签名算法
     *
     * @param rsa2 是否是rsa2
     * @return 算法名
     */
    private static String getSignAlgorithm(boolean rsa2) {
        return rsa2 ? "SHA256WithRSA" : "SHA1WithRSA";
    }

    /**
     * 加签函数
     *
     * @param content 待加签内容
     * @param priKey  私钥
     * @param rsa2    是否rsa2
     * @return 签名
     */
    public static String rsaSign(String content, String priKey, boolean rsa2) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(priKey));
            // Asks for the provider named "BC"; if it is not registered, getInstance throws and
            // the method ends up returning null.
            KeyFactory keyf = KeyFactory.getInstance("RSA", "BC");
            PrivateKey priKeyCpy = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(getSignAlgorithm(rsa2));

            signature.initSign(priKeyCpy);
            // The charset is fixed to UTF-8, so the signed bytes do not depend on the device's
            // default charset.
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            // Every exception, from a malformed key to an unknown algorithm, is printed and
            // swallowed, so callers must check for a null result.
            e.printStackTrace();
        }
        return null;
    }
}
