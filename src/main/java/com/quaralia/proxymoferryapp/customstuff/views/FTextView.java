/*
 * Text view that extends STextView and adds no behaviour of its own. Its three constructors
 * forward their arguments unchanged to the superclass.
 */
package com.quaralia.proxymoferryapp.customstuff.views;

import android.content.Context;
import android.util.AttributeSet;

import com.alletia.sbaseobjects.views.STextView;

public class FTextView extends STextView {

    public FTextView(Context context) {
        super(context);
    }

    public FTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
