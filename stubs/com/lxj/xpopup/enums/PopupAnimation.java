/*
 * Stand-in for the XPopup library (not served): the popup entrance animations.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
