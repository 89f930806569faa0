/*
 * Builds OAuth HMAC-SHA1 signatures. The key is the percent-encoded consumer secret and the
 * percent-encoded token secret joined by '&'. The request and parameters are turned into a
 * signature base string, which is MACed as UTF-8 bytes, and the result is base64-encoded into
 * text.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import oauth.signpost.exception.OAuthMessageSignerException;

public final class HmacSha1Signer extends MessageSignerBase {
    @Override
    public final String buildSignature(HttpRequestWrapper httpRequest, OAuthParameters params) throws OAuthMessageSignerException {
        try {
            // Both secrets are percent-encoded before joining, so an '&' inside a secret cannot be
            // mistaken for the separator.
            byte[] keyBytes = (OAuthUtils.percentEncode(this.consumerSecret) + '&' + OAuthUtils.percentEncode(this.tokenSecret)).getBytes("UTF-8");
            SecretKeySpec key = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            OAuthSignatureBuilder sbs = new OAuthSignatureBuilder();
            sbs.request = httpRequest;
            sbs.parameters = params;
            String sbsString = sbs.getSignatureBaseString();
            OAuthUtils.logDebug("SBS", sbsString);
            byte[] text = sbsString.getBytes("UTF-8");
            byte[] rawHmac = mac.doFinal(text);
            byte[] encoded = this.base64.encode(rawHmac);
            // trim removes any leading or trailing whitespace from the encoded text, so only the
            // base64 characters are returned.
            return new String(encoded).trim();
        } catch (GeneralSecurityException e) {
            throw new OAuthMessageSignerException(e);
        } catch (UnsupportedEncodingException e) {
            throw new OAuthMessageSignerException(e);
        }
    }
}
