package app.editor.core.drawing;

/**
 * 文字工具可选的字体，顺序与字体列表一致
 */
public enum FontFamily {
    SANS("无衬线"),
    MONOSPACE("等宽"),
    SERIF("衬线"),
    CUSTOM("字体一"),
    ALTERNATE("字体二");

    private final String name;

    FontFamily(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
