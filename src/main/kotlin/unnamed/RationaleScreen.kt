/*
 * Shows a full-screen page that explains why the app reads health data, with a title, a body text
 * and one Close button. The colors follow the system's dark setting only. The activity that hosts
 * the page is passed in, so that Close can end it.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fensaro.healthdisconnect.PermissionsRationaleActivity
import com.fensaro.healthdisconnect.R

/** Why the app reads health data, as Health Connect asks the app to show; Close finishes the activity. */
@Composable
fun PermissionsRationaleScreen(activity: PermissionsRationaleActivity) {
    // The dark and light color schemes are material3's defaults, picked from the system setting,
    // not from the ThemeMode that the settings screen stores.
    MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
        Surface(Modifier.fillMaxSize()) {
            // The safe-drawing padding keeps the texts clear of system bars and cutouts before the
            // 24dp inner padding is added, and 16dp separates each pair of children.
            Column(Modifier.safeDrawingPadding().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(stringResource(R.string.permissions_rationale_title), style = MaterialTheme.typography.headlineSmall)
                Text(stringResource(R.string.permissions_rationale_text))
                // Close only finishes the activity; no result is set.
                Button(onClick = { activity.finish() }) { Text(stringResource(R.string.close)) }
            }
        }
    }
}
