package unnamed

import com.amplifyframework.analytics.AnalyticsProperties
import com.amplifyframework.analytics.UserProfile

/**
 * User attributes handed to Amplify's identifyUser: a user profile whose custom properties are
 * collected in the builder's [Builder.properties].
 */
class AnalyticsUserAttributes(builder: Builder) :
    UserProfile(builder.customProperties(builder.properties.build())) {

    class Builder : UserProfile.Builder<Builder, AnalyticsUserAttributes>() {
        val properties: AnalyticsProperties.Builder = AnalyticsProperties.builder()

        override fun build(): AnalyticsUserAttributes = AnalyticsUserAttributes(this)
    }
}
