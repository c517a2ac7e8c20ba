/*
 * Maps the app's binding layouts to their binding classes for the data-binding runtime. A static
 * table, filled once when the class loads, links each R.layout id to the constructor of its
 * BindingImpl. getDataBinder checks the root view's tag before it builds anything. getLayoutId
 * answers the reverse question from a tag, using a map it builds lazily from the same table. BR
 * ids turn into names through a fixed array, and collectDependencies adds the base-adapters
 * library mapper.
 */
package kr.co.tellevo.tomatoapp;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.tellevo.tomatoapp.databinding.*;

/**
 * The app's data-binding mapper, as the data-binding compiler would write it: each binding layout's id
 * to its BindingImpl, and each root tag ("layout/<name>_0") to the layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Creator is a constructor reference that takes the component and the inflated root, so the
   * table holds one reference per layout instead of a switch.
   */
  private interface Creator {
    ViewDataBinding create(DataBindingComponent component, View root);
  }

  /**
   * Keyed by R.layout id; written only by the static block, and only read after that.
   */
  private static final SparseArray<Creator> BINDINGS = new SparseArray<>();

  /**
   * Cache of tag to layout id for getLayoutId; it stays empty until the first lookup with a
   * non-null tag.
   */
  private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

  /**
   * Each index equals the BR constant, so the order must follow BR: _all 0, data 1, incViewModel
   * 2, viewModel 3. A new BR variable needs its name at the same index here.
   */
  private static final String[] BR_NAMES = {"_all", "data", "incViewModel", "viewModel"};

  static {
    // A layout left out of this list makes getDataBinder return null and getLayoutId return 0 for
    // its tag.
    add(R.layout.act_auto_login, ActAutoLoginBindingImpl::new);
    add(R.layout.act_barcode, ActBarcodeBindingImpl::new);
    add(R.layout.act_barcode_display, ActBarcodeDisplayBindingImpl::new);
    add(R.layout.act_custom_scanner, ActCustomScannerBindingImpl::new);
    add(R.layout.act_deep_link, ActDeepLinkBindingImpl::new);
    add(R.layout.act_image_viewer, ActImageViewerBindingImpl::new);
    add(R.layout.act_item_detail, ActItemDetailBindingImpl::new);
    add(R.layout.act_item_list, ActItemListBindingImpl::new);
    add(R.layout.act_main, ActMainBindingImpl::new);
    add(R.layout.act_map, ActMapBindingImpl::new);
    add(R.layout.act_splash, ActSplashBindingImpl::new);
    add(R.layout.act_web, ActWebBindingImpl::new);
    add(R.layout.act_web_popup, ActWebPopupBindingImpl::new);
    add(R.layout.fmt_addr_search, FmtAddrSearchBindingImpl::new);
    add(R.layout.fmt_addr_search_only, FmtAddrSearchOnlyBindingImpl::new);
    add(R.layout.fmt_tag_pay, FmtTagPayBindingImpl::new);
    add(R.layout.frg_address_search, FrgAddressSearchBindingImpl::new);
    add(R.layout.inc_error_page, IncErrorPageBindingImpl::new);
    add(R.layout.item_addr_search, ItemAddrSearchBindingImpl::new);
    add(R.layout.item_addr_search_only, ItemAddrSearchOnlyBindingImpl::new);
    add(R.layout.item_empty_nothing, ItemEmptyNothingBindingImpl::new);
  }

  private static void add(int layoutId, Creator creator) {
    BINDINGS.put(layoutId, creator);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layouts not in the table give null instead of an exception.
    Creator creator = BINDINGS.get(layoutId);
    if (creator == null) {
      return null;
    }
    Object tag = view.getTag();
    // The expected tag is "layout/" plus the layout's resource entry name plus "_0"; for
    // R.layout.act_main that is "layout/act_main_0". A null or different tag throws with both
    // values in the message.
    String expected = "layout/" + view.getResources().getResourceEntryName(layoutId) + "_0";
    if (!expected.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
    }
    return creator.create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first root view is used; a null or empty array gives null.
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as a tag that is not found.
    if (tag == null) {
      return 0;
    }
    // Filled on the first call from BINDINGS, using entry names from the application's Resources,
    // so TomatoApplication.getInstance() must already be set by then.
    if (LAYOUT_IDS.isEmpty()) {
      android.content.res.Resources res = TomatoApplication.getInstance().getResources();
      for (int i = 0; i < BINDINGS.size(); i++) {
        // The key is built the same way as the expected tag in getDataBinder, so both methods
        // agree on every layout.
        LAYOUT_IDS.put("layout/" + res.getResourceEntryName(BINDINGS.keyAt(i)) + "_0", BINDINGS.keyAt(i));
      }
    }
    Integer id = LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids out of range, negatives included, give null: 3 gives "viewModel", 4 gives null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    // The base-adapters mapper is the only dependency; each call creates a new instance of it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
