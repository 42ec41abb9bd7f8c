package fenmera.truck.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Makes an upload-sized JPEG copy of a picture: the longer side is brought down to at most
 * MAX_SIDE pixels and the copy is written to the cache dir. A picture that cannot be read or
 * written throws an unchecked exception with a message fit for a toast.
 */
public class FileUtil {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * Compressed copy of the picture at a content or file uri.
     */
    public static File getCompressFile(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                if (in != null) in.close();
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds);
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                if (in != null) in.close();
            }
            return writeJpeg(context, bitmap);
        } catch (IOException e) {
            throw new IllegalStateException("사진을 읽을 수 없습니다.", e);
        }
    }

    /**
     * Compressed copy of the picture file at path, such as a camera shot.
     */
    public static File getCompressFile_v2(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds);
        return writeJpeg(context, BitmapFactory.decodeFile(path, options));
    }

    /**
     * Power-of-two step (as BitmapFactory wants) that gets the longer side to MAX_SIDE or less.
     */
    private static int sampleSize(BitmapFactory.Options bounds) {
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static File writeJpeg(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalStateException("사진을 읽을 수 없습니다.");
        }
        // Sampling by powers of two can leave the longer side up to twice MAX_SIDE; scale the rest.
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("사진을 저장할 수 없습니다.", e);
        } finally {
            bitmap.recycle();
        }
        return file;
    }
}
