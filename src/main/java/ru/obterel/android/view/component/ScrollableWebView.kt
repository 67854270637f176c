package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A web view placed in a scroll view: the page scrolls with the screen around it. */
class ScrollableWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
