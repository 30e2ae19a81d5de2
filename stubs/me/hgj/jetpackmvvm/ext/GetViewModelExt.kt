/*
 * Stand-in for the JetpackMvvm library (not served): the class named by a type argument of obj's
 * generic superclass, the first (the view model) unless another index is given.
 */
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any, index: Int = 0): VM {
    var type: Class<*> = obj.javaClass
    while (type.genericSuperclass !is ParameterizedType) type = type.superclass
    return (type.genericSuperclass as ParameterizedType).actualTypeArguments[index] as VM
}
