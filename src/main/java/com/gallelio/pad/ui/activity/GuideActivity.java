/*
 * Runs the onboarding walkthrough. init sets the layout and builds the privacy line, then
 * setupViews inflates one image page and one gray dot per regional guide image and hands the
 * prebuilt pages to a ViewPager. A page-change listener slides a highlight dot across the gray
 * dots, using the dot spacing measured after the first layout, and records the current position
 * and step-numbered screen names for analytics. Both buttons, and a long enough swipe on the last
 * page, start HomeActivity; the upgrade button appears only outside deeplink launches and retail
 * refusal. Back opens an exit confirmation instead of leaving.
 */
package com.gallelio.pad.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratatix.tv.lib.eye.EyeManager;
import com.dratatix.tv.lib.ui.base.BaseActivity;
import com.dratatix.tv.lib.ui.base.UiState;
import com.dratatix.tv.lib.view.dialog.ExitConfirmDialog;
import com.dratatix.tv.lib.view.span.AbstractUnderLineClickSpan;
import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsManager;
import unnamed.AppSettings;
import lang.LanguageUtils;
import lang.PrivacySpanBuilder;
import launch.LaunchState;
import legal.LegalPages;
import retail.RetailStatus;
import statusbar.StatusBarUtil;
import tracking.OnboardingTracker;
import utils.ColorUtil;
import utils.DisplayUtil;
import unnamed.ResourceUtils;

public class GuideActivity extends BaseActivity {

    /**
     * When true, the next onResume moves the pager to the second-to-last page and resets the flag,
     * so the jump happens once.
     */
    private boolean shouldScrollToLast = false;
    private ViewPager pager;
    private LinearLayout pointGroup;
    private List<View> pages;
    /**
     * Pixel distance between the left edges of neighbouring dots. It stays zero until the first
     * global layout measures it, so before then the highlight dot stays at its 4dp start offset.
     */
    private int pointStep;
    /**
     * Highlight dot that onPageScrolled slides over the gray dots by changing its left margin.
     */
    private View currentPageView;
    /**
     * Read once in init and passed to every localized string lookup in setupViews, so it must be
     * set before setupViews runs.
     */
    private int language;
    /**
     * Index of the selected page, starting at 0. onPageSelected writes it, and the touch listener
     * checks it to detect a swipe on the last page.
     */
    private int currentPosition;
    /**
     * Screen names carry the 1-based step, and onPageSelected rewrites both; for example, position
     * 2 gives "Welcome - Step 3".
     */
    private String welcomeScreenName = "Welcome - Step 1";
    private String deeplinkScreenName = "Welcome with deeplink - Step 1";

    /**
     * Fills pages and pointGroup in step. Each guide image yields one inflated page, carrying the
     * title and message of the same index, plus one gray dot. The region in AppSettings picks the
     * image set, and the page count follows the image list.
     */
    private void buildGuidePages() {
        List<Integer> imgs = new ArrayList<>();

        // area ids: 1 Hong Kong, 5 Philippines, 4 Thailand, otherwise Singapore
        if (AppSettings.INSTANCE.area == 1) {
            imgs.add(R.drawable.guide1_hk);
            imgs.add(R.drawable.guide2_hk);
            imgs.add(R.drawable.guide3_hk);
            imgs.add(R.drawable.guide4_hk);
        } else if (AppSettings.INSTANCE.area == 5) {
            imgs.add(R.drawable.guide1_ph);
            imgs.add(R.drawable.guide2_ph);
            imgs.add(R.drawable.guide3_ph);
            imgs.add(R.drawable.guide4_ph);
        } else if (AppSettings.INSTANCE.area == 4) {
            imgs.add(R.drawable.guide1_th);
            imgs.add(R.drawable.guide2_th);
            imgs.add(R.drawable.guide3_th);
            imgs.add(R.drawable.guide4_th);
        } else {
            imgs.add(R.drawable.guide1_sg);
            imgs.add(R.drawable.guide2_sg);
            imgs.add(R.drawable.guide3_sg);
            imgs.add(R.drawable.guide4_sg);
        }

        List<CharSequence> titles = new ArrayList<>();
        titles.add(LanguageUtils.getString(R.string.onboarding_tutorial_slide1_title, language));
        titles.add(LanguageUtils.getString(R.string.onboarding_tutorial_slide2_title, language));
        titles.add(LanguageUtils.getString(R.string.onboarding_tutorial_slide3_title, language));
        titles.add(LanguageUtils.getString(R.string.onboarding_tutorial_slide4_title, language));
        titles.add(LanguageUtils.getString(R.string.onboarding_tutorial_slide5_title, language));

        List<CharSequence> msgs = new ArrayList<>();
        msgs.add(LanguageUtils.getString(R.string.onboarding_tutorial_slide1_msg, language));
        msgs.add(LanguageUtils.getString(R.string.onboarding_tutorial_slide2_msg, language));
        msgs.add(LanguageUtils.getString(R.string.onboarding_tutorial_slide3_msg, language));
        msgs.add(LanguageUtils.getString(R.string.onboarding_tutorial_slide4_msg, language));
        msgs.add(LanguageUtils.getString(R.string.onboarding_tutorial_slide5_msg, language));


        pages = new ArrayList<>();
        View v;
        View p;
        for (int i = 0; i < imgs.size(); i++) {
            v = ResourceUtils.inflate(R.layout.guide_image);
            ((ImageView)v.findViewById(R.id.iv_guide)).setImageResource(imgs.get(i));
            ((TextView)v.findViewById(R.id.tv_guide_title)).setText(titles.get(i));
            ((TextView)v.findViewById(R.id.tv_guide_msg)).setText(msgs.get(i));

            p = new View(this);
            p.setBackgroundDrawable(getResources().getDrawable(R.drawable.point_gray));
            // Each dot is 8dp square with 4dp on both sides, so neighbouring left edges sit 16dp
            // apart; at a density of 2 that is 16px dots with 8px margins, giving a 32px
            // pointStep.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 8), DisplayUtil.dip2px(this, 8));
            params.leftMargin = DisplayUtil.dip2px(this, 4);
            params.rightMargin = DisplayUtil.dip2px(this, 4);
            p.setLayoutParams(params);
            // Dots are added in page order, so child i of pointGroup marks page i.
            pointGroup.addView(p);

            pages.add(v);
        }
    }

