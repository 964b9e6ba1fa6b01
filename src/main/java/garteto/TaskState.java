package garteto;

/** Kept by the home screens beside their download task; it holds no state of its own. */
public final class TaskState {
}
