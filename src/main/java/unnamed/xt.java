package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** The layout node's companion, whose setters an inlined Layout applies. */
public final class xt {
    private xt() {}

    public static final ComposeUiNode.Companion c = ComposeUiNode.Companion;
}
