package app.editor.core.drawing;

/**
 * 文字工具可选的字体
 */
public enum FontFamily {
    SANS,
    SERIF,
    MONOSPACE,
    CUSTOM_ONE,
    CUSTOM_TWO
}
