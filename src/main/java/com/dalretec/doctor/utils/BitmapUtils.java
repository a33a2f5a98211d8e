/*
 * Converts bitmaps to and from files, streams, byte arrays and drawables. Decoding paths (URL
 * download, thumbnail extraction) return null on failure, while encoding paths write PNG or JPEG
 * through Bitmap.compress. Some methods recycle bitmaps they are given or create, so callers must
 * not use a bitmap after handing it over for recycling.
 */
package com.dalretec.doctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BitmapUtils {

    /**
     * Creates the target directory if needed, writes the bitmap as PNG and returns the file's
     * absolute path. File-open and write errors are logged and give null; other exceptions reach
     * the caller. PNG is lossless, so quality 100 does not change the output.
     */
    public static String saveImage(Bitmap bmp, String name, String path) throws Exception {
        path = ensureDirectory(path);
        File f = new File(path, name);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(f);
            if (null != fOut) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                return f.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs() also creates missing parent directories; if it cannot, the failure shows up
            // when the file is opened.
            dir.mkdirs();
        }
        return path;
    }


    /**
     * @param url 网络图片的url
     * @return 返回bitmap
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        // Loads any URL that java.net.URL can open and buffers all the bytes before decoding. It
        // returns null on an I/O failure or when the data is not a decodable image, and it blocks
        // the calling thread while reading. The input stream is closed in finally.
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 1024);
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            OutputStream out = new BufferedOutputStream(dataStream, 1024);
            copyStream(in, out);
            out.flush();
            byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies to end of stream in 1 KB chunks; neither stream is closed here.
        final int BUFFER_SIZE = 1024;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }


    public static byte[] bmpToByteArray_1(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // compress() reads the bitmap before the optional recycle, so this order must be kept.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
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

    /**
     * Crops the largest top-left square, side min(width, height), into an RGB_565 bitmap, which
     * drops alpha, and returns it as JPEG at quality 100. E.g. 800x600 gives a 600x600 square from
     * the left edge. The source is recycled after drawing when requested, and the working square
     * is always recycled.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {

        int height, width;
        if (bmp.getHeight() > bmp.getWidth()) {
            height = bmp.getWidth();
            width = bmp.getWidth();
        } else {
            height = bmp.getHeight();
            width = bmp.getHeight();
        }
        final Bitmap result = Bitmap.createBitmap(height, width, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(result);
        while(true){
            canvas.drawBitmap(bmp, new Rect(0,0,height,width), new Rect(0,0,height,width), null);
            if (needRecycle) {
                bmp.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, 100, output);
            result.recycle();

            byte[] bytes = output.toByteArray();

            try {
                output.close();
            } catch (Exception e) {
                Log.d("imagedebug", "bmpToByteArray:" + e.getMessage());
               height = bmp.getHeight();
                width = bmp.getHeight();
                continue;
            }

            return bytes;
        }


    }

    /**
     * Decodes an image scaled to fit inside (crop false) or to fill and center-crop (crop true) a
     * width x height box. Bounds are read first and the stream is decoded a second time with a
     * sample size, so the stream must deliver the image again on that second read.
     */
    public static Bitmap extractThumbNail(final InputStream in, final int height, final int width, final boolean crop) {
        Bitmap bitmap;
        final BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            options.inJustDecodeBounds = true;
            Bitmap tmp = BitmapFactory.decodeStream(in, null, options);
            if (null != tmp) {
                tmp.recycle();
            }

            // beY and beX are the shrink factors per axis; filling takes the smaller so both sides
            // still cover the box, and fitting takes the larger.
            final double beY = options.outHeight * 1.0 / height;
            final double beX = options.outWidth * 1.0 / width;

            options.inSampleSize = (int) (crop ? ((beY > beX) ? beX : beY) : ((beY < beX) ? beX : beY));
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1;
            }

            // Raises the sample size until outHeight * outWidth / inSampleSize is at most 2764800,
            // capping the decode size.
            while (options.outHeight * options.outWidth / options.inSampleSize > 2764800) {
                options.inSampleSize++;
            }

            // Example: a 4000x3000 image into a 300x300 box with crop gives beY = 10 and beX =
            // 13.3, so the sample size is 10 and the scaled size is 400x300. The centered crop
            // then starts at x = (400 - 300) >> 1 = 50, y = 0.
            int desWidth;
            int desHeight;
            if (crop) {
                if (beY > beX) {
                    desWidth = width;
                    desHeight = (int) (width * 1.0 * options.outHeight / options.outWidth);
                } else {
                    desHeight = height;
                    desWidth = (int) (height * 1.0 * options.outWidth / options.outHeight);
                }
            } else {
                if (beY < beX) {
                    desWidth = width;
                    desHeight = (int) (width * 1.0 * options.outHeight / options.outWidth);
                } else {
                    desHeight = height;
                    desWidth = (int) (height * 1.0 * options.outWidth / options.outHeight);
                }
            }

            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(in, null, options);
            if (null == bitmap) {
                bitmap = null;
            } else {
                Bitmap result = Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, true);
                if (result != null) {
                    bitmap.recycle();
                    bitmap = result;
                }

                if (crop) {
                    result = Bitmap.createBitmap(bitmap,
                            (bitmap.getWidth() - width) >> 1,
                            (bitmap.getHeight() - height) >> 1,
                            width, height);
                    if (null == result) {
                        result = bitmap;
                    } else {
                        bitmap.recycle();
                        bitmap = result;
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError during decoding or scaling yields null instead of crashing.
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that has one, so the result
     * may be shared and should not be recycled by the caller. Otherwise it draws into a new
     * ARGB_8888 bitmap of the intrinsic size, or 1x1 when there is none, as with a plain color
     * drawable that reports -1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }


}
