/*
 * Provides a floating action menu: a large round button in the bottom-end corner that, when
 * tapped, stacks one small round button and label per item of a menu resource upward above itself.
 * Menu items are inflated into a PopupMenu's Menu, and getMenuButtons turns each MenuItem into an
 * ImageView/TextView pair kept in menuItemButtons. openButtons and closeButtons animate
 * ConstraintSet changes between the stacked and collapsed positions, and isOpen records which one
 * applies. A tap on an item passes it to listener, after the close animation when more than one
 * item exists. generateOn adds a menu to an existing ConstraintLayout and can route items to an
 * activity's or fragment's onOptionsItemSelected.
 */
package com.alletia.sbaseobjects.views

import androidx.constraintlayout.widget.ConstraintSet
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.setPadding
import androidx.fragment.app.Fragment
import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.sbaseobjects.tools.boolean
import com.alletia.sbaseobjects.tools.color
import com.alletia.sbaseobjects.tools.dimen
import kotlin.math.roundToInt

private fun ConstraintSet.centerHorizontal(viewId: Int, targetId: Int = ConstraintSet.PARENT_ID) {
    connect(viewId, ConstraintSet.START, targetId, ConstraintSet.START)
    connect(viewId, ConstraintSet.END, targetId, ConstraintSet.END)
}

internal fun ConstraintSet.centerVertical(viewId: Int, targetId: Int = ConstraintSet.PARENT_ID) {
    connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.TOP)
    connect(viewId, ConstraintSet.BOTTOM, targetId, ConstraintSet.BOTTOM)
}

/**
 * Centres on the target both horizontally and vertically; used to stack collapsed item buttons
 * exactly on the main button.
 */
internal fun ConstraintSet.center(viewId: Int, targetId: Int = ConstraintSet.PARENT_ID) {
    centerHorizontal(viewId, targetId)
    centerVertical(viewId, targetId)
}

class SFloatingMenu : ConstraintLayout {

  /**
   * A menu resource id; 0 means no menu, so no item buttons are built.
   */
  private var currentMenu = 0
  private var isOpen = false
  private var labelStyle = 0

  /**
   * The PopupMenu serves only as a source for a Menu to inflate into.
   */
  private val menu: Menu by lazy {
    PopupMenu(context, this).menu
  }
  private val menuInflater: MenuInflater by lazy {
    MenuInflater(context)
  }
  /**
   * Pairs are kept in menu order. When open, the first one sits directly above menuButton and each
   * later one above the previous.
   */
  private val menuItemButtons = mutableListOf<Pair<ImageView, TextView>>()
  private var menuItemButtonColor: Int = ContextCompat.getColor(context, R.color.colorAccent)
  private var menuItemButtonRipple: Int = -1
  /**
   * Icons are tinted white unless sfmIconTint is set.
   */
  private var menuItemIconTint: Int = Color.WHITE
  /**
   * Default sizes are converted to pixels at construction; attributes read later may replace them.
   */
  internal var menuItemElevation = dpToPx(2).toFloat()
  private var bigButtonSize = dpToPx(52)
  internal var smallButtonSize = dpToPx(42)
  private var labelsVisible = true
  internal var listener: (MenuItem) -> Unit = {}
  /**
   * Created on first access, which happens in readAttrs after the attribute loop, so configColors
   * picks up the colours read from XML.
   */
  internal val menuButton: ImageView by lazy {
    ImageView(context).apply {
      id = ConstraintLayout.generateViewId()
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      configColors(this)
    }
  }

