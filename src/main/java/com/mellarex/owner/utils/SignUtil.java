/*
 * Signs request parameters. Keys are sorted and joined as key=value pairs with '&', the signing
 * key is added last, and the MD5 digest is returned as uppercase hex.
 */
package com.mellarex.owner.utils;

import com.mellarex.owner.constant.Constant;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * @描述 请求签名：参数按名字排序拼成 key=value&...，加上签名密钥后取MD5（大写十六进制）
 */
public class SignUtil {

    public static String getSign(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts the keys, so any map order gives the same string. For example, {b=2, a=1}
        // becomes "a=1&b=2&key=" followed by the key. A null value is written as the text null,
        // and a null key makes TreeMap throw.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(Constant.SIGN_KEY);
        try {
            // MD5 gives 16 bytes, so the result is always 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both checked exceptions are rethrown as unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
