/*
 * Gives Gson the full List<String> type, which erasure would otherwise hide at runtime.
 */
package com.valdazo.longhuangf.modules.node

import com.google.gson.reflect.TypeToken

private class OrderDesignCanvasListType : TypeToken<List<String>>()
