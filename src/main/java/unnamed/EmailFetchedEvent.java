package unnamed;

/** Posted when Facebook hands over the e-mail of a signed-in account that had none. */
public final class EmailFetchedEvent {
    public final String email;

    public EmailFetchedEvent(String email) {
        this.email = email;
    }
}
