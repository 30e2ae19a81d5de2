package app.core;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.Sequence;

public abstract class AbstractCollector {
    public abstract Object collectIterator(Iterator it, Continuation continuation);

    public abstract Object emitValue(Object obj, Continuation continuation);

    public final Object collectIterable(Sequence sequence, Continuation continuation) {
        Object result = collectIterator(sequence.iterator(), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
