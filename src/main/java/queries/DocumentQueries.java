/*
 * Runs a one-column content-resolver query on a document URI and returns the first row's value. It
 * falls back to null for strings or 0 for lengths when the cursor is null, has no rows, holds SQL
 * NULL, or the query throws. Both methods close the cursor on every path through
 * try-with-resources.
 */
package queries;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

/**
 * One-column queries on a document URI, as androidx.documentfile's package-private
 * DocumentsContractApi19 makes them: a failed or empty query gives the default.
 */
public final class DocumentQueries {
    private DocumentQueries() { }

    public static String queryString(Context context, Uri uri, String column) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) return c.getString(0);
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        }
        return null;
    }

    public static long queryLength(Context context, Uri uri) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{DocumentsContract.Document.COLUMN_SIZE}, null, null, null)) {
            // Callers cannot tell a size of 0 from a failed or empty query.
            if (c != null && c.moveToFirst() && !c.isNull(0)) return c.getLong(0);
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        }
        return 0L;
    }
}
