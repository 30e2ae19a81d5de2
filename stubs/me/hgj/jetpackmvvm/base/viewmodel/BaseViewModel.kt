/*
 * Stand-in for the JetpackMvvm library (not served): the base of the app's view models.
 */
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
