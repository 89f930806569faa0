/*
 * Home-screen strip that shows the title, number and image of the item being cast, lets the user
 * pause or resume it, and opens the matching page when tapped. Content comes from CastState and
 * play state from ChromeCastUtils, so CastState must be current before refreshUi or showAndInit.
 * When casting is not supported nothing is inflated and the child views stay null, so the other
 * methods rely on supportCasting being true.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratatix.tv.lib.activity.ProductIdChangeActivity;
import com.gallelio.pad.R;

import unnamed.ActivityRegistry;
import unnamed.BaseApplication;
import unnamed.CastState;
import unnamed.ImageLoader;
import unnamed.ResourceUtils;

public class ChromecastHomeMiniController extends FrameLayout {

    private TextView mTvTitle;
    private TextView mTvNum;
    private ImageView mIvImage;
    private ImageView mIvPlaOrPause;

    public ChromecastHomeMiniController(Context context) {
        super(context);
        initView();
    }

    public ChromecastHomeMiniController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChromecastHomeMiniController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void clickMIniController() {
        CastState castState = CastState.INSTANCE;
        // productId takes priority. The focus page opens only when both focusId and gridId are
        // positive; for example, productId 0, focusId 5 and gridId 0 open nothing.
        if (castState.productId > 0) {
            Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.demandActivityClz);
            intent.putExtra("product_id", castState.productId);
            intent.putExtra("video_referrer", "chromecast迷你进度条");
            ResourceUtils.startActivity(intent);
        }else if (castState.focusId > 0 && castState.gridId > 0) {
            Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.focusActivityClz);
            intent.putExtra("product_focus_id", castState.focusId);
            intent.putExtra("grid_id", castState.gridId);
            ResourceUtils.startActivity(intent);
        }
    }

    private void initView() {
        if (!Chromecast.INSTANCE.supportCasting()) return;
        inflate(getContext(), R.layout.layout_chromecast_home_mini_controller, this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvNum = findViewById(R.id.tv_num);
        mIvImage = findViewById(R.id.iv_image);
        mIvPlaOrPause = findViewById(R.id.iv_play_or_pause);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMIniController();
            }
        });
        mIvPlaOrPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows the next action: after pausing it becomes viu_play, and after
                // resuming it becomes viu_pause. The choice follows the manager's pause flag, not
                // the icon currently shown.
                if (ChromeCastUtils.isPlaying()) {
                    ChromeCastUtils.pause();
                    mIvPlaOrPause.setImageDrawable(BaseApplication.instance.getResources().getDrawable(R.drawable.viu_play));
                } else {
                    ChromeCastUtils.play();
                    mIvPlaOrPause.setImageDrawable(BaseApplication.instance.getResources().getDrawable(R.drawable.viu_pause));
                }
            }
        });
    }

    public void goToDemandActivity(int proId) {
        // Unlike the click handler, this always targets ProductIdChangeActivity and also passes
        // CastState's languageId. A proId of zero or below does nothing.
        if (proId > 0) {
            Intent intent = new Intent(BaseApplication.instance, ProductIdChangeActivity.class);
            intent.putExtra("product_id", proId);
            intent.putExtra("video_referrer", "chromecast迷你进度条");
            intent.putExtra("language_flag_id", CastState.INSTANCE.languageId);
            ResourceUtils.startActivity(intent);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void refreshUi() {
        CastState castState = CastState.INSTANCE;
        setTitle(castState.castTitle);
        setStudio(castState.castNum);
        setImage(castState.imageUrl);
    }

    public void setImage(String url) {
        ImageLoader.load(mIvImage, url);
    }

    public void setStudio(String studio) {
        mTvNum.setText(studio);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void showAndInit() {
        // Text and image are refreshed and the icon is set before the view turns visible, so the
        // strip appears with current content and an icon that matches the receiver's play state.
        refreshUi();
        int resId = ChromeCastUtils.isPlaying()? R.drawable.viu_pause: R.drawable.viu_play;
        mIvPlaOrPause.setImageDrawable(BaseApplication.instance.getResources().getDrawable(resId));
        setVisibility(VISIBLE);
    }

    public void showCastPlayOrPause() {
        // Resyncs only the play/pause icon, without touching the title, number or image.
        int resId = ChromeCastUtils.isPlaying()? R.drawable.viu_pause: R.drawable.viu_play;
        mIvPlaOrPause.setImageDrawable(BaseApplication.instance.getResources().getDrawable(resId));
    }
}
