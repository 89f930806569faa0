/*
 * Fans each lifecycle callback out over the entries map held by CoroutineEntryHolder. For every
 * key and value pair, it builds a callback-specific block and launches it in the stored coroutine
 * scope, one launch per entry. All eight callbacks share the same loop and launch arguments and
 * differ only in the block they construct. An empty map launches nothing. The class keeps no
 * record of which callback ran last, so it accepts any call order.
 */
package unnamed;


import kotlinx.coroutines.CoroutineScope;
import ads_mobile_sdk.n0;
import ads_mobile_sdk.o0;

import java.util.Map;

/**
 * Dispatches a lifecycle to a map of entries
 */
@SuppressWarnings("WeakerAccess")
public final class EntryLifecycleDispatcher extends CoroutineEntryHolder implements LifecycleEvents {

	public EntryLifecycleDispatcher(CoroutineScope scope, Map entries) {
		super(scope, entries);
	}

	@Override
	public void onCreate() {
		// Keys are read as String, so a map with a non-String key fails with ClassCastException at
		// the getKey assignment.
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) this.entries).entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			CoroutineScope scope = (CoroutineScope) this.scope;
			// The block gets the key, the value and a null third argument, and is then wrapped in
			// another object with a null second argument before launch.
			ads_mobile_sdk.s0 block = new ads_mobile_sdk.s0(key, value, null);
			kotlin.coroutines.e context = kotlin.coroutines.e.h;
			// These getClass() calls only force a NullPointerException if scope or context is
			// null, before launch is attempted.
			scope.getClass();
			context.getClass();
			CoroutineBuilders.launch(scope, context, null, new ads_mobile_sdk.wh3(block, null), 2);
		}

	}

	@Override
	public void onStart() {
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) this.entries).entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			CoroutineScope scope = (CoroutineScope) this.scope;
			ads_mobile_sdk.u0 block = new ads_mobile_sdk.u0(key, value, null);
			kotlin.coroutines.e context = kotlin.coroutines.e.h;
			scope.getClass();
			context.getClass();
			CoroutineBuilders.launch(scope, context, null, new ads_mobile_sdk.wh3(block, null), 2);
		}

	}

	@Override
	public void onRestart() {
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) this.entries).entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			CoroutineScope scope = (CoroutineScope) this.scope;
			// Only this block takes a fourth argument, 1, after the null.
			ads_mobile_sdk.j4 block = new ads_mobile_sdk.j4(key, value, null, 1);
			kotlin.coroutines.e context = kotlin.coroutines.e.h;
			scope.getClass();
			context.getClass();
			CoroutineBuilders.launch(scope, context, null, new ads_mobile_sdk.wh3(block, null), 2);
		}

	}

	@Override
	public void onLoad() {
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) this.entries).entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			CoroutineScope scope = (CoroutineScope) this.scope;
			// This block takes its arguments in a different order from the others: after the
			// leading 0 and null, value comes before key. Keep that order when editing.
			n0 block = new n0(0, null, value, key);
			kotlin.coroutines.e context = kotlin.coroutines.e.h;
			scope.getClass();
			context.getClass();
			CoroutineBuilders.launch(scope, context, null, new ads_mobile_sdk.wh3(block, null), 2);
		}

	}

	@Override
	public void onDestroy() {
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) this.entries).entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			CoroutineScope scope = (CoroutineScope) this.scope;
			o0 block = new o0(key, value, null);
			kotlin.coroutines.e context = kotlin.coroutines.e.h;
			scope.getClass();
			context.getClass();
			CoroutineBuilders.launch(scope, context, null, new ads_mobile_sdk.wh3(block, null), 2);
		}

	}

	@Override
	public void onPause() {
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) this.entries).entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			CoroutineScope scope = (CoroutineScope) this.scope;
			ads_mobile_sdk.p0 block = new ads_mobile_sdk.p0(key, value, null);
			kotlin.coroutines.e context = kotlin.coroutines.e.h;
			scope.getClass();
			context.getClass();
			CoroutineBuilders.launch(scope, context, null, new ads_mobile_sdk.wh3(block, null), 2);
		}

	}

	@Override
	public void onResume() {
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) this.entries).entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			CoroutineScope scope = (CoroutineScope) this.scope;
			ads_mobile_sdk.ol block = new ads_mobile_sdk.ol(key, value, null);
			kotlin.coroutines.e context = kotlin.coroutines.e.h;
			scope.getClass();
			context.getClass();
			CoroutineBuilders.launch(scope, context, null, new ads_mobile_sdk.wh3(block, null), 2);
		}

	}

	@Override
	public void onStop() {
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) this.entries).entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			CoroutineScope scope = (CoroutineScope) this.scope;
			ads_mobile_sdk.t0 block = new ads_mobile_sdk.t0(key, value, null);
			kotlin.coroutines.e context = kotlin.coroutines.e.h;
			scope.getClass();
			context.getClass();
			CoroutineBuilders.launch(scope, context, null, new ads_mobile_sdk.wh3(block, null), 2);
		}

	}
}
