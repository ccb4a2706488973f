/*
 * Stand-in for the push app's session provider at Common.CALL_URL, which lives in another app and
 * cannot be had here: it keeps the one signed-in session (email_ses, ses, email), in memory.
 */
package com.example.pushapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class SessionProvider extends ContentProvider {
	private static final String[] COLUMNS = {"email_ses", "ses", "email"};

	private ContentValues session = null;

	@Override
	public boolean onCreate() {
		return true;
	}

	/** The session's row, in the order email_ses, ses, email; no row when nobody is signed in. **/
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(COLUMNS);
		if (session != null) {
			cursor.addRow(new Object[] {session.getAsString("email_ses"), session.getAsString("ses"), session.getAsString("email")});
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		session = new ContentValues(values);
		return uri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = session == null ? 0 : 1;
		session = null;
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
