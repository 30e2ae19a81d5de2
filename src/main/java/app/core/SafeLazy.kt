/*
 * Builds a value lazily from a supplied factory and shares it across threads through a volatile
 * field and a lock on this object.
 */
package app.core

abstract class SafeLazy<T>(
    creator: () -> T
) {
    private var creator: (() -> T)? = creator

    @Volatile
    private var instance: Any? = null

    // Double-checked locking: the creator runs at most once and is then released.
    @Suppress("UNCHECKED_CAST")
    fun getInstance(): T? {
        if (instance != null) {
            return instance as T
        }

        return synchronized(this) {
            if (instance == null) {
                // If the creator throws, instance stays null and creator is kept, so the next call
                // runs it again.
                instance = creator!!.invoke()
                creator = null
            }

            instance as T
        }
    }
}
