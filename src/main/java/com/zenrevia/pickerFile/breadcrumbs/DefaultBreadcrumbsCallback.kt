package com.zenrevia.pickerFile.breadcrumbs

import android.view.View

/**
 * Told by BreadcrumbsView after it has already changed its trail.
 */
abstract class DefaultBreadcrumbsCallback {

    /** A crumb before the last was tapped; the crumbs after [position] are gone. */
    abstract fun onNavigateBack(item: BreadcrumbItem, position: Int)

    /** A sibling was picked for the last crumb, which [newItem] now replaces at [changedPosition]. */
    abstract fun onNavigateNewLocation(newItem: BreadcrumbItem, changedPosition: Int)

    /** The first crumb was tapped while it is the only one; [itemView] is its view. */
    abstract fun onNavigateFirst(itemView: View, item: BreadcrumbItem)
}
