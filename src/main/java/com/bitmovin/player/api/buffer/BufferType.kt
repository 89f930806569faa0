/*
 * The two buffer directions a BufferLevel can describe.
 */
package com.bitmovin.player.api.buffer

enum class BufferType { ForwardDuration, BackwardDuration }
