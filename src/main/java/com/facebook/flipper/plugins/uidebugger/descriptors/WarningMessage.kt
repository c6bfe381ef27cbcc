/*
 * Pairs a warning text with the bounds of the node it covers.
 */
package com.facebook.flipper.plugins.uidebugger.descriptors

import com.facebook.flipper.plugins.uidebugger.model.Bounds

data class WarningMessage(val message: String, val parentBounds: Bounds)
