package app.dispatch

import oa.Delay
import oa.MainCoroutineDispatcher

/**
 * hasMissingDispatcher returns true when a dispatcher's immediate is an instance of this class.
 */
internal class MissingMainDispatcher(
) : MainCoroutineDispatcher(), Delay
