/*
 * Base fragment that keeps the hosting activity as its context and wires an optional toolbar found
 * in the fragment's view. It offers helpers for titles, menus, font spans, layout transitions and
 * the soft keyboard. A subclass calls setToolbar during view setup. setTitle, setMenu, removeMenu
 * and removeToolbarElevation do nothing while no toolbar is set. The font, sp and keyboard helpers
 * read mContext, which is only set once onCreate has run.
 */
package com.alletia.sbaseobjects.objects;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.alletia.sbaseobjects.R;
import com.alletia.sbaseobjects.tools.TypefaceSpan;

public class SFragment extends Fragment {

    /**
     * Null until onCreate assigns the hosting activity.
     */
    protected Context mContext;
    /**
     * Starts true. It is cleared when instance state is saved and copied by recreateFragment.
     */
    protected boolean mAnimateNextEnter = true;
    private Toolbar mToolbar;

    public SFragment(){}

    public SFragment(int layout) {
        super(layout);
    }

    // FOR DINAMYC TITLES
    public int getTitle() {
        // Zero means no title resource; subclasses override this to supply one.
        return 0;
    }

    public int getMenu() {
        return 0;
    }

    /**
     * Returns whether the fragment consumed the back press; the base class never does.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    public SFragment recreateFragment(FragmentManager fm) {
        try {
            SavedState savedState = fm.saveFragmentInstanceState(this);
            // Needs an accessible no-argument constructor on the concrete subclass. Any failure
            // here or in saving state is rethrown as a RuntimeException naming the class.
            SFragment f = getClass().newInstance();
            // The new instance restores the saved state when it is added, so it must not already
            // be attached.
            f.setInitialSavedState(savedState);
            if (isAnimateNext()) f.setAnimateNext(true);
            else f.setAnimateNext(false);
            return f;
        }
        catch (Exception ex) {
            throw new RuntimeException("Cannot reinstantiate fragment " + getClass().getSimpleName(), ex);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Cleared before saving, so a fragment restored from this state starts with the animate
        // flag off.
        setAnimateNext(false);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    // TOOLBAR

    public Toolbar getToolbar(){
        return mToolbar;
    }

    protected void setToolbar(View view, int toolbar_resource_id, int status_bar_resource_id,
                              boolean applyStatusBarHeightAsPadding) {
        // Stays null if the id is not found, which leaves the toolbar helpers inert.
        mToolbar = view.findViewById(toolbar_resource_id);
        if(applyStatusBarHeightAsPadding)
            setStatusBarPadding(view.findViewById(status_bar_resource_id));
    }

    protected void setToolbar(View view, int toolbar_resource_id) {
        mToolbar = view.findViewById(toolbar_resource_id);
    }

    protected void setTitle(String title){
        if(mToolbar!=null) {
            mToolbar.setTitle(title);
        }
    }

    protected void setTitle(int title_res){
        if(mToolbar!=null)
            mToolbar.setTitle(title_res);
    }

    protected void setStatusBarPadding(View view) {
        if (view != null) {
            // Overwrites all four paddings, setting left, right and bottom to 0 and top to the
            // status bar height.
            int statusBarHeight = getStatusBarHeight(getResources());
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Get the StatusBar height for apply padding to top of view (for the status bar do not overlap view)
     *
     * @return height in int
     * */
    static int getStatusBarHeight(Resources resources) {
        int result = 0;
        // Looks up the platform dimension by name. The result stays 0 when the identifier is not
        // found, because getIdentifier then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public SpannableString applyFont(int R_string) {
        return applyFont(getString(R_string));
    }

