package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.dsl.onClose

/** The app's Koin module beside the health module. */
object BaseModules {
    @JvmField
    val core = module {
        // Reads through the health module's range reader when Health Connect is there.
        viewModel { HealthDataViewModel(androidApplication(), true, getOrNull<RangeQueryHelper>()) }
        // The intro's flag, in its own preferences file.
        single(named("intro")) { PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("intro") } }
        viewModel { IntroViewModel(get(), inject(named("intro"))) }
        // The stored app settings (theme), closed with Koin.
        single { ThemeStore(androidContext()) } onClose { it?.close() }
    }
}
