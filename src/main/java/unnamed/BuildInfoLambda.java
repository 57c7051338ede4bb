/*
 * A composable content lambda that renders the build and permission details section. When invoked
 * with a scope, a Composer and changed flags, it passes its eight captured values straight to
 * SettingsScreensKt.BuildInfoSection. It holds no logic of its own.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The advanced section's content: build, Health Connect and permission details. */
public final class BuildInfoLambda implements Function3<Object, Composer, Integer, Unit> {
    public final SettingsViewModel settingsViewModel;
    public final HealthPermissionMap permissionMap;
    public final MutableState updateStatus;
    /**
     * Passed through unchanged; this class never reads or interprets the status value itself.
     */
    public final int healthConnectStatus;
    public final boolean historyGranted;
    public final MutableState statusText;
    public final MutableState buildInfo;
    public final DateTimeFormatter dateFormatter;

    public BuildInfoLambda(SettingsViewModel settingsViewModel, HealthPermissionMap permissionMap,
            MutableState updateStatus, int healthConnectStatus, boolean historyGranted,
            MutableState statusText, MutableState buildInfo, DateTimeFormatter dateFormatter) {
        this.settingsViewModel = settingsViewModel;
        this.permissionMap = permissionMap;
        this.updateStatus = updateStatus;
        this.healthConnectStatus = healthConnectStatus;
        this.historyGranted = historyGranted;
        this.statusText = statusText;
        this.buildInfo = buildInfo;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public final Unit invoke(Object scope, Composer composer, Integer changed) {
        // The scope argument and the caller's changed flags are dropped. A changed mask of 0 is
        // passed, so every call hands the callee the same flags whatever the caller received.
        SettingsScreensKt.BuildInfoSection(settingsViewModel, permissionMap, updateStatus, healthConnectStatus,
                historyGranted, statusText, buildInfo, dateFormatter, composer, 0);
        return Unit.INSTANCE;
    }
}
