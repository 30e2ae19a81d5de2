package app.core;

import kotlinx.coroutines.flow.Flow;

/** Contract of a value source: hands its values to a collector. */
public interface SourceContract extends Flow {
}
