package org;

import support.core.content.FileProviderHelper;

public class DownloadShareProvider extends FileProviderHelper {

}
