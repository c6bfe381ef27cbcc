/*
 * Application entry point that sets the default state for status pages and the pull-to-refresh
 * header used across the app.
 */
package com.valdazo.longhuangf

import com.zenrevia.common.BaseApplication
import com.zenrevia.common.base.BaseRefreshHeader
import com.zenrevia.statusLayout.StatusPage
import com.zenrevia.statusLayout.status.ProgressStatus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * App入口
 */
class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // ProgressStatus becomes the starting state for status pages.
        StatusPage.configDefault {
            setDefaultState(ProgressStatus::class)
        }
    }

    companion object {
        //设置全局的Header构建器
        init {
            // Runs once when the class loads, before onCreate, so every SmartRefreshLayout built
            // later gets a BaseRefreshHeader.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                BaseRefreshHeader(context)
            }
        }
    }
}
