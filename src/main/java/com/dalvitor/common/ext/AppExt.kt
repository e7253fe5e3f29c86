/*
 * Opens a file in another app: it wraps the file in a FileProvider content URI, guesses the MIME
 * type from the extension and grants the viewer read access; a toast shows when no app handles it.
 */
package com.dalvitor.common.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens the file with an app that can view its type, through the app's FileProvider.
 */
fun Context.openFile(file: File) {
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, type)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show()
    }
}
