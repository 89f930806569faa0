/*
 * A title bar for an on-demand video screen. It shows the title, episode number, VIP badge,
 * classification and provider logo, with download, bookmark, share and info buttons. Its content
 * comes from the shared singletons DemandContentHolder and ContentWindowState, read when each
 * setter runs; the setters return this so calls can be chained. A caller typically runs reset,
 * then setMovie and the other setters, then show. For movies, the download button is bound to the
 * product's stored download state and a listener that keeps mDownloadState current, and
 * onDownloadBtnClick acts on that state. The show/hide methods fade and slide the bar using the
 * title layout's measured height.
 */
package com.dratatix.tv.lib.view.vod;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.function.viponly.VipOnlyHelper;
import com.dratatix.tv.lib.view.download.VodDownloadBtnView;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import unnamed.AnalyticsEvents;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.BookmarkManager;
import unnamed.ContentWindowState;
import unnamed.DemandContentHolder;
import unnamed.DeviceUtils;
import unnamed.DownloadListener2;
import unnamed.DownloadManager;
import unnamed.DownloadProductManager;
import unnamed.DownloadRequest;
import unnamed.DownloadSettings;
import unnamed.EpisodeFormatter;
import unnamed.ImageLoader;
import unnamed.PremiumBadge;
import unnamed.ProductJsonMapper;
import unnamed.ProgressHelper;
import unnamed.ResourceUtils;
import unnamed.ShareHelper;
import unnamed.StringFormat;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.TrackingEvents;
import unnamed.VodDownloadHelper;

public class PhoneDemandTitleLayout extends FrameLayout {
	private ViewGroup mTitleLayout;
	private ImageView mIvVipOnly;
	private ImageView mIvCpLogo;
	private TextView mTvTitle;
	private TextView mTvNum;
	private ViewGroup mNumLayout;
	private TextView mTvClassification;
    private ImageView mImgClassification;
	private VodDownloadBtnView mDownloadBtn;
	private BookmarkBtn mBookmarkBtn;
	private ImageView mShareBtn;

	private ImageView mIvIntroduction;
	private View mBg;

	
	/**
	 * Flipped on every click of the info icon; reset sets it back to false.
	 */
	private boolean isIntroductionShow = false;
	/**
	 * Set only through initMode; while true, setNum always blanks the number text.
	 */
	private boolean isMovie = false;

	/**
	 * Id the download listener is registered under. initDownloadBtn compares it with the holder's
	 * current id so a changed product drops the old listener first.
	 */
	private int mProductId;
	/**
	 * Starts at 101, the same state reset gives the button. It is updated from stored product
	 * info, from the holder's allowDownload flag, or from listener callbacks, and picks the branch
	 * taken in onDownloadBtnClick.
	 */
	private int mDownloadState = 101;

	private OnIntroductionListener mOnIntroductionListener;

	/**
	 * Both callbacks run after the view swap but before isIntroductionShow is flipped, so inside
	 * onShow the flag still reads false.
	 */
	public interface OnIntroductionListener {
		public void onShow();

		public void onHide();
	}

	public PhoneDemandTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public PhoneDemandTitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PhoneDemandTitleLayout(Context context) {
		super(context);
		init();
	}

	/**
	 * Inflates the layout into this frame and looks up every child before anything else runs,
	 * because initListener and reset both touch those children; reset leaves the whole view GONE
	 * until show is called.
	 */
	private void init() {
		View.inflate(getContext(), R.layout.layout_demand_title, this);
		mBg = findViewById(R.id.bg);
		mTitleLayout = (ViewGroup) findViewById(R.id.title_layout2);
		mNumLayout = (ViewGroup) findViewById(R.id.num_layout);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvNum = (TextView) findViewById(R.id.tv_num);
		mIvVipOnly = (ImageView) findViewById(R.id.iv_vip_only);
		mTvClassification = (TextView) findViewById(R.id.tvClassification);
        mImgClassification = (ImageView) findViewById(R.id.imgClassification);
		mIvCpLogo = (ImageView) findViewById(R.id.iv_cp_logo);
		mDownloadBtn = (VodDownloadBtnView) findViewById(R.id.download_btn);
		mBookmarkBtn = (BookmarkBtn) findViewById(R.id.bookmark_btn);
		mShareBtn = (ImageView) findViewById(R.id.title_btn_share);
		mIvIntroduction = (ImageView) findViewById(R.id.iv_introduction);
		initListener();
		reset();
	}

