/*
 * A dialog fragment offering rate, share and close actions, all routed through one click listener.
 * The listener first builds the app's store page address; rating opens that address, sharing sends
 * it as plain text through a chooser, and every click then dismisses the dialog.
 */
package com.talvozo.cotruyen.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvozo.cotruyen.R;

/**
 * Invites the player to rate or share the app. MainActivity shows it not cancelable, so its
 * three buttons are the only ways out.
 */
public final class RateInviteDialog extends DialogFragment implements View.OnClickListener {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_invite, container, false);
        view.findViewById(R.id.btnDanhGia).setOnClickListener(this);
        view.findViewById(R.id.btnChiaSe).setOnClickListener(this);
        view.findViewById(R.id.imvClose).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Built from the running package name, so for com.talvozo.cotruyen the address ends in
        // ?id=com.talvozo.cotruyen.
        String storePage = STORE_PAGE + getActivity().getPackageName();
        int id = view.getId();
        if (id == R.id.btnDanhGia) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)));
        } else if (id == R.id.btnChiaSe) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, storePage);
            startActivity(Intent.createChooser(share, getString(R.string.title_share)));
        }
        // Reached for all three views, including close, which matches neither branch.
        dismiss();
    }
}
