/*
 * Binds AddAddressActivity's five form views by id. The floor TextView also forwards its clicks to
 * onClick. unbind clears every field and that listener, and throws if called again.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Held only so unbind can remove the floor view's click listener.
   */
  private View view2131296802;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    // One lookup serves two roles: the floor field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_floor, "field 'tvFloor' and method 'onClick'");
    // castView checks that the found view is a TextView and throws otherwise.
    target.tvFloor = Utils.castView(view, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editDormitoryNumber = Utils.findRequiredViewAsType(source, R.id.edit_dormitory_number, "field 'editDormitoryNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Bindings can be cleared once, and a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPhone = null;
    target.tvSchool = null;
    // Nulling the fields lets the views be released with the activity.
    target.tvFloor = null;
    target.editDormitoryNumber = null;

    view2131296802.setOnClickListener(null);
    view2131296802 = null;
  }
}
