/*
 * Button that extends SButton and only supplies the font_regular string resource as its default
 * font. Its three constructors pass their arguments unchanged to the matching superclass
 * constructors.
 */
package com.quaralia.proxymoferryapp.customstuff.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaralia.proxymoferryapp.R;
import com.alletia.sbaseobjects.views.SButton;

public class FButton extends SButton {

    public FButton(Context context) {
        super(context);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getDefaultFont(final Context context) {
        return context.getString(R.string.font_regular);
    }
}
