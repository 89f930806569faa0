/*
 * Holder of six public view references for one item, with no constructor or behaviour of its own.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public TextView detail;
	public ImageView thumbnail;
	public View container;
}
