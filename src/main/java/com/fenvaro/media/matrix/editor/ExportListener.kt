/*
 * Callbacks for an export's start, progress, success with an output path, and error.
 */
package com.fenvaro.media.matrix.editor

interface ExportListener {
    fun onExportStart()
    fun onExportProgress(progress: Long)
    fun onExportSuccess(path: String?)
    fun onExportError(msg: String?)
}
