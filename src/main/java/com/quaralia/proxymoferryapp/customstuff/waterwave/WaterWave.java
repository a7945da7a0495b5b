/*
 * Draws a filled sine wave and animates it by shifting its phase. The constructors read the colour
 * into mPaint. start() creates a repeating ValueAnimator whose updates store the phase and call
 * invalidate, and onDraw rebuilds the path from that phase on every frame. stop() cancels and
 * drops the animator, and detaching from the window calls it, so a fresh start() is needed after
 * the view is attached again.
 */
package com.quaralia.proxymoferryapp.customstuff.waterwave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.quaralia.proxymoferryapp.R;

/**
 * A wave filling the bottom of the view in the waveColor attribute (white by default). start()
 * moves it sideways, one wavelength every 3 seconds, until stop().
 */
public class WaterWave extends View {

    /**
     * Length in milliseconds of one animator cycle, as the phase runs from 0 to 2π.
     */
    private static final long PERIOD = 3000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Non-null exactly while the wave is animating; start and stop use it as the running flag.
     */
    private ValueAnimator mAnimator;
    /**
     * Phase in radians, from 0 to 2π, added to the sine argument in onDraw; after stop it keeps
     * its last value, so the wave freezes instead of resetting.
     */
    private float mPhase;

    public WaterWave(Context context) {
        this(context, null);
    }

    public WaterWave(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when the one-argument constructor is used, which obtainStyledAttributes
        // accepts; the TypedArray must be recycled once the colour is read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaterWave, defStyleAttr, 0);
        mPaint.setColor(a.getColor(R.styleable.WaterWave_waveColor, Color.WHITE));
        a.recycle();
    }

    public void start() {
        // A second call while the wave is running is ignored, so repeated calls never stack
        // animators.
        if (mAnimator != null) {
            return;
        }
        // One cycle covers a full 2π of phase, so each repeat starts from the same shape with no
        // visible jump.
        mAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        mAnimator.setDuration(PERIOD);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With linear interpolation the phase grows evenly: 750 ms into the 3000 ms cycle
                // it is π/2, a quarter wavelength of shift.
                mPhase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Clearing the reference lets a later start() build a new animator.
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = getWidth();
        final int h = getHeight();
        // Skips drawing before layout, when a zero width would put a division by zero into the
        // sine argument.
        if (w == 0 || h == 0) {
            return;
        }
        // The crest line swings a quarter of the height around the middle; below it is filled.
        final float amplitude = h / 4f;
        mPath.reset();
        // The path starts at the bottom-left corner, follows the crest, and returns through the
        // bottom-right corner, so close() seals a shape filled below the wave.
        mPath.moveTo(0, h);
        // Points are placed every 4 pixels and the final lineTo(w, h) covers any remainder. For
        // example, with w = 400 and phase 0, x = 100 gives sin(π/2) = 1, so y = h/2 + h/4, three
        // quarters of the way down.
        for (int x = 0; x <= w; x += 4) {
            mPath.lineTo(x, h / 2f + amplitude * (float) Math.sin(2 * Math.PI * x / w + mPhase));
        }
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
