/*
 * Decodes image files into Bitmaps with memory-saving options. On OutOfMemoryError each decoder
 * calls System.gc() once and retries. decodeStream, decodeSampledFile and decodeScaledFile return
 * a 1x1 ALPHA_8 placeholder instead of null when decoding fails. decodeFile reads through the
 * private decodeStream, and decodeSampledFile sizes its decode with computeSampleSize, after a
 * first pass that reads only the image bounds.
 */
package com.mobvista.base.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtil
{
  // Sample size for decoding: powers of two up to 8, multiples of 8 above
  private static int computeSampleSize(BitmapFactory.Options options, int sideLength, int maxPixels)
  {
    int sampleSize = 1;
    double w = options.outWidth;
    double h = options.outHeight;
    int initialSize;
    if (maxPixels == -1)
      initialSize = 1;
    else
      initialSize = (int)Math.ceil(Math.sqrt(w * h / maxPixels));
    if ((128 >= initialSize) && (maxPixels == -1))
      initialSize = 1;
    if (initialSize <= 8)
    {
      // Values up to 8 round up to a power of two: 5 becomes 8. Larger values round up to a
      // multiple of 8: 12 becomes 16.
      while (sampleSize < initialSize)
        sampleSize <<= 1;
      return sampleSize;
    }
    sampleSize = (initialSize + 7) / 8 * 8;
    return sampleSize;
  }

  private static Bitmap decodeStream(InputStream stream)
  {
    Bitmap bitmap = null;
    if (stream != null)
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPurgeable = true;
      options.inInputShareable = true;
      options.inSampleSize = 1;
      options.inDither = true;
      try
      {
        // The mark lets the retry rewind to the start with reset, where the stream supports mark.
        stream.mark(Integer.MAX_VALUE);
        bitmap = BitmapFactory.decodeStream(stream, null, options);
      }
      catch (OutOfMemoryError e)
      {
        // Retries once from the start after a garbage collection. A second OutOfMemoryError is
        // swallowed and the placeholder is returned.
        System.gc();
        try
        {
          stream.reset();
          bitmap = BitmapFactory.decodeStream(stream, null, options);
        }
        catch (OutOfMemoryError | IOException e1)
        {
        }
      }
      catch (Exception e)
      {
      }
    }
    return bitmap == null ? Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8) : bitmap;
  }

  public static Bitmap decodeFile(String path)
  {
    Bitmap bitmap = null;
    try
    {
      if (FileUtil.isFile(path))
      {
        InputStream stream = FileUtil.openStream(path);
        if (stream != null)
        {
          bitmap = decodeStream(stream);
          stream.close();
        }
        // decodeStream never returns null, so this path-based decode runs only when openStream
        // returned null.
        if (bitmap == null)
        {
          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inPurgeable = true;
          options.inInputShareable = true;
          options.inPreferredConfig = Bitmap.Config.ALPHA_8;
          options.inDither = true;
          bitmap = BitmapFactory.decodeFile(path, options);
        }
      }
      // An OutOfMemoryError caught below skips this placeholder, so decodeFile can return null. An
      // IOException from close keeps the bitmap that was already decoded.
      if (bitmap == null)
        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    }
    catch (OutOfMemoryError e)
    {
    }
    catch (IOException e)
    {
    }
    return bitmap;
  }

  public static Bitmap decodeSampledFile(String path, int width, int height)
  {
    Bitmap bitmap = null;
    if (FileUtil.isFile(path))
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // This first pass fills only outWidth and outHeight, with no pixel memory, so the sample
      // size can be computed before the real decode.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);
      options.inSampleSize = computeSampleSize(options, -1, width * height);
      options.inJustDecodeBounds = false;
      options.inPurgeable = true;
      options.inInputShareable = true;
      // RGB_565 uses two bytes per pixel instead of four, at the cost of alpha.
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      options.inDither = true;
      try
      {
        bitmap = BitmapFactory.decodeFile(path, options);
      }
      catch (OutOfMemoryError e)
      {
        System.gc();
        try
        {
          bitmap = BitmapFactory.decodeFile(path, options);
        }
        catch (OutOfMemoryError e1)
        {
        }
      }
      catch (Exception e)
      {
      }
    }
    return bitmap == null ? Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8) : bitmap;
  }

  public static Bitmap decodeScaledFile(String path, Resources resources)
  {
    Bitmap bitmap;
    if (FileUtil.isFile(path))
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPurgeable = true;
      options.inInputShareable = true;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      // Source density is two thirds of the target, so images are enlarged 1.5 times: at 480 dpi,
      // inDensity is 320 and a 100x100 file decodes to 150x150.
      options.inDensity = resources.getDisplayMetrics().densityDpi * 2 / 3;
      options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
      try (FileInputStream stream = new FileInputStream(path))
      {
        try
        {
          bitmap = BitmapFactory.decodeStream(stream, null, options);
        }
        catch (OutOfMemoryError e)
        {
          e.printStackTrace();
          System.gc();
          bitmap = null;
          try
          {
            // The retry decodes from the path, because the stream may already be partly read.
            bitmap = BitmapFactory.decodeFile(path, options);
          }
          catch (OutOfMemoryError e1)
          {
          }
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
        bitmap = null;
      }
    }
    else
    {
      bitmap = null;
    }
    return bitmap == null ? Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8) : bitmap;
  }
}
