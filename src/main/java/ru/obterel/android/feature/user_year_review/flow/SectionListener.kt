/*
 * Callback for passing a selected review section to a listener.
 */
package ru.obterel.android.feature.user_year_review.flow

interface SectionListener {

    fun onSectionSelected(section: UserBrivoNoView.ReviewSection)

}
