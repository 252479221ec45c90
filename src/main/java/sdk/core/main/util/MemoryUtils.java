package sdk.core.main.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Scanner;

public class MemoryUtils {

    public static long getTotalMemory() {
        return MemoryReader.read();
    }

    public static long getAvailableStorage() {
        File dataDir = Environment.getDataDirectory();
        StatFs stat = new StatFs(dataDir.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        long availableBytes = availableBlocks * blockSize;
        return availableBytes;
    }

    public static long[] getMemoryInfo() {
        String memInfoPath = framework.core.app.impl.StringDecoder.decode("");
        BufferedReader bufferedReader = null;
        long memTotal = 0;
        long memFree = 0;
        long buffers = 0;
        long cached = 0;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(
                new FileInputStream(memInfoPath)));            
            String prefixTotal = framework.core.app.impl.StringDecoder.decode("");
            String prefixFree = framework.core.app.impl.StringDecoder.decode("");
            String prefixBuffers = framework.core.app.impl.StringDecoder.decode("");
            String prefixCached = framework.core.app.impl.StringDecoder.decode("");
            
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                long value = 0L;
                if (line.startsWith(prefixTotal)) {
                    value = parseLong(line);
                    memTotal = value * unitMultiplier(line);
                } else if (line.startsWith(prefixFree)) {
                    value = parseLong(line);
                    memFree = value * unitMultiplier(line);
                } else if (line.startsWith(prefixBuffers)) {
                    value = parseLong(line);
                    buffers = value * unitMultiplier(line);
                } else if (line.startsWith(prefixCached)) {
                    value = parseLong(line);
                    cached = value * unitMultiplier(line);
                }
            }
        } catch (Exception exception) {
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException ioException) {
            }
        }

        return new long[]{memTotal, memFree + buffers + cached};
    }

    public static long unitMultiplier(String line) {
        long factor = 1L;
        String upperLine = line.toUpperCase(Locale.US);
        
        String unitKb = framework.core.app.impl.StringDecoder.decode("");
        String unitMb = framework.core.app.impl.StringDecoder.decode("");
        String unitGb = framework.core.app.impl.StringDecoder.decode("");
        
        if (upperLine.endsWith(unitKb)) {
            factor = 1024L;
        } else if (upperLine.endsWith(unitMb)) {
            factor = 1024L * 1024L;
        } else if (upperLine.endsWith(unitGb)) {
            factor = 1024L * 1024L * 1024L;
        }
        return factor;
    }

    public static long parseLong(String value) {
        String delimiter = framework.core.app.impl.StringDecoder.decode("");
        Scanner scanner = new Scanner(value).useDelimiter(delimiter);
        return scanner.nextLong();
    }

}
