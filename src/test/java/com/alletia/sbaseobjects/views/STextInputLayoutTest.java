/*
 * Checks the two hint modes of STextInputLayout on a field added to it in code. field gives the
 * layout the hint Name and either hintWithText or hintAlwaysVisible. It then adds a
 * TextInputEditText with optional starting text and shows the layout in a FrameLayout. Tests reach
 * the layout and the root through the field's parents.
 */
package com.alletia.sbaseobjects.views;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alletia.sbaseobjects.R;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hint that shows while there is text, and the hint kept floated. */
@RunWith(RobolectricTestRunner.class)
public class STextInputLayoutTest {

    /**
     * attr "text" picks hintWithText, and any other value picks hintAlwaysVisible.
     */
    private static EditText field(AppCompatActivity a, String attr, String value, String prefill) {
        STextInputLayout layout = new STextInputLayout(a, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.hint, "Name")
                .addAttribute(attr.equals("text") ? R.attr.hintWithText : R.attr.hintAlwaysVisible, value)
                .build());
        TextInputEditText edit = new TextInputEditText(layout.getContext());
        layout.addView(edit);
        edit.setText(prefill);
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);
        root.addView(layout);
        return edit;
    }

    @Test
    public void hintWithTextShowsWhileThereIsText() {
        EditText edit = field(FontsAndProgressTest.activity(), "text", "Your name", "");
        // The field sits in an inner frame of the layout, so the layout is its grandparent.
        STextInputLayout layout = (STextInputLayout) edit.getParent().getParent();
        assertEquals("Name", layout.getHint().toString());
        edit.setText("Ada");
        // While there is text the hint switches to the hintWithText value, and it returns to Name
        // once the text is empty.
        assertEquals("Your name", layout.getHint().toString());
        edit.setText("");
        assertEquals("Name", layout.getHint().toString());
    }

    @Test
    public void hintAlwaysVisibleKeepsASpaceOnlyWhileTheFieldIsEmptyAndUnfocused() {
        AppCompatActivity a = FontsAndProgressTest.activity();
        EditText edit = field(a, "always", "true", "");
        // An empty unfocused field is given a single space, which focusing clears and losing focus
        // to another field puts back.
        assertEquals(" ", edit.getText().toString());
        edit.requestFocus();
        assertEquals("", edit.getText().toString());
        EditText other = new EditText(a);
        ((FrameLayout) edit.getParent().getParent().getParent()).addView(other);
        other.requestFocus();
        assertEquals(" ", edit.getText().toString());

        // A field that starts with text is left as it is.
        EditText filled = field(a, "always", "true", "Ada");
        assertEquals("Ada", filled.getText().toString());
    }
}
