// EmptySet is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.collections.EmptySet
import kotlin.collections.u1401

/**
 * With one or more arguments the array goes to u1401.ᑻ; with zero arguments SetFactory.emptySet is
 * returned.
 */
public inline fun <reified T> setOf(vararg elements: T): Set<T> =
    if (elements.size > 0) u1401.ᑻ(elements) else SetFactory.emptySet<T>()

/** Returns an empty read-only set. */
public fun <T> emptySet(): Set<T> = EmptySet

/**
 * Sizes 0 and 1 are swapped for SetFactory's empty and single-element sets, and larger sets come
 * back as the same object.
 */
public fun <T> Set<T>.optimizeSet(): Set<T> {
    return when (size) {
        0 -> SetFactory.emptySet<T>()
        1 -> SetFactory.setOf(iterator().next())
        else -> this
    }
}
