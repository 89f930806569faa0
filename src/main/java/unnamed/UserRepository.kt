package unnamed

/** The user's side of the start and guide screens. */
class UserRepository {
    /** Whether the guide is laid out for a phone. */
    suspend fun isPhoneUser(): Boolean = BaseApplication.isPhone()
}
