/*
 * Provides MD5 hex digests and a reversible byte encoding. gzipEncode gzips the data and then XORs
 * every output byte with 5, and gzipDecode removes the XOR before gunzipping, so the output of one
 * is valid input to the other. Both codec methods return null for null input, and also return null
 * when an IOException is thrown before the result bytes are taken; the stack trace is printed.
 * shortMd5 takes a slice of md5's result.
 */
package com.iflytek.sunflower.codec;

import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DataCodec {
    /**
     * Because the method is static synchronized, all callers share one class-wide lock and run one
     * at a time.
     */
    public static synchronized String md5(String s) {
        String str = "";
        try {
            byte[] buffer;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Each char is cast to a byte, so only its low 8 bits are hashed. Characters above
            // U+00FF therefore do not hash the same as their UTF-8 bytes would.
            char[] charArray = s.toCharArray();
            buffer = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) {
                buffer[i] = (byte) charArray[i];
            }
            byte[] md5Bytes = digest.digest(buffer);
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking with 0xff turns the signed byte into 0 to 255. Values below 16 get a
                // leading zero, so byte 0x0a becomes "0a" and the digest is 32 hex characters.
                int val = md5Bytes[i] & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            str = hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static byte[] gzipEncode(byte[] data) {
        byte[] b = null;
        if (data != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = null;
            try {
                gzip = new GZIPOutputStream(baos);
                gzip.write(data);
                gzip.finish();
                // The extra flush runs only on API levels below 19.
                if (Build.VERSION.SDK_INT < 19) {
                    gzip.flush();
                }
                b = baos.toByteArray();
                // The XOR is applied to the finished gzip bytes. For example, the gzip magic byte
                // 0x1f is stored as 0x1a, so the result is not plain gzip data until gzipDecode
                // reverses it.
                for (int i = 0; i < b.length; i++) {
                    b[i] ^= 5;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (gzip != null) {
                        gzip.close();
                    }
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return (b);
    }

    public static String shortMd5(String transTypeStr) {
        // Keeps hex characters 8 to 23 of the 32-character digest, which is 16 characters.
        return md5(transTypeStr).substring(8, 24);
    }

    public static byte[] gzipDecode(byte[] data) {
        if (data == null) {
            return null;
        }

        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        GZIPInputStream gzip = null;
        byte[] btBuffer = null;
        try {
            // The XOR is undone in place, so the caller's array holds the un-XORed gzip bytes
            // after this call.
            for (int i = 0; i < data.length; i++) {
                data[i] ^= 5;
            }
            bais = new ByteArrayInputStream(data);
            baos = new ByteArrayOutputStream();
            gzip = new GZIPInputStream(bais);
            byte[] buf = new byte[1024];
            int num = -1;
            // Reads in chunks of up to 1024 bytes until read returns -1 at the end of the stream,
            // collecting the output in baos.
            while ((num = gzip.read(buf, 0, buf.length)) != -1) {
                baos.write(buf, 0, num);
            }

            btBuffer = baos.toByteArray();
            baos.flush();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (gzip != null) {
                    gzip.close();
                }
                bais.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return (btBuffer);
    }
}
