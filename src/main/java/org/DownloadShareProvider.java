/*
 * Adds nothing to FileProvider; as a separate class it can be registered as its own provider.
 */
package org;

import androidx.core.content.FileProvider;

public class DownloadShareProvider extends FileProvider {

}
