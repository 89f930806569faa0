package unnamed

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/** An on/off switch that reports turning on and turning off separately. */
@Composable
fun SwitchShadcn(checked: Boolean, onTurnOn: () -> Unit, onTurnOff: () -> Unit) {
    Switch(checked = checked, onCheckedChange = { if (it) onTurnOn() else onTurnOff() })
}
