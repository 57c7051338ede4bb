/*
 * Declares six worker states in the order shut down, shutting down, inactive, inactive with
 * pending work, idle and pending work. That order fixes their ordinals and compareTo results.
 */
package unnamed;

public enum WorkerState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
