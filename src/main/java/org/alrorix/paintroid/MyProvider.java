package org.alrorix.paintroid;

import support.core.content.FileProviderHelper;

public final class MyProvider extends FileProviderHelper {}
