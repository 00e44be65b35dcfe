/*
 * Corrects image orientation from EXIF data and converts bitmaps to bytes. rotateImageFileByExif
 * reads the orientation tag through reflection on android.media.ExifInterface, decodes the file
 * with FileTool, rotates it with rotateBitmap, and writes the result as a new JPEG under
 * FileTool.url, returning that new path. When no rotation tag applies or no bitmap is produced,
 * the original path comes back. bmpToByteArray encodes a bitmap as PNG bytes.
 */
package cn.ellarex.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;

import java.io.ByteArrayOutputStream;

public class ImageDeal {

	/**
	 * 根据EXIF值把图片方向矫正
	 */
	public static String rotateImageFileByExif(String filePathStr) {
		if (filePathStr == null || Build.VERSION.SDK_INT < 5)
			return filePathStr;

			// Stays 0 if reflection throws; rotateBitmap then returns the decoded bitmap
			// unchanged, and it is still rewritten to a new file.
			int angle = 0;
			try {
				Class<?> classExif = Class.forName("android.media.ExifInterface");
				if (classExif == null)
					return filePathStr;
				Object exif = classExif.getConstructor(new Class[] { String.class }).newInstance(filePathStr);
				int orientation_ROTATE_90 = (Integer) classExif.getDeclaredField("ORIENTATION_ROTATE_90").get(classExif);
				int orientation_ROTATE_180 = (Integer) classExif.getDeclaredField("ORIENTATION_ROTATE_180").get(classExif);
				int orientation_ROTATE_270 = (Integer) classExif.getDeclaredField("ORIENTATION_ROTATE_270").get(classExif);
				// A missing tag reads as 0, which matches none of the three rotation constants and
				// so returns the input path.
				Integer orientation = (Integer) classExif.getMethod("getAttributeInt", String.class, int.class).invoke(exif, classExif.getDeclaredField("TAG_ORIENTATION").get(classExif), 0);
				if (orientation == orientation_ROTATE_90) {
					angle = 90;
				} else if (orientation == orientation_ROTATE_180) {
					angle = 180;
				} else if (orientation == orientation_ROTATE_270) {
					angle = 270;
				} else
					return filePathStr;
			} catch (Exception e) {
				e.printStackTrace();
			}

			FileTool fileTool = new FileTool();
			Bitmap bitmap = rotateBitmap(filePathStr, fileTool.selectBitmap(filePathStr), angle);
			if (bitmap == null)
				return filePathStr;

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			// The millisecond timestamp gives names like FileTool.url + "/upload<millis>.jpg",
			// distinct from the source file.
			String fileName = FileTool.url + "/upload" + System.currentTimeMillis() + ".jpg";
			fileTool.writeToBytes(bos.toByteArray(), fileName);
			bitmap.recycle();
			return fileName;
	}

	public static Bitmap rotateBitmap(String srcFilePath, Bitmap srcBitmap, int degrees) {
		if (srcFilePath == null || srcBitmap == null || degrees == 0)
			return srcBitmap;

		Matrix matrix = new Matrix();
		matrix.setRotate(degrees);
		// The filter flag smooths the rotated pixels; a 90 or 270 degree rotation swaps width and
		// height.
		return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
				srcBitmap.getHeight(), matrix, true);
	}

	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream(); 
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output); 
		// The encoded bytes are already in the stream, so recycling here does not affect the
		// result.
		if (needRecycle) {
			bmp.recycle();
		}
		
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
