/*
 * Composes a black column that fills the screen and centres the app's name above a progress bar,
 * both drawn in the same opaque colour. It reads no state, so it looks the same however far
 * start-up has got.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gallelio.pad.R

/**
 * The start screen while the start gate runs: the app's name and a progress bar.
 */
@Composable
fun AdditionalStartupAction(fragment: WelcomeFragment) {
    // fillMaxSize together with centred arrangement and alignment keeps the group in the middle on
    // any screen size or orientation.
    Column(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.app_name), color = Color(0xFFFFBF00), fontSize = 40.sp)
        Spacer(Modifier.height(24.dp))
        // With no progress value, LinearProgressIndicator runs its indeterminate animation, so the
        // bar keeps moving for as long as the screen is shown.
        LinearProgressIndicator(modifier = Modifier.width(240.dp), color = Color(0xFFFFBF00))
    }
}
