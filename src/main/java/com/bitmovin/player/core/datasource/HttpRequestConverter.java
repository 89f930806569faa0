/*
 * Maps between HTTP method names and DataSpec method codes, and rewrites a DataSpec from an
 * HttpRequest. Any code or name it does not recognise becomes GET. PreprocessingHttpDataSource
 * uses it to build the request passed to the preprocess callback and to apply the callback's
 * result.
 */
package com.bitmovin.player.core.datasource;

import com.bitmovin.player.api.network.HttpRequest;

import java.util.Collections;
import java.util.Map;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;

public abstract class HttpRequestConverter {
   // Method codes: 1 = GET, 2 = POST, 3 = HEAD
   private static final String toMethodName(int code) {
      // For example, code 0 or 7 takes the innermost branch and yields "GET".
      String method;
      if (code != 1) {
         if (code != 2) {
            if (code != 3) {
               method = "GET";
            } else {
               method = "HEAD";
            }
         } else {
            method = "POST";
         }
      } else {
         method = "GET";
      }

      return method;
   }

   // Unknown methods are treated as GET
   private static final int methodToCode(String method) {
      int code;
      // Each case compares on hashCode first and then checks equals, so a different string with
      // the same hash still falls back to code 1. The first case sets 1 without comparing, which
      // matches the default.
      switch (method.hashCode()) {
      case 70454:
         code = 1;
         break;
      case 2213344:
         if (method.equals("HEAD")) {
            code = 3;
         } else {
            code = 1;
         }
         break;
      case 2461856:
         if (method.equals("POST")) {
            code = 2;
         } else {
            code = 1;
         }
         break;
      default:
         code = 1;
      }

      return code;
   }

   /**
    * URI, method, body and headers all come from the request. Other DataSpec fields such as
    * position and length are kept from the original.
    */
   private static final DataSpec applyRequestOverrides(DataSpec dataSpec, HttpRequest request) {
      DataSpec.Builder builder = dataSpec.buildUpon();
      String url = request.getUrl();
      builder.setUri(Uri.parse(url));
      String method = request.getMethod();
      builder.setHttpMethod(methodToCode(method));
      builder.setHttpBody(request.getBody());
      Map headers = request.getHeaders();
      // A null header map becomes an empty map, so the DataSpec's headers are replaced with none
      // rather than left as they were.
      if (headers == null) {
         headers = Collections.emptyMap();
      }

      builder.setHttpRequestHeaders(headers);
      return builder.build();
   }

   public static final String codeToMethod(int code) {
      return toMethodName(code);
   }

   public static final DataSpec overrideRequest(DataSpec dataSpec, HttpRequest request) {
      return applyRequestOverrides(dataSpec, request);
   }
}
