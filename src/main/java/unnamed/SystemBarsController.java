/*
 * Controls the visibility, behaviour and light appearance of a window's system bars, choosing one
 * implementation by platform level when constructed. Below level 30 the work is done by setting
 * and clearing decor view system UI visibility bits and window flags, with behaviour kept in a
 * decor view tag. From level 30 hide, show and appearance go to a WindowInsetsController; a
 * window-backed Api30Impl keeps behaviour in the tag and visibility bits instead, and mirrors
 * light appearance there. Type bit 8 is passed to hide or show on the SoftKeyboardController's
 * impl rather than handled as a bar.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class SystemBarsController {
    public final Impl impl;

    /**
     * Defaults throw a NullPointerException (throw null), so a subclass must override each method
     * it will be asked for; only the navigation appearance pair has harmless defaults, reading
     * false and doing nothing.
     */
    public static class Impl {
        public int getSystemBarsBehavior() {
            throw null;
        }

        public void hide(int i) {
            throw null;
        }

        public boolean isAppearanceLightStatusBars() {
            throw null;
        }

        public boolean isAppearanceLightNavigationBars() {
            return false;
        }

        public void setAppearanceLightStatusBars(boolean z) {
            throw null;
        }

        public void setAppearanceLightNavigationBars(boolean z) {
        }

        public void setSystemBarsBehavior(int i) {
            throw null;
        }

        public void show(int i) {
            throw null;
        }
    }

    /**
     * Works only through the decor view's system UI visibility bits, window flags and view tag.
     */
    public static class BaseImpl extends Impl {
        public final SoftKeyboardController compat;
        public final Window window;

        public BaseImpl(Window window, SoftKeyboardController keyboardController) {
            this.window = window;
            this.compat = keyboardController;
        }

        @Override
        public final int getSystemBarsBehavior() {
            Object tag = this.window.getDecorView().getTag(356039078);
            // An unset tag reads as behaviour 1, so a window never given a behaviour reports 1.
            return tag != null ? ((Integer) tag).intValue() : 1;
        }

        @Override
        public final void hide(int i) {
            // Walks the single-bit types 1, 2, 4 up to 256, acting on 1, 2 and 8 only. Example: i
            // = 11 (bits 1, 2 and 8) adds visibility bits 4 and 2 and calls hide on the keyboard
            // controller's impl.
            for (int type = 1; type <= 256; type <<= 1) {
                if ((i & type) != 0) {
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 8) {
                                this.compat.impl.hide();
                            }
                        } else {
                            addSystemUiFlags(2);
                        }
                    } else {
                        addSystemUiFlags(4);
                    }
                }
            }
        }

        @Override
        public final void setSystemBarsBehavior(int i) {
            // The value is stored even when it matches no case below, so getSystemBarsBehavior
            // returns it while the visibility bits stay unchanged.
            this.window.getDecorView().setTag(356039078, Integer.valueOf(i));
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        return;
                    }
                    clearSystemUiFlags(2048);
                    addSystemUiFlags(4096);
                    return;
                }
                clearSystemUiFlags(4096);
                addSystemUiFlags(2048);
                return;
            }
            // Behaviour 0 clears both 2048 and 4096 (6144 is their sum); 1 keeps only 2048 and 2
            // keeps only 4096, each clearing the other first so this method never leaves both set.
            clearSystemUiFlags(6144);
        }

        @Override
        public final void show(int i) {
            // Mirror of hide, except that type 1 also clears window flag 1024, which hide never
            // sets.
            for (int type = 1; type <= 256; type <<= 1) {
                if ((i & type) != 0) {
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 8) {
                                this.compat.impl.show();
                            }
                        } else {
                            clearSystemUiFlags(2);
                        }
                    } else {
                        clearSystemUiFlags(4);
                        this.window.clearFlags(1024);
                    }
                }
            }
        }

        /**
         * Both helpers read the current visibility and change only the given bits.
         */
        public final void addSystemUiFlags(int i) {
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(i | decorView.getSystemUiVisibility());
        }

        public final void clearSystemUiFlags(int i) {
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility((~i) & decorView.getSystemUiVisibility());
        }
    }

    /**
     * Adds the light status bar bit 8192 to BaseImpl; the navigation pair keeps the Impl defaults,
     * so below level 26 it reads false and setting it does nothing.
     */
    public static class Api23Impl extends BaseImpl {
        public Api23Impl(Window window, SoftKeyboardController keyboardController) {
            super(window, keyboardController);
        }

        @Override
        public final boolean isAppearanceLightStatusBars() {
            return (this.window.getDecorView().getSystemUiVisibility() & 8192) != 0;
        }

        @Override
        public final void setAppearanceLightStatusBars(boolean z) {
            if (!z) {
                clearSystemUiFlags(8192);
            } else {
                // Turning light on also clears window flag 67108864 and adds Integer.MIN_VALUE
                // before setting the bit; turning it off clears the bit only and leaves the window
                // flags alone.
                Window window = this.window;
                window.clearFlags(67108864);
                window.addFlags(Integer.MIN_VALUE);
                addSystemUiFlags(8192);
            }
        }
    }

    /**
     * Same pattern as Api23Impl for the navigation bar, using visibility bit 16 and window flag
     * 134217728.
     */
    public static final class Api26Impl extends Api23Impl {
        public Api26Impl(Window window, SoftKeyboardController keyboardController) {
            super(window, keyboardController);
        }

        @Override
        public final boolean isAppearanceLightNavigationBars() {
            return (this.window.getDecorView().getSystemUiVisibility() & 16) != 0;
        }

        @Override
        public final void setAppearanceLightNavigationBars(boolean z) {
            if (!z) {
                clearSystemUiFlags(16);
                return;
            }
            this.window.clearFlags(134217728);
            this.window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(16);
        }
    }

    /**
     * Although it extends Api30Impl, it reads and writes behaviour only through the controller,
     * even when a window is present, so no tag or visibility bit is touched for it.
     */
    public static class Api28Impl extends Api30Impl {
        public Api28Impl(Window window, SoftKeyboardController keyboardController) {
            super(window, keyboardController);
        }

        public Api28Impl(WindowInsetsController windowInsetsController, SoftKeyboardController keyboardController) {
            super(windowInsetsController, keyboardController);
        }

        @Override
        public final int getSystemBarsBehavior() {
            return this.controller.getSystemBarsBehavior();
        }

        @Override
        public final void setSystemBarsBehavior(int i) {
            this.controller.setSystemBarsBehavior(i);
        }
    }

    /**
     * Window is null when built from a controller alone, and each path here that touches the decor
     * view checks that first.
     */
    public static class Api30Impl extends Impl {
        public final WindowInsetsController controller;
        public final SoftKeyboardController compat;
        public Window window;

        public Api30Impl(WindowInsetsController windowInsetsController, SoftKeyboardController keyboardController) {
            new IndexedMapBase<>();
            this.controller = windowInsetsController;
            this.compat = keyboardController;
        }

        @Override
        public int getSystemBarsBehavior() {
            // With a window, behaviour comes from the decor view tag, defaulting to 1, rather than
            // from the controller.
            Window window = this.window;
            if (window == null) {
                return this.controller.getSystemBarsBehavior();
            }
            Object tag = window.getDecorView().getTag(356039078);
            return tag != null ? ((Integer) tag).intValue() : 1;
        }

        @Override
        public final void hide(int i) {
            if ((i & 8) != 0) {
                this.compat.impl.hide();
            }
            // i & -9 clears only bit 8, which went to the keyboard controller; example: i = 9
            // calls its hide and passes 1 to the controller.
            this.controller.hide(i & (-9));
        }

        @Override
        public boolean isAppearanceLightStatusBars() {
            // A mask of 0 changes no appearance bits; the read that follows tests bit 8.
            this.controller.setSystemBarsAppearance(0, 0);
            return (this.controller.getSystemBarsAppearance() & 8) != 0;
        }

        @Override
        public boolean isAppearanceLightNavigationBars() {
            this.controller.setSystemBarsAppearance(0, 0);
            return (this.controller.getSystemBarsAppearance() & 16) != 0;
        }

        @Override
        public final void setAppearanceLightStatusBars(boolean z) {
            Window window = this.window;
            if (!z) {
                // With a window, the decor view bit is set or cleared together with the
                // controller's appearance bit.
                if (window != null) {
                    clearSystemUiFlags(8192);
                }
                // Appearance 0 with mask 8 clears only the light status bit; 8 with mask 8 sets
                // it.
                this.controller.setSystemBarsAppearance(0, 8);
                return;
            }
            if (window != null) {
                addSystemUiFlags(8192);
            }
            this.controller.setSystemBarsAppearance(8, 8);
        }

        @Override
        public final void setAppearanceLightNavigationBars(boolean z) {
            Window window = this.window;
            if (!z) {
                if (window != null) {
                    clearSystemUiFlags(16);
                }
                // Same as the status bar, using visibility bit 16 and appearance mask 16.
                this.controller.setSystemBarsAppearance(0, 16);
                return;
            }
            if (window != null) {
                addSystemUiFlags(16);
            }
            this.controller.setSystemBarsAppearance(16, 16);
        }

        @Override
        public void setSystemBarsBehavior(int i) {
            Window window = this.window;
            if (window == null) {
                // Without a window the controller takes the value; with one it is stored in the
                // tag and applied through the visibility bits, and the controller is not called.
                this.controller.setSystemBarsBehavior(i);
            } else {
                window.getDecorView().setTag(356039078, Integer.valueOf(i));
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            return;
                        }
                        clearSystemUiFlags(2048);
                        addSystemUiFlags(4096);
                        return;
                    }
                    clearSystemUiFlags(4096);
                    addSystemUiFlags(2048);
                    return;
                }
                clearSystemUiFlags(6144);
            }
        }

        @Override
        public final void show(int i) {
            if ((i & 8) != 0) {
                this.compat.impl.show();
            }
            this.controller.show(i & (-9));
        }

        /**
         * Both helpers dereference window unchecked, so they may run only when window is non-null,
         * as each call in this class ensures.
         */
        public final void addSystemUiFlags(int i) {
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(i | decorView.getSystemUiVisibility());
        }

        public final void clearSystemUiFlags(int i) {
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility((~i) & decorView.getSystemUiVisibility());
        }

        public Api30Impl(Window window, SoftKeyboardController keyboardController) {
            // Takes the controller from the window, then keeps the window so the decor view paths
            // are used.
            this(window.getInsetsController(), keyboardController);
            this.window = window;
        }
    }

    /**
     * Same as Api28Impl but reads appearance bits straight from the controller, without the
     * zero-mask call Api30Impl makes first.
     */
    public static final class Api35Impl extends Api28Impl {
        public Api35Impl(Window window, SoftKeyboardController keyboardController) {
            super(window, keyboardController);
        }

        public Api35Impl(WindowInsetsController windowInsetsController, SoftKeyboardController keyboardController) {
            super(windowInsetsController, keyboardController);
        }

        @Override
        public final boolean isAppearanceLightStatusBars() {
            return (this.controller.getSystemBarsAppearance() & 8) != 0;
        }

        @Override
        public final boolean isAppearanceLightNavigationBars() {
            return (this.controller.getSystemBarsAppearance() & 16) != 0;
        }
    }

    public SystemBarsController(View view, Window window) {
        SoftKeyboardController keyboardController = new SoftKeyboardController(view);
        int i = Build.VERSION.SDK_INT;
        // Level 35 and above gets Api35Impl, 30 to 34 the window-backed Api30Impl, 26 to 29
        // Api26Impl and anything lower Api23Impl.
        if (i >= 35) {
            this.impl = new Api35Impl(window, keyboardController);
            return;
        }
        if (i >= 30) {
            this.impl = new Api30Impl(window, keyboardController);
        } else if (i >= 26) {
            this.impl = new Api26Impl(window, keyboardController);
        } else {
            this.impl = new Api23Impl(window, keyboardController);
        }
    }

    @Deprecated
    public SystemBarsController(WindowInsetsController windowInsetsController) {
        // No window is kept on this path, so behaviour and appearance go only through the
        // controller, and the keyboard controller is also built from it.
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new Api35Impl(windowInsetsController, new SoftKeyboardController(windowInsetsController));
        } else {
            this.impl = new Api30Impl(windowInsetsController, new SoftKeyboardController(windowInsetsController));
        }
    }
}
