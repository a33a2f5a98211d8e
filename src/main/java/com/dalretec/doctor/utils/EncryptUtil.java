/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as lowercase hex, returning an
 * empty string if the algorithm or the encoding is unavailable.
 */
package com.dalretec.doctor.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5算法工具类
 */
public class EncryptUtil {

    public static String getMD5(String str) {
        try {
            byte[] data = str.getBytes("utf8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data, 0, data.length);
            return convertToHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Emits two lowercase hex digits per byte, high nibble first, so a 16-byte MD5 digest becomes
     * 32 characters.
     */
    public static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte aData : data) {
            // Masking after the shift keeps negative bytes in range: byte -1 gives 15 for both
            // nibbles and so produces "ff", while 0xA5 produces "a5".
            int halfbyte = (aData >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }
                halfbyte = aData & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }
}
