package com.developer.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves downloaded streams on the external storage.
 */
public final class FileSaver {

  /**
   * Copies the stream to the file of that name under the external storage directory, creating
   * its folders; the caller closes the stream.
   */
  public static void save(String fileName, InputStream in) throws IOException {
    File file = new File(Environment.getExternalStorageDirectory(), fileName);
    // The mkdirs result is ignored; if the folders cannot be made, the stream below fails with
    // FileNotFoundException.
    file.getParentFile().mkdirs();
    OutputStream out = new FileOutputStream(file);
    try {
      byte[] buffer = new byte[8192];
      int count;
      // read returns -1 only at end of stream.
      while ((count = in.read(buffer)) != -1) {
        out.write(buffer, 0, count);
      }
    } finally {
      // Closes even when a read or write throws; an existing file is overwritten.
      out.close();
    }
  }
}