    public SpannableString applyFont(String string) {
        dlog("Applying font to: "+string);
        SpannableString spannableString = new SpannableString(string);
        String fontDefault = getDefaultFont();
        // An empty default_font string yields null here, so the text is returned without any span.
        if(fontDefault!=null) {
            TypefaceSpan typefaceSpan = new TypefaceSpan(mContext, fontDefault);
            // The span covers the whole string, from 0 to its length.
            spannableString.setSpan(typefaceSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public SpannableString applyFont(String string, String fontToUse) {
        dlog("Applying font to: "+string);
        SpannableString spannableString = new SpannableString(string);
        TypefaceSpan typefaceSpan = new TypefaceSpan(mContext, fontToUse);
        spannableString.setSpan(typefaceSpan, 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public SpannableString applyFont(int R_text, int R_font_name) {
        final String string = getString(R_text);
        String fontToUse = getString(R_font_name);
        dlog("Applying font to: "+string);
        SpannableString spannableString = new SpannableString(string);
        TypefaceSpan typefaceSpan = new TypefaceSpan(mContext, fontToUse);
        spannableString.setSpan(typefaceSpan, 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private String getDefaultFont(){
        String fontName = getString(R.string.default_font);
        // A subclass or app can disable the default font by leaving the default_font resource
        // empty.
        return TextUtils.isEmpty(fontName) ? null : fontName;
    }

    protected void setMenu(int menu, Toolbar.OnMenuItemClickListener onMenuItemClickListener){        if(mToolbar!=null) {
        // Clearing first matters because inflateMenu adds items to the existing menu, so calling
        // setMenu twice would duplicate them.
        if(mToolbar.getMenu()!=null)
            mToolbar.getMenu().clear();
        mToolbar.inflateMenu(menu);
        mToolbar.setOnMenuItemClickListener(onMenuItemClickListener);
        setHasOptionsMenu(true);
    }
    }

    protected void removeMenu(){
        if(mToolbar!=null && mToolbar.getMenu()!=null)
            mToolbar.getMenu().clear();
    }

    protected void removeMenu(Toolbar.OnMenuItemClickListener onMenuItemClickListener){
        removeMenu();
        // A null listener keeps the current one; only a non-null listener replaces it.
        if(onMenuItemClickListener!=null && mToolbar!=null)
            mToolbar.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    public void setAnimateNext(boolean animate) {
        mAnimateNextEnter = animate;
        dlog("BaseFragment", "Animate: " + mAnimateNextEnter);
    }

    public boolean isAnimateNext() {
        return mAnimateNextEnter;
    }

    protected String getLogTag() {
        return this.getClass().getSimpleName();
    }

    protected void dlog(String msg) {
        dlog(getLogTag(), msg);
    }

    protected void dlog(String tag, String msg) {
    }

    protected void dlog(Object msg) {
        if (msg != null) {
            dlog(getLogTag(), msg.toString());
        }else dlog(getLogTag(), "null");
    }

    //HIDES ELEVATION (remove shadow) FROM TOOLBAR
    protected void removeToolbarElevation(){
        if(mToolbar!=null)
            mToolbar.setElevation(0);
    }

    private float pixelsToSp(float px) {
        float scaledDensity = this.mContext.getResources().getDisplayMetrics().scaledDensity;
        // For example, 48 px at a scaled density of 3 gives 16 sp.
        return px / scaledDensity;
    }

    protected float dimenToSp(int dimens){
        // getDimension returns pixels for the current display, which are then divided by the
        // scaled density.
        return pixelsToSp(getResources().getDimension(dimens));
    }


    // ------------------------------------- ANIMATIONS IN VIEWS ---------------------------------

    private void anima(ViewGroup viewGroup, long duration) {
        if(viewGroup!=null) {
            AutoTransition autoTransition = new AutoTransition();
            autoTransition.setDuration(duration);
            // AutoTransition animates the layout changes made to this group right after the call,
            // over the given duration.
            TransitionManager.beginDelayedTransition(viewGroup, autoTransition);
        }
    }

    protected void anima() {
        // Uses getView(), so it is a no-op before the view exists or when the root is not a
        // ViewGroup.
        anima(getView());
    }

    protected void anima(long duration) {
        anima(getView(), duration);
    }

    protected void anima(View view ) {
        if(view!=null && view instanceof ViewGroup) {
            // Defaults to a 100 ms transition.
            anima((ViewGroup) view, 100);
        }
    }

    protected void anima(View view, long duration ) {
        if(view!=null && view instanceof ViewGroup) {
            anima((ViewGroup) view, duration);
        }
    }

    /**
     * With a null exception, a placeholder exception is logged so a stack trace still appears.
     */
    protected void elog(Exception e) {
        if(e != null) {
            Log.e(getTag(), e.getLocalizedMessage(), e);
        }else {
            Log.e(getTag(), "Unknown error", new Exception("Unknown error"));
        }
    }


    // AMAGAR TECLAT
    public void amagarTeclat() {
        try{
            // Only the currently focused view has a window token to hide the keyboard from. Any
            // exception, such as a missing activity, is caught and logged.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }catch (Exception e){
            elog(e);
        }
    }

    public static void amagarTeclat(@NonNull View view) {
        try{
            // Takes the input method manager from the view's own context, so this works without a
            // fragment instance.
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(
                        view.getWindowToken(), 0);
            }
        }catch (Exception e){
            Log.e("SFragment", "Error: "+e.getLocalizedMessage(), e);
        }
    }

    public static void obrirTeclat(@NonNull View view){
        try {
            // Focusing the view first gives the input method a target before the keyboard is shown
            // with SHOW_FORCED.
            view.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }catch (Exception e) {
            Log.e("SFragment", "Error: " + e.getLocalizedMessage(), e);
        }
    }

}
