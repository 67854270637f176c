/*
 * Loads app settings from the remote store, maps them, keeps them in memory and copies several
 * flags into the app cache. After the first successful load, getSettings and getConfig answer from
 * the in-memory copy without another request. isLoggedIn returns a flag that applySettings sets
 * from the bonus count and that setNotificationsEnabled can also set directly.
 */
package app.di.providers

import app.settings.AppConfig
import app.settings.AppSettings as BonusProgram
import app.data.api.CategoryStore
import app.data.repository.SettingsRepository
import app.mapper.ReceiptMapper
import io.reactivex.rxjava3.core.Single
import java.util.Date
import ru.obterel.android.data.cache.AppCache

class CategoryCache(
    private val informationRemoteDataSource: CategoryStore,
    private val mapper: ReceiptMapper,
    private val cache: AppCache
) : SettingsRepository {

    private var settings: BonusProgram? = null
    private var notificationsEnabled = false

    override fun getLastSyncDate(): Single<Date> =
        informationRemoteDataSource.getServerDate()

    override fun setNotificationsEnabled(enabled: Boolean) {
        notificationsEnabled = enabled
    }

    /**
     * On both paths a missing config falls back to AppConfig.default().
     */
    override fun getConfig(): Single<AppConfig> =
        settings?.let { Single.just(it.config ?: AppConfig.default()) }
            ?: getSettings().map { it.config ?: AppConfig.default() }

    /**
     * The cached value is checked when this is called, so calls made before the first load
     * finishes each start their own request.
     */
    override fun getSettings(): Single<BonusProgram> =
        settings?.let { Single.just(it) } ?: informationRemoteDataSource.getSettings().map {
            mapper.mapReceipt(it)
        }.doOnSuccess { applySettings(it) }

    override fun isLoggedIn(): Boolean = notificationsEnabled

    // Caches the loaded settings and mirrors the relevant flags into the app cache.
    private fun applySettings(s: BonusProgram) {
        this.settings = s

        if (cache.horizontalCatalog != s.isHorizontalCatalog) {
            cache.horizontalCatalog = s.isHorizontalCatalog
        }
        // If there is no bonus card code provider, promo bonuses default to enabled and the bonus
        // system to disabled.
        cache.promoBonusesEnabled =
            s.bonusCardCodeProvider?.isPromoBonusesEnabled ?: true
        // For example, a bonusCount of null or 0 gives false, and a bonusCount of 3 gives true.
        setNotificationsEnabled(s.bonusCount != null && s.bonusCount!! > 0)
        cache.isBonusSystemEnabled =
            s.bonusCardCodeProvider?.isBonusSystemEnabled ?: false
        cache.isChatEnabled = s.isChatEnabled
        // Banknotes are written only when the config provides them; otherwise the cached value is
        // kept.
        s.config?.banknotes?.let { cache.banknotes = it }
    }
}
