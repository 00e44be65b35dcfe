/*
 * Declares the app's FileProvider subclass, with no behaviour of its own.
 */
package cn.ellarex.provider;

import androidx.core.content.FileProvider;

public class EcookLoadFileProvider extends FileProvider {


}
