/*
 * Toggles whether the current series is bookmarked by asking BookmarkManager to add or remove it,
 * then updates the icon when the result comes back. A click dims the icon and marks a request in
 * flight, and BookmarkManager replies through mHandler. handleMessage maps each result code to a
 * handler, and every handler restores full opacity and clears the in-flight flag. The series and
 * product ids come from the shared DemandContentHolder, and callers set the starting state with
 * initBookmarkState.
 */
package com.dratatix.tv.lib.view.vod;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BookmarkManager;
import unnamed.MessageHandler;
import unnamed.ResourceUtils;
import unnamed.PreferenceStore;
import unnamed.DemandContentHolder;

public class BookmarkBtn extends FrameLayout implements MessageHandler {

    /**
     * This is the bookmark state shown by the icon, and it decides whether the next click adds or
     * removes.
     */
    private boolean isBookmark;
    /**
     * This is set while a request is pending so repeated clicks are ignored, and only the result
     * handlers clear it.
     */
    private boolean isWorking;
    private ImageView mIvBookmark;

    /**
     * This is handed to BookmarkManager with each request, and results come back as messages to
     * handleMessage on this view.
     */
    private MessageHandler.WeakMessageHandler mHandler = new MessageHandler.WeakMessageHandler(this);

    public BookmarkBtn(@NonNull Context context) {
        super(context);
        init();
    }

    public BookmarkBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookmarkBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addCancel() {
        isBookmark = false;
        mIvBookmark.setImageResource(R.drawable.bookmark_white);
        mIvBookmark.setAlpha(1f);
        isWorking = false;
    }

    private void addFailed() {
        // A failed add reverts to the not-bookmarked state and white icon that were in place
        // before the click.
        isBookmark = false;
        mIvBookmark.setImageResource(R.drawable.bookmark_white);
        ResourceUtils.showToast(R.string.add_bookmark_failed);
        mIvBookmark.setAlpha(1f);
        isWorking = false;
    }

    private void addSuccess() {
        isBookmark = true;
        mIvBookmark.setImageResource(R.drawable.bookmark_yellow);

        int series_id = DemandContentHolder.INSTANCE.seriesId;
        PreferenceStore.putBoolean("is_last_action_movie", DemandContentHolder.INSTANCE.isMovie);

        ResourceUtils.showToast(R.string.add_bookmark_success);
        mIvBookmark.setAlpha(1f);
        isWorking = false;
    }

    private void deleteFailed() {
        // A failed removal keeps the item bookmarked and restores the yellow icon.
        isBookmark = true;
        mIvBookmark.setImageResource(R.drawable.bookmark_yellow);
        ResourceUtils.showToast(R.string.remove_bookmark_failed);
        mIvBookmark.setAlpha(1f);
        isWorking = false;
    }

    private void deleteSuccess() {
        isBookmark = false;
        mIvBookmark.setImageResource(R.drawable.bookmark_white);

        int series_id = DemandContentHolder.INSTANCE.seriesId;
        // Besides the icon change, the series is removed from BookmarkManager's list by the same
        // series id.
        BookmarkManager.INSTANCE.removeSeriesFromList(series_id);

        ResourceUtils.showToast(R.string.remove_bookmark_success);
        mIvBookmark.setAlpha(1f);
        isWorking = false;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_btn_bookmark, this);
        mIvBookmark = findViewById(R.id.iv_bookmark);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBookmarkBtnClick();
            }
        });
    }

    private void onBookmarkBtnClick() {
        if (isWorking) {
            return;
        }

        isWorking = true;
        // The icon stays at 0.3 alpha until one of the result handlers resets it to 1.
        mIvBookmark.setAlpha(0.3f);
        if (isBookmark) {
            int seriesId = DemandContentHolder.INSTANCE.seriesId;
            int productId = DemandContentHolder.INSTANCE.productId;
            BookmarkManager.INSTANCE.removeBookmark(seriesId, productId, mHandler);
        } else {
            AppBaseActivity context = AppBaseActivity.getNoNullActivity();
            BookmarkManager.INSTANCE.addBookmark(context, mHandler);
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Codes 2 and 3 finish a removal, 6 and 7 finish an add, and 8 cancels an add. Any other
        // code is ignored.
        switch (msg.what) {
            case 2:
                deleteSuccess();
                break;
            case 3:
                deleteFailed();
                break;
            case 6:
                addSuccess();
                break;
            case 7:
                addFailed();
                break;
            case 8:
                addCancel();
                break;
        }
    }

    /**
     * Sets the icon and state without a toast and without touching isWorking or alpha, so it fits
     * filling in state loaded elsewhere.
     */
    public void initBookmarkState(boolean isBookmark) {
        if (isBookmark) {
            isBookmark();
        } else {
            isNotBookmark();
        }
    }

    public void isBookmark() {
        isBookmark = true;
        mIvBookmark.setImageResource(R.drawable.bookmark_yellow);
    }

    public void isNotBookmark() {
        isBookmark = false;
        mIvBookmark.setImageResource(R.drawable.bookmark_white);
    }
}
