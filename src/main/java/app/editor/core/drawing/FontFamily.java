package app.editor.core.drawing;

/**
 * The fonts the text tool offers, in the order of the font list.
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
