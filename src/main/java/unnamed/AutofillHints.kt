/*
 * Defines named autofill hints for credentials, postal addresses, payment cards, personal names,
 * phone numbers, gender, birth dates and one-time codes. Each constant is built by passing exactly
 * one hint string to TrackingUtils.wrapList, so every hint holds a single entry. The constants
 * live in the companion object AutofillHintsHolder. Callers can reach them through the interface
 * name without any instance.
 */
package unnamed

interface AutofillHints {
    companion object AutofillHintsHolder {
        /**
         * Account hints come first: username and password, then email. NEW_USERNAME and
         * NEW_PASSWORD are separate entries from USERNAME and PASSWORD.
         */
        val USERNAME = TrackingUtils.wrapList(
            "username"
        )
        val PASSWORD = TrackingUtils.wrapList(
            "password"
        )
        val EMAIL_ADDRESS = TrackingUtils.wrapList(
            "emailAddress"
        )
        val NEW_USERNAME = TrackingUtils.wrapList(
            "newUsername"
        )
        val NEW_PASSWORD = TrackingUtils.wrapList(
            "newPassword"
        )
        /**
         * Address hints are split between this block and ADDRESS_COUNTRY through
         * EXTENDED_POSTAL_CODE below.
         */
        val POSTAL_ADDRESS = TrackingUtils.wrapList(
            "postalAddress"
        )
        val POSTAL_CODE = TrackingUtils.wrapList(
            "postalCode"
        )
        /**
         * Card hints: number, security code, and the expiry given either as a whole date or as
         * month, year and day parts.
         */
        val CREDIT_CARD_NUMBER = TrackingUtils.wrapList(
            "creditCardNumber"
        )
        val CREDIT_CARD_SECURITY_CODE = TrackingUtils.wrapList(
            "creditCardSecurityCode"
        )
        val CREDIT_CARD_EXPIRATION_DATE = TrackingUtils.wrapList(
            "creditCardExpirationDate"
        )
        val CREDIT_CARD_EXPIRATION_MONTH = TrackingUtils.wrapList(
            "creditCardExpirationMonth"
        )
        val CREDIT_CARD_EXPIRATION_YEAR = TrackingUtils.wrapList(
            "creditCardExpirationYear"
        )
        val CREDIT_CARD_EXPIRATION_DAY = TrackingUtils.wrapList(
            "creditCardExpirationDay"
        )
        val ADDRESS_COUNTRY = TrackingUtils.wrapList(
            "addressCountry"
        )
        val ADDRESS_REGION = TrackingUtils.wrapList(
            "addressRegion"
        )
        val ADDRESS_LOCALITY = TrackingUtils.wrapList(
            "addressLocality"
        )
        val STREET_ADDRESS = TrackingUtils.wrapList(
            "streetAddress"
        )
        val EXTENDED_ADDRESS = TrackingUtils.wrapList(
            "extendedAddress"
        )
        val EXTENDED_POSTAL_CODE = TrackingUtils.wrapList(
            "extendedPostalCode"
        )
        /**
         * Name hints: a full name alongside given, family, middle, middle initial, prefix and
         * suffix parts.
         */
        val PERSON_NAME = TrackingUtils.wrapList(
            "personName"
        )
        val PERSON_GIVEN_NAME = TrackingUtils.wrapList(
            "personGivenName"
        )
        val PERSON_FAMILY_NAME = TrackingUtils.wrapList(
            "personFamilyName"
        )
        val PERSON_MIDDLE_NAME = TrackingUtils.wrapList(
            "personMiddleName"
        )
        val PERSON_MIDDLE_INITIAL = TrackingUtils.wrapList(
            "personMiddleInitial"
        )
        val PERSON_NAME_PREFIX = TrackingUtils.wrapList(
            "personNamePrefix"
        )
        val PERSON_NAME_SUFFIX = TrackingUtils.wrapList(
            "personNameSuffix"
        )
        /**
         * Phone hints: a full number, the device's own number, and country code and national part
         * separately.
         */
        val PHONE_NUMBER = TrackingUtils.wrapList(
            "phoneNumber"
        )
        val PHONE_NUMBER_DEVICE = TrackingUtils.wrapList(
            "phoneNumberDevice"
        )
        val PHONE_COUNTRY_CODE = TrackingUtils.wrapList(
            "phoneCountryCode"
        )
        val PHONE_NATIONAL = TrackingUtils.wrapList(
            "phoneNational"
        )
        val GENDER = TrackingUtils.wrapList(
            "gender"
        )
        /**
         * Birth date hints: a full date or its day, month and year parts.
         */
        val BIRTH_DATE_FULL = TrackingUtils.wrapList(
            "birthDateFull"
        )
        val BIRTH_DATE_DAY = TrackingUtils.wrapList(
            "birthDateDay"
        )
        val BIRTH_DATE_MONTH = TrackingUtils.wrapList(
            "birthDateMonth"
        )
        val BIRTH_DATE_YEAR = TrackingUtils.wrapList(
            "birthDateYear"
        )
        val SMS_OTP_CODE = TrackingUtils.wrapList(
            "smsOTPCode"
        )
    }
}
