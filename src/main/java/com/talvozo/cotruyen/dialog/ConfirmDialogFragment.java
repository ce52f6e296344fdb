/*
 * Shows a confirmation alert dialog whose title, message and two button labels come from the
 * argument Bundle that Factory.newInstance writes. Each button click is forwarded to the
 * DialogActionListener given to setListener. The listener is looked up at click time, so it can be
 * set after the fragment is built, but clicks before that do nothing. A null or empty text leaves
 * that part off the dialog. onCreateDialog needs an attached activity; without one,
 * Intrinsics.throwNpe raises a NullPointerException instead of returning a dialog.
 */
package com.talvozo.cotruyen.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import java.util.HashMap;

public final class ConfirmDialogFragment extends DialogFragment {

    /**
     * Kept only in memory, not in the arguments Bundle, and stays null until setListener is
     * called.
     */
    private DialogActionListener listener;

    /**
     * Single Factory instance; its constructor is private, so this is the only way to reach
     * newInstance.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Button callbacks; AlertDialog closes the dialog itself after either button, so
     * implementations need not dismiss it.
     */
    public interface DialogActionListener {
        public void onPositiveClick();

        public void onNegativeClick();
    }

    /**
     * Null is rejected through Intrinsics, so this can replace the listener but never clear it.
     */
    public final void setListener(DialogActionListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    public final DialogActionListener getListener() {
        return this.listener;
    }

    /**
     * Does nothing while cache is null; onDestroyView calls it each time the view is torn down.
     */
    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    private HashMap cache;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments every text below is null, giving a dialog with no title, message or
        // buttons.
        Bundle args = this.getArguments();
        String title = args != null ? args.getString("title") : null;
        String message = args != null ? args.getString("message") : null;
        String positive = args != null ? args.getString("positive") : null;
        String negative = args != null ? args.getString("negative") : null;
        FragmentActivity activity = this.getActivity();
        // Stays null when the fragment is detached; every setter below is guarded, and the null
        // reaches the throwNpe check at the end.
        AlertDialog.Builder builder = null;
        if (activity != null) {
            builder = new AlertDialog.Builder(activity);
        }

        if (title != null) {
            CharSequence titleSequence = (CharSequence) title;
            // An empty title is treated like a missing one, so "" shows no title bar text.
            if (!(titleSequence.length() == 0)) {
                if (null != builder) {
                    builder.setTitle(title);
                }
            }
        }

        if (message != null) {
            CharSequence messageSequence = (CharSequence) message;
            if (!(messageSequence.length() == 0)) {
                if (null != builder) {
                    builder.setMessage(message);
                }
            }
        }

        if (positive != null) {
            CharSequence positiveSequence = (CharSequence) positive;
            if (!(positiveSequence.length() == 0)) {
                if (null != builder) {
                    // The listener is read through getListener on each click rather than captured
                    // here, so a listener set after the dialog was built still gets the event.
                    builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (getListener() != null) {
                                DialogActionListener listener = getListener();
                                if (listener != null) {
                                    listener.onPositiveClick();
                                }
                            }
                        }
                    });
                }
            }
        }

        if (negative != null) {
            CharSequence negativeSequence = (CharSequence) negative;
            if (!(negativeSequence.length() == 0)) {
                if (null != builder) {
                    // Same lookup as the positive button; an empty negative label gives a dialog
                    // with only the positive button.
                    builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (getListener() != null) {
                                DialogActionListener listener = getListener();
                                if (listener != null) {
                                    listener.onNegativeClick();
                                }
                            }
                        }
                    });
                }
            }
        }

        // Example: with no activity, builder is null, dialog is null and throwNpe raises a
        // NullPointerException rather than returning null.
        AlertDialog dialog = null != builder ? builder.create() : null;
        if (dialog == null) {
            Intrinsics.throwNpe();
        }
        return (Dialog) dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    public static final class Factory {
        /**
         * All four texts must be non-null, or Intrinsics throws. They are stored under the same
         * keys that onCreateDialog reads back, so the key strings in both places must match.
         * Passing "" for a text hides that part, for example "" as negative leaves a single
         * button.
         */
        public final ConfirmDialogFragment newInstance(String title, String message, String positive, String negative) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(positive, "positive");
            Intrinsics.checkParameterIsNotNull(negative, "negative");
            ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("positive", positive);
            args.putString("negative", negative);
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }
    }
}
