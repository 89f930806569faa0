package com.bitmovin.player.base.internal

/** Something that holds resources or registrations until [dispose] releases them. */
interface Disposable {
    fun dispose()
}
