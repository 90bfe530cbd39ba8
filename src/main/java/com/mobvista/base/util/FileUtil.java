package com.mobvista.base.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for the decoders in BitmapUtil.
 */
public final class FileUtil
{
  // True when a file is there.
  public static boolean isFile(String path)
  {
    return path != null && new File(path).isFile();
  }

  // An open stream on the file that can be marked and reset, null when it can't be opened.
  public static InputStream openStream(String path)
  {
    try
    {
      return new BufferedInputStream(new FileInputStream(path));
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
