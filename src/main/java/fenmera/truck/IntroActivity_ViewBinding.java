/*
 * Connects IntroActivity to its layout. It looks up ll_login into llLogin and routes clicks on
 * btn_join_member and btn_call to clickJoinMember and clickCall through debounced listeners, which
 * ignore rapid repeat taps. The two button views are kept in fields only so that unbind can detach
 * their listeners. unbind clears everything and may run once only; a second call throws
 * IllegalStateException.
 */
package fenmera.truck;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View view2131296499;

  private View view2131296492;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // Uses the window's decor view as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws here with the field name in the message.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_join_member, "method 'clickJoinMember'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJoinMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'clickCall'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLogin = null;

    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
