/*
 * Stand-in for the JetpackMvvm library (not served): the view model class named by the first type
 * argument of obj's generic superclass.
 */
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    var type: Class<*> = obj.javaClass
    while (type.genericSuperclass !is ParameterizedType) type = type.superclass
    return (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}
