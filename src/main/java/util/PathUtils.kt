/*
 * Both functions only concatenate with File.separator, so "music/" joined with "a.mp3" gives
 * "music//a.mp3".
 */
package util

import java.io.File

/**
 * Joins folder and name paths.
 */
object PathUtils {
    @JvmStatic
    fun join(dir: String, name: String): String = dir + File.separator + name

    @JvmStatic
    fun subDir(dir: String, child: String): String = dir + File.separator + child
}
