/*
 * Bitmap helpers for saving to storage, decoding at a reduced sample size, making thumbnails and
 * JPEG compression under a size limit. bitmap2Bytes is the shared compressor: bitmapToBase64
 * encodes its output, and bitmapToByteArray feeds it a thumbnail first. Methods that take a bitmap
 * return an empty string or null when it is null, instead of throwing.
 */
package cn.ralrator.alph.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * The longest side, in pixels, of thumbnails made by createBitmapThumbnail.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 保存为jpg并通知图库，返回文件路径，失败返回""
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // Falls back to internal app storage when external storage is unavailable and this returns
        // null.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // Asks the media scanner to index the new file so it shows up in the gallery; this is only
        // reached after the write succeeded.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * 按目标宽高计算采样率解码图片
     */
    public static Bitmap getFitSampleBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (width > 0 && height > 0) {
            // Doubles the sample size while the halved image still covers the target in both
            // dimensions. For example, a 4000×3000 image with a 1000×700 target goes to 2, then 4
            // (1000×750), then stops because 500 < 1000, so the result is 4. A non-positive width
            // or height keeps the sample size at 1.
            while (options.outWidth / (inSampleSize * 2) >= width
                    && options.outHeight / (inSampleSize * 2) >= height) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩到不超过maxKb后转Base64
     */
    public static String bitmapToBase64(Bitmap bitmap, int maxKb) {
        byte[] data = bitmap2Bytes(bitmap, maxKb);
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] createBitmapQuality(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * 等比缩放到长边不超过THUMB_SIZE
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Never upscales, because the min with 1 keeps small images at their size; for example,
        // 600×300 gives scale 0.25 and a 150×75 thumbnail.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        // createScaledBitmap may hand back the source itself when the size is unchanged, and
        // recycling it then would destroy the returned thumbnail.
        if (needRecycle && thumb != bitmap) {
            bitmap.recycle();
        }
        return thumb;
    }

    /**
     * jpg压缩，逐步降低质量直到不超过maxKb
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 100 and goes no lower than 10; if even quality 10 exceeds
        // maxKb, that output is returned anyway. For example, with maxKb 100 it stops at the first
        // quality whose output is at most 102400 bytes.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            // Clears the earlier attempt so the buffer holds only the latest encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * 先缩成缩略图再压缩到不超过maxKb
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, int maxKb) {
        // The intermediate thumbnail is not recycled here, and the source bitmap stays owned by
        // the caller.
        return bitmap2Bytes(createBitmapThumbnail(bitmap, false), maxKb);
    }
}
