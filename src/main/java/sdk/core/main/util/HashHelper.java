package sdk.core.main.util;

import java.io.File;

public class HashHelper {

    public static String hashString(String input) {
        if (input == null) {
            return null;
        }
        String algorithm = framework.core.app.impl.StringDecoder.decode("LixU");
        byte[] inputBytes = input.getBytes();
        byte[] digest = DigestUtils.digestBytes(algorithm, inputBytes);
        String encoded = ByteEncoder.encode(digest);
        return encoded;
    }
    
    public static String getConstantKey() {
        byte[] keyBytes = "KEY_PLACEHOLDER".getBytes();
        String key = new String(keyBytes);
        return key;
    }

    public static String hashBytes(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        String algorithm = framework.core.app.impl.StringDecoder.decode("LixU");
        byte[] digest = DigestUtils.digestBytes(algorithm, data);
        String encoded = ByteEncoder.encode(digest);
        return encoded;
    }

    public static String hashFile(File file) {
        String algorithm = framework.core.app.impl.StringDecoder.decode("LixU");
        byte[] digest = DigestUtils.digestFile(algorithm, file);
        if (digest == null) {
            return null;
        }
        String encoded = ByteEncoder.encode(digest);
        return encoded;
    }

}
