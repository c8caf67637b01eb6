/*
 * Fills each view field of UserCourseCenterAdapter.ListViewHolder from its row view by resource
 * id, and clears those fields again on unbind. The constructor looks up all thirteen fields at
 * once. A layout missing any of the ids, or holding a view of another type, therefore fails as
 * soon as a holder is built, with the field's name in the message. unbind can succeed only once,
 * because it nulls target and a second call throws.
 */
package cn.net.talrirex.study.units.user_course_center.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.talrirex.study.R;

public class UserCourseCenterAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private UserCourseCenterAdapter.ListViewHolder target;

  @UiThread
  public UserCourseCenterAdapter$ListViewHolder_ViewBinding(UserCourseCenterAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // iconLine is looked up without a type cast because its field is a plain View; the other
    // lookups also check the widget type.
    target.iconLine = Utils.findRequiredView(source, R.id.icon_line, "field 'iconLine'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.iv_express, "field 'ivExpress'", ImageView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.tvBuys = Utils.findRequiredViewAsType(source, R.id.tv_buys, "field 'tvBuys'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llItemUserCourseCenter = Utils.findRequiredViewAsType(source, R.id.ll_item_user_course_center, "field 'llItemUserCourseCenter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseCenterAdapter.ListViewHolder target = this.target;
    // Copying target to a local and nulling the field first makes any later call fail here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.iconLine = null;
    target.title = null;
    target.tvLiveStatus = null;
    target.ivPic = null;
    target.tvIntro = null;
    target.ivCoupon = null;
    target.tvCoupon = null;
    target.ivExpress = null;
    target.tvExpress = null;
    target.llTags = null;
    target.tvBuys = null;
    target.tvPrice = null;
    target.llItemUserCourseCenter = null;
  }
}
