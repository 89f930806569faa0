/*
 * Reads two vertical cell-spacing sizes from resources once, at construction, and separately sorts
 * a messaging item into query, response or neither by its runtime subtype.
 */
package unnamed;

import android.content.res.Resources;

import com.gallelio.pad.R;

public final class CellSpacing {
    public final int itemSpacingDefault;
    public final int itemSpacingGroup;

    public enum MessageType {
        QUERY,
        RESPONSE,
        NONE
    }

    public CellSpacing(Resources resources) {
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        this.itemSpacingDefault = resources.getDimensionPixelSize(R.dimen.zui_cell_vertical_spacing_default);
        this.itemSpacingGroup = resources.getDimensionPixelSize(R.dimen.zui_cell_vertical_spacing_group);
    }

    public static MessageType classify(zendesk.classic.messaging.i iVar) {
        // An instance of j maps to RESPONSE, an instance of i_2 or h maps to QUERY, and anything
        // else, null included, yields NONE.
        return iVar instanceof zendesk.classic.messaging.i.j ? MessageType.RESPONSE : (iVar instanceof zendesk.classic.messaging.i.i_2 || (iVar instanceof zendesk.classic.messaging.i.h)) ? MessageType.QUERY : MessageType.NONE;
    }
}
