/*
 * Keeps clickstream events in the SQLite table clickstreamevent, addressed by content URIs whose
 * authority is the app's package name. The matcher maps the events path to 10 (all rows), events/#
 * to 20 (one id) and events/last-event-id/# to 30 (ids up to a bound). delete, insert and query
 * branch on that code. A URI they don't handle is reported through Logger3 and gives 0 or null.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

public final class ClickstreamEventStore implements Serializable {
    public final Uri contentUri;
    public final ClickstreamDatabaseHelper dbHelper;
    public final UriMatcher uriMatcher;

    public ClickstreamEventStore(Context context) {
        String packageName = context.getApplicationContext().getPackageName();
        this.dbHelper = new ClickstreamDatabaseHelper(context, "clickstream.db", (SQLiteDatabase.CursorFactory) null, 1);
        this.contentUri = Uri.parse("content://" + packageName + "/clickstream-sdk/events");
        // Passing -1 as the root code makes unmatched URIs return -1, which each method sends to
        // its unknown-URI branch.
        UriMatcher uriMatcher = new UriMatcher(-1);
        this.uriMatcher = uriMatcher;
        uriMatcher.addURI(packageName, "clickstream-sdk/events", 10);
        uriMatcher.addURI(packageName, "clickstream-sdk/events/#", 20);
        uriMatcher.addURI(packageName, "clickstream-sdk/events/last-event-id/#", 30);
    }

    public final int delete(Uri uri) {
        int iMatch = this.uriMatcher.match(uri);
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        if (iMatch != 10) {
            if (iMatch != 20) {
                if (iMatch == 30) {
                    // Removes rows whose event_id is at most the last segment, e.g.
                    // .../last-event-id/42 deletes every id up to 42 and keeps 43 onward.
                    return writableDatabase.delete("clickstreamevent", "event_id<=" + uri.getLastPathSegment(), null);
                }
                Logger3.reportError(StringAndThrowUtils.appendUri(uri, "Unknown URI: "));
                return 0;
            }
            String lastPathSegment = uri.getLastPathSegment();
            if (TextUtils.isEmpty(null)) {
                return writableDatabase.delete("clickstreamevent", "event_id=" + lastPathSegment, null);
            }
            return writableDatabase.delete("clickstreamevent", StringBuilderAppender.concat("event_id=", lastPathSegment, " and null"), null);
        }
        return writableDatabase.delete("clickstreamevent", null, null);
    }

    public final Uri insert(Uri uri, ContentValues contentValues) {
        int iMatch = this.uriMatcher.match(uri);
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        if (iMatch == 10) {
            // insertOrThrow throws on failure rather than returning -1. The returned URI is
            // relative, e.g. row id 7 gives clickstream-sdk/events/7 with no scheme or authority.
            return Uri.parse("clickstream-sdk/events/" + writableDatabase.insertOrThrow("clickstreamevent", null, contentValues));
        }
        Logger3.reportError(StringAndThrowUtils.appendUri(uri, "Unknown URI: "));
        return null;
    }

    public final Cursor query(Uri uri, String str, String[] strArr) {
        SQLiteQueryBuilder sQLiteQueryBuilder = new SQLiteQueryBuilder();
        sQLiteQueryBuilder.setTables("clickstreamevent");
        int iMatch = this.uriMatcher.match(uri);
        // Code 30 is not handled here, so a last-event-id URI is reported as unknown and gives
        // null.
        if (iMatch != 10) {
            if (iMatch != 20) {
                Logger3.reportError(StringAndThrowUtils.appendUri(uri, "Unknown URI: "));
                return null;
            }
            sQLiteQueryBuilder.appendWhere("event_id=" + uri.getLastPathSegment());
        }
        // str is the sort order and strArr the projection; for code 10 no where clause is added,
        // so every row is returned.
        return sQLiteQueryBuilder.query(this.dbHelper.getWritableDatabase(), strArr, null, null, null, null, null, str);
    }
}