    /**
     * X positions of the last ACTION_DOWN and ACTION_UP on the pager, used to measure a swipe.
     */
    private float touchDownX;
    private float touchUpX;

    /**
     * Wires the pager, dots and buttons. pointGroup must be found before buildGuidePages adds dots
     * to it, and the adapter is set only after pages exists because getCount reads it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        pager = findViewById(R.id.vp_guide);
        pointGroup = findViewById(R.id.ll_guide_point_group);

        buildGuidePages();
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new GuidePageChangeListener());

        currentPageView = findViewById(R.id.iv_current_page);
        // Dot positions are known only after layout, so the spacing is measured on the first
        // global layout. The listener removes itself so the measurement runs once. Reading
        // children 0 and 1 needs at least two dots.
        currentPageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                currentPageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                pointStep = pointGroup.getChildAt(1).getLeft() - pointGroup.getChildAt(0).getLeft();
            }
        });

        TextView btn = findViewById(R.id.btn_get_premium);
        btn.setText(LanguageUtils.getString(R.string.onboarding_tutorial_upgrade_btn, language));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Source and entry type are stored in LaunchState before HomeActivity starts,
                // marking this as the upgrade path out of onboarding.
                LaunchState.setSource(102);
                LaunchState.setEntryType("ONBOARDING_UPGRADE_NOW");

                ResourceUtils.startActivity(HomeActivity.class);

                AnalyticsManager.getInstance().event_buttonClickWelcomePage(welcomeScreenName, "Free Trial Upgrade");
                OnboardingTracker.trackButton(welcomeScreenName, "ONBOARDING_UPGRADE_NOW");
            }
        });

        TextView watchFreeBtn = findViewById(R.id.btn_watch_free);
        watchFreeBtn.setText(LanguageUtils.getString(R.string.onboarding_tutorial_skip_btn, language));
        watchFreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the entry type is set on the skip path; the source is left unchanged.
                LaunchState.setEntryType("ONBOARDING_SKIP");

                ResourceUtils.startActivity(HomeActivity.class);
                AnalyticsManager.getInstance().event_buttonClickWelcomePage(welcomeScreenName, "Watch First");
                OnboardingTracker.trackButton(welcomeScreenName, "ONBOARDING_SKIP");
            }
        });

        // On an eye device, a retail status below 2 counts as refusal, which later hides the
        // upgrade button.
        boolean isRetailPlayRefuse = false;
        if(EyeManager.getInstance().isEyeDevice()){
            int retailPlaySatus = RetailStatus.getStatus();
            if(retailPlaySatus < 2){
                isRetailPlayRefuse = true;
            }
        }

        // The upgrade button shows only when the launch was not from a deeplink, the deeplink type
        // is 0 and there is no retail refusal; otherwise it is GONE, so it takes no layout space.
        if(!UiState.isDeeplinkLaunch
                && LaunchState.getDeeplinkType() == 0
                &&!isRetailPlayRefuse){
            btn.setVisibility(View.VISIBLE);
        }else {
            btn.setVisibility(View.GONE);
        }

        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //Swiping on past the last page opens the home screen
                switch (event.getAction()) {
                    //When touch down, record the current X point
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        break;

                    //When touch up, open the home screen if swiped far enough on the last page
                    case MotionEvent.ACTION_UP:
                        touchUpX = event.getX();
                        // Positive for a right-to-left swipe. The threshold is a fifth of the
                        // screen width, for example 216px on a 1080px-wide screen, so only a clear
                        // swipe moves past the last page.
                        float swipeDistance = touchDownX - touchUpX;
                        float thresholdDistance = UiState.getScreenSize()[0]/5.0f;
                        int lastPageIndex = pages.size() - 1;
                        // A long enough leftward swipe while the last page is shown starts
                        // HomeActivity.
                        if(currentPosition == lastPageIndex
                                && swipeDistance >= thresholdDistance) {
                            boolean isRetailPlayRefuse = false;
                            if(EyeManager.getInstance().isEyeDevice()){
                                int retailPlaySatus = RetailStatus.getStatus();
                                if(retailPlaySatus < 2){
                                    isRetailPlayRefuse = true;
                                }
                            }
                            if(!UiState.isDeeplinkLaunch
                                    && LaunchState.getDeeplinkType() == 0
                                    &&!isRetailPlayRefuse) {
                                ResourceUtils.startActivity(HomeActivity.class);
                            } else {
                                ResourceUtils.startActivity(HomeActivity.class);
                            }
                        }
                        break;
                }
                // Returning false lets the ViewPager still process the event, so normal paging
                // keeps working alongside this check.
                return false;
            }
        });
    }

    /**
     * Limits the privacy line to half the screen width and turns its terms and privacy parts into
     * underlined #CCCCCC links. LinkMovementMethod is needed for the spans' onClick to fire, and
     * the transparent highlight hides the tap flash.
     */
    private void setupPrivacyText() {
        TextView tv = findViewById(R.id.tv_privacy);
        int width = UiState.getScreenSize()[0]/2;
        tv.setWidth(width);
        tv.setMaxWidth(width);

        tv.setText(PrivacySpanBuilder.build(new AbstractUnderLineClickSpan(ColorUtil.parseColor("#CCCCCC")) {
                               @Override
                               public void onClick(View widget) {
                                   LegalPages.openTermsOfUse();
                               }
                           }, new AbstractUnderLineClickSpan(ColorUtil.parseColor("#CCCCCC")) {
                               @Override
                               public void onClick(View widget) {
                                   LegalPages.openPrivacyPolicy();
                               }
                           }
        ));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Reports the deeplink variant of the current step name when either deeplink flag is set, and
     * the welcome variant otherwise. It is called at start and on each page selection.
     */
    private void trackScreen() {
        String screenName = "";
        if (UiState.isDeeplinkLaunch || LaunchState.getDeeplinkType() != 0) {
            screenName = deeplinkScreenName;
        } else {
            screenName = welcomeScreenName;
        }
        AnalyticsManager.getInstance().screen_onBoarding(screenName);
    }

    @Override
    protected void init() {
        // Order matters: the layout must be set before any findViewById, and language must be read
        // before setupViews fetches localized strings.
        super.init();
        setContentView(R.layout.activity_guide);

        language = LanguageUtils.getLanguage();

        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.viu_yellow), true);

