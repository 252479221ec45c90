package sdk.core.main.util;

/**
 * 安装包时用到的文本：文件地址前缀与安装包类型
 */
public class EncodedStrings {

    public static String primaryString() {
        return "file://";
    }

    public static String secondaryString() {
        return "application/vnd.android.package-archive";
    }
}
