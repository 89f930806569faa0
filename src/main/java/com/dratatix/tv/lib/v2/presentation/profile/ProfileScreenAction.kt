package com.dratatix.tv.lib.v2.presentation.profile

/** An action of the profile screen, handed to its action callback. */
sealed interface ProfileScreenAction {
    object Clicked : ProfileScreenAction
}
