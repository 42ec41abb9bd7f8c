/*
 * Connects ActivityAddrKeyword to its views: the constructor finds each bound view in the source
 * view, stores it in the activity field, and attaches click listeners that call the activity's
 * handlers. unbind reverses this: it clears every field, detaches each listener, and may be called
 * only once. The five views that have listeners are also kept here so that unbind can reach them
 * after the activity fields are cleared.
 */
package fenmera.truck;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAddrKeyword_ViewBinding implements Unbinder {
  private ActivityAddrKeyword target;

  private View view7f0901e2;

  private View view7f0901f4;

  private View view7f09019b;

  private View view7f090208;

  private View view7f0901c4;

  @UiThread
  public ActivityAddrKeyword_ViewBinding(ActivityAddrKeyword target) {
    // Searches from the window's decor view, so it must run after setContentView has set the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAddrKeyword_ViewBinding(final ActivityAddrKeyword target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks the id, and castView fails if the
    // view is not of the field's type; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.llAddressTab, "field 'llAddressTab' and method 'clickAddressTab'");
    target.llAddressTab = Utils.castView(view, R.id.llAddressTab, "field 'llAddressTab'", LinearLayout.class);
    view7f0901e2 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddressTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.llKeywordTab, "field 'llKeywordTab' and method 'clickKeywordTab'");
    target.llKeywordTab = Utils.castView(view, R.id.llKeywordTab, "field 'llKeywordTab'", LinearLayout.class);
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKeywordTab();
      }
    });
    target.tvAddressTab = Utils.findRequiredViewAsType(source, R.id.tvAddressTab, "field 'tvAddressTab'", TextView.class);
    target.tvKeywordTab = Utils.findRequiredViewAsType(source, R.id.tvKeywordTab, "field 'tvKeywordTab'", TextView.class);
    target.tvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tvHelpTitle, "field 'tvHelpTitle'", TextView.class);
    target.tvHelpExample = Utils.findRequiredViewAsType(source, R.id.tvHelpExample, "field 'tvHelpExample'", TextView.class);
    target.tvNoResultHelp = Utils.findRequiredViewAsType(source, R.id.tvNoResultHelp, "field 'tvNoResultHelp'", TextView.class);
    target.tvNoResultExample = Utils.findRequiredViewAsType(source, R.id.tvNoResultExample, "field 'tvNoResultExample'", TextView.class);
    target.tvNoResultRef = Utils.findRequiredViewAsType(source, R.id.tvNoResultRef, "field 'tvNoResultRef'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibTextDelete, "field 'ibTextDelete' and method 'clickIbTextDelete'");
    target.ibTextDelete = Utils.castView(view, R.id.ibTextDelete, "field 'ibTextDelete'", ImageButton.class);
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIbTextDelete();
      }
    });
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.llNoResult, "field 'llNoResult'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.tvAddrCount = Utils.findRequiredViewAsType(source, R.id.tvAddrCount, "field 'tvAddrCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // llSearch and ivPopupClose have no field in the activity; only their click handlers are
    // bound, so the view reference lives only here.
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'clickActionSearch'");
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActionSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPopupClose, "method 'clickIvPopupClose'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIvPopupClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddrKeyword target = this.target;
    // this.target is set to null before the cleanup, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddressTab = null;
    target.llKeywordTab = null;
    target.tvAddressTab = null;
    target.tvKeywordTab = null;
    target.tvHelpTitle = null;
    target.tvHelpExample = null;
    target.tvNoResultHelp = null;
    target.tvNoResultExample = null;
    target.tvNoResultRef = null;
    target.etAddress = null;
    target.ibTextDelete = null;
    target.llHelp = null;
    target.llNoResult = null;
    target.llResult = null;
    target.tvAddrCount = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity whose handlers they call.
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
  }
}
