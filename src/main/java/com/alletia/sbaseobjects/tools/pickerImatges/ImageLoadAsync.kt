/*
 * Maps a string to a file in an "imageTools" folder under the app cache directory, naming the file
 * by the string's MD5 hex digest, and can empty that folder. imageToolsCacheFile creates the
 * folder on demand but never the file itself. clearImageToolsCache deletes the folder's direct
 * children except those whose absolute paths are listed.
 */
package com.alletia.sbaseobjects.tools.pickerImatges

import android.content.Context
import android.util.Log
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * BigInteger(1, …) reads the digest as positive, and %032x zero-pads it to 32 hex digits, so a
 * digest starting with byte 0x00 still gives a leading "00". Null only if MD5 is unavailable.
 */
private fun String.md5(): String? {
    return try {
        val instance = MessageDigest.getInstance("MD5")
        val bytes = this.toByteArray()
        instance.update(bytes, 0, bytes.size)
        String.format("%1\$032x", BigInteger(1, instance.digest()))
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        null
    }
}


fun clearImageToolsCache(context: Context, exceptions: List<String>? = null) {
    val imageToolsFile = File(context.cacheDir, "imageTools")
    // listFiles gives null when the folder is missing, so nothing happens then.
    imageToolsFile.listFiles()?.forEach { child ->
        val cachedFileIsException = exceptions?.contains(child.absolutePath) == true
        if (cachedFileIsException) {
            Log.d("ImageLoadAsync", "Cached file not deleted: $child")
        } else {
            Log.d("ImageLoadAsync", "Deleting cached file: $child")
            child.delete()
        }
    }
}

fun String.imageToolsCacheFile(context: Context): File? {
    val imageToolsFile = File(context.cacheDir, "imageTools")
    val cacheFile: File?
    if (!this.contains(imageToolsFile.absolutePath)) {
        val md5: String = this.md5() ?: return null
        if (!imageToolsFile.exists()) {
            imageToolsFile.mkdir()
        }
        cacheFile = File(imageToolsFile, md5)
    } else {
        cacheFile = File(this)
    }
    return cacheFile
}
