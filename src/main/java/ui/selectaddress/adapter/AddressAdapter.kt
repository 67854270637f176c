/*
 * Shows pickup points (Department) and user addresses (UserAddress) in one RecyclerView, each with
 * its own layout and holder. getItemViewType turns the item's subtype into an enum ordinal,
 * onCreateViewHolder turns that ordinal back into the matching holder, and onBindViewHolder casts
 * the item to the type that holder expects. Both holders share onAddressClick, and ListAdapter
 * diffs submitted lists with AddressDiffCallback.
 */
package ui.selectaddress.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioOptionBinding
import app.ui.binding.RadioOptionItemBinding
import app.ui.dpToPx
import checkout.adapters.AddressViewHolder
import checkout.adapters.PickupPointViewHolder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import app.model.AddressItem as CartDetailsAddressModel

class AddressAdapter(
    private val onAddressClick: (CartDetailsAddressModel) -> Unit,
) : ListAdapter<CartDetailsAddressModel, RecyclerView.ViewHolder>(getDiffCallback()) {

    companion object {
        private enum class ViewType {
            DEPARTMENT,
            USER_ADDRESS,
        }

        private class AddressDiffCallback : DiffUtil.ItemCallback<CartDetailsAddressModel>() {
            override fun areItemsTheSame(oldItem: CartDetailsAddressModel, newItem: CartDetailsAddressModel): Boolean {
                if (oldItem.javaClass != newItem.javaClass) return false
                // The when has no else branch, so it compiles only while Department and
                // UserAddress are the only subtypes.
                return when (oldItem) {
                    is CartDetailsAddressModel.Department -> {
                        // Identity uses full equality, so any change to a Department's equality
                        // fields makes DiffUtil treat it as a removed and an inserted item rather
                        // than a changed one.
                        oldItem == newItem as? CartDetailsAddressModel.Department
                    }
                    is CartDetailsAddressModel.UserAddress -> {
                        oldItem == newItem as? CartDetailsAddressModel.UserAddress
                    }
                }
            }

            override fun areContentsTheSame(oldItem: CartDetailsAddressModel, newItem: CartDetailsAddressModel): Boolean {
                if (oldItem.javaClass != newItem.javaClass) return false
                return when (oldItem) {
                    is CartDetailsAddressModel.Department -> {
                        // DiffUtil calls this only for pairs that areItemsTheSame accepted; for
                        // Department it compares departmentId alone, and for UserAddress only
                        // isMapFromAddress.
                        oldItem.departmentId == (newItem as? CartDetailsAddressModel.Department)?.departmentId
                    }

                    is CartDetailsAddressModel.UserAddress -> {
                        (newItem as? CartDetailsAddressModel.UserAddress)?.isMapFromAddress == oldItem.isMapFromAddress
                    }
                }
            }
        }

        /**
         * Lives in the companion because the superclass constructor argument is evaluated before
         * the adapter instance exists.
         */
        fun getDiffCallback(): DiffUtil.ItemCallback<CartDetailsAddressModel> {
            return AddressDiffCallback()
        }
    }

    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is CartDetailsAddressModel.Department -> {
            ViewType.DEPARTMENT.ordinal
        }

        is CartDetailsAddressModel.UserAddress -> {
            ViewType.USER_ADDRESS.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was created for this position's view type, so the cast matches it; a holder
        // of another class is left unbound.
        if (holder is PickupPointViewHolder) {
            (getItem(position) as CartDetailsAddressModel.Department).also {
                holder.bind(it)
            }
        } else if (holder is AddressViewHolder) {
            (getItem(position) as CartDetailsAddressModel.UserAddress).also {
                holder.bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == ViewType.USER_ADDRESS.ordinal) {
            AddressViewHolder(
                onAddressClick,
                RadioOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .also { it.root.applyRippleStyle(parent.context) }
            )
        } else if (viewType == ViewType.DEPARTMENT.ordinal) {
            PickupPointViewHolder(
                onAddressClick,
                RadioOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .also { it.root.applyRippleStyle(parent.context) }
            )
        } else {
            // Reached only if a view type outside the two enum ordinals is requested.
            throw IllegalArgumentException("illegal view type")
        }
        return holder
    }

    // Rounded ripple background, then a tint over it.
    private fun View.applyRippleStyle(context: Context) {
        val shapeAppearanceModel = ShapeAppearanceModel()
            .withCornerSize(12.dpToPx().toFloat())
        val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        // With a null mask the ripple is clipped to the rounded shape drawn as its content, so the
        // ripple keeps the 12dp corners.
        val rippleDrawable = RippleDrawable(
            ColorStateList.valueOf(ContextCompat.getColor(context, 2131035074)),
            materialShapeDrawable,
            null
        )
        // Replaces any background set in the inflated layout.
        this.background = rippleDrawable
        ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(context, 2131034142))
    }
}
