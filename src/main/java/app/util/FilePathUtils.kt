package app.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException

/**
 * Names and a readable file path for a Uri picked with the document picker.
 */
object FilePathUtils {

    /**
     * The path of a file with the Uri's content: the file itself for a file Uri, otherwise a copy
     * of the content in the cache directory under its display name. Null when it cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val name = queryDisplayName(context, uri) ?: uri.lastPathSegment ?: return null
        val file = File(context.cacheDir, File(name).name)
        try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
        } catch (e: IOException) {
            return null
        } catch (e: SecurityException) {
            return null
        }
        return file.path
    }

    /** The name the file is sent under: its display name, else the last segment of the Uri. */
    @JvmStatic
    fun getFileName(activity: Activity, uri: Uri): String? =
        queryDisplayName(activity, uri) ?: uri.lastPathSegment

    /** The name the provider shows for the Uri. */
    @JvmStatic
    fun getDisplayName(activity: Activity, uri: Uri): String? = queryDisplayName(activity, uri)

    private fun queryDisplayName(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path?.let { File(it).name }
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0) return cursor.getString(index)
            }
        }
        return null
    }
}
