/*
 * Keeps a messaging notification style in two forms: apply builds a framework
 * Notification.MessagingStyle for the builder, while addCompatExtras writes the same data into a
 * Bundle and restoreFromCompatExtras reads it back. Current and historic messages are Message2
 * values, turned into bundles by toBundles and back by fromBundles. The Api24Impl, Api26Impl and
 * Api28Impl classes hold framework calls that need those API levels, and callers check
 * Build.VERSION.SDK_INT before using them. apply also settles isGroupConversation, which
 * addCompatExtras needs to be non-null whenever a conversation title is set.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class MessagingStyleCompat extends NotificationStyle {
    public CharSequence conversationTitle;
    /**
     * Null means not decided yet. apply replaces null with a concrete value, and
     * restoreFromCompatExtras sets it only when the extras carry the key.
     */
    public Boolean isGroupConversation;
    /**
     * Non-null after the one-argument constructor; the no-argument constructor leaves it null
     * until restoreFromCompatExtras fills it.
     */
    public PersonItem user;
    /**
     * Current messages, added to the style in order and stored under android.messages.
     */
    public final ArrayList messages = new ArrayList();
    /**
     * Older messages. apply adds them only on API 26 and above, but the extras keep them on every
     * level.
     */
    public final ArrayList historicMessages = new ArrayList();

    /**
     * Calls that exist from API 24; the Api26 and Api28 classes below are only reached after an
     * SDK_INT check.
     */
    public static final class Api24Impl {
        public static Notification.MessagingStyle addMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
            return messagingStyle.addMessage(message);
        }

        public static Notification.MessagingStyle createStyle(CharSequence charSequence) {
            return new Notification.MessagingStyle(charSequence);
        }

        public static Notification.MessagingStyle setConversationTitle(Notification.MessagingStyle messagingStyle, CharSequence charSequence) {
            return messagingStyle.setConversationTitle(charSequence);
        }
    }

    public static final class Api26Impl {
        public static Notification.MessagingStyle addHistoricMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
            return messagingStyle.addHistoricMessage(message);
        }
    }

    public static final class Api28Impl {
        public static Notification.MessagingStyle fromPerson(Person person) {
            return new Notification.MessagingStyle(person);
        }

        public static Notification.MessagingStyle setGroupConversation(Notification.MessagingStyle messagingStyle, boolean groupConversation) {
            return messagingStyle.setGroupConversation(groupConversation);
        }
    }

    /**
     * One message: text, time in milliseconds, an optional sender, and optional data given as a
     * MIME type with a URI. extras is never null and is always written out, even when empty.
     */
    public static final class Message2 {
        public String dataMimeType;
        public Uri dataUri;
        public final Bundle extras = new Bundle();
        public final CharSequence text;
        public final long timestampMillis;
        public final PersonItem sender;

        public static final class Api24MessageImpl {
            public static Notification.MessagingStyle.Message createMessage(CharSequence charSequence, long timestamp, CharSequence senderName) {
                return new Notification.MessagingStyle.Message(charSequence, timestamp, senderName);
            }

            public static Notification.MessagingStyle.Message setData(Notification.MessagingStyle.Message message, String str, Uri uri) {
                return message.setData(str, uri);
            }
        }

        public static final class Api28MessageImpl {
            /**
             * android.app.Person is already Parcelable, so this returns it unchanged, typed for
             * Bundle.putParcelable.
             */
            public static Parcelable toParcelable(Person person) {
                return person;
            }

            public static Notification.MessagingStyle.Message createMessage(CharSequence charSequence, long timestamp, Person person) {
                return new Notification.MessagingStyle.Message(charSequence, timestamp, person);
            }
        }

        public Message2(CharSequence text, long timestamp, PersonItem sender) {
            this.text = text;
            this.timestampMillis = timestamp;
            this.sender = sender;
        }

        /**
         * Entries that are not Bundles, or that lack text or time, are skipped. The sender comes
         * from the first key present: person as a PersonItem bundle, then sender_person on API 28
         * and above, then a plain sender name giving a PersonItem with only name set, and
         * otherwise null. Example: a Bundle with text, time and sender, a Bundle with only text,
         * and a non-Bundle give a one-item list.
         */
        public static ArrayList fromBundles(Parcelable[] parcelables) {
            ArrayList list = new ArrayList(parcelables.length);
            for (int i = 0; i < parcelables.length; i++) {
                Parcelable parcelable = parcelables[i];
                if (parcelable instanceof Bundle) {
                    Bundle bundle = (Bundle) parcelable;
                    Message2 message = null;
                    try {
                        if (bundle.containsKey("text") && bundle.containsKey("time")) {
                            PersonItem person;
                            if (bundle.containsKey("person")) {
                                person = PersonItem.fromBundle(bundle.getBundle("person"));
                            } else if (bundle.containsKey("sender_person") && Build.VERSION.SDK_INT >= 28) {
                                person = PersonItem.Converter.fromAndroidPerson((Person) bundle.getParcelable("sender_person"));
                            } else if (bundle.containsKey("sender")) {
                                CharSequence senderName = bundle.getCharSequence("sender");
                                person = new PersonItem();
                                person.name = senderName;
                                person.icon = null;
                                person.uri = null;
                                person.key = null;
                                person.isBot = false;
                                person.isImportant = false;
                            } else {
                                person = null;
                            }
                            message = new Message2(bundle.getCharSequence("text"), bundle.getLong("time"), person);
                            // Data is kept only when both type and uri are present.
                            if (bundle.containsKey("type") && bundle.containsKey("uri")) {
                                String string = bundle.getString("type");
                                Uri uri = (Uri) bundle.getParcelable("uri");
                                message.dataMimeType = string;
                                message.dataUri = uri;
                            }
                            if (bundle.containsKey("extras")) {
                                message.extras.putAll(bundle.getBundle("extras"));
                            }
                        }
                    } catch (ClassCastException e) {
                    }
                    // A ClassCastException drops the entry if it is thrown before the message is
                    // built; if it is thrown after that, the partly filled message is still added.
                    if (message != null) {
                        list.add(message);
                    }
                }
            }
            return list;
        }

        /**
         * Inverse of fromBundles. The plain sender name is always written, plus sender_person on
         * API 28 and above or a person bundle below, so either path of fromBundles can read the
         * sender back. A null text is left out, and fromBundles then skips that message.
         */
        public static Bundle[] toBundles(ArrayList list) {
            Bundle[] bundles = new Bundle[list.size()];
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Message2 message = (Message2) list.get(i);
                PersonItem personItem = message.sender;
                Bundle bundle = new Bundle();
                CharSequence text = message.text;
                if (text != null) {
                    bundle.putCharSequence("text", text);
                }
                bundle.putLong("time", message.timestampMillis);
                if (personItem != null) {
                    bundle.putCharSequence("sender", personItem.name);
                    if (Build.VERSION.SDK_INT >= 28) {
                        bundle.putParcelable("sender_person", Api28MessageImpl.toParcelable(PersonItem.Converter.toAndroidPerson(personItem)));
                    } else {
                        bundle.putBundle("person", personItem.toBundle());
                    }
                }
                String mimeType = message.dataMimeType;
                if (mimeType != null) {
                    bundle.putString("type", mimeType);
                }
                Uri uri = message.dataUri;
                if (uri != null) {
                    bundle.putParcelable("uri", uri);
                }
                bundle.putBundle("extras", message.extras);
                bundles[i] = bundle;
            }
            return bundles;
        }

        /**
         * On API 28 and above the sender goes in as a Person, and below that only its name; a null
         * sender gives a message with no sender. Data is set only when a MIME type is present,
         * even if its URI is null.
         */
        public final Notification.MessagingStyle.Message toFrameworkMessage() {
            Notification.MessagingStyle.Message createMessage;
            PersonItem personItem = this.sender;
            if (Build.VERSION.SDK_INT >= 28) {
                createMessage = Api28MessageImpl.createMessage(this.text, this.timestampMillis, personItem != null ? PersonItem.Converter.toAndroidPerson(personItem) : null);
            } else {
                createMessage = Api24MessageImpl.createMessage(this.text, this.timestampMillis, personItem != null ? personItem.name : null);
            }
            String mimeType = this.dataMimeType;
            if (mimeType != null) {
                Api24MessageImpl.setData(createMessage, mimeType, this.dataUri);
            }
            return createMessage;
        }
    }

    public MessagingStyleCompat(PersonItem user) {
        // A null or empty name is rejected. If Logger3.fail returns, `throw null` raises
        // NullPointerException, so construction never completes.
        if (TextUtils.isEmpty(user.name)) {
            Logger3.fail("User's name must not be empty.");
            throw null;
        }
        this.user = user;
    }

    @Override // unnamed.NotificationStyle
    public final void addCompatExtras(Bundle bundle) {
        super.addCompatExtras(bundle);
        // The title always goes under the hidden key, and under the public key only for a group
        // conversation. Message arrays are written only when non-empty, and the group flag only
        // once it is decided.
        bundle.putCharSequence("android.selfDisplayName", this.user.name);
        bundle.putBundle("android.messagingStyleUser", this.user.toBundle());
        bundle.putCharSequence("android.hiddenConversationTitle", this.conversationTitle);
        if (this.conversationTitle != null && this.isGroupConversation.booleanValue()) {
            bundle.putCharSequence("android.conversationTitle", this.conversationTitle);
        }
        ArrayList list = this.messages;
        if (!list.isEmpty()) {
            bundle.putParcelableArray("android.messages", Message2.toBundles(list));
        }
        ArrayList historic = this.historicMessages;
        if (!historic.isEmpty()) {
            bundle.putParcelableArray("android.messages.historic", Message2.toBundles(historic));
        }
        Boolean groupConversation = this.isGroupConversation;
        if (groupConversation != null) {
            bundle.putBoolean("android.isGroupConversation", groupConversation.booleanValue());
        }
    }

    @Override // unnamed.NotificationStyle
    public final void apply(BuilderContext builderContext) {
        boolean groupConversation;
        NotificationBuilder notificationBuilder = this.mBuilder;
        // A title implies a group conversation only for an app targeting below 28 with the flag
        // undecided; in every other case an undecided flag means false. Example: target 27, title
        // set and flag null gives true; target 30 with flag null gives false.
        if (notificationBuilder != null && notificationBuilder.context.getApplicationInfo().targetSdkVersion < 28 && this.isGroupConversation == null) {
            groupConversation = this.conversationTitle != null;
        } else {
            Boolean current = this.isGroupConversation;
            groupConversation = current != null ? current.booleanValue() : false;
        }
        // Storing the decision means later addCompatExtras calls see a non-null flag.
        this.isGroupConversation = Boolean.valueOf(groupConversation);
        // API 28 and above build the style from the user as a Person; older levels use only the
        // user's name.
        Notification.MessagingStyle style = Build.VERSION.SDK_INT >= 28 ? Api28Impl.fromPerson(PersonItem.Converter.toAndroidPerson(this.user)) : Api24Impl.createStyle(this.user.name);
        Iterator it = this.messages.iterator();
        while (it.hasNext()) {
            Api24Impl.addMessage(style, ((Message2) it.next()).toFrameworkMessage());
        }
        // Historic messages are left out of the framework style below API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            Iterator historicIt = this.historicMessages.iterator();
            while (historicIt.hasNext()) {
                Api26Impl.addHistoricMessage(style, ((Message2) historicIt.next()).toFrameworkMessage());
            }
        }
        // Below 28 the title is set only for group conversations. From 28 on it is always set, and
        // setGroupConversation carries the group flag.
        if (this.isGroupConversation.booleanValue() || Build.VERSION.SDK_INT >= 28) {
            Api24Impl.setConversationTitle(style, this.conversationTitle);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            Api28Impl.setGroupConversation(style, this.isGroupConversation.booleanValue());
        }
        // builderContext must be a CompatBuilder; its framework builder receives the finished
        // style.
        style.setBuilder(((CompatBuilder) builderContext).builder);
    }

    @Override // unnamed.NotificationStyle
    public final void clearCompatExtraKeys(Bundle bundle) {
        // Removes all seven keys that addCompatExtras can write, after the superclass call.
        super.clearCompatExtraKeys(bundle);
        bundle.remove("android.messagingStyleUser");
        bundle.remove("android.selfDisplayName");
        bundle.remove("android.conversationTitle");
        bundle.remove("android.hiddenConversationTitle");
        bundle.remove("android.messages");
        bundle.remove("android.messages.historic");
        bundle.remove("android.isGroupConversation");
    }

    @Override // unnamed.NotificationStyle
    public final String getClassName() {
        // Fixed class name string that this style reports through the NotificationStyle override.
        return "androidx.core.app.NotificationCompat$MessagingStyle";
    }

    @Override // unnamed.NotificationStyle
    public final void restoreFromCompatExtras(Bundle bundle) {
        super.restoreFromCompatExtras(bundle);
        // Current messages are cleared first, so restoring twice does not duplicate them.
        this.messages.clear();
        // The full user bundle wins. Without it, a PersonItem is built from the self display name
        // with every other field cleared.
        if (bundle.containsKey("android.messagingStyleUser")) {
            this.user = PersonItem.fromBundle(bundle.getBundle("android.messagingStyleUser"));
        } else {
            String selfName = bundle.getString("android.selfDisplayName");
            PersonItem person = new PersonItem();
            person.name = selfName;
            person.icon = null;
            person.uri = null;
            person.key = null;
            person.isBot = false;
            person.isImportant = false;
            this.user = person;
        }
        CharSequence charSequence = bundle.getCharSequence("android.conversationTitle");
        this.conversationTitle = charSequence;
        // A missing public title falls back to the hidden one, so a non-group title written by
        // addCompatExtras comes back.
        if (charSequence == null) {
            this.conversationTitle = bundle.getCharSequence("android.hiddenConversationTitle");
        }
        Parcelable[] parcelableArray = bundle.getParcelableArray("android.messages");
        if (parcelableArray != null) {
            this.messages.addAll(Message2.fromBundles(parcelableArray));
        }
        Parcelable[] historicArray = bundle.getParcelableArray("android.messages.historic");
        if (historicArray != null) {
            this.historicMessages.addAll(Message2.fromBundles(historicArray));
        }
        // Without the key, the flag keeps its current value.
        if (bundle.containsKey("android.isGroupConversation")) {
            this.isGroupConversation = Boolean.valueOf(bundle.getBoolean("android.isGroupConversation"));
        }
    }

    /**
     * Leaves user null; on this path restoreFromCompatExtras is what sets it.
     */
    public MessagingStyleCompat() {
    }
}
