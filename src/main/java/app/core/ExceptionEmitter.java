package app.core;

public final class ExceptionEmitter implements ValueCollector {
    public final Throwable e;

    public ExceptionEmitter(Throwable th) {
        this.e = th;
    }

    @Override
    public Object emit(Object obj, LockCallback lockCallback) {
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
