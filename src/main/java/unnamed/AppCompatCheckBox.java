/*
 * A CheckBox with support tinting for its background, button drawable and compound drawables, plus
 * emoji text processing, each handled by its own helper. The constructor creates the button,
 * background and text helpers in that order and loads each from the same attributes and default
 * style, then loads the emoji helper. Overrides call the platform first and then the matching
 * helper, so tints are reapplied whenever a drawable or the drawable state changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.gallelio.pad.R;

public class AppCompatCheckBox extends CheckBox implements SupportButtonTintable {
    /**
     * Not final: getEmojiTextViewHelper creates it on first use, so it is available whenever it is
     * first needed.
     */
    private EmojiTextViewHelper2 mAppCompatEmojiTextHelper;
    /**
     * The final helpers are still null while the CheckBox superclass constructor runs, because
     * Java assigns them only after super returns; overrides that may be called from there check
     * for null and do nothing.
     */
    private final BackgroundTintHelper mBackgroundTintHelper;
    private final CompoundButtonHelper mCompoundButtonHelper;
    private final TextHelper mTextHelper;

    public AppCompatCheckBox(Context context) {
        this(context, null);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        BackgroundTintHelper mBackgroundTintHelper = this.mBackgroundTintHelper;
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySupportBackgroundTint();
        }
        TextHelper mTextHelper = this.mTextHelper;
        if (mTextHelper != null) {
            mTextHelper.applyCompoundDrawablesTints();
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper mBackgroundTintHelper = this.mBackgroundTintHelper;
        if (mBackgroundTintHelper != null) {
            return mBackgroundTintHelper.getSupportBackgroundTintList();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper mBackgroundTintHelper = this.mBackgroundTintHelper;
        if (mBackgroundTintHelper != null) {
            return mBackgroundTintHelper.getSupportBackgroundTintMode();
        }
        return null;
    }

    @Override
    public ColorStateList getSupportButtonTintList() {
        CompoundButtonHelper mCompoundButtonHelper = this.mCompoundButtonHelper;
        if (mCompoundButtonHelper != null) {
            return mCompoundButtonHelper.buttonTintList;
        }
        return null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        CompoundButtonHelper mCompoundButtonHelper = this.mCompoundButtonHelper;
        if (mCompoundButtonHelper != null) {
            return mCompoundButtonHelper.buttonTintMode;
        }
        return null;
    }

    /**
     * These two getters and their setters use mTextHelper without a null check, so they rely on
     * the constructor having finished.
     */
    public ColorStateList getSupportCompoundDrawablesTintList() {
        return this.mTextHelper.getCompoundDrawablesTintList();
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return this.mTextHelper.getCompoundDrawablesTintMode();
    }

    private EmojiTextViewHelper2 getEmojiTextViewHelper() {
        if (this.mAppCompatEmojiTextHelper == null) {
            this.mAppCompatEmojiTextHelper = new EmojiTextViewHelper2(this);
        }
        return this.mAppCompatEmojiTextHelper;
    }

    public boolean isEmojiCompatEnabled() {
        return getEmojiTextViewHelper().isFilterEnabled();
    }

    @Override
    public void setAllCaps(boolean z) {
        super.setAllCaps(z);
        // Turning all caps on replaces the transformation method, so the emoji helper reapplies its
        // current state to it; turning it off leaves emoji processing as it is.
        if (z) {
            getEmojiTextViewHelper().setEnabled(isEmojiCompatEnabled());
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper mBackgroundTintHelper = this.mBackgroundTintHelper;
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundDrawable();
        }
    }

    @Override
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        BackgroundTintHelper mBackgroundTintHelper = this.mBackgroundTintHelper;
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(i);
        }
    }

    @Override
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        CompoundButtonHelper mCompoundButtonHelper = this.mCompoundButtonHelper;
        if (mCompoundButtonHelper != null) {
            // The flag alternates between calls: a call that finds it false sets it and applies
            // the button tint, and the next call finds it true, clears it and leaves the tint
            // alone. If applyButtonTint sets the drawable again through this method, that nested
            // call is the skipped one.
            if (mCompoundButtonHelper.skipNextApply) {
                mCompoundButtonHelper.skipNextApply = false;
            } else {
                mCompoundButtonHelper.skipNextApply = true;
                mCompoundButtonHelper.applyButtonTint();
            }
        }
    }

    @Override
    public void setCompoundDrawables(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        super.setCompoundDrawables(drawable, drawable2, drawable3, drawable4);
        TextHelper mTextHelper = this.mTextHelper;
        if (mTextHelper != null) {
            // Reapplies the text helper's tint so it covers the drawables just set.
            mTextHelper.applyCompoundDrawablesTints();
        }
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        super.setCompoundDrawablesRelative(drawable, drawable2, drawable3, drawable4);
        TextHelper mTextHelper = this.mTextHelper;
        if (mTextHelper != null) {
            mTextHelper.applyCompoundDrawablesTints();
        }
    }

    public void setEmojiCompatEnabled(boolean z) {
        getEmojiTextViewHelper().setEnabled(z);
    }

    @Override
    public void setFilters(InputFilter[] inputFilterArr) {
        // The emoji helper receives every filter array, and the array it returns is the one
        // TextView stores.
        super.setFilters(getEmojiTextViewHelper().filterInputFilters(inputFilterArr));
    }

    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        BackgroundTintHelper mBackgroundTintHelper = this.mBackgroundTintHelper;
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.setSupportBackgroundTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        BackgroundTintHelper mBackgroundTintHelper = this.mBackgroundTintHelper;
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.setSupportBackgroundTintMode(mode);
        }
    }

    @Override
    public void setSupportButtonTintList(ColorStateList colorStateList) {
        CompoundButtonHelper mCompoundButtonHelper = this.mCompoundButtonHelper;
        if (mCompoundButtonHelper != null) {
            // Stores the list, flags it as set and applies it at once instead of waiting for the
            // next drawable change.
            mCompoundButtonHelper.buttonTintList = colorStateList;
            mCompoundButtonHelper.hasButtonTint = true;
            mCompoundButtonHelper.applyButtonTint();
        }
    }

    @Override
    public void setSupportButtonTintMode(PorterDuff.Mode mode) {
        CompoundButtonHelper mCompoundButtonHelper = this.mCompoundButtonHelper;
        if (mCompoundButtonHelper != null) {
            mCompoundButtonHelper.buttonTintMode = mode;
            mCompoundButtonHelper.hasButtonTintMode = true;
            mCompoundButtonHelper.applyButtonTint();
        }
    }

    public void setSupportCompoundDrawablesTintList(ColorStateList colorStateList) {
        this.mTextHelper.setCompoundDrawablesTintList(colorStateList);
        // Storing and applying are separate calls; the apply makes the new tint show at once.
        this.mTextHelper.applyCompoundDrawablesTints();
    }

    public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode) {
        this.mTextHelper.setCompoundDrawablesTintMode(mode);
        this.mTextHelper.applyCompoundDrawablesTints();
    }

    @Override
    public void setButtonDrawable(int i) {
        // Resolves the resource with this view's context and goes through the Drawable overload so
        // the button tint logic there runs.
        setButtonDrawable(ListUtils2.getDrawable(getContext(), i));
    }

    public AppCompatCheckBox(Context context, AttributeSet attributeSet) {
        // The theme's checkbox style is the default when the attributes give none.
        this(context, attributeSet, R.attr.checkboxStyle);
    }

    public AppCompatCheckBox(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ResourcesGuardWrapper.checkResources(context);
        ThemeResolver.checkAppCompatTheme(this, getContext());
        // Each helper field is assigned before its loadFromAttributes, so any override called
        // during loading already sees that helper.
        CompoundButtonHelper compoundButtonHelper = new CompoundButtonHelper(this);
        this.mCompoundButtonHelper = compoundButtonHelper;
        compoundButtonHelper.loadFromAttributes(attributeSet, i);
        BackgroundTintHelper backgroundTintHelper = new BackgroundTintHelper(this);
        this.mBackgroundTintHelper = backgroundTintHelper;
        backgroundTintHelper.loadFromAttributes(attributeSet, i);
        TextHelper textHelper = new TextHelper(this);
        this.mTextHelper = textHelper;
        textHelper.loadFromAttributes(attributeSet, i);
        getEmojiTextViewHelper().loadFromAttributes(attributeSet, i);
    }
}
