package unnamed;

/** A person a notification is about; NotificationBuilder keeps a list of them. */
public class PersonItem {
    public CharSequence name;
}
