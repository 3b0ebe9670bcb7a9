/*
 * Read-only content provider that exposes the signed-in account as at most one row of (account_id,
 * account_name). query matches the URI against the single registered "account" path and returns a
 * new AccountCursor. Any other URI gets null. The cursor snapshots its data once in its
 * constructor from PTApp. It holds a row only when the Mainboard is initialized, the user supports
 * Glip and the display name is non-empty. Insert, update, delete and getType change nothing and
 * return null or 0.
 */
package com.ixlevan.meetings.login;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.zipow.videobox.mainboard.Mainboard;
import com.zipow.videobox.ptapp.PTApp;

import java.util.ArrayList;

import us.zoom.androidlib.util.StringUtil;

public class RCMeetingProvider extends ContentProvider {
    private static final String ACCOUNT_ID = "account_id";
    private static final String ACCOUNT_NAME = "account_name";
    public static final String AUTHORITY = "com.ixlevan.meetings.login.RCMeetingProvider";
    /**
     * AUTHORITY plus the "account" path registered in the static block as match code 1.
     */
    public static final Uri CONTENT_URI_ACCOUNT = Uri.parse("content://com.ixlevan.meetings.login.RCMeetingProvider/account");
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Keeps each row as a list of strings in column order, so every typed getter reads through
     * getString.
     */
    class AccountCursor extends AbstractCursor {
        private static final String TAG = "AccountCursor";
        /**
         * Holds zero or one row of [uid, displayName].
         */
        private ArrayList<ArrayList<String>> allDatas = new ArrayList<>();
        private String[] columnNames = new String[]{ACCOUNT_ID, ACCOUNT_NAME};
        /**
         * The current row; it stays null until the cursor moves onto a valid position.
         */
        private ArrayList<String> oneLineData = null;

        public AccountCursor() {
            loadAccountData();
        }

        /**
         * Only the display name is checked for emptiness, so a row may carry a null or empty uid.
         */
        private void loadAccountData() {
            Mainboard mainboard = Mainboard.getMainboard();
            if (mainboard != null && mainboard.isInitialized() && PTApp.getInstance().RC_isCurrUserSupportGlip()) {
                String displayName = PTApp.getInstance().RC_getDisplayName();
                String uid = PTApp.getInstance().RC_getUid();
                if (!StringUtil.isEmptyOrNull(displayName)) {
                    ArrayList<String> data = new ArrayList<>();
                    data.add(uid);
                    data.add(displayName);
                    this.allDatas.add(data);
                }
            }
        }

        public int getCount() {
            return this.allDatas.size();
        }

        public String[] getColumnNames() {
            return this.columnNames;
        }

        /**
         * Positions outside [0, count) clear the current row and return false. For example, with
         * one row, moving to 1 returns false and getString then yields null.
         */
        public boolean onMove(int oldPosition, int newPosition) {
            if (newPosition < 0 || newPosition >= getCount()) {
                this.oneLineData = null;
                return false;
            }
            if (newPosition >= 0 && newPosition < this.allDatas.size()) {
                this.oneLineData = this.allDatas.get(newPosition);
                return super.onMove(oldPosition, newPosition);
            }
            return false;
        }

        /**
         * Column 0 is the id and column 1 the name. A column outside the row makes ArrayList.get
         * throw IndexOutOfBoundsException.
         */
        public String getString(int column) {
            String str = null;
            if (this.oneLineData != null) {
                str = this.oneLineData.get(column);
            }
            return str;
        }

        /**
         * getShort, getFloat and getDouble always return 0.
         */
        public short getShort(int column) {
            return (short) 0;
        }

        /**
         * Casting a non-null String to Number always throws, so the result comes from the catch
         * block. For example, "42" gives 42, a name such as "abc" logs and gives 0, and null gives
         * 0 without logging. "3000000000" overflows int and also gives 0.
         */
        public int getInt(int column) {
            String value = getString(column);
            int number = 0;
            try {
                if (value != null) {
                    number = ((Number) (Object) value).intValue();
                }
            } catch (ClassCastException e) {
                // Stored values are strings, so fall back to parsing them
                if (value instanceof CharSequence) {
                    try {
                        number = Integer.valueOf(value.toString()).intValue();
                    } catch (NumberFormatException e2) {
                        Log.e(TAG, "Cannotparse int value for " + value + "at key " + column);
                    }
                } else {
                    Log.e(TAG, "Cannotcast value for " + column + "to a int: " + value, e);
                }
            }
            return number;
        }

        /**
         * Follows the same path as getInt but parses with Long.valueOf, so "3000000000" gives
         * 3000000000.
         */
        public long getLong(int column) {
            String value = getString(column);
            long number = 0;
            try {
                if (value != null) {
                    number = ((Number) (Object) value).longValue();
                }
            } catch (ClassCastException e) {
                if (value instanceof CharSequence) {
                    try {
                        number = Long.valueOf(value.toString()).longValue();
                    } catch (NumberFormatException e2) {
                        Log.e(TAG, "Cannotparse int value for " + value + "at key " + column);
                    }
                } else {
                    Log.e(TAG, "Cannotcast value for " + column + "to a int: " + value, e);
                }
            }
            return number;
        }

        public float getFloat(int column) {
            return 0.0f;
        }

        public double getDouble(int column) {
            return 0.0d;
        }

        /**
         * Returns false even when getString would return null.
         */
        public boolean isNull(int column) {
            return false;
        }
    }

    static {
        // Match code 1 is the only case query handles.
        sUriMatcher.addURI(AUTHORITY, "account", 1);
    }

    /**
     * Performs no setup; each cursor loads its own data when a query runs.
     */
    public boolean onCreate() {
        return false;
    }

    /**
     * Projection, selection, selection arguments and sort order are ignored.
     */
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        switch (sUriMatcher.match(uri)) {
            case 1:
                return new AccountCursor();
            default:
                return null;
        }
    }

    public String getType(Uri uri) {
        return null;
    }

    /**
     * Insert, delete and update ignore their arguments and change nothing.
     */
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
