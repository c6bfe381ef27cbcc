/*
 * Suspends while fetching home statistics through the SnInfoAPI service.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.valdazo.longhuangf.api.SnInfoAPI

internal suspend fun requestHomeStat() = SnInfoAPI.service.getHomeStat()
