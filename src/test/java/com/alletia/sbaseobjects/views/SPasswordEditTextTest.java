/*
 * Checks SPasswordEditText, whose first child is the EditText and whose second is a Lottie eye
 * that switches the text between hidden and plain. With the visibility attribute the test waits
 * for the eye's animation to load, then clicks it to show and hide the text. Without the attribute
 * it checks that the eye stays gone and that the field's text helpers and editor-action callback
 * still work.
 */
package com.alletia.sbaseobjects.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alletia.sbaseobjects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The password field, its visibility toggle and the Lottie eye. */
@RunWith(RobolectricTestRunner.class)
public class SPasswordEditTextTest {

    private static AppCompatActivity activity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theEyeShowsAndHidesThePassword() throws Exception {
        AppCompatActivity activity = activity();
        SPasswordEditText field = new SPasswordEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.stPasswordVisibilityEnabled, "true").build());
        activity.setContentView(field);
        EditText text = (EditText) field.getChildAt(0);
        LottieAnimationView eye = (LottieAnimationView) field.getChildAt(1);
        // pass_vis loads on Lottie's own thread
        for (int i = 0; i < 500 && eye.getComposition() == null; i++) {
            // Each round idles the main looper and sleeps, ending once the composition is set or
            // after 500 rounds of 10 ms.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        settle();
        assertEquals(View.VISIBLE, eye.getVisibility());
        // the eye sits over the end of the field, and the field then stops laying itself out
        assertEquals(text.getRight(), eye.getRight(), 1);
        assertFalse(field.isLayoutRequested());
        field.setText("secret");
        // A new field hides its text with the password transformation.
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The caret is placed mid-text so the check below shows the toggle keeps the selection.
        text.setSelection(3);
        eye.performClick();
        settle();
        // A null transformation means the text shows plainly; the eye then rests a quarter of the
        // way through its animation.
        assertNull(text.getTransformationMethod());
        assertEquals(3, text.getSelectionStart());
        assertEquals(0.25f, eye.getProgress(), 0.01f);

        eye.performClick();
        settle();
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The second click restores masking and winds the eye back to its start.
        assertEquals(0f, eye.getProgress(), 0.01f);
    }

    @Test
    public void withoutTheAttributeThereIsNoEyeAndTheFieldStillWorks() {
        AppCompatActivity activity = activity();
        SPasswordEditText field = new SPasswordEditText(activity, null);
        activity.setContentView(field);
        settle();
        EditText text = (EditText) field.getChildAt(0);
        // A null attribute set leaves the eye gone while the text is still masked.
        assertEquals(View.GONE, field.getChildAt(1).getVisibility());
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);

        assertTrue(field.isEmpty());
        assertNull(field.getHint());
        field.setText("abc");
        assertFalse(field.isEmpty());
        assertEquals("abc", field.getString());

        boolean[] acted = {false};
        // The callback runs when the text field gets the Done action.
        field.setOnEditorAction(() -> acted[0] = true);
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(acted[0]);
    }
}
