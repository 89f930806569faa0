/*
 * Handles a click in one of two ways fixed at construction, and target holds the object that the
 * chosen branch casts. Mode 0 drives an androidx.navigation controller. When its h() returns 1, it
 * relaunches at an enclosing graph if the activity's intent has no deepLinkIds extra, or else
 * rebuilds the recorded deep-link stack and finishes the activity; any other h() value leads to
 * o(). Mode 1 passes the click to RequestActivity.W.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Pair;

import zendesk.support.request.RequestActivity;

public final class DeepLinkClickListener implements View.OnClickListener {

	/**
	 * The navigation constructor sets 0 and the RequestActivity one sets 1; onClick sends every
	 * value other than 0 to the RequestActivity branch.
	 */
	public final int mode;

	public final Object target;

	public DeepLinkClickListener(androidx.navigation.c navController, AppBarConfig config) {
		this.mode = 0;
		this.target = navController;
	}

	@Override
	public final void onClick(View view) {
		int mode = this.mode;
		Object target = this.target;
		switch (mode) {
			case 0: {
				androidx.navigation.c navController = (androidx.navigation.c) target;
				navController.g();
				Activity activity = navController.b_4;
				if (navController.h() == 1) {
					Intent intent;
					BaseBundle extras;
					// Extras are null when there is no activity or no intent, and that leads into
					// the relaunch path below.
					if (activity != null && (intent = activity.getIntent()) != null) {
						extras = intent.getExtras();
					} else {
						extras = null;
					}
					if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
						// Not launched from a deep link: relaunch up to the nearest parent destination
						androidx.navigation.g currentDestination = navController.g();
						int destinationId = currentDestination.o;
						// Climbs the parent chain, comparing each parent's s with the o of the
						// child just left, and the first mismatch is relaunched. Example: current
						// o=5, parent s=5 with o=10, grandparent s=3; the parent matches,
						// destinationId becomes 10, and the grandparent is relaunched. If every
						// parent matches, nothing happens.
						for (androidx.navigation.i parent = currentDestination.i; parent != null; parent = parent.i) {
							if (parent.s != destinationId) {
								Bundle args = new Bundle();
								// The launch intent is forwarded only when it carries a data URI,
								// and arguments from any graph match for it are merged in.
								if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
									args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
									androidx.navigation.i graph = navController.k(navController.g_3);
									androidx.navigation.g.b match = graph.l(new DeepLinkRequest(Objects.requireNonNull(activity.getIntent())), true, graph);
									if ((match != null ? match.i : null) != null) {
										args.putAll(match.h.b(match.i));
									}
								}
								androidx.navigation.e builder = new androidx.navigation.e(navController);
								int parentId = parent.o;
								ArrayList destinations = builder.d;
								// Clearing the list leaves the chosen parent as the only
								// destination, and c() follows each change to the list, as in the
								// rebuild loop.
								destinations.clear();
								destinations.add(new androidx.navigation.e.a(parentId, null));
								builder.c();
								builder.b.putExtra("android-support-nav:controller:deepLinkExtras", args);
								builder.a().d();
								if (activity != null) {
									activity.finish();
								}
								return;
							}
							destinationId = parent.o;
						}
						return;
					}
					if (navController.f_3) {
						// Launched from a deep link: rebuild the generated back stack
						Intent launchIntent = activity.getIntent();
						Bundle launchExtras = launchIntent.getExtras();
						int[] deepLinkIds = launchExtras.getIntArray("android-support-nav:controller:deepLinkIds");
						ArrayList ids = new ArrayList<>(deepLinkIds.length);
						int index = 0;
						for (int id : deepLinkIds) {
							ids.add(Integer.valueOf(id));
						}
						ArrayList deepLinkArgs = launchExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
						// At least two ids are needed, since the last is taken off as the leaf and
						// the rest form the stack. For example, [1, 4, 7] checks leaf 7 and
						// rebuilds [1, 4]. The last args bundle is removed as well, so both lists
						// stay aligned.
						if (ids.size() >= 2) {
							int leafId = ((Number) ListUtils2.removeLast(ids)).intValue();
							if (deepLinkArgs != null) {
								Bundle leafArgs = (Bundle) ListUtils2.removeLast(deepLinkArgs);
							}
							androidx.navigation.g leaf = androidx.navigation.c.e(leafId, navController.i(), null, false);
							if (leaf instanceof androidx.navigation.i) {
								leafId = androidx.navigation.i.a.a((androidx.navigation.i) leaf).o;
							}
							androidx.navigation.g current = navController.g();
							// The stack is rebuilt only when the leaf id, or the id a.a returns
							// for a graph leaf, matches the current destination; otherwise the
							// click does nothing.
							if (current != null && leafId == current.o) {
								androidx.navigation.e builder = new androidx.navigation.e(navController);
								Bundle args = BundleUtils.bundleOf(new Pair<>("android-support-nav:controller:deepLinkIntent", launchIntent));
								Bundle extraArgs = launchExtras.getBundle("android-support-nav:controller:deepLinkExtras");
								if (extraArgs != null) {
									args.putAll(extraArgs);
								}
								builder.b.putExtra("android-support-nav:controller:deepLinkExtras", args);
								int size = ids.size();
								int position = 0;
								while (position < size) {
									Object idValue = ids.get(position);
									position++;
									int nextIndex = index + 1;
									if (index < 0) {
										ListUtils.throwIndexOverflow();
										throw null;
									}
									int destinationId = ((Number) idValue).intValue();
									// Each id gets the args bundle at the same position, or null
									// when no args list was saved.
									Bundle destinationArgs = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index) : null;
									androidx.navigation.e.a destination = new androidx.navigation.e.a(destinationId, destinationArgs);
									builder.d.add(destination);
									builder.c();
									index = nextIndex;
								}
								builder.a().d();
								activity.finish();
							}
						}
					}
				} else {
					navController.o();
				}
				return;
			}
			default: {
				RequestActivity.W((RequestActivity) target, view);
				return;
			}
		}
	}

	public DeepLinkClickListener(RequestActivity activity) {
		this.mode = 1;
		this.target = activity;
	}
}
