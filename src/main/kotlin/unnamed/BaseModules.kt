package unnamed

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The app's Koin module beside the health module. */
object BaseModules {
    @JvmField
    val core = module {
        // Reads through the health module's range reader when Health Connect is there.
        viewModel { HealthDataViewModel(androidApplication(), true, getOrNull<RangeQueryHelper>()) }
    }
}
