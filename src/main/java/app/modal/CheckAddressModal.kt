/*
 * Asks the user to confirm a delivery or self-pickup address and reports the answer through the
 * fragment result API. create() stores the street, build number and self-delivery flag as
 * arguments, onCreate reads them back, and onViewCreated fills in the title and address and wires
 * both buttons. Every path posts a Boolean under RESULT_KEY to REQUEST_KEY: confirm posts true,
 * cancel posts false, and a dismissal without a button posts true from onDismiss.
 */
package app.modal

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import ru.obterel.android.R
import app.ui.binding.ModalCheckAddressBinding
import ui.base.BaseDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class CheckAddressModal : BaseDialogFragment() {
	override val layoutResId: Int
		get() = R.layout.dialog_buttons
	/**
	 * Built from the fragment's view through CheckAddressBinder.
	 */
	private val binding by viewBinding(CheckAddressBinder)
	private var street: String? = null
	private var buildNumber: String? = null
	private var isSelfDelivery = false
	/**
	 * Each button sets this before posting its result, so the onDismiss that follows posts nothing
	 * more.
	 */
	private var resultSent = false

	private fun updateAddressLabel(selfDelivery: Boolean) {
		binding.textTitle.setText(if (selfDelivery) R.string.fragment_check_self_delivery_address else R.string.fragment_check_delivery_address)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let { args ->
			street = args.getString(EXTRA_ADDRESS_STREET)
			buildNumber = args.getString(EXTRA_ADDRESS_BUILD_NUMBER)
			isSelfDelivery = args.getBoolean(EXTRA_IS_SELF_DELIVERY)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The build number is appended after a space only when it is non-empty. "Main St" with
		// "12" gives "Main St 12", and "Main St" with "" gives "Main St". Without a street
		// argument, the layout's own text stays.
		street?.let {
			binding.textAddress.text = StringBuilder()
				.append(it)
				.apply {
					if (!buildNumber.isNullOrEmpty()) {
						append(" ")
						append(buildNumber)
					}
				}
				.toString()
		}
		updateAddressLabel(isSelfDelivery)
		binding.buttonConfirm.setOnClickListener { onConfirmClick(this, it) }
		binding.buttonCancel.setOnClickListener { onCancelClick(this, it) }
	}

	/**
	 * Runs after both buttons too; a result already sent by a button is kept as it is.
	 */
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Any dismissal without a button reports a positive result
		if (resultSent) return
		val result = Bundle().apply {
			putBoolean(RESULT_KEY, true)
		}
		setFragmentResult(REQUEST_KEY, result)
	}

	private object CheckAddressBinder : (View) -> ModalCheckAddressBinding {
		override fun invoke(view: View): ModalCheckAddressBinding = ModalCheckAddressBinding.bind(view)
	}

	companion object {
		private const val EXTRA_ADDRESS_STREET = "ru.goulash.yoyu.CheckAddressModal.ADDRESS_STREET"
		private const val EXTRA_ADDRESS_BUILD_NUMBER = "ru.goulash.yoyu.CheckAddressModal.ADDRESS_BUILD_NUMBER"
		private const val EXTRA_IS_SELF_DELIVERY = "ru.goulash.yoyu.CheckAddressModal.IS_SELF_DELIVERY"
		/**
		 * Listeners register on REQUEST_KEY and read a Boolean under RESULT_KEY. True means
		 * confirmed or dismissed without a button, and false means cancelled.
		 */
		const val REQUEST_KEY = "ru.goulash.yoyu.CheckAddressModal.REQUEST_KEY"
		const val RESULT_KEY = "ru.goulash.yoyu.CheckAddressModal.RESULT_KEY"

		fun create(
			addressStreet: String,
			addressNumberBuild: String,
			selfDelivery: Boolean,
		): CheckAddressModal {
			return CheckAddressModal().apply {
				arguments = Bundle().apply {
					putString(EXTRA_ADDRESS_STREET, addressStreet)
					putString(EXTRA_ADDRESS_BUILD_NUMBER, addressNumberBuild)
					putBoolean(EXTRA_IS_SELF_DELIVERY, selfDelivery)
				}
			}
		}

		private fun onConfirmClick(modal: CheckAddressModal, view: View) {
			modal.apply {
				val result = Bundle().apply {
					putBoolean(RESULT_KEY, true)
				}
				resultSent = true
				setFragmentResult(REQUEST_KEY, result)
				dismiss()
			}
		}

		private fun onCancelClick(modal: CheckAddressModal, view: View) {
			modal.apply {
				val result = Bundle().apply {
					putBoolean(RESULT_KEY, false)
				}
				resultSent = true
				setFragmentResult(REQUEST_KEY, result)
				dismissImmediately()
			}
		}
	}
}
