package app.core;

import java.lang.reflect.Type;

public interface ParamStore extends BaseStore {
    Type getType(String name);

    void putValue(String name, Object value);
}
