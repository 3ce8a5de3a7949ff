/*
 * Builds a two-button alert dialog from strings kept in fragment arguments and reports which
 * button was pressed by posting an event on IpipApp.bus. The Builder fills the arguments and
 * creates or shows the fragment, and onCreateDialog reads them back. Each event carries the
 * caller's tag, so a subscriber can tell which dialog answered.
 */
package org.callaza.ipip.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class TwoButtonsDialog extends DialogFragment {

    public static class Builder {

        /**
         * One Bundle per Builder, and each setter writes its key into it and returns the Builder
         * for chaining.
         */
        private final Bundle args = new Bundle();

        public Builder setTitle(String text) {
            args.putString(ARG_TITLE, text);
            return this;
        }

        public Builder setMessage(String text) {
            args.putString(ARG_MESSAGE, text);
            return this;
        }

        public Builder setNegativeButton(String text) {
            args.putString(ARG_NEGATIVE_TEXT, text);
            return this;
        }

        public Builder setPositiveButton(String text) {
            args.putString(ARG_POSITIVE_TEXT, text);
            return this;
        }

        public TwoButtonsDialog create() {
            TwoButtonsDialog dlg = new TwoButtonsDialog();
            dlg.setArguments(args);
            return dlg;
        }

        public Builder setTag(String tag) {
            args.putString(ARG_TAG, tag);
            return this;
        }

        /**
         * Every dialog shown this way uses the same fragment tag. The caller's tag from setTag
         * lives only in the arguments and the events.
         */
        public void show(FragmentManager fm) {
            create().show(fm, DIALOG_TAG);
        }
    }

    public static class EvPositive extends EvWithTag {
        EvPositive(String tag) {
            super(tag);
        }
    }

    public static class EvNegative extends EvWithTag {
        EvNegative(String tag) {
            super(tag);
        }
    }

    /**
     * Holds the tag that both events share, and getTag returns whatever setTag stored, or null if
     * setTag was never called.
     */
    private static class EvWithTag {

        private final String tag;

        EvWithTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    private static final String DIALOG_TAG = "DIALOG_TAG";

    private static final String ARG_TAG = "ARG_TAG";
    private static final String ARG_TITLE = "TEXT";
    private static final String ARG_MESSAGE = "MESSAGE";
    private static final String ARG_NEGATIVE_TEXT = "ARG_NEGATIVE_TEXT";
    private static final String ARG_POSITIVE_TEXT = "ARG_POSITIVE_TEXT";

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        Bundle args = getArguments();
        // Read once and captured by both listeners, so each event reports the tag the dialog was
        // built with.
        final String tag = args.getString(ARG_TAG);
        return b
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setNegativeButton(args.getString(ARG_NEGATIVE_TEXT),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpipApp.bus.post(new EvNegative(tag));
                    }
                })
                .setPositiveButton(args.getString(ARG_POSITIVE_TEXT),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpipApp.bus.post(new EvPositive(tag));
                    }
                })
                .create();
    }
}
