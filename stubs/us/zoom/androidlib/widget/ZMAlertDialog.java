/* Stand-in for the meetings SDK's ZMAlertDialog: Android's AlertDialog, with the builder calls the app makes. */
package us.zoom.androidlib.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ZMAlertDialog extends AlertDialog {
    protected ZMAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final ZMAlertDialog mDialog;

        public Builder(Context context) {
            mDialog = new ZMAlertDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            mDialog.setTitle(title);
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(mDialog.getContext().getString(titleId));
        }

        public Builder setMessage(CharSequence message) {
            mDialog.setMessage(message);
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(mDialog.getContext().getString(messageId));
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mDialog.setButton(BUTTON_NEGATIVE, mDialog.getContext().getString(textId), listener);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mDialog.setButton(BUTTON_POSITIVE, mDialog.getContext().getString(textId), listener);
            return this;
        }

        public ZMAlertDialog create() {
            return mDialog;
        }
    }
}
