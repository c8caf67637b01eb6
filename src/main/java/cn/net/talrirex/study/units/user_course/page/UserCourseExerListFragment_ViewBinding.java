/*
 * Binds the refresh layout and the expandable list of UserCourseExerListFragment from its inflated
 * view, and clears both again on unbind, which may run only once after the constructor.
 */
package cn.net.talrirex.study.units.user_course.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.talrirex.study.R;

/**
 * Butter Knife binding that looks up the refresh layout and the list by id.
 */
public class UserCourseExerListFragment_ViewBinding implements Unbinder {
  private UserCourseExerListFragment target;

  @UiThread
  public UserCourseExerListFragment_ViewBinding(UserCourseExerListFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, with the quoted
    // field name in the message.
    target.srlExer = Utils.findRequiredViewAsType(source, R.id.srl_exer, "field 'srlExer'", SwipeRefreshLayout.class);
    target.elvExer = Utils.findRequiredViewAsType(source, R.id.elv_exer, "field 'elvExer'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseExerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlExer = null;
    target.elvExer = null;
  }
}
