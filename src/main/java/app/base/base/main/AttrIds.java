/*
 * Holds one fixed integer resource ID for an attribute value.
 */
package app.base.base.main;

/**
 * 资源ID常量
 */
public final class AttrIds {

	public static final int attrValue = 2130903041;
}
