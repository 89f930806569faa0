/*
 * On a long press of a message, builds a popup menu with copy, retry and delete items anchored to
 * the message's container. Which items are visible depends on the actions collected in the set.
 * Choices go to a listener built from the message's ui config and name.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;

import com.gallelio.pad.R;

import java.util.HashSet;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final LinearLayout container;
    public final MessageOptions messageInfo;

    public MessageLongClickListener(MessageOptions messageOptions, LinearLayout linearLayout) {
        this.container = linearLayout;
        this.messageInfo = messageOptions;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Holds the actions whose menu items will be visible.
        HashSet hashSet = new HashSet(2);
        if (((zendesk.classic.messaging.i.i_2.a) null).FAILED == null) {
            hashSet.add(MessageAction.DELETE);
            hashSet.add(MessageAction.RETRY);
        } else if (((zendesk.classic.messaging.i.i_2.a) null).FAILED_NO_RETRY == null) {
            hashSet.add(MessageAction.DELETE);
        }
        MessageOptions options = this.messageInfo;
        MessageActionListener actionListener = new MessageActionListener(options.uiConfig, options.name);
        LinearLayout linearLayout = this.container;
        PopupMenuHolder popupMenuHolder = new PopupMenuHolder(linearLayout.getContext(), linearLayout);
        // Items 0, 1 and 2 are shown or hidden below as copy, retry and delete, so their order in
        // the inflated menu must match.
        new MenuXmlInflater(linearLayout.getContext()).inflate(R.menu.zui_message_options_copy_retry_delete, popupMenuHolder.menu);
        popupMenuHolder.callback = actionListener;
        androidx.appcompat.view.menu.i popupHelper = popupMenuHolder.menuPopup;
        popupHelper.f = GravityCompat.END;
        popupMenuHolder.menu.getItem(0).setVisible(hashSet.contains(MessageAction.COPY));
        popupMenuHolder.menu.getItem(1).setVisible(hashSet.contains(MessageAction.RETRY));
        popupMenuHolder.menu.getItem(2).setVisible(hashSet.contains(MessageAction.DELETE));
        // When popupHelper.b() returns false, the helper is shown at offset 0,0 only if its e
        // field is set. Otherwise an anchor message is reported, and false tells the view the
        // press was not consumed.
        if (!popupHelper.b()) {
            if (popupHelper.e != null) {
                popupHelper.d(0, 0, false, false);
                return true;
            }
            CoroutineAssert.report("MenuPopupHelper cannot be used without an anchor");
            return false;
        }
        return true;
    }
}
