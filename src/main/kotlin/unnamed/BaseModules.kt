package unnamed

import org.koin.dsl.module

/** The app's Koin module beside the health module. */
object BaseModules {
    @JvmField
    val core = module {
    }
}
