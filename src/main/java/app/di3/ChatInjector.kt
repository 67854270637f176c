/*
 * Declares inject overloads for three chat-related types; ChatInfoFragment is an import alias for
 * app.feature.ItemListActivity.
 */
package app.di3

import app.feature.ItemListActivity as ChatInfoFragment
import ru.obterel.android.feature.chat.ImageViewerDialogFragment
import ru.obterel.android.feature.chat.MessagesFragment

interface ChatInjector {
    fun inject(fragment: ChatInfoFragment)
    fun inject(fragment: MessagesFragment)
    fun inject(fragment: ImageViewerDialogFragment)
}
