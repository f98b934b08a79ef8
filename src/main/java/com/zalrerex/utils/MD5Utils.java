/*
 * Computes MD5 digests of a file or a string and renders them as 32 lowercase hex characters. On a
 * caught exception each method prints the stack trace and returns an empty string.
 */
package com.zalrerex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

        /**
         * 计算文件的md5值
         *
         * @return 返回32位的小写md5值
         */
        public static String getFileMd5(String filePath) {
            StringBuilder md5 = new StringBuilder();
            try {
                FileInputStream in = new FileInputStream(new File(filePath));
                MessageDigest digest = MessageDigest.getInstance("MD5");

                // Reads in 10 KB chunks, so memory use stays fixed whatever the file size; len
                // limits each update to the bytes actually read.
                byte buffer[] = new byte[1024 * 10];
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
                buffer = digest.digest();

                for (byte stb : buffer) {
                    // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes "ff"
                    // rather than "ffffffff".
                    String md5Str = Integer.toHexString(stb & 0xFF);
                    // Single digits get a leading zero, e.g. 0x0A becomes "0a", keeping two
                    // characters per byte and 32 in total.
                    if (md5Str.length() == 1) {
                        md5.append("0").append(md5Str);
                    } else {
                        md5.append(md5Str);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return md5 + "";
        }

        /**
         * 对字符串进行md5加密
         *
         * @return 返回32位的小写md5值
         */
        public static String getMd5String(String src) {
            StringBuilder md5 = new StringBuilder();
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");

                // getBytes uses the platform default charset, so the same text can hash
                // differently under another charset; src must be non-null, because only
                // NoSuchAlgorithmException is caught.
                byte buffer[] = src.getBytes();

                byte[] _buffer = digest.digest(buffer);

                for (byte stb : _buffer) {
                    // Same byte-to-hex conversion as in getFileMd5.
                    String md5Str = Integer.toHexString(stb & 0xFF);
                    if (md5Str.length() == 1) {
                        md5.append("0").append(md5Str);
                    } else {
                        md5.append(md5Str);
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return md5 + "";
        }
    }
