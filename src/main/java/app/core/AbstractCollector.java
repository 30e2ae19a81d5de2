package app.core;

import java.util.Iterator;

public abstract class AbstractCollector {
    public abstract Object collectIterator(Iterator it, LockCallback lockCallback);

    public abstract Object emitValue(Object obj, LockCallback lockCallback);

    public final Object collectIterable(ItemSequence sequence, LockCallback lockCallback) {
        Object result = collectIterator(sequence.iterator(), lockCallback);
        return result == CoroutineState.suspendedMarker() ? result : KotlinUnit.INSTANCE;
    }
}
