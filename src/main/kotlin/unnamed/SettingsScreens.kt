/*
 * Backs the settings screen. A ViewModel reads the granted Health Connect permissions and follows
 * the theme stored in a preferences DataStore, holding both in Compose states. SettingsScreen
 * builds the permission launcher, link opener, theme setter and local toggles, then hands them
 * with those states to SettingsTopBar and SettingsScreenContent. Data moves in one loop: a
 * permission request returns to the launcher's callback, which calls refresh, which writes
 * granted, lastChecked and statusText. A theme pick writes the store, and the store's flow then
 * updates the theme state. The small lambda classes each map an int kind to one action.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.fensaro.healthdisconnect.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The app's theme choice; the settings screen labels it by ordinal. */
enum class ThemeMode { SYSTEM, DARK, LIGHT }

/** Whether [this] choice draws dark, given the system's own setting. */
fun ThemeMode.isDark(systemDark: Boolean): Boolean = when (this) {
    // SYSTEM passes the system value through, so isDark(true) is true for SYSTEM and DARK and
    // false for LIGHT.
    ThemeMode.SYSTEM -> systemDark
    ThemeMode.DARK -> true
    ThemeMode.LIGHT -> false
}

/** The stored app settings (DataStore preferences): the theme choice. */
class ThemeStore(context: Context) {
    /**
     * The DataStore runs in this scope on the IO dispatcher. With a SupervisorJob, one failed
     * child job does not cancel the others. Calling close cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * DataStore supports only one active instance per file in a process, so only one ThemeStore
     * should be open over "app_settings" at a time.
     */
    private val store: DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("app_settings") }

    /**
     * A missing key reads as SYSTEM. The mode is stored by enum name, so a stored name that is not
     * a ThemeMode entry makes valueOf throw inside the flow.
     */
    val theme: Flow<ThemeMode> = store.data.map { prefs -> prefs[THEME]?.let(ThemeMode::valueOf) ?: ThemeMode.SYSTEM }

    suspend fun setTheme(mode: ThemeMode) {
        // The edit is written atomically. The theme flow then emits the new mode, and that
        // emission is how SettingsViewModel.theme changes.
        store.edit { it[THEME] = mode.name }
    }

    fun close() = scope.cancel()

    private companion object {
        // Holds ThemeMode.name, the form that the theme flow parses back.
        val THEME = stringPreferencesKey("theme")
    }
}

/** The settings screen's state: Health Connect's status, the granted permissions, the theme and build details. */
class SettingsViewModel(app: Application, private val client: HealthConnectClient?, private val store: ThemeStore) : ViewModel() {
    /** 3 (available) when a client is there; otherwise what the system reports. */
    val sdkStatus: Int = if (client != null) HealthConnectClient.SDK_AVAILABLE else HealthConnectClient.getSdkStatus(app)
    /**
     * Stays empty until the first refresh finishes, and for good when the client is null.
     */
    val granted = mutableStateOf<Set<String>>(emptySet())
    /**
     * Stays SYSTEM until the store's first emission arrives through the collector in init.
     */
    val theme = mutableStateOf(ThemeMode.SYSTEM)
    /**
     * Stays null until a refresh finishes; BuildInfoSection then shows "-".
     */
    val lastChecked = mutableStateOf<Instant?>(null)
    val statusText = mutableStateOf("")
    val buildInfo = mutableStateOf(
        app.packageManager.getPackageInfo(app.packageName, 0).let { "${app.packageName} ${it.versionName} (${it.longVersionCode})" },
    )

    /**
     * The collector runs until viewModelScope is cancelled with the ViewModel. The refresh call
     * starts the first permission read.
     */
    init {
        viewModelScope.launch { store.theme.collect { theme.value = it } }
        refresh()
    }

    /** Reads the granted permissions again from Health Connect. */
    fun refresh() {
        // Without a client nothing is read, and the three states keep their initial values.
        val client = client ?: return
        viewModelScope.launch {
            // The three states are written in this order, and only after the suspend call returns.
            granted.value = client.permissionController.getGrantedPermissions()
            lastChecked.value = Instant.now()
            // Counts every granted permission, including ones outside HealthPermissionMap; five
            // grants give "5 permissions granted".
            statusText.value = "${granted.value.size} permissions granted"
        }
    }

    /**
     * Starts the write and returns at once; the theme state changes only when the store's flow
     * emits.
     */
    fun setTheme(mode: ThemeMode) {
        viewModelScope.launch { store.setTheme(mode) }
    }
}

/** The theme setter the theme menu calls. */
class Navigator(private val viewModel: SettingsViewModel) {
    fun setTheme(mode: ThemeMode) = viewModel.setTheme(mode)
}

/** Asks Health Connect for the read permissions, or for reading history, through [launcher]. */
class SettingsActions(private val launcher: ActivityResultLauncher<Set<String>>) {
    /**
     * The launcher's result callback in SettingsScreen calls refresh, so the granted states update
     * after the dialog.
     */
    fun requestPermissions() = launcher.launch(HealthPermissionMap.permissions)

    fun requestHistoryPermission() = launcher.launch(setOf(HealthPermission.PERMISSION_READ_HEALTH_DATA_HISTORY))
}

/** Opens a link. */
interface LinkOpener {
    fun open(url: String)
}

/** App-level callbacks of the settings screen: links open through the platform's [UriHandler]. */
class AppCallbacks(private val uriHandler: UriHandler) : LinkOpener {
    override fun open(url: String) = uriHandler.openUri(url)
}

