/*
 * A deferred two-operand call that stores a type code and two untyped operands, then on invoke
 * casts them to the types the chosen static method expects.
 */
package unnamed;

import com.braze.storage.v;
import com.braze.support.WebContentUtils;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class DeferredLookup implements Function0 {
	public final int type;
	public final Object first;
	public final Object second;

	public DeferredLookup(int type, Object first, Object second) {
		this.type = type;
		this.first = first;
		this.second = second;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		int type = this.type;
		Object second = this.second;
		Object first = this.first;
		switch (type) {
			case 0:
				// Type 0 requires both operands to be Strings; otherwise the cast throws
				// ClassCastException.
				return WebContentUtils.c((String) first, (String) second);
			default:
				// Any other type requires first to be a v and second a Set.
				return v.a((v) first, (Set) second);
		}
	}
}
