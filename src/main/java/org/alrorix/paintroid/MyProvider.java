/*
 * Subclasses FileProvider without changes, so it behaves exactly like FileProvider.
 */
package org.alrorix.paintroid;

import androidx.core.content.FileProvider;

public final class MyProvider extends FileProvider {}