	private void initListener() {
		mIvIntroduction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The branch is chosen before the flag flips: on the first click the flag is
				// false, so showIntroduction and onShow run and the flag becomes true.
				if (isIntroductionShow) {
					hideIntroduction();
					if (mOnIntroductionListener != null) {
						mOnIntroductionListener.onHide();
					}
				} else {
					showIntroduction();
					if (mOnIntroductionListener != null) {
						mOnIntroductionListener.onShow();
					}
				}
				isIntroductionShow = !isIntroductionShow;

                // A click event is tracked on every toggle, whichever direction it goes.
                TrackingDimensions2.createEventFacade().event_videoClickInfo(Screen.VIDEO_PLAYER);

            }
		});

		mShareBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareHelper.shareText(DemandContentHolder.INSTANCE.shareUrl);
			}
		});

		mBg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 空事件，拦截点击.
			}
		});
	}

	/**
	 * Restores the bookmark and share buttons in place of the provider logo, and switches the icon
	 * back to the info image.
	 */
	private void hideIntroduction() {
		mBookmarkBtn.setVisibility(View.VISIBLE);
		mShareBtn.setVisibility(View.VISIBLE);
		mIvCpLogo.setVisibility(View.GONE);
		mIvIntroduction.setImageResource(R.drawable.viu_info);
	}

	/**
	 * Gives the bar's space to the provider logo by hiding bookmark and share, and turns the icon
	 * into a close image.
	 */
	private void showIntroduction() {
		mBookmarkBtn.setVisibility(View.GONE);
		mShareBtn.setVisibility(View.GONE);
		mIvCpLogo.setVisibility(View.VISIBLE);
		mIvIntroduction.setImageResource(R.drawable.demand_close);
	}

	/**
	 * The badge decision is delegated; this only supplies the user level and free time from
	 * ContentWindowState.
	 */
	public PhoneDemandTitleLayout setVipOnly() {
	    ContentWindowState data = ContentWindowState.INSTANCE;
        PremiumBadge.showVipOnlyBadge(data.userLevel, data.freeTime, mIvVipOnly);
		return this;
	}

	public PhoneDemandTitleLayout setCpLogo(String url) {
		ImageLoader.loadImage(mIvCpLogo, url);
		return this;
	}

	/**
	 * Uses the mode set by the last setMovie call, so setMovie must run first. For a series with
	 * num 5 the formatted episode text is shown; a movie, or num 0, gives empty text.
	 */
	public PhoneDemandTitleLayout setNum(int num) {
		if (isMovie || num <= 0) {
			mTvNum.setText("");
		} else {
			mTvNum.setText(EpisodeFormatter.formatEpisode(num));
		}
		return this;
	}

	public PhoneDemandTitleLayout setTitle(String title) {
		mTvTitle.setText(title);
		return this;
	}

	/**
	 * Only positive ids are looked up; 0 or a negative id always shows the unbookmarked state.
	 */
	public PhoneDemandTitleLayout initBookmarkBtn(int productId) {
		if (productId > 0 && BookmarkManager.INSTANCE.isProductInBookmark(productId)) {
			mBookmarkBtn.initBookmarkState(true);
		} else {
			mBookmarkBtn.initBookmarkState(false);
		}
		return this;
	}

	public PhoneDemandTitleLayout setMovie(boolean isMovie) {
		initMode(isMovie);
		return this;
	}

	/**
	 * Movie mode shows the download button and hides the number and info icon; series mode does
	 * the reverse. The VIP badge and provider logo are hidden in both, so setVipOnly and show must
	 * run afterwards to display them.
	 */
	private void initMode(boolean isMovie) {
		this.isMovie = isMovie;
		if (isMovie) {
			mTvTitle.setVisibility(View.VISIBLE);
			mTvNum.setVisibility(View.GONE);
			mIvVipOnly.setVisibility(View.GONE);
			mIvCpLogo.setVisibility(View.GONE);
			mDownloadBtn.setVisibility(View.VISIBLE);
			mBookmarkBtn.setVisibility(View.VISIBLE);
			mShareBtn.setVisibility(View.VISIBLE);
			mIvIntroduction.setVisibility(View.GONE);
			// Only movie mode binds the download button to a product.
			initDownloadBtn();
		} else {
			mTvTitle.setVisibility(View.VISIBLE);
			mTvNum.setVisibility(View.VISIBLE);
			mIvVipOnly.setVisibility(View.GONE);
			mIvCpLogo.setVisibility(View.GONE);
			mDownloadBtn.setVisibility(View.GONE);
			mBookmarkBtn.setVisibility(View.VISIBLE);
			mShareBtn.setVisibility(View.VISIBLE);
			mIvIntroduction.setVisibility(View.VISIBLE);
		}
	}

	private void initDownloadBtn() {
		// Unregistering must happen before mProductId is overwritten, because
		// unRegisterDownloadState keys on that field.
		if (mProductId != DemandContentHolder.INSTANCE.productId) {
			unRegisterDownloadState();
		}
		mProductId = DemandContentHolder.INSTANCE.productId;

		// A non-positive id returns before any state or click listener is set, so the button keeps
		// whatever it showed before.
		if (mProductId <= 0) {
			return;
		}

		// Stored product info supplies the state and a progress listener. Without it the state is
		// 101 or 102 by allowDownload, and no listener exists until a click in state 101 registers
		// one.
		Product_Info product_info = DownloadProductManager.INSTANCE.getProductInfo(mProductId);
		if (product_info != null) {
			mDownloadState = product_info.getDownload_state();
			registerDownloadState();
		} else {
		    DemandContentHolder data = DemandContentHolder.INSTANCE;
			if (data.allowDownload) {
				mDownloadState = 101;
			} else {
				mDownloadState = 102;
			}
		}
		mDownloadBtn.setState(mDownloadState);
		mDownloadBtn.setProgress(ProgressHelper.getProgress(product_info));

		mDownloadBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onDownloadBtnClick();
			}
		});
	}

	/**
	 * Builds a bit mask for VodDownloadHelper, then acts on mDownloadState. Example: a scheduled
	 * title for a VIP-only user under a limited parental lock gives 3 | 4 | 8 = 15; a released
	 * title with none of these gives 1.
	 */
	public void onDownloadBtnClick() {
		int operateFlag = 0;
		if (isUpcomingPlay()) {// 是计划中视频
			operateFlag = 3;
		} else {
			operateFlag = 1;
		}

        ContentWindowState data = ContentWindowState.INSTANCE;
		if (PremiumBadge.isVipOnly(data.userLevel, data.freeTime)) {
			// vip only
			operateFlag = operateFlag | 4;
		}
		if (data.isParentalLockLimited()) {
			operateFlag = operateFlag | 8;
		}
        if (data.isParentalLockCompulsory()) {
            operateFlag = operateFlag | 0x10;
        }

		DownloadRequest downloadRequest = new DownloadRequest();

		// Product info is looked up again at click time, so a download created after
		// initDownloadBtn is still found.
		Product_Info dlProductInfo = DownloadProductManager.INSTANCE.getProductInfo(DemandContentHolder.INSTANCE.productId);

		switch (mDownloadState) {
			// States 1 and 2 take the same path: they mark the button, track and log a pause, then
			// pause the download.
			case 1:
				if (dlProductInfo != null) {
					mDownloadBtn.clickStart();
                    TrackingEvents.trackDownloadAction(Screen.VIDEO_PLAYER, "Pause Download", dlProductInfo);
					AnalyticsEvents.logDownloadPaused(Screen.VIDEO_PLAYER, dlProductInfo);
					DownloadSettings.getInstance().getClass();
					DownloadSettings.pauseDownload(dlProductInfo);
                }
				break;
			// Resuming is allowed only when the current network permits downloads; otherwise a
			// no-wifi toast is shown and the state is left as is.
			case 3:
			    DownloadSettings.getInstance().getClass();
				if (DownloadSettings.canDownloadOnCurrentNetwork()) {
					if (dlProductInfo != null) {
						mDownloadBtn.clickStart();
						AnalyticsEvents.logDownloadResumed(Screen.VIDEO_PLAYER, dlProductInfo);
                        DownloadSettings.getInstance().getClass();
						DownloadManager.INSTANCE.addToQueueByResume(dlProductInfo);
					}
				} else {
					ResourceUtils.showToastById(R.string.download_notification_no_wifi_desc);
				}
				break;
			case 101:
				// The listener is registered before the download starts so the state and progress
				// changes it produces reach the button.
				registerDownloadState();
				String toastText = VipOnlyHelper.getLeftTimeDescOfVipOnly(data.freeTime, data.getRealUserLevel());
				VodDownloadHelper.startDownload(AppBaseActivity.getNoNullActivity(), downloadRequest, operateFlag, toastText, mDownloadBtn, data.getRealUserLevel(), data.freeTime);

				break;
			case 2:
				if (dlProductInfo != null) {
					mDownloadBtn.clickStart();
                    TrackingEvents.trackDownloadAction(Screen.VIDEO_PLAYER, "Pause Download", dlProductInfo);

                    AnalyticsEvents.logDownloadPaused(Screen.VIDEO_PLAYER, dlProductInfo);
                    DownloadSettings.getInstance().getClass();
					DownloadSettings.pauseDownload(dlProductInfo);
				}
				break;
			// States 5 and 6 both retry; only state 5 also sends the extra retry event with the
			// product as JSON.
			case 5:// retry
				if (dlProductInfo != null) {
					mDownloadBtn.clickStart();

                    TrackingEvents.trackDownloadAction(Screen.VIDEO_PLAYER, "Retry Download", dlProductInfo);
					Screen screen = Screen.VIDEO;
					TrackingDimensions2.createEventFacade().event_download_retry(screen, ProductJsonMapper.toJson(dlProductInfo));
					DownloadSettings.getInstance().retryDownload(dlProductInfo);
				}
				break;
			case 6:// retry
				if (dlProductInfo != null) {
					mDownloadBtn.clickStart();
                    TrackingEvents.trackDownloadAction(Screen.VIDEO_PLAYER, "Retry Download", dlProductInfo);
					DownloadSettings.getInstance().retryDownload(dlProductInfo);
				}
				break;
			case 102:// not-available
				ResourceUtils.showToast((operateFlag & 2) == 2
						? ResourceUtils.getString(R.string.video_is_not_available_download_later)
						: ResourceUtils.getString(R.string.download_copyright_restricted_toast));
				break;
			// Renewal reuses the retry call, but it is reported with its own renewed event.
			case 999:// renew
				if (dlProductInfo != null) {
					mDownloadBtn.clickStart();
					TrackingEvents.trackDownloadAction(Screen.VIDEO_PLAYER, "Retry Download", dlProductInfo);
					TrackingDimensions2.createEventFacade().event_video_download_renewed(ProductJsonMapper.toJson(dlProductInfo));
					DownloadSettings.getInstance().retryDownload(dlProductInfo);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Clears any listener held under mProductId before adding a new one, so both initDownloadBtn
	 * and a click in state 101 can call this.
	 */
	public void registerDownloadState() {
		unRegisterDownloadState();
		DownloadSettings.getInstance().registerListener(new DownloadListener2() {
			@Override
			public void onDownloadProgressed(final int percent) {
				// Callbacks post to the UI thread before touching the button, since views may only
				// be changed on that thread.
				ResourceUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mDownloadBtn.setProgress(percent);
					}
				});

			}

			@Override
			public void onDownloadStateChanged(final Product_Info product_info) {
				ResourceUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Storing the new state as well as showing it means the next click acts on
						// the latest state.
						mDownloadState = product_info.getDownload_state();
						mDownloadBtn.setState(product_info.getDownload_state());
					}
				});
			}
		}, mProductId);
	}

	private void unRegisterDownloadState() {
		DownloadSettings.getInstance().unregisterListener(mProductId);
	}

    /**
     * Re-reads the holder's product without checking isMovie, so it also binds the hidden button
     * in series mode.
     */
    public void refreshDownloadBtn() {
        initDownloadBtn();
    }

	/**
	 * Upcoming means the scheduled start is later than server time in seconds: with a start of
	 * 1000 and a server time of 900 it returns true and the base flag becomes 3.
	 */
	private boolean isUpcomingPlay() {
		DemandContentHolder data = DemandContentHolder.INSTANCE;
		boolean isUpcoming = data.scheduleStartTime > BaseApplication.getServerTimeSeconds();
		return isUpcoming;
	}

	/**
	 * Returns the bar to its default: view animations are cleared (including the number layout's
	 * filled-after offset from hideTitleWithAnimation), the button goes back to 101, the listener
	 * is dropped, and the whole view is hidden.
	 */
	public PhoneDemandTitleLayout reset() {
		setVisibility(View.GONE);
		mNumLayout.clearAnimation();
		mBg.clearAnimation();
		mTvNum.setVisibility(View.VISIBLE);
		mIvVipOnly.setVisibility(View.GONE);
		mIvCpLogo.setVisibility(View.GONE);
		mDownloadBtn.setVisibility(View.GONE);
		mBookmarkBtn.setVisibility(View.VISIBLE);
		mShareBtn.setVisibility(View.VISIBLE);
		mIvIntroduction.setImageResource(R.drawable.viu_info);
		isIntroductionShow = false;
		mDownloadBtn.setState(101);
		mDownloadBtn.reset();
		unRegisterDownloadState();

		isMovie = false;

		return this;
	}

	/**
	 * Measured height is 0 until a measure pass has run, which show performs.
	 */
	public float getTitleHeight() {
		return mTitleLayout.getMeasuredHeight();
	}

	/**
	 * Fades the title in while sliding the number layout and the background down from -h to 0 over
	 * 500 ms.
	 */
	public void showTitleWithAnimation() {
		Animation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(500);
		mTitleLayout.startAnimation(alphaAnimation);
		mTitleLayout.setVisibility(View.VISIBLE);

		float h = getTitleHeight();
		// A view animation only moves what is drawn; its offset ends at 0, so the number layout
		// finishes in its laid-out place.
		Animation titleMove2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, -h, Animation.ABSOLUTE, 0);
		titleMove2.setDuration(500);
		mNumLayout.startAnimation(titleMove2);

		// ObjectAnimator changes the real translationY property, so the background keeps its end
		// value after the animation.
		ObjectAnimator animator = ObjectAnimator.ofFloat(mBg, "translationY", -h, 0);
		animator.setDuration(500);
		animator.start();
	}

	public float getNumLayoutHeight() {
		return mNumLayout.getMeasuredHeight();
	}

	public void hideTitleWithAnimation() {
		float h = getTitleHeight();
		Animation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(500);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// INVISIBLE rather than GONE keeps the title's space in the layout, so later
				// height reads do not collapse.
				mTitleLayout.setVisibility(View.INVISIBLE);
			}
		});
		mTitleLayout.startAnimation(alphaAnimation);

		TranslateAnimation titleMove1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -h);
		titleMove1.setDuration(500);

		Animation titleMove2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -h);
		titleMove2.setDuration(500);
		// Fill-after keeps the number layout drawn at -h once the animation ends; without it, it
		// would jump back, since view animations do not move the view itself.
		titleMove2.setFillAfter(true);
		mNumLayout.startAnimation(titleMove2);

		ObjectAnimator animator = ObjectAnimator.ofFloat(mBg, "translationY", 0, -h);
		animator.setDuration(500);
		animator.start();
	}

	public void showTitle() {
		mTitleLayout.setVisibility(View.VISIBLE);
		mTvTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * measure(0, 0) passes UNSPECIFIED specs, so the bar measures at its content size, and the
	 * background is stretched to that height. The provider logo replaces the info icon when the
	 * device check allows it.
	 */
	public void show() {
		setVisibility(View.VISIBLE);
		measure(0, 0);
		mBg.getLayoutParams().height = getMeasuredHeight();
		if (DeviceUtils.shouldShowCpLogo()) {
			mIvIntroduction.setVisibility(View.GONE);
			mIvCpLogo.setVisibility(View.VISIBLE);
		}
	}

	public void setOnIntroductionListener(OnIntroductionListener onIntroductionListener) {
		mOnIntroductionListener = onIntroductionListener;
	}

	public void setDemandColorBg(int color) {
		mBg.setBackgroundColor(color);

	}

    /**
     * Text is the classification, a space, then the content advisory. Example: "PG" with
     * "Violence" shows "PG Violence"; a blank classification with "Violence" shows just "Violence"
     * with the image hidden.
     */
    public PhoneDemandTitleLayout setClassification() {
        String classification = ContentWindowState.INSTANCE.classification;
        String classifictionUrl = ContentWindowState.INSTANCE.classification_url;
        final String contentAdv= ContentWindowState.INSTANCE.content_advisory;

        if (!StringUtils2.isBlank(classification)) {
            mTvClassification.setVisibility(VISIBLE);
            mTvClassification.setText(classification);

            if (!TextUtils.isEmpty(classifictionUrl)) {
                mImgClassification.setVisibility(VISIBLE);
                // A URL with ".png" anywhere in it is loaded as is; otherwise ".png" is appended,
                // so ".../pg" becomes ".../pg.png".
                if (classifictionUrl.contains(".png")){
                    ImageLoader.loadImage(mImgClassification, classifictionUrl);
                }else {
                    ImageLoader.loadImage(mImgClassification, classifictionUrl+".png");
                }
            } else {
                mImgClassification.setVisibility(GONE);
            }
        } else {
            // Reset to "" so a null or blank classification does not end up in the advisory text
            // built below.
            classification = "";
            mTvClassification.setVisibility(GONE);
            mImgClassification.setVisibility(GONE);
        }

        if (!StringUtils2.isBlank(contentAdv)) {
            mTvClassification.setVisibility(VISIBLE);
            // The space is added only when a classification exists, so an advisory-only text has
            // no leading space.
            if (!TextUtils.isEmpty(classification)) {
                classification = StringFormat.concat(classification, " ");
            }
            classification += contentAdv;
            mTvClassification.setText(classification);
        }
        return this;
    }
}