  companion object {
    /**
     * Adds a new menu to constraintLayout and pins it to the parent end, and either to the parent
     * bottom or to the top of connectAboveId, with dp margins. If applying the constraints throws,
     * the exception is ignored and the menu stays added without them.
     */
    @JvmStatic
    @JvmOverloads
    fun generateOn(constraintLayout: ConstraintLayout,
                   bottomMarginDp: Int = 16,
                   endMarginDp: Int = 16,
                   connectAboveId: Int = ConstraintSet.PARENT_ID)
        : SFloatingMenu {
      val ctx = constraintLayout.context
      val newMenu = SFloatingMenu(ctx).apply {
        id = ConstraintLayout.generateViewId()
      }

      constraintLayout.addView(newMenu)
      try {
        constraintLayout.cloneSet {
          connect(newMenu.id, ConstraintSet.END, PARENT_ID, END, SFragmentActivity.dpToPx(ctx, endMarginDp))
          if (connectAboveId == PARENT_ID) {
            connect(newMenu.id, ConstraintSet.BOTTOM, PARENT_ID, BOTTOM, SFragmentActivity.dpToPx(ctx, bottomMarginDp))
          } else {
            connect(newMenu.id, ConstraintSet.BOTTOM, connectAboveId, ConstraintSet.TOP, SFragmentActivity.dpToPx(ctx, bottomMarginDp))
          }
        }
      } catch (ignored: Exception) {

      }

      return newMenu
    }

    /**
     * Same as the layout-only overload, then routes item taps to the activity's
     * onOptionsItemSelected.
     */
    @JvmStatic
    @JvmOverloads
    fun generateOn(activity: AppCompatActivity,
                   constraintLayout: ConstraintLayout,
                   bottomMarginDp: Int = 16,
                   endMarginDp: Int = 16,
                   connectAboveId: Int = PARENT_ID)
        = generateOn(constraintLayout, bottomMarginDp, endMarginDp, connectAboveId).attachTo(activity)

    /**
     * Same as the layout-only overload, then routes item taps to the fragment's
     * onOptionsItemSelected.
     */
    @JvmStatic
    @JvmOverloads
    fun generateOn(fragment: Fragment,
                   constraintLayout: ConstraintLayout,
                   bottomMarginDp: Int = 16,
                   endMarginDp: Int = 16,
                   connectAboveId: Int = PARENT_ID)
        = generateOn(constraintLayout, bottomMarginDp, endMarginDp, connectAboveId).attachTo(fragment)
  }