        setupPrivacyText();
        setupViews();

        trackScreen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows an exit confirmation, so it never finishes this screen
        // directly; other keys fall through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ExitConfirmDialog.show(this);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // pager is null until setupViews assigns it. With four pages, pages.size() - 2 selects
        // index 2, the third page.
        if (pager != null) {
            if (shouldScrollToLast) {
                pager.setCurrentItem(pages.size() - 2);
                shouldScrollToLast = false;// clear
            }
        }
        AnalyticsManager.getInstance().screen_introduction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Serves the prebuilt views instead of inflating one per position, so instantiateItem adds the
     * same instance each time. destroyItem must remove it from the container before it can be
     * added again, because a view can have only one parent. isViewFromObject is an identity check
     * because the key object is the view itself.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = pages.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * One params object is reused across scroll callbacks; its 8dp square matches the gray
         * dots.
         */
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResourceUtils.dpToPx(8), ResourceUtils.dpToPx(8));

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The left margin follows the fractional page position. With 4dp = 8px and pointStep =
            // 32px, position 1 at offset 0.5 gives 8 + 1.5 × 32 = 56px. Values outside (0, group
            // width) are ignored, leaving the dot where it was.
            float left = ResourceUtils.dpToPx(4) + (position + positionOffset) * pointStep;
            if (left > 0 && left < pointGroup.getWidth()) {
                params.leftMargin = (int) left;
                currentPageView.setLayoutParams(params);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {

            // Selection makes the dots and highlight visible, stores the position for the
            // last-page swipe check, and renames the step before reporting the screen.
            pointGroup.setVisibility(View.VISIBLE);
            currentPageView.setVisibility(View.VISIBLE);
            currentPosition = position;
            //recount screen name
            int i = position + 1;
            welcomeScreenName = "Welcome - Step " + i;
            deeplinkScreenName = "Welcome with deeplink - Step " + i;
            trackScreen();
        }
    }

}
