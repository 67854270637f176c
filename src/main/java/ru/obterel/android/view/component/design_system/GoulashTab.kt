/*
 * Makes a radio button styled as a tab, with an optional start icon tinted by a fixed selector.
 * The size, read from GoulashTabSettings or set later by setTabSize, drives text size, the ripple
 * background's corner radius, padding and, for M and S, an exact measured height. The
 * TintableCompoundDrawablesView overrides act only on the start compound drawable. Icons go
 * through setTabIconDrawable, which reapplies the fixed tint whenever an icon is present.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.core.widget.TintableCompoundDrawablesView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ru.obterel.android.R

class GoulashTab @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.materialButtonToggleGroupStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr), TintableCompoundDrawablesView {

	fun setTabIcon(@DrawableRes iconRes: Int) {
		// A resource id of 0 clears the icon.
		val drawable: Drawable? = if (iconRes != 0) AppCompatResources.getDrawable(context, iconRes) else null
		setTabIconDrawable(drawable)
	}

	fun setTabIconDrawable(iconDrawable: Drawable?) {
		setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawable, null, null, null)
		if (iconDrawable != null) {
			applyCompoundTint()
		}
	}

	/**
	 * Restyles immediately. The new size also changes the height forced in onMeasure.
	 */
	fun setTabSize(size: TabSize) {
		this.size = size
		initStyle()
	}

	override fun setSupportCompoundDrawablesTintList(tint: ColorStateList?) {
		val drawable = compoundDrawablesRelative.firstOrNull() ?: return
		DrawableCompat.setTintList(drawable, tint)
	}

	/**
	 * Returns the fixed selector list whenever a start drawable exists, whatever tint was last set
	 * through setSupportCompoundDrawablesTintList.
	 */
	override fun getSupportCompoundDrawablesTintList(): ColorStateList? {
		compoundDrawablesRelative.firstOrNull() ?: return null
		return compoundTintList
	}

	override fun setSupportCompoundDrawablesTintMode(tintMode: PorterDuff.Mode?) {
		val drawable = compoundDrawablesRelative.firstOrNull() ?: return
		drawable.setTintMode(tintMode)
	}

	override fun getSupportCompoundDrawablesTintMode(): PorterDuff.Mode {
		return PorterDuff.Mode.SRC_IN
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// For M or S the height is forced to the tab dimension exactly, while the width still
		// follows the parent's spec.
		if (size != TabSize.UNSPECIFIED) {
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getTabSize(), MeasureSpec.EXACTLY))
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		}
	}

	/**
	 * The size attribute value is used as an index into values(), so reordering these constants
	 * changes which size an attribute selects.
	 */
	enum class TabSize {
		M, S, UNSPECIFIED
	}

	private fun applyCompoundTint() {
		TextViewCompat.setCompoundDrawableTintList(this, compoundTintList)
	}

	private fun applyPadding() {
		when (size) {
			TabSize.S -> {
				val paddingH = resources.getDimensionPixelSize(R.dimen.gt_padding_tab_small)
				val paddingV = resources.getDimensionPixelSize(R.dimen.gt_padding_tab_xsmall)
				setPaddingRelative(paddingH, paddingV, paddingH, paddingV)
			}
			else -> {
				val paddingH = resources.getDimensionPixelSize(R.dimen.gt_padding_tab_medium)
				val paddingV = resources.getDimensionPixelSize(R.dimen.gt_padding_small)
				setPaddingRelative(paddingH, paddingV, paddingH, paddingV)
			}
		}
	}

	private fun applyBackground() {
		// The rounded shape serves as the ripple's content and bounds the ripple, since no mask is
		// given. The background tint list then colors it by state.
		val mShapeDrawable = MaterialShapeDrawable(
			ShapeAppearanceModel
				.builder()
				.setAllCornerSizes(getTabCornerRadius())
				.build())
		val rippleDrawable = RippleDrawable(
			AppCompatResources.getColorStateList(context, R.color.gt_ripple_default), mShapeDrawable, null)
		background = rippleDrawable
		backgroundTintList =  AppCompatResources.getColorStateList(context, R.color.goulash_selector_bg_tab)

	}

	/**
	 * Initialized before the init block below, which can reach it through setTabIcon.
	 */
	private val compoundTintList: ColorStateList = AppCompatResources.getColorStateList(context, R.color.goulash_selector_icon_tab)

	private fun initStyle() {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTabTextSize())
		applyBackground()
		applyPadding()
	}

	private var size = TabSize.UNSPECIFIED

	private fun getTabCornerRadius(): Float {
		return when (size) {
			TabSize.S -> resources.getDimension(R.dimen.gt_corners_tab_small)
			else -> resources.getDimension(R.dimen.gt_corners_tab_medium)
		}
	}

	private fun getTabTextSize(): Float {
		return when (size) {
			TabSize.S -> resources.getDimension(R.dimen.gt_text_size_tab_small)
			else -> resources.getDimension(R.dimen.gt_text_size_tab_medium)
		}
	}

	private fun getTabSize(): Int {
		return when (size) {
			TabSize.S -> resources.getDimension(R.dimen.gt_size_tab_small).toInt()
			TabSize.M -> resources.getDimension(R.dimen.gt_size_tab_medium).toInt()
			// onMeasure never asks for this case, because it keeps the incoming height spec for
			// UNSPECIFIED.
			TabSize.UNSPECIFIED -> ViewGroup.LayoutParams.WRAP_CONTENT
		}
	}

	init {
		val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.GoulashTabSettings)
		// Attribute index 2 holds the size, and a missing value falls back to UNSPECIFIED's
		// ordinal.
		size = TabSize.values()[a.getInt(2, TabSize.UNSPECIFIED.ordinal)]
		// Only M and S are styled at inflation time. UNSPECIFIED keeps the theme style until
		// setTabSize is called.
		if (size == TabSize.M || size == TabSize.S) {
			initStyle()
		}
		// Index 0 holds the icon. If the value isn't a resource reference, getResourceId yields 0,
		// which clears the icon.
		if (a.hasValue(0)) {
			val icon = a.getResourceId(0, 0)
			setTabIcon(icon)
		}
		a.recycle()
	}
}
