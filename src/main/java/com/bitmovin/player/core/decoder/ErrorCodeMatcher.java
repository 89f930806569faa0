/*
 * Tells whether an IOException is an HTTP invalid-response-code failure whose status code appears
 * in a given list.
 */
package com.bitmovin.player.core.decoder;

import androidx.media3.datasource.HttpDataSource;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ErrorCodeMatcher {
    public static final boolean matchesStatusCode(IOException iOException, List<Integer> list) {
        return matchesInvalidResponseCode(iOException, list);
    }

    private static final boolean matchesInvalidResponseCode(IOException iOException, List list) {
        Object statusCode = null;
        // Any other IOException leaves statusCode null, so the result is then true only if the
        // list itself holds null. Example: a 404 response checked against [404, 503] gives true;
        // checked against [500] it gives false.
        HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = iOException instanceof HttpDataSource.InvalidResponseCodeException ? (HttpDataSource.InvalidResponseCodeException) iOException : null;
        if (invalidResponseCodeException != null) {
            statusCode = Integer.valueOf(invalidResponseCodeException.responseCode);
        }
        return CollectionsKt.contains(list, statusCode);
    }
}
