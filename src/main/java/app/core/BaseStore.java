package app.core;

/** Marker for stores that hold named values (see ParamStore). */
public interface BaseStore {
}
