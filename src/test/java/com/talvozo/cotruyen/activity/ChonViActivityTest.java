/*
 * Robolectric tests that launch ChonViActivity with a stored character choice and an optional
 * auto_id extra. They check which of the three choice images shows the highlighted drawable, what
 * a tap stores, which activity starts next, and how the exit and confirm dialogs behave. Stored
 * values persist in AppPreferences across launches within one test, and the queue of started
 * activities is read one intent at a time.
 */
package com.talvozo.cotruyen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvozo.cotruyen.R;
import com.talvozo.cotruyen.dialog.ConfirmDialogFragment;
import com.talvozo.cotruyen.settings.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChonViActivityTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static ChonViActivity launch(Intent intent) {
        // setup runs create, start and resume, so any redirect made while starting is already
        // queued when the test looks.
        return Robolectric.buildActivity(ChonViActivity.class, intent).setup().get();
    }

    private static int shown(ChonViActivity activity, int id) {
        // Compares by the resource id each drawable was created from, so the result can be matched
        // against R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent nextStarted() {
        // Each call takes one intent off the application's queue; null means no activity was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tapsMoveTheHighlightAndChooseStoresAndOpensTheGame() {
        AppPreferences.INSTANCE.putInt(context(), AppPreferences.INSTANCE.getCharacterKey(), 1);
        ChonViActivity activity = launch(new Intent(context(), ChonViActivity.class));
        // Without auto_id nothing is started. A stored choice of 1 highlights the second image, so
        // choices count from zero.
        assertNull(nextStarted());
        assertEquals(R.drawable.vi1, shown(activity, R.id.imvVi1));
        assertEquals(R.drawable.vi2chon, shown(activity, R.id.imvVi2));
        assertEquals(R.drawable.vi3, shown(activity, R.id.imvVi3));

        activity.findViewById(R.id.imvVi3).performClick();
        assertEquals(R.drawable.vi2, shown(activity, R.id.imvVi2));
        assertEquals(R.drawable.vi3chon, shown(activity, R.id.imvVi3));
        // A tap only moves the highlight: the stored value stays 1 until imvChonVi confirms the
        // third choice as 2.
        assertEquals(1, AppPreferences.INSTANCE.getInt(context(), AppPreferences.INSTANCE.getCharacterKey()));

        activity.findViewById(R.id.imvChonVi).performClick();
        assertEquals(2, AppPreferences.INSTANCE.getInt(context(), AppPreferences.INSTANCE.getCharacterKey()));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("vichon", -1));
        assertFalse(main.hasExtra("auto_id"));
    }

    @Test
    public void storedChoiceOutsideZeroAndOneHighlightsTheThirdSet() {
        AppPreferences.INSTANCE.putInt(context(), AppPreferences.INSTANCE.getCharacterKey(), 7);
        ChonViActivity activity = launch(new Intent(context(), ChonViActivity.class));
        // 7 is neither 0 nor 1, so it falls through to the third image, and the first image stays
        // plain.
        assertEquals(R.drawable.vi1, shown(activity, R.id.imvVi1));
        assertEquals(R.drawable.vi3chon, shown(activity, R.id.imvVi3));
    }

    @Test
    public void nonEmptyAutoIdOpensTheGameAtOnceAndPassesItOn() {
        AppPreferences.INSTANCE.putInt(context(), AppPreferences.INSTANCE.getCharacterKey(), 1);
        // A non-empty auto_id skips the choice: MainActivity starts at once, with the stored 1 as
        // vichon and the same id passed on.
        launch(new Intent(context(), ChonViActivity.class).putExtra("auto_id", "7"));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("vichon", -1));
        assertEquals("7", main.getStringExtra("auto_id"));

        // An empty auto_id counts as absent and starts nothing.
        launch(new Intent(context(), ChonViActivity.class).putExtra("auto_id", ""));
        assertNull(nextStarted());
    }

    private static AlertDialog backDialog(ChonViActivity activity) {
        activity.onBackPressed();
        // Idling lets the dialog fragment's transaction commit before the fragment is looked up
        // under the tag dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialogFragment fragment =
                (ConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void backAsksFirstCancelStaysOkLeaves() {
        ChonViActivity activity = launch(new Intent(context(), ChonViActivity.class));
        AlertDialog dialog = backDialog(activity);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(context().getString(R.string.message_exit_app), message.getText().toString());

        // The negative button leaves the activity running; a second back press raises a fresh
        // dialog, whose positive button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        backDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmDialogLeavesOutEmptyParts() {
        ChonViActivity activity = launch(new Intent(context(), ChonViActivity.class));
        // Empty first and last strings remove the title panel and the negative button, while Yes
        // labels the positive button.
        ConfirmDialogFragment.FACTORY.newInstance("", "Sure?", "Yes", "")
                .show(activity.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((ConfirmDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("confirm")).getDialog();

        assertEquals(View.GONE, dialog.findViewById(android.support.v7.appcompat.R.id.topPanel).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
