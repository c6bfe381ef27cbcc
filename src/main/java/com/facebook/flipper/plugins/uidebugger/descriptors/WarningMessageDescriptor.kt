/*
 * Describes a WarningMessage as a leaf node in the inspected tree. Its id comes from
 * objectIdentity of the message string, its name is the message text, and its box keeps the
 * parent's size but sits at the origin. It has no children, no active child, no attributes and no
 * qualified name, and is tagged as a warning.
 */
package com.facebook.flipper.plugins.uidebugger.descriptors

import com.facebook.flipper.plugins.uidebugger.model.Bounds
import com.facebook.flipper.plugins.uidebugger.model.InspectableObject
import com.facebook.flipper.plugins.uidebugger.util.Immediate
import com.facebook.flipper.plugins.uidebugger.util.MaybeDeferred
import com.facebook.flipper.plugins.uidebugger.util.objectIdentity

object WarningMessageDescriptor : NodeDescriptor<WarningMessage> {
  override fun getId(node: WarningMessage): Int {
    return node.message.objectIdentity()
  }

  override fun getBounds(node: WarningMessage): Bounds {
    // Same size as the parent, placed at its origin
    return node.parentBounds.copy(x = 0, y = 0)
  }

  override fun getName(node: WarningMessage): String {
    return node.message
  }

  override fun getQualifiedName(node: WarningMessage): String {
    return ""
  }

  override fun getChildren(node: WarningMessage): List<Any> {
    return emptyList()
  }

  override fun getActiveChild(node: WarningMessage): Any? {
    return null
  }

  override fun getAttributes(node: WarningMessage): MaybeDeferred<Map<Int, InspectableObject>> {
    // Attributes are handed back at once rather than deferred.
    return Immediate(mapOf())
  }

  override fun getTags(node: WarningMessage): Set<String> {
    return setOf("Warning")
  }
}
