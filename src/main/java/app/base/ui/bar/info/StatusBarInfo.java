/*
 * Empty class: it declares no fields or methods of its own.
 */
package app.base.ui.bar.info;

public class StatusBarInfo {
}
