// EmptySet is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.collections.EmptySet

/**
 * With one or more arguments the array is copied into a set; with zero arguments the empty set is
 * returned.
 */
public inline fun <reified T> setOf(vararg elements: T): Set<T> =
    if (elements.size > 0) elements.toSet() else emptySet<T>()

/** Returns an empty read-only set. */
public fun <T> emptySet(): Set<T> = EmptySet

/**
 * Sizes 0 and 1 are swapped for the empty and single-element sets, and larger sets come
 * back as the same object.
 */
public fun <T> Set<T>.optimizeSet(): Set<T> {
    return when (size) {
        0 -> emptySet<T>()
        1 -> java.util.Collections.singleton(iterator().next())
        else -> this
    }
}
