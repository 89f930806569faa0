package com.dratatix.tv.lib.v2.presentation.profile

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * The on/off switch of the video-ad debug row. It starts at [checked], keeps its own position and
 * reports each change to [onCheckedChange].
 */
@Composable
fun VideoAdSwitch(onCheckedChange: (Boolean) -> Unit, modifier: Modifier?, checked: Boolean, enabled: Boolean?) {
    var on by remember { mutableStateOf(checked) }
    Switch(
        checked = on,
        onCheckedChange = { on = it; onCheckedChange(it) },
        modifier = modifier ?: Modifier,
        enabled = enabled ?: true
    )
}
