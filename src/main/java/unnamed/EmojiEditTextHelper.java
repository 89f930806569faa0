/*
 * Attaches a text watcher to an EditText and installs one shared editable factory on it. The
 * factory is built once, under a lock, and while it is built the code tries to load a platform
 * class by name and records it in a static field.
 */
package unnamed;

import android.widget.EditText;

public final class EmojiEditTextHelper {
    /**
     * Built in the constructor; it holds the EditText and the watcher registered on it.
     */
    public final EmojiHelperImpl delegate;

    public EmojiEditTextHelper(EditText editText) {
        this.delegate = new EmojiHelperImpl(editText);
    }

    public static class EmojiHelperBase {
    }

    public static final class EmojiHelperImpl extends EmojiHelperBase {
        public final EditText editText;
        public final EditTextWatcher watcher;

        public EmojiHelperImpl(EditText editText) {
            this.editText = editText;
            EditTextWatcher textWatcher = new EditTextWatcher(editText);
            this.watcher = textWatcher;
            editText.addTextChangedListener(textWatcher);
            // Lazily create the shared factory once, guarded by double-checked locking
            if (ClassAwareEditableFactory.instance == null) {
                synchronized (ClassAwareEditableFactory.lock) {
                    if (ClassAwareEditableFactory.instance == null) {
                        ClassAwareEditableFactory factory = new ClassAwareEditableFactory();
                        try {
                            // The class is loaded without being initialized. Any failure is
                            // ignored, so editableClass is left unchanged and the factory is still
                            // published on the next line.
                            ClassAwareEditableFactory.editableClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, ClassAwareEditableFactory.class.getClassLoader());
                        } catch (Throwable ignored) {
                        }
                        ClassAwareEditableFactory.instance = factory;
                    }
                }
            }
            // The lock above guarantees instance is non-null here, and every helper shares this
            // same factory.
            editText.setEditableFactory(ClassAwareEditableFactory.instance);
        }
    }
}
