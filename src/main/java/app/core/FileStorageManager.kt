package app.core

import android.content.Context

import java.io.File

/**
 * 文件存储管理器
 */
class FileStorageManager(private val context: Context) {

    /**
     * 获取指定 external directory 的 path
     */
    fun getDirectory(dir: String, isCreate: Boolean, isReset: Boolean): File {
        val folder =
            File(context.getExternalFilesDir(null).toString() + "/" + dir + "/")
        // 重置文件夹，若文件夹存在则删除
        if (isReset) {
            // deleteRecursively() removes the directory together with its contents.
            folder.deleteRecursively()
        }
        // 若文件夹不存在时，则创建
        if (isCreate && !folder.exists()) {
            folder.mkdirs()
        }
        // The File is returned whether or not creation succeeded.
        return File(context.getExternalFilesDir(null).toString() + "/" + dir + "/")
    }
}
