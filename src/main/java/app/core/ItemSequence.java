package app.core;

import java.util.Iterator;

/** A sequence of items that can be walked once or more. */
public interface ItemSequence {
    Iterator iterator();
}
