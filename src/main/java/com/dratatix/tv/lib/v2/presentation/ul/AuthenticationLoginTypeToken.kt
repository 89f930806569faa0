/*
 * Gson type token that captures List<Map<String, Any>> for generic deserialization.
 */
package com.dratatix.tv.lib.v2.presentation.ul

import com.google.gson.reflect.TypeToken

class AuthenticationLoginTypeToken : TypeToken<List<Map<String, Any>>>() {}
