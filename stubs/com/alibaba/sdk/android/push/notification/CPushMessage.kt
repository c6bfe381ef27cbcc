// Stand-in for the Alibaba push SDK's CPushMessage: a pushed (non-notification) message, with the
// field the app reads.
package com.alibaba.sdk.android.push.notification

class CPushMessage(val title: String?)
