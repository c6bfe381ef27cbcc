/*
 * Supplies the Gson type used to parse a JSON string into a list of strings.
 */
package com.valdazo.longhuangf.modules.node

import com.google.gson.reflect.TypeToken

internal class CanvasDataTypeToken : TypeToken<List<String>>()
