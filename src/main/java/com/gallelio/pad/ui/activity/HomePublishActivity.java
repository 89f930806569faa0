/*
 * Shows an "important notice" card whose Base64-encoded HTML is read from preferences and rendered
 * with clickable links. The card is sized from the screen height, which init reads. Opening the
 * card records the latest notice version as the last one opened. Finishing advances the "important
 * notice" startup step and fades out.
 */
package com.gallelio.pad.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.BaseTask;
import unnamed.PreferenceStore;
import unnamed.StartupManager;
import unnamed.StringUtils2;

public class HomePublishActivity extends AppBaseActivity implements View.OnClickListener
{
    @Override
    public final void init()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //只有android版本低于8.0才锁定屏幕
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();
        // Stored here so that initView can size the card.
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @Override
    public final void initView()
    {
        super.initView();
        setContentView(R.layout.activity_home_publish);
        TextView tv_html = findViewById(R.id.tv_html);
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        CardView cv = findViewById(R.id.content_card);
        // Example: a screen height of 1000 gives a card 700 high and 583 wide.
        ViewGroup.LayoutParams layoutParams = cv.getLayoutParams();
        //将高度设置为0.7屏幕高度
        layoutParams.height = (int) (screenHeight * 0.7);
        //设置宽高比为5:6
        layoutParams.width = layoutParams.height * 5 / 6;
        String base64HtmlContent;
        String htmlContent = "";
        try
        {
            // A missing preference yields an empty string, which shows empty text; stored content
            // is decoded as UTF-8.
            base64HtmlContent = PreferenceStore.getString("important_notice_content", "");
            if (!StringUtils2.isEmpty(base64HtmlContent))
            {
                htmlContent = new String(Base64.decode(base64HtmlContent, Base64.DEFAULT), "UTF-8");
            }
            tv_html.setText(Html.fromHtml(htmlContent));
            tv_html.setMovementMethod(LinkMovementMethod.getInstance());
            // Copies the latest version, or -1 if none is stored, into the last-opened key. A
            // decoding exception skips this step, so the notice is then not marked as opened.
            PreferenceStore.putInt("important_notice_version_last_open", PreferenceStore.getInt("important_notice_version_latest", -1));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public final void finish()
    {
        // Resumes the startup step named "important notice" if it is registered, so startup
        // continues however the activity closes.
        BaseTask task = StartupManager.findStep("important notice");
        if (task != null)
        {
            task.proceed();
        }
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public int screenHeight;
}
