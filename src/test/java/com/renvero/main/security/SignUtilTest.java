/*
 * Signs a text through SignUtil.sign with a fresh 1024-bit RSA key, once with the flag true and
 * once false. Each result is verified with the public key under SHA256withRSA and SHA1withRSA
 * respectively. A key that cannot be read must give null from both RsaSigner.rsaSign and
 * SignUtil.sign.
 */
package com.renvero.main.security;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.Signature;
import java.util.Base64;

public class SignUtilTest {

    @Test
    public void signsWithSha256OrSha1AndAnUnreadableKeyGivesNoSignature() throws Exception {
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // getEncoded on an RSA private key gives its PKCS#8 form, which is handed over as Base64
        // text.
        String key = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
        String text = "order=1&amount=10.00&note=快递";
        for (boolean rsa2 : new boolean[]{true, false}) {
            String signed = SignUtil.sign(text, key, rsa2);
            assertTrue(signed, signed.startsWith("sign="));
            Signature verifier = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            verifier.initVerify(pair.getPublic());
            verifier.update(text.getBytes("UTF-8"));
            // substring(5) drops sign=, and URL decoding turns the escaped Base64 back into plain
            // Base64 before it is decoded and checked.
            assertTrue(verifier.verify(Base64.getDecoder().decode(URLDecoder.decode(signed.substring(5), "UTF-8"))));
        }
        assertNull(RsaSigner.rsaSign(text, "bm90IGEga2V5", true));
        assertNull(SignUtil.sign(text, "bm90IGEga2V5", true));
    }
}
