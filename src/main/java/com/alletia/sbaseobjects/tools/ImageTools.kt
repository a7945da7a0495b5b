package com.alletia.sbaseobjects.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alletia.sbaseobjects.tools.pickerImatges.imageToolsCacheFile
import java.io.File
import java.io.FileOutputStream

object ImageTools {

    private const val MAX_SIDE = 1280
    private const val JPEG_QUALITY = 80

    /**
     * Writes a JPEG copy of the image, its longest side at most MAX_SIDE px, into the imageTools
     * cache and returns it; a file already in that cache, or one that does not decode as an image,
     * is returned as it is.
     */
    @JvmStatic
    fun getFileAfterResize(context: Context, file: File): File {
        val cacheFile = file.absolutePath.imageToolsCacheFile(context) ?: return file
        if (cacheFile.absolutePath == file.absolutePath) return file

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        val longest = maxOf(bounds.outWidth, bounds.outHeight)
        if (longest <= 0) return file

        // Decodes at the largest power-of-two reduction that stays above MAX_SIDE, then scales
        // down the rest of the way.
        var sampleSize = 1
        while (longest / (sampleSize * 2) >= MAX_SIDE) sampleSize *= 2
        val decoded = BitmapFactory.decodeFile(file.absolutePath,
            BitmapFactory.Options().apply { inSampleSize = sampleSize }) ?: return file
        val scale = MAX_SIDE.toFloat() / maxOf(decoded.width, decoded.height)
        val resized = if (scale < 1f) {
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true)
        } else decoded

        FileOutputStream(cacheFile).use { resized.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        if (resized !== decoded) resized.recycle()
        decoded.recycle()
        return cacheFile
    }
}
