package com.garrilix.common.base

/** The app's full-screen popup base, kept with the withdraw dialogs. */
typealias BaseFullScreenPopupView = com.common.withdraw.dialog.BaseFullPopupView
