/*
 * Passes a tag call's parameters on to Firebase Analytics and Amplify Analytics, with the
 * "function" parameter choosing the action. For setUserProperty, every other parameter becomes a
 * Firebase user property and also an attribute in one Amplify identify call under a fixed
 * placeholder id. For setUserID, only "user_id" is used, as the user id in both. Any other
 * function value does nothing.
 */
package com.gallelio.tracking.gtm

import com.amplifyframework.core.Amplify
import com.google.android.gms.tagmanager.CustomTagProvider
import unnamed.AnalyticsHolder
import unnamed.AnalyticsUserAttributes

class GTMFirebaseFunction : CustomTagProvider {
    override fun execute(parameters: MutableMap<String, Any?>) {
        val function = parameters[KEY_FUNCTION]
        val userProperties = mutableMapOf<String, Any?>()
        for ((key, value) in parameters) {
            // The selector key is left out so it never becomes a user property.
            if (key != KEY_FUNCTION) {
                userProperties[key] = value
            }
        }
        if (function == KEY_FUNCTION_SET_USER_PROPERTY) {
            for ((key, value) in userProperties) {
                var propertyValue = value?.toString()

                // An empty or null value goes to Firebase as null, so "" and a missing value are
                // treated alike.
                propertyValue = if (!propertyValue.isNullOrEmpty()) {
                    propertyValue
                } else {
                    null
                }
                AnalyticsHolder.firebaseAnalytics.setUserProperty(key, propertyValue)
            }
            val attributes = AnalyticsUserAttributes.Builder()
            for ((key, value) in userProperties) {
                // Only null values are skipped here, so an empty string still reaches Amplify as
                // "".
                value?.let { attributes.properties.add(key, it.toString()) }
            }
            Amplify.Analytics.identifyUser("_clickstream_user_id_unset", AnalyticsUserAttributes(attributes))
        } else if (function == KEY_FUNCTION_SET_USER_ID) {
            var userName = userProperties["user_id"]?.toString()
            userName = if (!userName.isNullOrEmpty()) {
                userName
            } else {
                null
            }
            AnalyticsHolder.firebaseAnalytics.setUserId(userName)
            // An empty or absent user_id goes to Firebase as null but to Amplify as an empty
            // string through orEmpty.
            Amplify.Analytics.identifyUser(
                userName.orEmpty(),
                AnalyticsUserAttributes(AnalyticsUserAttributes.Builder())
            )
        }
    }

    companion object {
        private const val KEY_FUNCTION = "function"
        private const val KEY_FUNCTION_SET_USER_ID = "setUserID"
        private const val KEY_FUNCTION_SET_USER_PROPERTY = "setUserProperty"
    }
}
