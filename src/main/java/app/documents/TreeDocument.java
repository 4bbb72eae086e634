/*
 * Represents one document inside a Storage Access Framework tree, addressed by a tree-based
 * document URI. Nothing is cached. Each call to getName, isDirectory or getLength runs a new
 * provider query through DocumentQueries, so the answers follow the provider's current state.
 * listFiles wraps each child in a new TreeDocument that shares the same Context, so a whole tree
 * can be walked recursively from one root URI.
 */
package app.documents;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import queries.DocumentQueries;

public final class TreeDocument extends DocumentNode {
    public final Context context;
    public final Uri uri;

    public TreeDocument(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public String getName() {
        return DocumentQueries.queryString(context, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    @Override
    public boolean isDirectory() {
        // The constant is the receiver of equals, so a null MIME type gives false instead of a
        // NullPointerException.
        String mime = DocumentQueries.queryString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(mime);
    }

    @Override
    public long getLength() {
        return DocumentQueries.queryLength(context, uri);
    }

    @Override
    public DocumentNode[] listFiles() {
        ContentResolver resolver = context.getContentResolver();
        // The children URI is built from this URI's own document id, so listing works for any
        // folder in the tree, not only its root.
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        List<Uri> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the document id column is requested. Each child's name, type and size are
            // fetched later by that child's own queries.
            cursor = resolver.query(children, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            // If query returns null, moveToNext throws a NullPointerException. The catch below
            // logs it, and the result is an empty array.
            while (cursor.moveToNext()) {
                String documentId = cursor.getString(0);
                // The local uri shadows the field, so this.uri is needed here to build each child
                // under the same tree.
                Uri uri = DocumentsContract.buildDocumentUriUsingTree(this.uri, documentId);
                results.add(uri);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            if (cursor != null) {
                // Runtime exceptions from close are rethrown; checked ones are dropped.
                try { cursor.close(); } catch (RuntimeException e) { throw e; } catch (Exception e) { }
            }
        }
        DocumentNode[] files = new DocumentNode[results.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = new TreeDocument(context, results.get(i));
        }
        return files;
    }

    @Override
    public boolean delete() {
        try {
            // Any exception from the provider becomes false, just like an unsuccessful delete.
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }
}
