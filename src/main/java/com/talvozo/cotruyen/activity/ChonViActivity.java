/*
 * Lets the user pick one of three characters before the main screen opens. On creation it reads
 * the saved index from AppPreferences, highlights the matching image and wires the four images to
 * onClick. Taps on the three character images change selectedIndex and swap the highlight. The
 * confirm image saves the index and starts MainActivity with it. A non-empty auto_id extra in the
 * launching intent skips the choice and starts MainActivity at once with the stored index. The
 * back key asks for confirmation before leaving.
 */
package com.talvozo.cotruyen.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvozo.cotruyen.BaseActivity;
import com.talvozo.cotruyen.R;
import com.talvozo.cotruyen.dialog.ConfirmDialogFragment;
import com.talvozo.cotruyen.settings.AppConstants;
import com.talvozo.cotruyen.settings.AppPreferences;

import java.util.HashMap;

public final class ChonViActivity extends BaseActivity {

    /**
     * Index of the highlighted character. A tap sets it to 0, 1 or 2, but it starts from the
     * stored preference, so it can hold any stored int until the user taps an image.
     */
    private int selectedIndex;

    /**
     * Must run after setContentView because every image is found through findCachedView. Before
     * that, the lookups return null and the first setImageResource throws; onCreate keeps this
     * order.
     */
    private final void initCharacterViews() {
        Glide.with((FragmentActivity) this).load(Integer.valueOf(R.drawable.bgr_trang1)).into((ImageView) findCachedView(R.id.imvBgr));
        AppPreferences preferences = AppPreferences.INSTANCE;
        Context mContext = (Context) this;
        // An unset key reads as 0 (the getInt default), so a first launch highlights the first
        // character.
        selectedIndex = preferences.getInt(mContext, AppPreferences.INSTANCE.getCharacterKey());
        // Any value other than 0 or 1 falls to the third branch. A stored 5, for example,
        // highlights the third image while selectedIndex stays 5, and that 5 is what imvChonVi
        // saves and passes on if it is tapped before any character image.
        if (selectedIndex == 0) {
            ((ImageView) findCachedView(R.id.imvVi1)).setImageResource(R.drawable.vi1chon);
            ((ImageView) findCachedView(R.id.imvVi2)).setImageResource(R.drawable.vi2);
            ((ImageView) findCachedView(R.id.imvVi3)).setImageResource(R.drawable.vi3);
        } else if (selectedIndex != 1) {
            ((ImageView) findCachedView(R.id.imvVi1)).setImageResource(R.drawable.vi1);
            ((ImageView) findCachedView(R.id.imvVi2)).setImageResource(R.drawable.vi2);
            ((ImageView) findCachedView(R.id.imvVi3)).setImageResource(R.drawable.vi3chon);
        } else {
            ((ImageView) findCachedView(R.id.imvVi1)).setImageResource(R.drawable.vi1);
            ((ImageView) findCachedView(R.id.imvVi2)).setImageResource(R.drawable.vi2chon);
            ((ImageView) findCachedView(R.id.imvVi3)).setImageResource(R.drawable.vi3);
        }

        // The activity itself is the listener; onClick tells the four images apart by view id.
        View.OnClickListener listener = (View.OnClickListener) this;
        ((ImageView) this.findCachedView(R.id.imvVi1)).setOnClickListener(listener);
        ((ImageView) this.findCachedView(R.id.imvVi2)).setOnClickListener(listener);
        ((ImageView) this.findCachedView(R.id.imvVi3)).setOnClickListener(listener);
        ((ImageView) this.findCachedView(R.id.imvChonVi)).setOnClickListener(listener);
        // Reads auto_id with Bundle.get, so a non-null value of any type gets past this first
        // test.
        Intent intent = this.getIntent();
        Object autoId;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                autoId = bundle.get("auto_id");
            } else {
                autoId = null;
            }
        } else {
            autoId = null;
        }

        // A non-empty auto_id extra skips the selection and opens the main screen right away.
        if (autoId != null) {
            boolean autoIdEmpty;
            // Labeled block used as an early exit. The flag turns false only when the extra reads
            // as a non-empty String. A missing intent, a missing bundle, a value that getString
            // reads as null, or empty text all fall through to true.
            checkAutoId:
            {
                intent = getIntent();
                Object autoIdString;
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        autoIdString = bundle.getString("auto_id");
                        CharSequence autoIdText = (CharSequence) autoIdString;
                        if (autoIdText != null && autoIdText.length() != 0) {
                            autoIdEmpty = false;
                            break checkAutoId;
                        }
                    }
                }

                autoIdEmpty = true;
            }

            // Starts MainActivity straight away without saving the selection, passing whatever
            // index was read from preferences; this activity is not finished here.
            if (!autoIdEmpty) {
                Intent mainIntent = new Intent(mContext, MainActivity.class);
                Bundle bundle = getIntent().getExtras();
                // Repeats the null and emptiness checks before copying auto_id into the new
                // intent, so only a non-empty string is forwarded.
                if ((bundle != null ? bundle.get("auto_id") : null) != null) {
                    Bundle mainExtras = getIntent().getExtras();
                    CharSequence mainAutoId = (CharSequence) (mainExtras != null ? mainExtras.getString("auto_id") : null);
                    boolean mainAutoIdEmpty;
                    if (mainAutoId != null && mainAutoId.length() != 0) {
                        mainAutoIdEmpty = false;
                    } else {
                        mainAutoIdEmpty = true;
                    }

                    if (!mainAutoIdEmpty) {
                        mainIntent.putExtra("auto_id", getIntent().getExtras() != null ? getIntent().getExtras().getString("auto_id") : null);
                    }
                }

                // The index travels under the AppConstants extra key, a different string from the
                // preference key it is stored under.
                mainIntent.putExtra(AppConstants.INSTANCE.getSelectedCharacter(), selectedIndex);
                this.startActivity(mainIntent);
                this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Memoizes findViewById per id. A null result is stored, but the next call treats it as a miss
     * and looks the view up again.
     */
    @Override
    public View findCachedView(int i) {

        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View v = viewCache.get(i);
        if (v == null) {
            v = findViewById(i);
            viewCache.put(i, v);
        }
        return v;
    }

    /**
     * Created lazily on the first findCachedView call.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chonvi);
        initCharacterViews();
    }

    /**
     * Shows a confirm dialog instead of leaving. Only the positive button runs the default back
     * handling; the negative button leaves the activity as it is.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialogFragment.Factory factory = ConfirmDialogFragment.FACTORY;
        String messageExit = getString(R.string.message_exit_app);
        String ok = getString(R.string.title_ok);
        String cancel = getString(R.string.title_cancel);
        // The dialog gets an empty title.
        ConfirmDialogFragment confirmDialog = factory.newInstance("", messageExit, ok, cancel);
        confirmDialog.setListener((ConfirmDialogFragment.DialogActionListener) (new ConfirmDialogFragment.DialogActionListener() {
            @Override
            public void onPositiveClick() {
                // The qualified super call reaches the inherited back handling rather than this
                // override, which would only open the dialog again.
                ChonViActivity.super.onBackPressed();
            }

            @Override
            public void onNegativeClick() {
            }
        }));
        confirmDialog.show(this.getSupportFragmentManager(),"dialog");
    }

    @Override
    public void onClick(View view) {
        // BaseActivity handling runs first for every tap, before the id switch.
        super.onClick(view);
        int  id = view.getId();
        switch (id) {
            case R.id.imvChonVi: {
                // Persists the current index before leaving, so the next visit highlights the same
                // character.
                AppPreferences.INSTANCE.putInt(this, AppPreferences.INSTANCE.getCharacterKey(), selectedIndex);
                Intent mainIntent = new Intent((Context) this, MainActivity.class);
                Bundle extras = getIntent().getExtras();

                if ((extras != null ? extras.get("auto_id") : null) != null) {
                    Bundle mainExtras = getIntent().getExtras();
                    CharSequence mainAutoId = (CharSequence) (mainExtras != null ? mainExtras.getString("auto_id") : null);
                    boolean mainAutoIdEmpty;
                    if (mainAutoId != null && mainAutoId.length() != 0) {
                        mainAutoIdEmpty = false;
                    } else {
                        mainAutoIdEmpty = true;
                    }

                    if (!mainAutoIdEmpty) {
                        mainIntent.putExtra("auto_id", getIntent().getExtras() != null ? getIntent().getExtras().getString("auto_id") : null);
                    }
                }

                mainIntent.putExtra(AppConstants.INSTANCE.getSelectedCharacter(), selectedIndex);
                this.startActivity(mainIntent);
                this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // The click sound may be absent; a null player simply ends the handler, after the
                // main screen has already been started.
                MediaPlayer chooseSound = getClickSound();
                if (chooseSound == null) {
                    return;
                }

                chooseSound.start();
                return;
            }
            case R.id.imvVi1: {
                // Each character tap sets the index and redraws all three images, so exactly one
                // shows its selected drawable.
                selectedIndex = 0;
                ((ImageView) findCachedView(R.id.imvVi1)).setImageResource(R.drawable.vi1chon);
                ((ImageView) findCachedView(R.id.imvVi2)).setImageResource(R.drawable.vi2);
                ((ImageView) findCachedView(R.id.imvVi3)).setImageResource(R.drawable.vi3);
                MediaPlayer vi1Sound = getClickSound();
                if (vi1Sound == null) {
                    return;
                }

                vi1Sound.start();
                break;
            }
            case R.id.imvVi2:
                selectedIndex = 1;
                ((ImageView) findCachedView(R.id.imvVi1)).setImageResource(R.drawable.vi1);
                ((ImageView) findCachedView(R.id.imvVi2)).setImageResource(R.drawable.vi2chon);
                ((ImageView) findCachedView(R.id.imvVi3)).setImageResource(R.drawable.vi3);
                MediaPlayer vi2Sound = getClickSound();
                if (vi2Sound == null) {
                    return;
                }

                vi2Sound.start();
                break;
            // This is the last case, so falling out of it just ends the switch.
            case R.id.imvVi3:
                selectedIndex = 2;
                ((ImageView) findCachedView(R.id.imvVi1)).setImageResource(R.drawable.vi1);
                ((ImageView) findCachedView(R.id.imvVi2)).setImageResource(R.drawable.vi2);
                ((ImageView) findCachedView(R.id.imvVi3)).setImageResource(R.drawable.vi3chon);
                MediaPlayer vi3Sound = getClickSound();
                if (vi3Sound == null) {
                    return;
                }

                vi3Sound.start();
        }

    }
}
