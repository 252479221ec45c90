/*
 * Keeps empty default hooks as static methods that take the instance, and LazyFragment's
 * visibility callbacks delegate to them.
 */
package appkit.ui.common.base;

public interface LazyLoadable {
    final class DefaultImpls {
        public static void onVisibleStart(LazyLoadable lazyLoadable) {
        }

        public static void onVisibleAgain(LazyLoadable lazyLoadable) {
        }

        public static void onFirstVisible(LazyLoadable lazyLoadable) {
        }

        public static void onInvisible(LazyLoadable lazyLoadable) {
        }
    }
}
