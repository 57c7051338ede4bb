package unnamed;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The builder block of a navigation argument: {@code navArgument(name) { type = argType }}. */
public final class ArgumentSpec implements Function1<NavArgumentBuilder, Unit> {
    public final NavType argType;

    public ArgumentSpec(NavType argType) {
        this.argType = argType;
    }

    @Override
    public Unit invoke(NavArgumentBuilder builder) {
        builder.setType(argType);
        return Unit.INSTANCE;
    }
}
