package app.brivono.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import ru.obterel.android.feature.user_year_review.flow.SectionListener
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.ReviewSection

/**
 * One slide of the year review: inflates [getLayoutId], then sets up its views and insets. The
 * slide reports a selection to the flow that holds it, the nearest parent that is a
 * [SectionListener].
 */
abstract class BaseBannerFragment : Fragment() {

    /** The section this slide shows. */
    open val bannerType: ReviewSection? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    /**
     * The three hooks run in this order once the view exists, so bindViews can rely on what
     * setupViews prepared.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViews()
        applyInsets()
    }

    open fun setupViews() {
    }

    open fun bindViews() {
    }

    open fun applyInsets() {
    }

    protected fun withBannersParent(action: SectionListener.() -> Unit) {
        var parent = parentFragment
        // This walks up through nested fragments. If none is a SectionListener, the action is
        // skipped without notice.
        while (parent != null && parent !is SectionListener) parent = parent.parentFragment
        (parent as? SectionListener)?.action()
    }
}
