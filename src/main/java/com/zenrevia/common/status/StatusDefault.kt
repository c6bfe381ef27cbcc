package com.zenrevia.common.status

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenrevia.common.databinding.StatusDefaultBinding

/**
 * Fills a status_default page: the image, the message (or the default one) and the refresh
 * button, hidden when [refreshText] is null.
 */
internal fun StatusDefaultBinding.attach(
    @DrawableRes image: Int,
    message: CharSequence?,
    @StringRes defaultMessage: Int,
    @StringRes refreshText: Int?
) {
    ivImage.setImageResource(image)
    setMessage(message, defaultMessage)
    // Both branches set visibility, so the result never depends on the button's earlier state.
    if (refreshText == null) {
        btnRefresh.visibility = View.GONE
    } else {
        btnRefresh.setText(refreshText)
        btnRefresh.visibility = View.VISIBLE
    }
}

/**
 * A null or empty message shows the page's default one.
 */
internal fun StatusDefaultBinding.setMessage(message: CharSequence?, @StringRes defaultMessage: Int) {
    // An empty string counts as no message, so blank text never replaces the default.
    if (message.isNullOrEmpty()) {
        tvMessage.setText(defaultMessage)
    } else {
        tvMessage.text = message
    }
}
