/*
 * Small conversions: MD5 hex digests of a string or a stream, JPEG encoding of bitmaps to bytes or
 * to a file, and random UUIDs without dashes. Both md5Encrypt overloads turn the 16-byte digest
 * into 32 lowercase hex characters and return an empty string when hashing fails. saveBitmapToFile
 * removes an existing file through JavaFileUtil before writing the new one.
 */
package cn.ellarex.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class JavaDataTransform {
    /**
     * 对字符串md5加密(小写+字母)
     */
    public static String md5Encrypt(String plainText) {
        //定义一个字节数组
        byte[] secretBytes = null;
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            //对字符串进行加密
            md.update(plainText.getBytes());
            //获得加密后的数据
            secretBytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        //创建一个新的字符串
        StringBuilder md5code = new StringBuilder(32);
        //循环遍历字节数组
        int bytelength = secretBytes.length;
        for (int i = 0; i < bytelength; i++) {
            //取得加密后得数字
            int number = secretBytes[i] & 0xff;
            // Padding keeps two characters per byte: 0x0a becomes "0a", not "a", so the result is
            // always 32 characters.
            if (number < 16) {//判断数字是否小于16
                //0+数字
                md5code.append("0" + Integer.toHexString(number));
            } else {
                //取得加密后的字符
                md5code.append(Integer.toHexString(number));
            }
        }
        //返回加密后的字符串(小写+字母)
        return md5code.toString();
    }

    /**
     * Reads the stream in 8 KB chunks until end of stream and closes it only after a full read; an
     * IOException returns an empty string.
     */
    public static String md5Encrypt(InputStream inputStream){
        byte[] buffer=new byte[8192];
        int len;
        MessageDigest md=null;
        byte[] secretBytes=null;
        try {
            md=MessageDigest.getInstance("MD5");
            while((len=inputStream.read(buffer))!=-1){
                md.update(buffer, 0, len);
            }
            inputStream.close();
            secretBytes=md.digest();
            StringBuilder md5code = new StringBuilder(32);
            //循环遍历字节数组
            int bytelength = secretBytes.length;
            for (int i = 0; i < bytelength; i++) {
                //取得加密后得数字
                int number = secretBytes[i] & 0xff;
                if (number < 16) {//判断数字是否小于16
                    //0+数字
                    md5code.append("0" + Integer.toHexString(number));
                } else {
                    //取得加密后的字符
                    md5code.append(Integer.toHexString(number));
                }
            }
            //返回加密后的字符串(小写+字母)
            return md5code.toString();
        } catch (NoSuchAlgorithmException|IOException e) {
            return "";
        }
    }

    /**
     * A null or recycled bitmap yields null rather than bytes.
     */
    public static byte[] convertBitmapToByte(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        //将数据收集到 bos中
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //将bmp中的数据 压缩成jpg格式
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        //得到byte[]
        return bos.toByteArray();
    }

    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        String UUIDStr = uuid.toString();
        // Dropping the four dashes leaves 32 hex characters.
        return UUIDStr.replace("-", "");
    }

    /**
     * Quality goes straight to compress (0 to 100); returns false for null arguments or an
     * IOException, and true once the stream is flushed and closed.
     */
    public static boolean saveBitmapToFile(Bitmap bmp, String fileName,int quality) {
        if (fileName == null || bmp == null) {
            return false;
        }

        if(JavaFileUtil.isFileExisted(fileName)){
            JavaFileUtil.deleteFile(fileName);
        }

        File file = new File(fileName);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
