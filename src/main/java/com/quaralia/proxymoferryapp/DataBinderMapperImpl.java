/*
 * Resolves Android data binding requests for this module's thirteen layouts. A layout resource id
 * is first mapped to a small internal number, then the root view's tag string is checked and the
 * matching generated binding class is built; a tag that does not match the layout throws. A
 * reverse table turns tag strings back into resource ids, another turns binding id zero into its
 * name, and the base adapters mapper is reported as the only dependency. The tables are static and
 * built once, so adding a layout means updating the constant, both tables and the switch together.
 */
package com.quaralia.proxymoferryapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.databinding.ActivityMainBindingImpl;
import com.quaralia.proxymoferryapp.databinding.ActivityNotifBindingImpl;
import com.quaralia.proxymoferryapp.databinding.ActivityNotifConfigBindingImpl;
import com.quaralia.proxymoferryapp.databinding.ActivitySplashBindingImpl;
import com.quaralia.proxymoferryapp.databinding.CapcaleraMainactivityBindingImpl;
import com.quaralia.proxymoferryapp.databinding.DialogTransferBindingImpl;
import com.quaralia.proxymoferryapp.databinding.FragmentItemBindingImpl;
import com.quaralia.proxymoferryapp.databinding.InterstitialBindingImpl;
import com.quaralia.proxymoferryapp.databinding.LoadingBindingImpl;
import com.quaralia.proxymoferryapp.databinding.NotificationFragmentBindingImpl;
import com.quaralia.proxymoferryapp.databinding.ToolbarBindingImpl;
import com.quaralia.proxymoferryapp.databinding.ToolbarNotifBindingImpl;
import com.quaralia.proxymoferryapp.databinding.TransferItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Component for android databinding support
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * reserved to mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYNOTIF = 2;

  private static final int LAYOUT_ACTIVITYNOTIFCONFIG = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_CAPCALERAMAINACTIVITY = 5;

  private static final int LAYOUT_DIALOGTRANSFER = 6;

  private static final int LAYOUT_FRAGMENTITEM = 7;

  private static final int LAYOUT_INTERSTITIAL = 8;

  private static final int LAYOUT_LOADING = 9;

  private static final int LAYOUT_NOTIFICATIONFRAGMENT = 10;

  private static final int LAYOUT_TOOLBAR = 11;

  private static final int LAYOUT_TOOLBARNOTIF = 12;

  private static final int LAYOUT_TRANSFERITEM = 13;

  /**
   * Sized for the thirteen layouts; keys are resource ids, values the internal numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Filled once when the class loads; a layout missing from this block is treated as unknown and
    // its views get no binding from this mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notif, LAYOUT_ACTIVITYNOTIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notif_config, LAYOUT_ACTIVITYNOTIFCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capcalera_mainactivity, LAYOUT_CAPCALERAMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transfer, LAYOUT_DIALOGTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item, LAYOUT_FRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interstitial, LAYOUT_INTERSTITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading, LAYOUT_LOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_fragment, LAYOUT_NOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_notif, LAYOUT_TOOLBARNOTIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_item, LAYOUT_TRANSFERITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.toolbar gives 11 and reaches the toolbar case; a resource id not
    // registered gives 0, skips the block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from a known layout without a tag cannot be matched to its binding, so this is an
      // error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The view's tag must equal this exact string; any other tag throws with the received
          // value in the message, so a view and layout id that do not belong together are caught
          // here.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIF: {
          if("layout/activity_notif_0".equals(tag)) {
            return new ActivityNotifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notif is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFCONFIG: {
          if("layout/activity_notif_config_0".equals(tag)) {
            return new ActivityNotifConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notif_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_CAPCALERAMAINACTIVITY: {
          if("layout/capcalera_mainactivity_0".equals(tag)) {
            return new CapcaleraMainactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for capcalera_mainactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRANSFER: {
          if("layout/dialog_transfer_0".equals(tag)) {
            return new DialogTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEM: {
          if("layout/fragment_item_0".equals(tag)) {
            return new FragmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INTERSTITIAL: {
          if("layout/interstitial_0".equals(tag)) {
            return new InterstitialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for interstitial is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADING: {
          if("layout/loading_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONFRAGMENT: {
          if("layout/notification_fragment_0".equals(tag)) {
            return new NotificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARNOTIF: {
          if("layout/toolbar_notif_0".equals(tag)) {
            return new ToolbarNotifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_notif is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERITEM: {
          if("layout/transfer_item_0".equals(tag)) {
            return new TransferItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids absent from the lookup table; the null tells the caller this
    // mapper has no binding for that layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for presence; even a known layout with a
      // tag falls through to null, as no case here builds a binding from several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any unregistered tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/toolbar_0" gives R.layout.toolbar; an unknown string finds no entry and the
    // fallback is 0, which avoids a NullPointerException from unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, giving "_all"; SparseArray.get returns null for every other id, and
    // that null is passed on unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a fresh list on each call holding a new instance of the base adapters mapper, the
    // single mapper this one depends on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder so its table is built only when convertBrIdToString first touches it, following
   * the Java rule that a class initializes on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings checked in getDataBinder and values the resource ids from the
     * table at the top; the three must list the same layouts for the forward and reverse lookups
     * to agree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_notif_0", R.layout.activity_notif);
      sKeys.put("layout/activity_notif_config_0", R.layout.activity_notif_config);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/capcalera_mainactivity_0", R.layout.capcalera_mainactivity);
      sKeys.put("layout/dialog_transfer_0", R.layout.dialog_transfer);
      sKeys.put("layout/fragment_item_0", R.layout.fragment_item);
      sKeys.put("layout/interstitial_0", R.layout.interstitial);
      sKeys.put("layout/loading_0", R.layout.loading);
      sKeys.put("layout/notification_fragment_0", R.layout.notification_fragment);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/toolbar_notif_0", R.layout.toolbar_notif);
      sKeys.put("layout/transfer_item_0", R.layout.transfer_item);
    }
  }
}
