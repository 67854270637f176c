package ru.obterel.android.feature.profile

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import confirmation.ConfirmationRemoveProfileDialog
import login.SmsFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.R
import ru.obterel.android.feature.burger.MenuStart
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.PHONE
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.view.component.design_system.GoulashToolbar

/**
 * From the start: the menu's profile button opens the profile; a changed name is saved at the
 * backend stand-in, and deleting the profile (confirmed in its dialog) removes the user there and
 * leads to the login page; the toolbar's end icon logs out.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Suppress("UNCHECKED_CAST")
    private fun serverUsers() =
        BackendServer::class.java.getDeclaredField("users").apply { isAccessible = true }.get(standIn.server) as Map<String, Any>

    /**
     * getValue throws when the phone is missing, so this is only called while the user exists.
     */
    private fun serverName(): String? =
        serverUsers().getValue(PHONE).let { u -> u.javaClass.getDeclaredField("name").apply { isAccessible = true }.get(u) as String? }

    @Test
    fun savesTheNameThenDeletesTheProfile() {
        val menu = MenuStart(standIn)
        menu.openProfile()
        var screen = menu.await(EditProfileFlowFragment::class.java).requireView()
        // Waits for the loaded phone so the name is typed after the profile is shown.
        awaitMain { screen.findViewById<EditText>(R.id.phone_input).text.contains("900") }
        screen.findViewById<EditText>(R.id.name_edit).setText("Анна")
        screen.findViewById<TextView>(R.id.save_button).performClick()
        // The profile screen closing marks the save as finished.
        awaitMain { menu.screen(EditProfileFlowFragment::class.java) == null }
        assertEquals("Анна", serverName())

        menu.openProfile()
        val profile = menu.await(EditProfileFlowFragment::class.java)
        screen = profile.requireView()
        awaitMain { screen.findViewById<EditText>(R.id.name_edit).text.toString() == "Анна" }
        screen.findViewById<TextView>(R.id.remove_profile).performClick()
        // The confirmation dialog is a child fragment of the profile screen, not of the activity.
        awaitMain { profile.childFragmentManager.fragments.any { it is ConfirmationRemoveProfileDialog } }
        val dialog = (profile.childFragmentManager.fragments.first { it is ConfirmationRemoveProfileDialog } as ConfirmationRemoveProfileDialog)
            .requireDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { menu.screen(SmsFragment2::class.java) != null }
        // After deletion the server no longer knows the phone and the token is gone.
        assertFalse(serverUsers().containsKey(PHONE))
        assertNull(standIn.graph.credentialStore.token)
    }

    @Test
    fun theToolbarsEndIconLogsOut() {
        val menu = MenuStart(standIn)
        menu.openProfile()
        val toolbar = menu.await(EditProfileFlowFragment::class.java).requireView().findViewById<GoulashToolbar>(R.id.toolbar)
        // The logout icon is the third child of the toolbar's first child; a change to
        // GoulashToolbar's layout moves it.
        val logout = (toolbar.getChildAt(0) as ViewGroup).getChildAt(2)
        assertTrue(logout.isShown)
        logout.performClick()
        awaitMain { menu.screen(SmsFragment2::class.java) != null }
        assertNull(standIn.graph.credentialStore.token)
        // Logout clears both the token and the cached user.
        assertNull(standIn.graph.appCache.user)
    }
}
