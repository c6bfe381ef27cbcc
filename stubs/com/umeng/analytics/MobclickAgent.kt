// Stand-in for the Umeng analytics SDK's MobclickAgent (a remote statistics service that cannot
// be reached here): it only keeps the page collection mode and the signed-in profile.
package com.umeng.analytics

object MobclickAgent {
    enum class PageMode { MANUAL }

    private var pageMode: PageMode? = null
    private var profile: String? = null

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode?) {
        pageMode = mode
    }

    @JvmStatic
    fun onProfileSignIn(id: String?) {
        profile = id
    }
}
