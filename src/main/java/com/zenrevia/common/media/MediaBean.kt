package com.zenrevia.common.media

import com.luck.picture.lib.entity.LocalMedia
import java.io.Serializable

/**
 * A class describing media data
 *
 * @param localMedia   图片对应 LocalMedia
 * @param remoteMedia  远程媒体
 * @param mediaState   媒体当前状态
 * @param isAdd        是否添加按钮
 */
data class MediaBean(
    val localMedia: LocalMedia?,
    var remoteMedia: String? = null,
    var mediaState: MediaState = MediaState.NORMAL,
    internal val isAdd: Boolean = false
) : Serializable {

    /**
     * 标记当前媒体状态
     */
    enum class MediaState {
        /**
         * Upload lifecycle of one item. NORMAL is the default for local, remote and add-button
         * entries alike.
         */
        NORMAL, WAITING_UPLOAD, UPLOADING, UPLOAD_FAILED
    }

    constructor(localMedia: LocalMedia?) : this(localMedia, null)

    constructor(remoteMedia: String?) : this(null, remoteMedia)

    /**
     * The no-argument form creates the placeholder "add" entry, with no media and isAdd set to
     * true.
     */
    constructor() : this(null, null, MediaState.NORMAL, true)

}
