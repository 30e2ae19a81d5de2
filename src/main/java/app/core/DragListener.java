package app.core;

public interface DragListener {
    void onDrag(float dx, float dy);
}
