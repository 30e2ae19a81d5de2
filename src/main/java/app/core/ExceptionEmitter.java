package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ExceptionEmitter implements FlowCollector {
    public final Throwable e;

    public ExceptionEmitter(Throwable th) {
        this.e = th;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // Rethrows the stored throwable without declaring it as checked
        try {
            throw e;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
