package app.core;

import java.util.List;

public interface PermissionCallback {
    default void onDenied(List<String> permissions, boolean neverAsk) {
    }
    void onGranted(List<String> granted, boolean all);
}
