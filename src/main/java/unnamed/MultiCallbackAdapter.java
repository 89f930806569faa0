/*
 * A stateless adapter that implements several unrelated callback interfaces, each forwarding to
 * one fixed library call. It covers a casting-dialog confirmation, a Tink primitive constructor
 * for AES-EAX keys, and a bundle creator for timeline periods. It also covers a DRM event
 * consumer, a supplier of predefined streaming AEAD parameters, and a redirect handler that
 * follows every redirect.
 */
package unnamed;

import android.os.Bundle;
import android.view.autofill.AutofillManager;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;
import com.google.crypto.tink.subtle.AesEaxJce;
import com.dratatix.tv.lib.function.bigscreen.CastingHelper;
import com.dratatix.tv.lib.view.dialog.CastingDisconnectDialog;

import java.security.GeneralSecurityException;

import org.chromium.net.UrlResponseInfo;
import org.chromium.net.apihelpers.RedirectHandler;
import org.chromium.net.apihelpers.RedirectHandlers;

public final class MultiCallbackAdapter implements CastingDisconnectDialog.IConfirmListener,
		PrimitiveConstructor.PrimitiveConstructionFunction, Consumer, TinkBugException.ThrowingSupplier,
		RedirectHandler, Bundleable.Creator {
	/**
	 * Plain cast; throws ClassCastException when the service is not an AutofillManager.
	 */
	public static AutofillManager toAutofillManager(Object service) {
		return (AutofillManager) service;
	}

	@Override
	public final void confirmClick() {
		// Confirming the dialog disconnects casting through CastingHelper.
		CastingHelper.disconnectCastForLanguageError();
	}

	@Override
	public final Object constructPrimitive(Key key) throws GeneralSecurityException {
		// The key must be an AesEaxKey; any other key type fails the cast before construction.
		return AesEaxJce.create((AesEaxKey) key);
	}

	@Override
	public final Bundleable fromBundle(Bundle bundle) {
		// Delegates to the Timeline.Period creator, so the bundle must describe a period.
		return Timeline.Period.CREATOR.fromBundle(bundle);
	}

	/**
	 * dispatcher must be a DrmSessionEventListener.EventDispatcher, otherwise the cast throws.
	 */
	@Override
	public final void accept(Object dispatcher) {
		((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysRemoved();
	}

	@Override
	public final Object get() {
		// Returns the same predefined parameter set on every call.
		return PredefinedStreamingAeadParameters.AES256_CTR_HMAC_SHA256_4KB;
	}

	@Override
	public final boolean shouldFollowRedirect(UrlResponseInfo urlResponseInfo, String newLocationUrl) throws Exception {
		// Delegates to a handler that approves every redirect regardless of the new location.
		return RedirectHandlers.alwaysFollow().shouldFollowRedirect(urlResponseInfo, newLocationUrl);
	}
}
