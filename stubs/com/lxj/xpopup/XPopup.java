/*
 * Stand-in for the XPopup library (not served): builds popups. The width and window colour set on
 * the builder are handed to the popup given to asCustom, which the caller then shows.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public final class XPopup {
    public static class Builder {
        private int width;
        private Integer backgroundColor;

        public Builder(Context context) {
        }

        public Builder popupWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder shadowBgColor(int color) {
            backgroundColor = color;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupWidth = width;
            if (backgroundColor != null) {
                popup.popupBackgroundColor = backgroundColor;
            }
            return popup;
        }
    }
}
