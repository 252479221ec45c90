/*
 * Reads a whole file into a byte array. The array is sized from File.length and filled by repeated
 * reads until that length is reached or the stream ends.
 */
package meltazo.ezdes7.ezdes7.ezdes7.wzes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtil {

    public static byte[] readBytes(String path) throws IOException {
      File file = new File(path);
      // File.length is 0 for a missing file. In that case the FileInputStream constructor below
      // throws FileNotFoundException.
      long length = file.length();
      // Returns null instead of throwing when the length cannot fit in an array index.
      if (length > (long) Integer.MAX_VALUE) {
          System.out.println("file too big...");
          return null;
      } else {
          FileInputStream stream = new FileInputStream(file);
          try {
          int len = (int) length;
          byte[] bytes = new byte[len];

          int count;
          int readCount;
          // read may return fewer bytes than requested, so the loop advances by each count, and -1
          // ends it early.
          for (count = 0; count < len; count += readCount) {
              readCount = stream.read(bytes, count, len - count);
              if (readCount < 0) {
                  break;
              }
          }

          // A short read, for example when the file shrank after its length was taken, gives an
          // IOException.
          if(count != len) {
              throw new IOException("Could not completely read file " + file.getName());
          } else {
              stream.close();
              return bytes;
          }
          } finally {
              stream.close();
          }
      }
  }

}
