package com.talvozo.cotruyen.dialog;

import a.a.a.b_2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.g;
import android.support.v4.app.i;

import java.util.HashMap;

public final class ConfirmDialogFragment extends g {

    private DialogActionListener listener;

    public static final Factory FACTORY = new Factory();

    public interface DialogActionListener {
        public void onPositiveClick();

        public void onNegativeClick();
    }

    public final void setListener(DialogActionListener mFDialogFragmentListener) {
        b_2.b(mFDialogFragmentListener, "mFDialogFragmentListener");
        this.listener = mFDialogFragmentListener;
    }

    public final DialogActionListener getListener() {
        return this.listener;
    }

    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    private HashMap cache;

    @Override
    public Dialog c(Bundle savedInstanceState) {
        Bundle b = this.i();
        String title = b != null ? b.getString("title") : null;
        Bundle b2 = this.i();
        String message = b2 != null ? b2.getString("message") : null;
        Bundle b3 = this.i();
        String positive = b3 != null ? b3.getString("positive") : null;
        Bundle b4 = this.i();
        String negative = b4 != null ? b4.getString("negative") : null;
        i activity = this.m();
        android.support.v7.app.b_2.a_2 builder = null;
        if (activity != null) {
            builder = new android.support.v7.app.b_2.a_2((Context) activity);
        }

        if (title != null) {
            CharSequence titleSequence = (CharSequence) title;
            if (!(titleSequence.length() == 0)) {
                if (null != builder) {
                    builder.a((CharSequence) title);
                }
            }
        }

        if (message != null) {
            CharSequence messageSequence = (CharSequence) message;
            if (!(messageSequence.length() == 0)) {
                if (null != builder) {
                    builder.b((CharSequence) message);
                }
            }
        }

        if (positive != null) {
            CharSequence positiveSequence = (CharSequence) positive;
            if (!(positiveSequence.length() == 0)) {
                if (null != builder) {
                    builder.a((CharSequence) positive, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (getListener() != null) {
                                DialogActionListener listener = getListener();
                                if (listener != null) {
                                    listener.onPositiveClick();
                                }
                            }
                        }
                    }));
                }
            }
        }

        if (negative != null) {
            CharSequence negativeSequence = (CharSequence) negative;
            if (!(negativeSequence.length() == 0)) {
                if (null != builder) {
                    builder.b((CharSequence) negative, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (getListener() != null) {
                                DialogActionListener listener = getListener();
                                if (listener != null) {
                                    listener.onNegativeClick();
                                }
                            }
                        }
                    }));
                }
            }
        }

        android.support.v7.app.b_2 dialog = null != builder ? builder.b() : null;
        if (dialog == null) {
            b_2.a();
        }
        return (Dialog) dialog;
    }

    @Override
    public void g() {
        super.g();
        this.clearCache();
    }

    public static final class Factory {
        public final ConfirmDialogFragment newInstance(String title, String message, String positive, String negative) {
            b_2.b(title, "title");
            b_2.b(message, "message");
            b_2.b(positive, "positive");
            b_2.b(negative, "negative");
            ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("positive", positive);
            args.putString("negative", negative);
            fragment.g(args);
            return fragment;
        }

        private Factory() {
        }
    }
}
