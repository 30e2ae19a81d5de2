/*
 * View model of the consent screen; the screen keeps its state in the activity.
 */
package com.gm.home.viewmodel;

import androidx.lifecycle.ViewModel;

public class AgreementViewModel extends ViewModel {
}
