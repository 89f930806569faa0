/*
 * Recomposition callback that calls OfflineDownloadComposables.DownloadScreen again with the
 * captured item and click handler.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.offline_download.OfflineDownloadComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OfflineDownloadLambda implements Function2 {
    public final int changedFlags;
    public final DownloadUiState item;
    public final Function1 onClick;

    public OfflineDownloadLambda(DownloadUiState item, Function1 onClick, int changedFlags) {
        this.item = item;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // The arguments must be a Composer and an Integer, otherwise the casts throw.
        Composer composer2 = (Composer) composer;
        ((Integer) i).intValue();

        // The Integer argument is unused. The flags come from the captured value with bit 0 set,
        // so 0 becomes 1 and 4 becomes 5 before updateChangedFlags.
        int i2 = this.changedFlags;
        int i4 = i2 | 1;

        int updatedChangedFlags = ComposeIntUtils.updateChangedFlags(i4);

        DownloadUiState item = this.item;
        Function1 onClick = this.onClick;

        OfflineDownloadComposables.DownloadScreen(item, onClick, composer2, updatedChangedFlags);

        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
