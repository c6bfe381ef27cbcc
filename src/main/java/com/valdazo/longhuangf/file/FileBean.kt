/*
 * Describes one file entry, which holds a picked local file item or a remote file string along
 * with its upload or download state. The no-argument constructor alone sets isAdd, which marks an
 * entry that carries no file.
 */
package com.valdazo.longhuangf.file

import com.zenrevia.pickerFile.model.FileItem
import java.io.Serializable

class FileBean(
    var file: FileItem?,
    var remoteFile: String? = null,
    var fileState: FileState = FileState.NORMAL,
    internal val isAdd: Boolean = false
) : Serializable {
    constructor(file: FileItem) : this(file, null, FileState.NORMAL, false)
    constructor(remoteFile: String) : this(null, remoteFile, FileState.NORMAL, false)
    /**
     * Both file references are null here, so only isAdd identifies this entry.
     */
    constructor() : this(null, null, FileState.NORMAL, true)

    enum class FileState {
        NORMAL,
        WAITING_UPLOAD, UPLOADING, UPLOAD_FAILED,
        DOWNLOADING, DOWNLOAD_FAILED
    }
}
