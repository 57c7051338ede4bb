package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable

/** material3 `DropdownMenu(expanded, onDismissRequest, content)` with its other defaults, for m8. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ExpandableMenu(expanded: Boolean, onDismissRequest: in0, content: Any) {
    DropdownMenu(expanded, { onDismissRequest() }, content = content.asContent<@Composable ColumnScope.() -> Unit>())
}
