/*
 * Shows a cart delivery address in one of four states and reports the user's edits to it.
 * setupState keeps the last state, ignores a state equal to it, and passes a new one to a
 * per-state method. That method shows either the editable header panel, the read-only
 * saved-address container, or neither, and fills the footnote text. setupType changes the
 * background, padding and pencil icon only when the address type changes. When an input loses
 * focus, its text is compared with the kept state and any difference goes to infoListener; the
 * view never changes its own state from edits, so the caller must push a new state back through
 * setupState.
 */
package ru.obterel.android.feature.cart.details.view_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FormScreenBinding
import app.ui.binding.FormSettingsBinding
import app.ui.dpToPx
import app.ui.hide
import app.ui.show
import ru.obterel.android.R
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress.AddressState.DeliveryTypeUnknownAddress
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress.AddressState.DeliveryTypeUserAddress
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress.AddressState.SelfTypeAddress
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress.AddressState.Unknown

class CartDetailsAddress : ConstraintLayout {

  /**
   * Internal so that ChangeAddressClickListener can pass binding.root to the caller's listener.
   */
  internal val binding: FormScreenBinding

  /**
   * Starts as null, so the first setupType call always applies a background.
   */
  private var addressType: AddressType? = null
  /**
   * Null until the constructor's setupState call; the focus handlers compare field text against
   * it.
   */
  private var state: AddressState? = null
  /**
   * While this is null, every change event is dropped.
   */
  private var infoListener: AddressInfoListener? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    binding = FormScreenBinding.inflate(LayoutInflater.from(context), this)
    binding.headerPanel.firstInput.hint = context.getString(R.string.cart_details_address_input_hint)
    // In the layout preview, shows sample saved-address data instead of the runtime default.
    if (isInEditMode) {
      setupState(
        DeliveryTypeUserAddress(
          addressTitle = "Примерная улица, 1",
          flat = "1444а",
          intercom = "321",
          entrance = "312",
          floor = "11",
          comment = "Оставте у двери",
          isPrivateHouse = false
        )
      )
    } else {
      // At runtime the view starts with a self-type address with an empty title, so state is never
      // null after construction.
      setupState(SelfTypeAddress(""))
    }
    // Listeners are attached after the first state is set. Later setupState calls that change
    // toggle.isChecked still fire onPrivateHouseChanged.
    setupListeners()
  }

  private fun setupListeners() {
    binding.headerPanel.run {
      // Inside run, this is the header panel binding, which is passed to each handler.
      editAddressFlatTil.setOnFocusChangeListener { hasFocus ->
        onFlatFocusChanged(this, hasFocus)
      }
      editAddressIntercomTil.setOnFocusChangeListener { hasFocus ->
        onIntercomFocusChanged(this, hasFocus)
      }
      editAddressEntranceTil.setOnFocusChangeListener { hasFocus ->
        onEntranceFocusChanged(this, hasFocus)
      }
      editAddressFloorTil.setOnFocusChangeListener { hasFocus ->
        onFloorFocusChanged(this, hasFocus)
      }
      firstInput.setOnFocusChangeListener { hasFocus ->
        onCommentFocusChanged(this, hasFocus)
      }
      toggle.setOnCheckedChangeListener { button, isChecked ->
        onPrivateHouseCheckedChanged(button, isChecked)
      }
    }
    binding.inputLayout.setOnFocusChangeListener { hasFocus ->
      onSavedAddressFocusChanged(hasFocus)
    }
  }

  /**
   * Reports the saved-address comment only while the state is DeliveryTypeUserAddress. For
   * example, if the state comment is "A" and the user leaves the field with "B",
   * onCommentChanged("B") is sent. It is sent again on every blur until a state with comment "B"
   * arrives.
   */
  private fun onSavedAddressFocusChanged(hasFocus: Boolean) {
    if (hasFocus == false) {
      val comment = binding.inputLayout.text.toString()
      val prevState = state
      if (prevState is DeliveryTypeUserAddress && prevState.comment != comment) {
        infoListener?.onCommentChanged(comment)
      }
    }
  }

  /**
   * The binding parameter shadows the property. The flat is reported only in
   * DeliveryTypeUnknownAddress, and only when it differs from the state.
   */
  private fun onFlatFocusChanged(binding: FormSettingsBinding, hasFocus: Boolean) {
    if (hasFocus == false) {
      val flat = binding.editAddressFlatTil.text.toString()
      val prevState = state
      if (prevState is DeliveryTypeUnknownAddress && prevState.flat != flat) {
        infoListener?.onFlatChanged(flat)
      }
    }
  }

  private fun onIntercomFocusChanged(binding: FormSettingsBinding, hasFocus: Boolean) {
    if (hasFocus == false) {
      val intercom = binding.editAddressIntercomTil.text.toString()
      val prevState = state
      if (prevState is DeliveryTypeUnknownAddress && prevState.intercom != intercom) {
        infoListener?.onIntercomChanged(intercom)
      }
    }
  }

  private fun onEntranceFocusChanged(binding: FormSettingsBinding, hasFocus: Boolean) {
    if (hasFocus == false) {
      val entrance = binding.editAddressEntranceTil.text.toString()
      val prevState = state
      if (prevState is DeliveryTypeUnknownAddress && prevState.entrance != entrance) {
        infoListener?.onEntranceChanged(entrance)
      }
    }
  }

  private fun onFloorFocusChanged(binding: FormSettingsBinding, hasFocus: Boolean) {
    if (hasFocus == false) {
      val floor = binding.editAddressFloorTil.text.toString()
      val prevState = state
      if (prevState is DeliveryTypeUnknownAddress && prevState.floor != floor) {
        infoListener?.onFloorChanged(floor)
      }
    }
  }

  /**
   * Shares onCommentChanged with the saved-address comment; which field reports is decided by the
   * type of the current state.
   */
  private fun onCommentFocusChanged(binding: FormSettingsBinding, hasFocus: Boolean) {
    if (hasFocus == false) {
      val comment = binding.firstInput.text.toString()
      val prevState = state
      if (prevState is DeliveryTypeUnknownAddress && prevState.comment != comment) {
        infoListener?.onCommentChanged(comment)
      }
    }
  }

  /**
   * Forwards every change without comparing to the state, including changes made by setting
   * toggle.isChecked in setupDeliveryTypeUnknownAddress.
   */
  private fun onPrivateHouseCheckedChanged(button: CompoundButton, checked: Boolean) {
    infoListener?.onPrivateHouseChanged(checked)
  }

  private fun resetBackground() {
    // Resource id 0 clears the background.
    setBackgroundResource(0)
    setPadding(0, 0, 0, 0)
    binding.icPencil.setStartIconDrawable(R.drawable.ic_actionbar_arrow_right_theme_main_default)
  }

  /**
   * Both panels are hidden, and only the "not set" text remains in the footnote.
   */
  private fun setupUnknownState() {
    setupType(AddressType.OtherwiseAddress)
    binding.savedAddressContainer.hide()
    binding.run {
      headerPanel.root.hide()
    }
    binding.footnoteText.text = context.getString(R.string.cart_details_address_not_set)
  }

  /**
   * Draws the framed look used only for a saved user address, with equal padding of 12 dp on all
   * four sides.
   */
  private fun applySelectedBackground() {
    setBackgroundResource(R.drawable.cart_details_checkbox_bg)
    val padding = dpToPx(12)
    setPadding(padding, padding, padding, padding)
    binding.icPencil.setStartIconDrawable(R.drawable.ic_settings_24_inverse)
  }

  /**
   * Shows the editable form. Clearing the root click listener stops taps on the card from reaching
   * the pencil button.
   */
  private fun setupDeliveryTypeUnknownAddress(state: DeliveryTypeUnknownAddress) {
    setupType(AddressType.OtherwiseAddress)
    binding.savedAddressContainer.hide()
    binding.footnoteText.text = state.addressTitle
    binding.root.setOnClickListener(null)
    binding.headerPanel.apply {
      // For a private house only the flat, intercom, entrance and floor fields are hidden; their
      // text is left as it was, while the comment is taken from the state.
      if (state.isPrivateHouse) {
        firstInput.setText(state.comment)
        editAddressFlatTil.hide()
        editAddressIntercomTil.hide()
        editAddressEntranceTil.hide()
        editAddressFloorTil.hide()
      } else {
        editAddressFlatTil.setText(state.flat)
        editAddressIntercomTil.setText(state.intercom)
        editAddressEntranceTil.setText(state.entrance)
        editAddressFloorTil.setText(state.floor)
        firstInput.setText(state.comment)
        editAddressFlatTil.show()
        editAddressIntercomTil.show()
        editAddressEntranceTil.show()
        editAddressFloorTil.show()
      }
      // Set after the fields are filled. If the value changes, this fires onPrivateHouseChanged
      // back to infoListener.
      toggle.isChecked = state.isPrivateHouse
      root.show()
    }
  }

  /**
   * Shows the saved address read-only, with the header panel hidden and the saved-address
   * container visible.
   */
  private fun setupDeliveryTypeUserAddress(state: DeliveryTypeUserAddress) {
    setupType(AddressType.UserAddress)
    binding.run {
      headerPanel.root.hide()
      footnoteText.text = state.addressTitle
      if (state.isPrivateHouse) {
        groupSavedNotPrivateAddressInfo.hide()
        groupSavedPrivateAddressInfo.show()
      } else {
        groupSavedPrivateAddressInfo.hide()
        // Each field goes to a differently named view: the flat to captionText, the floor to
        // hintText, the entrance to titleText and the intercom to detailText.
        captionText.text = state.flat
        hintText.text = state.floor
        titleText.text = state.entrance
        detailText.text = state.intercom
        groupSavedNotPrivateAddressInfo.show()
      }
      inputLayout.setText(state.comment)
      // A tap on the card triggers the pencil's click, at most once per 1000 ms. A new throttle,
      // with its own last-click time, is made on each state change.
      root.setOnClickListener(SavedAddressClickListener(interval = 1000L, binding = this))
      savedAddressContainer.show()
    }
  }

  /**
   * Only the title is shown; both panels are hidden and tapping the card does nothing.
   */
  private fun setupSelfTypeAddress(state: SelfTypeAddress) {
    binding.run {
      setupType(AddressType.OtherwiseAddress)
      savedAddressContainer.hide()
      headerPanel.root.hide()
      footnoteText.text = state.addressTitle
      root.setOnClickListener(null)
    }
  }

  /**
   * Skips the work when the type is unchanged, so equal types do not reset the padding or icon.
   */
  private fun setupType(type: AddressType) {
    if (addressType != type) {
      addressType = type
      when (type) {
        AddressType.UserAddress -> {
          applySelectedBackground()
        }
        AddressType.OtherwiseAddress -> {
          resetBackground()
        }
      }
    }
  }

  /**
   * Wraps the listener in a 1000 ms throttle that passes binding.root to it instead of the pencil
   * view. Passing null removes the click handling.
   */
  fun setOnChangeAddressBtnClickListener(listener: OnClickListener?) {
    if (listener != null) {
      binding.icPencil.setOnClickListener(
        ChangeAddressClickListener(
          interval = 1000L,
          listener = listener,
          address = this@CartDetailsAddress,
        )
      )
    } else {
      binding.icPencil.setOnClickListener(null)
    }
  }

  fun setOnChangeAddressInfo(listener: AddressInfoListener) {
    infoListener = listener
  }

  fun setupState(state: AddressState) {
    // States are data classes, so an equal state is a no-op. Passing the same
    // DeliveryTypeUnknownAddress again leaves the user's unsaved text in the fields.
    if (this.state != state) {
      this.state = state
      when (state) {
        is DeliveryTypeUnknownAddress -> {
          setupDeliveryTypeUnknownAddress(state)
        }
        is SelfTypeAddress -> {
          setupSelfTypeAddress(state)
        }
        is DeliveryTypeUserAddress -> {
          setupDeliveryTypeUserAddress(state)
        }
        Unknown -> {
          setupUnknownState()
        }
      }
    }
  }

  interface AddressInfoListener {
    fun onFlatChanged(flat: String)
    fun onEntranceChanged(entrance: String)
    fun onFloorChanged(floor: String)
    fun onIntercomChanged(intercom: String)
    fun onPrivateHouseChanged(isPrivateHouse: Boolean)
    fun onCommentChanged(comment: String)
  }

  /**
   * DeliveryTypeUserAddress and DeliveryTypeUnknownAddress carry the same fields, but the first
   * fills the read-only container and the second fills the editable panel.
   */
  sealed interface AddressState {
    data class DeliveryTypeUserAddress(
      val addressTitle: String,
      val flat: String,
      val intercom: String,
      val entrance: String,
      val floor: String,
      val comment: String,
      val isPrivateHouse: Boolean,
    ) : AddressState
    data class SelfTypeAddress(
      val addressTitle: String
    ) : AddressState
    data class DeliveryTypeUnknownAddress(
      val addressTitle: String,
      val flat: String,
      val intercom: String,
      val entrance: String,
      val floor: String,
      val comment: String,
      val isPrivateHouse: Boolean,
    ) : AddressState
    data object Unknown : AddressState
  }

  /**
   * Decides only the background, padding and pencil icon; every state except
   * DeliveryTypeUserAddress maps to OtherwiseAddress.
   */
  private enum class AddressType {
    UserAddress,
    OtherwiseAddress,
  }

  /**
   * The flat field is visible only in DeliveryTypeUnknownAddress when the address is not a private
   * house.
   */
  fun focusFlatInput() {
    binding.headerPanel.editAddressFlatTil.focusInput(true)
  }
}
