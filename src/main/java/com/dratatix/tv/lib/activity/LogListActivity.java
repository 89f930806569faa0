/*
 * Lists the HTTP calls recorded in the shared LogManager, one row per HttpLogInfo showing its URL,
 * method and date. init copies the manager's entries into this activity's own logs list, and
 * initView builds the RecyclerView whose LogAdapter reads that copy. The copy is not refreshed, so
 * calls logged while the screen is open do not appear. Each row's click goes to
 * LogItemClickListener together with that row's entry.
 */
package com.dratatix.tv.lib.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.dratatix.tv.lib.domain.HttpLogInfo;
import com.gallelio.pad.R;

import java.util.ArrayList;

import unnamed.AppBaseActivity;
import unnamed.CloseClickListener;
import unnamed.LogItemClickListener;
import unnamed.LogManager;
import unnamed.Logger3;
import unnamed.ResourceUtils;
import unnamed.ListUtils2;

public class LogListActivity extends AppBaseActivity {
    public RecyclerView logRecyclerView;

    /**
     * Snapshot owned by this activity; the adapter reads only this list, never the manager's.
     */
    public final ArrayList<HttpLogInfo> logs = new ArrayList();
    public Handler handler = new Handler();
    public LogAdapter logAdapter;

    @Override
    public final void init() {
        super.init();
        // Creates the shared LogManager only if none exists yet, so an existing instance and its
        // contents are kept. The list shows the calls logged until now, the newest
        // LogManager.MAX_LOGS.
        if (LogManager.instance == null) {
            LogManager logManager = new LogManager();
            logManager.logs = new ArrayList<HttpLogInfo>();
            LogManager.instance = logManager;
        }
        // Copying under the instance's monitor keeps addAll from reading the manager's list while
        // other code holding the same lock changes it.
        synchronized (LogManager.instance) {
            logs.addAll(LogManager.instance.logs);
        }
    }

    @Override
    public final void initView() {
        super.initView();
        setContentView(R.layout.activity_loglist);
        findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText("Logger");

        logRecyclerView = (RecyclerView) findViewById(R.id.rvLog);
        logAdapter = new LogAdapter();
        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ListUtils2.getDrawable(this, R.drawable.logger_divide_bg);
        // When the divider drawable cannot be loaded, neither the adapter nor the scroll listener
        // is attached, so the list stays blank and only an error is logged.
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
            logRecyclerView.addItemDecoration(divider);
            logRecyclerView.setAdapter(logAdapter);
            logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        logAdapter.getItemCount();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    ((LinearLayoutManager) logRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
            });
        } else {
            Logger3.e("Drawable cannot be null.");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token matches everything, so every callback and message still queued on
            // handler is dropped. Clearing the field makes a later call find nothing to do.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Non-static inner class, so it reads the enclosing activity's logs list directly.
     */
    public final class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder> {
        @Override
        public int getItemCount() {
            return logs == null ? 0 : logs.size();
        }

        @Override
        public void onBindViewHolder(LogViewHolder holder, int position) {
            // position indexes the same logs list whose size getItemCount reports, so it stays in
            // range while the list is unchanged.
            final HttpLogInfo logInfo = logs.get(position);
            holder.urlText.setText(logInfo.httpUrl);
            holder.methodText.setText(logInfo.httpMothed);
            holder.dateText.setText(logInfo.httpDate);
            // A new listener is set on every bind because RecyclerView reuses holders for other
            // positions, and the click must refer to the entry now shown.
            holder.itemView.setOnClickListener(new LogItemClickListener(this, logInfo));
        }

        @Override
        public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Child views are looked up once per holder here, so binding only sets text and never
            // searches the layout.
            View rootView = ResourceUtils.inflate(R.layout.item_log);
            LogViewHolder holder = new LogViewHolder(rootView);
            holder.rootView = rootView;
            holder.urlText = (TextView) rootView.findViewById(R.id.tvUrl);
            holder.methodText = (TextView) rootView.findViewById(R.id.tvMethod);
            holder.dateText = (TextView) rootView.findViewById(R.id.tvDate);
            return holder;
        }

        public final class LogViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView urlText;
            public TextView methodText;
            public TextView dateText;

            public LogViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
