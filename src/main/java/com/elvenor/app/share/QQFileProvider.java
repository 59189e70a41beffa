/*
 * Subclasses the AndroidX FileProvider without adding or overriding anything, so it behaves
 * exactly like the base class.
 */
package com.elvenor.app.share;

import androidx.core.content.FileProvider;

public class QQFileProvider extends FileProvider {
}