  constructor(context: Context)
      : super(context) {
    readAttrs(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?)
      : super(context, attrs) {
    readAttrs(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
      : super(context, attrs, defStyleAttr) {
    readAttrs(context, attrs)
  }

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
      : super(context, attrs, defStyleAttr, defStyleRes) {
    readAttrs(context, attrs)
  }

  /**
   * Replaces any previous listener, including one set through setMenuListener.
   */
  fun attachTo(activity: AppCompatActivity): SFloatingMenu {
    listener = { activity.onOptionsItemSelected(it) }
    return this
  }

  fun attachTo(fragment: Fragment): SFloatingMenu {
    listener = { fragment.onOptionsItemSelected(it) }
    return this
  }

  fun setMenuListener(listener: (MenuItem) -> Unit) {
    this.listener = listener
  }

  /**
   * Runs from every constructor. It sets 4 dp padding and turns off clipping to padding so
   * children may draw there, reads the attributes, adds and sizes the main button in the
   * bottom-end corner, and builds the item views. Attribute errors are logged and defaults kept.
   */
  private fun readAttrs(context: Context, attrs: AttributeSet?) {
    setPadding(dpToPx(4))
    setClipToPadding(false)

    var debugViews = false
    try {
      attrs?.let {
        context.theme.obtainStyledAttributes(it, R.styleable.SFloatingMenu, 0, 0).also { ta ->
          for (index in 0 until ta.indexCount) {
            val attr = ta.getIndex(index)
            when (attr) {
              R.styleable.SFloatingMenu_sfmButtonColor -> {
                ta.color(context, attr)?.let {
                  menuItemButtonColor = it
                }
              }
              R.styleable.SFloatingMenu_sfmRippleColor -> {
                ta.color(context, attr)?.let {
                  menuItemButtonRipple = it
                }
              }
              R.styleable.SFloatingMenu_sfmIconTint -> {
                ta.color(context, attr)?.let {
                  menuItemIconTint = it
                }
              }
              R.styleable.SFloatingMenu_sfmMenu -> {
                currentMenu = ta.getResourceId(attr, 0)
              }
              R.styleable.SFloatingMenu_sfmLabelStyle -> {
                labelStyle = ta.getResourceId(attr, 0)
              }
              R.styleable.SFloatingMenu_sfmVisibleLabels -> {
                labelsVisible = ta.boolean(context, attr, true)
              }
              R.styleable.SFloatingMenu_sfmElevation -> {
                ta.dimen(context, attr)?.let {
                  menuItemElevation = it
                }
              }
              R.styleable.SFloatingMenu_sfmDebug -> {
                debugViews = ta.boolean(context, attr, false)
              }
              R.styleable.SFloatingMenu_sfmBigButtonSize -> {
                ta.dimen(context, attr)?.let {
                  bigButtonSize = it.roundToInt()
                }
              }
              R.styleable.SFloatingMenu_sfmSmallButtonSize -> {
                ta.dimen(context, attr)?.let {
                  smallButtonSize = it.roundToInt()
                }
              }
            }
          }
          ta.recycle()
        }
      }
    } catch (e: Exception) {
      Log.e("SSideMenu", "Error: ${e.localizedMessage}", e)
    }

    addView(menuButton)
    cloneSet {
      connect(menuButton.id, ConstraintSet.END, PARENT_ID, END)
      connect(menuButton.id, ConstraintSet.BOTTOM, PARENT_ID, BOTTOM)
      constrainWidth(menuButton.id, bigButtonSize)
      constrainHeight(menuButton.id, bigButtonSize)
      setElevation(menuButton.id, menuItemElevation)
    }
    initializeViews(debugViews)
  }

  /**
   * Ignores a request for the menu already shown. With closeAnimated, the rebuild waits until the
   * close transition ends.
   */
  fun setMenu(menuId: Int, closeAnimated: Boolean = false) {
    if (menuId != currentMenu) {
      if (closeAnimated) {
        closeButtons {
          currentMenu = menuId
          initializeViews()
        }
      } else {
        currentMenu = menuId
        initializeViews()
      }
    }
  }

  /**
   * Menu id 0 inflates nothing, so no items remain and the main button becomes GONE. Nothing
   * happens if no menu was set.
   */
  fun removeMenu() {
    setMenu(0)
  }

  /**
   * Rebuilds every item view from currentMenu. The layout editor shows a demo menu when none is
   * set. Old pairs are removed before new ones are added, and all new items start collapsed and
   * invisible on top of the main button with isOpen reset to false.
   */
  private fun initializeViews(debugViews: Boolean = false) {
    if (isInEditMode && currentMenu == 0) currentMenu = R.menu.demo_floating_menu

    menuButton.setImageResource(R.drawable.sfloating_more)
    menuButton.setBackgroundResource(R.drawable.sfloating_circle)

    menuItemButtons.forEach {
      try {
        removeView(it.first)
        removeView(it.second)
      } catch (e: Exception) {
        Log.e("SFM", e.localizedMessage, e)
      }
    }
    menuItemButtons.clear()
    val buttons = getMenuButtons()
    menuItemButtons.addAll(buttons)
    buttons.forEach {
      addView(it.first)
      addView(it.second)
    }

    cloneSet {
      buttons.forEach {
        val button = it.first
        val label = it.second

        // Collapsed state: the button sits on the main button's centre, and its label is
        // vertically centred on it, ending 4 dp before the button's start.
        center(button.id, menuButton.id)
        centerVertical(label.id, button.id)

        constrainWidth(button.id, smallButtonSize)
        constrainHeight(button.id, smallButtonSize)

        // Hide all buttons at start
        setVisibility(button.id, ConstraintSet.INVISIBLE)
        setVisibility(label.id, ConstraintSet.INVISIBLE)

        setElevation(button.id, menuItemElevation)

        connect(label.id, ConstraintSet.END, button.id, ConstraintSet.START,
                this@SFloatingMenu.dpToPx(4))
      }
    }

    menuButton.setOnClickListener {
      if (isOpen) closeButtons() else openButtons()
    }
    isOpen = false

    // In the layout editor the sfmDebug attribute shows the menu open so its items can be checked.
    if (isInEditMode && debugViews) {
      openButtons()
    } else {
      // A single item stays visible where the main button would be, because it is centred on it
      // while the main button is hidden.
      if (buttons.size == 1) {
        // Only 1 menu item, so don't show "more" button
        menuButton.visibility = View.INVISIBLE
        with(buttons[0]) {
          first.visibility = View.VISIBLE
          second.visibility = View.VISIBLE
        }
      } else {
        // An empty menu removes the main button from layout.
        menuButton.visibility = if (menuItemButtons.isEmpty()) View.GONE else View.VISIBLE
      }
    }
  }

  /**
   * Stacks items upward: each button's bottom goes 12 dp above the previous view's top, starting
   * at the main button. The TOP constraint left by center is cleared so only the bottom anchor
   * remains. Labels appear only when labelsVisible.
   */
  private fun openButtons() {
    isOpen = true
    var previousId = menuButton.id
    animateSetChanges(animationDuration = if (isInEditMode) 0L else 240L) {
      menuItemButtons.forEach {
        val button = it.first
        val label = it.second

        connect(button.id, BOTTOM, previousId, TOP, this@SFloatingMenu.dpToPx(12))
        clear(button.id, TOP)
        setVisibility(button.id, ConstraintSet.VISIBLE)
        setVisibility(label.id, if (labelsVisible) View.VISIBLE else View.INVISIBLE)

        setElevation(button.id, menuItemElevation)
        setElevation(label.id, menuItemElevation)

        previousId = button.id
      }
    }
  }

  /**
   * Moves every item back onto the main button, drops elevations to 0 and hides the views.
   * onClosed runs when the 160 ms transition ends, or at once in the layout editor.
   */
  private fun closeButtons(onClosed: () -> Unit = {}) {
    isOpen = false
    animateSetChanges(animationDuration = if (isInEditMode) 0L else 160L, onTransitionDone = onClosed) {
      menuItemButtons.forEach {
        val button = it.first
        val label = it.second

        center(button.id, menuButton.id)

        setElevation(button.id, 0f)
        setElevation(label.id, 0f)

        setVisibility(button.id, ConstraintSet.INVISIBLE)
        setVisibility(label.id, ConstraintSet.INVISIBLE)
      }
    }
  }

  private fun getMenuButtons(): List<Pair<ImageView, TextView>> {
    val buttons = mutableListOf<Pair<ImageView, TextView>>()
    try {
      // Clearing first keeps items from an earlier menu from accumulating in the shared Menu. On
      // error the buttons built so far are returned.
      menu.clear()

      if (currentMenu != 0) {
        menuInflater.inflate(currentMenu, menu)
      }
      menu.children.forEach {
        buttons.add(Pair(getMenuItemButton(it), getLabel(it)))
      }
    } catch (e: Exception) {
      Log.e("SFM", e.localizedMessage, e)
    }
    return buttons
  }

  /**
   * Icon and click come from the MenuItem. With several items the menu closes before the listener
   * runs; a single item calls it directly.
   */
  private fun getMenuItemButton(menuItem: MenuItem) = ImageView(context).apply {
    id = ConstraintLayout.generateViewId()
    setBackgroundResource(R.drawable.sfloating_circle)
    setImageDrawable(menuItem.icon)
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    setOnClickListener {
      if (menuItemButtons.size > 1) {
        closeButtons {
          listener(menuItem)
        }
      } else {
        listener(menuItem)
      }
    }
    setPadding(dpToPx(8))
    configColors(this)
  }

  /**
   * labelStyle is passed as the default style resource. When it is 0, a black 14 sp text on the
   * built-in label background is used instead.
   */
  private fun getLabel(menuItem: MenuItem) = TextView(context, null, 0, labelStyle).apply {
    id = ConstraintLayout.generateViewId()
    text = menuItem.title
    setOnClickListener {
      if (menuItemButtons.size > 1) {
        closeButtons {
          listener(menuItem)
        }
      } else {
        listener(menuItem)
      }
    }
    if (labelStyle == 0) {
      setTextColor(Color.BLACK)
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
      setBackgroundResource(R.drawable.floating_menu_label_background)
    }
  }

  /**
   * The background tint colours the round button, and the icon tint colours the image; API 23 and
   * later also tint the foreground.
   */
  internal fun configColors(imageView: ImageView) {
    imageView.backgroundTintList = ColorStateList.valueOf(menuItemButtonColor)
    imageView.imageTintList = ColorStateList.valueOf(menuItemIconTint)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      imageView.foregroundTintList = ColorStateList.valueOf(menuItemIconTint)
    }
  }
}
