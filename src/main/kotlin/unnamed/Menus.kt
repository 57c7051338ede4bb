package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable

/** material3 `DropdownMenu(expanded, onDismissRequest, content)` with its other defaults, for Menus.dropdownMenu. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ExpandableMenu(expanded: Boolean, onDismissRequest: () -> Any?, content: Any) {
    DropdownMenu(expanded, { onDismissRequest() }, content = content.asContent<@Composable ColumnScope.() -> Unit>())
}
