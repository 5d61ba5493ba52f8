/*
 * Inherits all androidx FileProvider behaviour unchanged, serving files as content URIs.
 */
package cn.miritra.filepaths;

import androidx.core.content.FileProvider;

public class AppProvider extends FileProvider {
}
