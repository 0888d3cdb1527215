package com.telvelin.unitydashstats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class SwipeRefreshTopBarActions(private val showDialog: MutableState<Boolean>) :
    Function3<RowScope, Composer, Int, Unit> {
    operator override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged
        if (((changed and 0x51) xor 0x10) != 0 || !composer.skipping) {
            // Tapping only sets showDialog to true. Nothing here renders the dialog.
            IconButton(onClick = { setSwipeRefreshShowDialog(showDialog, true) }, content = ComposableSingletonsHomeActivityKt.lambda2)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