/** 14 toggles [state], 15 sets it, 16 clears it. */
class CaptureLambda(private val state: MutableState<Boolean>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            14 -> state.value = !state.value
            15 -> state.value = true
            else -> state.value = false
        }
        return Unit
    }
}

/** 1 requests the read permissions, 2 the history permission. */
class SettingsActionLambda(private val actions: SettingsActions, private val kind: Int) : () -> Any? {
    /**
     * Kind 1 requests the read permissions, and any other kind requests the history permission.
     */
    override fun invoke(): Any? = if (kind == 1) actions.requestPermissions() else actions.requestHistoryPermission()
}

/** The settings screen: its top bar (SettingsTopBar) over SettingsScreenContent. */
@Composable
fun SettingsScreen(navigator: NavHostController) {
    val app = LocalContext.current.applicationContext as Application
    // viewModel runs this factory only when its owner has no SettingsViewModel yet, so the Koin
    // lookups happen once. getOrNull leaves the client null when none is registered, while get
    // requires a ThemeStore.
    val viewModel = viewModel { SettingsViewModel(app, GlobalContext.get().getOrNull(), GlobalContext.get().get()) }
    // The contract's result is ignored; refresh reads the grants again instead.
    val launcher = rememberLauncherForActivityResult(PermissionController.createRequestPermissionResultContract()) {
        viewModel.refresh()
    }
    val actions = remember(launcher) { SettingsActions(launcher) }
    val uriHandler = LocalUriHandler.current
    val callbacks = remember(uriHandler) { AppCallbacks(uriHandler) }
    val themeSetter = remember(viewModel) { Navigator(viewModel) }
    // Plain remember, so the menu and advanced toggles reset when the screen leaves composition.
    val themeMenuExpanded = remember { mutableStateOf(false) }
    val debugEnabled = remember { mutableStateOf(false) }
    // Returns popBackStack's Boolean to fit the () -> Any? shape.
    val back = remember(navigator) { object : () -> Any? { override fun invoke(): Any? = navigator.popBackStack() } }
    // Reading the state here makes the screen recompose when refresh writes granted.
    val granted = viewModel.granted.value
    val topBar = SettingsTopBar(back, 0, 0)
    // Every permission in the map but not history gives true for the first flag and false for the
    // second.
    val content = SettingsScreenContent(
        viewModel.sdkStatus, granted.containsAll(HealthPermissionMap.permissions),
        HealthPermission.PERMISSION_READ_HEALTH_DATA_HISTORY in granted, actions, callbacks, viewModel.theme,
        themeMenuExpanded, themeSetter, debugEnabled, viewModel, HealthPermissionMap, viewModel.lastChecked,
        viewModel.statusText, viewModel.buildInfo,
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault()),
    )
    // The top bar and content are composable lambda objects, called directly with the current
    // composer and 0 as the changed flags.
    Scaffold(topBar = { topBar.invoke(currentComposer, 0) }) { padding -> content.invoke(padding, currentComposer, 0) }
}

/** The theme menu's items, one per ThemeMode. */
@Composable
fun ThemeMenuItems(navigator: Navigator, expanded: MutableState<Boolean>) {
    // Each item sets its mode and then closes the menu.
    ThemeMode.entries.forEach { mode ->
        DropdownMenuItem(text = { Text(themeLabel(mode)) }, onClick = {
            navigator.setTheme(mode)
            expanded.value = false
        })
    }
}

@Composable
private fun themeLabel(mode: ThemeMode): String = stringResource(
    when (mode) {
        ThemeMode.SYSTEM -> R.string.settings_theme_system
        ThemeMode.DARK -> R.string.settings_theme_dark
        ThemeMode.LIGHT -> R.string.settings_theme_light
    },
)

@Composable
fun DebugToggleIcon(debugEnabled: MutableState<Boolean>) {
    // The arrow points up while the advanced section is open.
    Icon(
        if (debugEnabled.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
        stringResource(R.string.settings_advanced_toggle),
    )
}

/** The advanced section: build, Health Connect status, granted read permissions, history, last check. */
@Composable
fun BuildInfoSection(
    viewModel: SettingsViewModel, permissionMap: HealthPermissionMap, updateStatus: MutableState<Instant?>,
    healthConnectStatus: Int, historyGranted: Boolean, statusText: MutableState<String>,
    buildInfo: MutableState<String>, dateFormatter: DateTimeFormatter,
) {
    val style = MaterialTheme.typography.bodySmall
    Column {
        Text(stringResource(R.string.settings_debug_build, buildInfo.value), style = style)
        Text(stringResource(R.string.settings_debug_sdk_status, healthConnectStatus), style = style)
        // Counts only the granted permissions that are in the map, against the map's size, so
        // extra grants do not raise the first number.
        Text(
            stringResource(
                R.string.settings_debug_permissions,
                viewModel.granted.value.count { it in permissionMap.permissions }, permissionMap.permissions.size,
            ),
            style = style,
        )
        Text(
            stringResource(if (historyGranted) R.string.settings_history_granted else R.string.settings_history_not_granted),
            style = style,
        )
        // Shows "-" until a refresh has set the time.
        Text(stringResource(R.string.settings_debug_checked, updateStatus.value?.let(dateFormatter::format) ?: "-"), style = style)
        // The line is hidden while statusText is empty.
        if (statusText.value.isNotEmpty()) Text(statusText.value, style = style)
    }
}
