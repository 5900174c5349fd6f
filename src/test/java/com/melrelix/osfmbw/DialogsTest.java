/*
 * Checks ProgressDialogFragment and BaseDialogFragment inside a plain AppCompatActivity. Each show
 * is followed by idling the main looper, because the fragment transaction from show is committed
 * later. Only after that do the dialog's view and window exist. Two small subclasses defined here
 * supply a layout, one plain and one with an EditText, so their window flags can be compared.
 */
package com.melrelix.osfmbw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.hbzs.takeout.xswmzzz.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private AppCompatActivity activity;
    private FragmentManager fm;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    @Test
    public void loadingDialogShowsTheDefaultOrGivenMessage() {
        // Shown without a message, the dialog displays the loading string.
        ProgressDialogFragment loading = ProgressDialogFragment.Companion.newInstance();
        loading.show(fm, "loading");
        idle();
        assertEquals(activity.getString(R.string.loading), message(loading));

        ProgressDialogFragment named = ProgressDialogFragment.Companion.newInstance();
        // This show overload takes a string resource and a cancelable flag; passing false must
        // leave the dialog not cancelable.
        named.show(fm, R.string.app_name, false);
        idle();
        assertEquals(activity.getString(R.string.app_name), message(named));
        assertFalse(named.isCancelable());
    }

    @Test
    public void baseDialogTakesMostOfTheWidthAndDismisses() {
        NoteDialog note = new NoteDialog();
        note.show(fm);
        idle();
        WindowManager.LayoutParams params = note.requireDialog().getWindow().getAttributes();
        // The window width is 80% of the screen width, truncated to int; for example, a
        // 320-pixel-wide screen gives 256.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f), params.width);
        // A dialog without a text field gets FLAG_NOT_FOCUSABLE, so its window takes no key input
        // focus.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);

        note.dismiss();
        idle();
        // dismiss removes the fragment once the looper has run.
        assertFalse(note.isAdded());
    }

    @Test
    public void baseDialogWithEditTextStaysFocusable() {
        InputDialog input = new InputDialog();
        input.show(fm);
        idle();
        int flags = input.requireDialog().getWindow().getAttributes().flags;
        // With an EditText in the view the flag must be absent, or the field could not receive key
        // input.
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private static String message(ProgressDialogFragment dialog) {
        // Reads the message from tvMessage in the progress layout.
        return ((TextView) dialog.requireView().findViewById(R.id.tvMessage)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reuses the progress layout so the base class has a real layout to inflate; viewCreated does
     * nothing.
     */
    public static class NoteDialog extends BaseDialogFragment {
        @Override
        protected int getLayoutId() {
            return R.layout.dialog_fragment_progress;
        }

        @Override
        protected void viewCreated(View view, Bundle savedInstanceState) {
        }
    }

    public static class InputDialog extends NoteDialog {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(requireContext());
            layout.addView(super.onCreateView(inflater, container, savedInstanceState));
            layout.addView(new EditText(requireContext()));
            return layout;
        }
    }
}
