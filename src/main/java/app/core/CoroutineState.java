package app.core;

public final class CoroutineState {
    private CoroutineState() {
    }

    /** The marker a collector returns when it has suspended. */
    public static Object suspendedMarker() {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
