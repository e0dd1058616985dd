package com.renvero.main.security;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 加签工具类
 */
public class SignUtil {
    /**
     * 对待签名内容加签，返回 sign= 加URL编码后的签名
     *
     * @param text      待签名内容
     * @param priKey    私钥（Base64编码的PKCS8格式）
     * @param signType  是否使用RSA2（SHA256WithRSA）
     * @return 返回含URLEncoder编码，没有urldecode; null when signing fails
     */
    public static String sign(String text, String priKey, boolean signType) {
        String sign = RsaSigner.rsaSign(text, priKey, signType);
        if (sign == null) {
            return null;
        }
        String encodedSign = "";

        try {
            encodedSign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // URL-encoded because Base64 output can contain '+', '/' and '=', which are reserved in
        // query strings.
        return "sign=" + encodedSign;
    }
}
