/*
 * Deferred render call: the task captures a coordinator, a starting node and drawing arguments.
 * When run, it finds the node after frame that matches the kind reported by scope, and passes that
 * node with the captured values to the coordinator's render, adding a final false flag. It then
 * returns the shared VoidResult.
 */
package unnamed;

public final class ChartDrawTask extends LambdaBase implements Task {
    public final ModifierNodeCoordinator renderer;
    public final ModifierNode frame;
    public final NodeFilter scope;
    public final long startTime;
    public final DrawStyle style;
    public final int priority;
    public final boolean animated;
    public final float scale;

    public ChartDrawTask(ModifierNodeCoordinator renderer, ModifierNode frame, NodeFilter scope, long startTime, DrawStyle style, int priority, boolean animated, float scale) {
        super(0);
        this.renderer = renderer;
        this.frame = frame;
        this.scope = scope;
        this.startTime = startTime;
        this.style = style;
        this.priority = priority;
        this.animated = animated;
        this.scale = scale;
    }

    @Override
    public final Object run() {
        int kind = ChartDrawTask.this.scope.kind();
        // The search starts at frame and uses the scope's kind, so a different scope can yield a
        // different target node for the same frame.
        ModifierNode path = NodeTraversal.nextMatching(ChartDrawTask.this.frame, kind);
        renderer.render(path, ChartDrawTask.this.scope, ChartDrawTask.this.startTime, ChartDrawTask.this.style, ChartDrawTask.this.priority, ChartDrawTask.this.animated, ChartDrawTask.this.scale, false);
        return VoidResult.INSTANCE;
    }
}
