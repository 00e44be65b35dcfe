/*
 * File-system helpers built on java.io.File, plus compressImage, which shrinks large images.
 * compressImage decodes only the bounds first, sets inSampleSize to the integer ratio of source
 * width to the width from getFitInRect, scales any remainder to that rectangle, creates the target
 * directory with createMultilevelDirectory and writes a JPEG at IMAGE_COMPRESS_QUALITY through
 * JavaDataTransform.saveBitmapToFile. When it cannot produce a file it returns the original path,
 * and null only for a null path or an out-of-memory error. resetImageSize is an instance method
 * that scales a bitmap by display width.
 */
package cn.ellarex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class JavaFileUtil {

    public static final int IMAGE_COMPRESS_QUALITY = 70;
    /**
     * 100 KB; files at or below this size are returned as they are when skipCheckSize is true.
     */
    private static final int IMAGE_MAX_SIZE = 100*1024;

    /**
     * True only for a non-empty path that exists, whether file or directory.
     */
    public static boolean isFileExisted(String absFileName){
        boolean blRet = false;
        if(absFileName != null && absFileName.length() > 0){
            File fileTemp = new File(absFileName);
            if(fileTemp.exists()){
                blRet = true;
            }
        }
        return blRet;
    }

    /**
     * Deletes only regular files; a directory or missing path returns false.
     */
    public static boolean deleteFile(String absFileName){
        boolean blRet = false;
        if(absFileName != null && absFileName.length() > 0){
            File fileTemp = new File(absFileName);
            if(fileTemp.isFile()){
                blRet = fileTemp.delete();
            }
        }
        return blRet;
    }

    /**
     * Returns null if path or fileName is null; ("/a", "b", ".jpg") gives "/a/b.jpg", and a blank
     * or whitespace suffix is dropped.
     */
    public static String getAbsoluteFileName(String path, String fileName, String suffix){
        String strAbsFileName = null;
        if(path == null || fileName == null){
            return strAbsFileName;
        }
        String strTemp = path + "/" + fileName;
        if(!JavaStringUtil.isEmpty(suffix)){
            strTemp = strTemp + suffix;
        }
        return strTemp;
    }

    /**
     * Returns true if the path already exists, even as a regular file; otherwise the mkdirs
     * result, or false when a SecurityException is thrown.
     */
    public static boolean createMultilevelDirectory(String directoryName){
        boolean blRet = false;
        if(directoryName != null && directoryName.length() > 0){
            File fileTemp = new File(directoryName);
            if(fileTemp.exists()){
                return true;
            }
            try{
                blRet = fileTemp.mkdirs();
            }
            // may be throw exception
            catch(SecurityException e){

            }
        }
        return blRet;
    }

    /**
     * Copies srcFile to dstDir/fileName in 4 KB chunks, creating dstDir if needed and overwriting
     * an existing target; returns false if the source is missing or an IOException occurs, and
     * closes both streams in finally.
     */
    public static boolean copyFile(String srcFile, String dstDir, String fileName) {
        boolean blRet = false;
        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            File fSrc = new File(srcFile);
            if (!fSrc.exists()) {
                return blRet;
            }

            File fTmpDir = new File(dstDir);
            if (!fTmpDir.exists()) {
                fTmpDir.mkdirs();
            }

            String strDstFile = dstDir + "/" + fileName;
            File fDst = new File(strDstFile);

            in = new FileInputStream(fSrc);
            out = new FileOutputStream(fDst);
            byte[] buffer = new byte[1024*4];

            synchronized (buffer) {
                while (true) {
                    int bytesRead = in.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }
                    out.write(buffer, 0, bytesRead);
                }
            }
            blRet = true;

        } catch (FileNotFoundException e) {
            return blRet;
        } catch (IOException e) {
            return blRet;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }

        return blRet;
    }

    public static String compressImage(boolean skipCheckSize, String filePath, String targetPath,
                                       String fileName,int widthLimit, int heightLimit) {
        if (filePath == null) {
            return null;
        }
        File srcFile = new File(filePath);
        if(!srcFile.exists()){
            return filePath;
        }
        long size = srcFile.length();
        // The small-file shortcut applies only when skipCheckSize is true; otherwise even small
        // files are re-encoded.
        if(skipCheckSize && size <= IMAGE_MAX_SIZE){
            return filePath;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(filePath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            Rect outRect = null;
            int fitWidth = width;
            // Compares pixel areas; the limit box is turned to match the image's orientation, so
            // with limits 1280x720 a portrait photo fits into 720x1280.
            if (width * height > widthLimit * heightLimit) {
                outRect = getFitInRect(
                        new Rect(0, 0, width, height),
                        width >= height?new Rect(0, 0, widthLimit, heightLimit):new Rect(0, 0, heightLimit, widthLimit));
                fitWidth = outRect.width();
            }
            // For example, 4000x3000 with limits 1280x720 fits to 960x720, so ratio is 4000/960 =
            // 4 and decoding samples down to about 1000x750.
            int ratio = width/fitWidth;
            // Keeps inSampleSize at 1 or more.
            ratio = ((ratio > 0)?ratio:1);
            options.inJustDecodeBounds = false;
            options.inSampleSize = ratio;

            Bitmap bit = BitmapFactory.decodeFile(filePath, options);
            if(bit == null){
                return filePath;
            }
            // Sampling reduces only by whole factors, so the exact fitted size is reached here, as
            // 1000x750 scaled to 960x720; the unscaled bitmap is recycled once replaced.
            if(outRect != null && (bit.getWidth() > outRect.width()
                    || bit.getHeight() > outRect.height())){
                Bitmap scale = Bitmap.createScaledBitmap(bit, outRect.width(), outRect.height(), false);
                bit.recycle();
                bit = scale;
            }
            if(bit == null){
                return filePath;
            }
            // Each exit from here recycles the bitmap, whether saving succeeds or the source path
            // is returned.
            if(!createMultilevelDirectory(targetPath)){
                bit.recycle();
                return filePath;
            }
            String strDstFile = targetPath + "/" + fileName;
            if(JavaDataTransform.saveBitmapToFile(bit, strDstFile,IMAGE_COMPRESS_QUALITY)){
                bit.recycle();
                return strDstFile;
            }
            else{
                bit.recycle();
                return filePath;
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory during decode or scaling returns null, unlike other failures,
            // which return the source path.
            return null;
        }
    }

    /**
     * Fits sourceRect inside descRect keeping aspect ratio, centers it, and forces even sides of
     * at least 2. For example, 4000x3000 into 1280x720 compares 4000*720 with 1280*3000, keeps
     * height 720, sets width 720*4000/3000 = 960, and shifts it right by (1280-960)/2 = 160.
     */
    private static  Rect getFitInRect(Rect sourceRect, Rect descRect) {
        Rect fitRect = null;
        if (sourceRect == null || descRect == null) {
            return fitRect;
        }

        fitRect = new Rect(0, 0, descRect.width(), descRect.height());
        if (sourceRect.width() * descRect.height() > descRect.width() * sourceRect.height()) {
            fitRect.bottom = descRect.width() * sourceRect.height() / sourceRect.width();
        }
        else {
            fitRect.right = descRect.height() * sourceRect.width() / sourceRect.height();
        }

        int marginX = descRect.width() - fitRect.width();
        int marginY = descRect.height() - fitRect.height();
        fitRect.left = fitRect.left + marginX / 2;
        fitRect.right = fitRect.right + marginX / 2;
        fitRect.top = fitRect.top + marginY / 2;
        fitRect.bottom = fitRect.bottom + marginY / 2;
        if (fitRect.width() < 2) {
            fitRect.right = 2;     // at least 1 x 1.
        }
        if (fitRect.height() < 2) {
            fitRect.bottom = 2;    // at least 1 x 1.
        }
        // An odd side is widened by one so each dimension is even.
        if ((fitRect.width() % 2) != 0){
            fitRect.right = fitRect.right + 1;
        }
        if ((fitRect.height() % 2) != 0){
            fitRect.bottom = fitRect.bottom + 1;
        }
        return fitRect;
    }

    /**
     * Scales so destHeight maps to 320 or, on displays wider than 320, 450; for example,
     * destHeight 300 on a 480-wide display scales by 450/300 = 1.5. The region cropped from the
     * source is destHeight wide and height tall.
     */
    public Bitmap resetImageSize(int height,int destHeight,Context context,Bitmap bitmap){
        float width=320f;
        if(new SharedPreferencesUtil().getDisplaywidth(context)<=320){
            width=320f;
        }else{
            width=450f;
        }
        float scale=width/destHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scale,scale);
        bitmap=Bitmap.createBitmap(bitmap, 0, 0, destHeight, height, matrix, true);
        return bitmap;
    }
}
