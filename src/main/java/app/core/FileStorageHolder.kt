/*
 * Carries a single FileStorageManager as a read-only property and adds no behaviour.
 */
package app.core

class FileStorageHolder(
    val fileStorageManager: FileStorageManager
)
