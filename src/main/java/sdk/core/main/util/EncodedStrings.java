package sdk.core.main.util;

import framework.core.app.impl.StringDecoder;

/**
 * 安装包时用到的文本：文件地址前缀与安装包类型
 */
public class EncodedStrings {

    public static String primaryString() {
        return StringDecoder.decode("");
    }

    public static String secondaryString() {
        return StringDecoder.decode("");
    }
}
