/*
 * Binds 21 views of UserCourseCenterFragment from its inflated view into the fragment's fields,
 * and sets each of them back to null on unbind. The constructor runs on the UI thread once the
 * view exists; the fragment itself attaches its listeners.
 */
package cn.net.talrirex.study.units.user_course_center.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.net.talrirex.study.R;

/**
 * Butter Knife binding that looks up each view of the fragment by id; the fragment sets its click
 * listeners itself.
 */
public class UserCourseCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses it to tell whether the
   * bindings are still live.
   */
  private UserCourseCenterFragment target;

  @UiThread
  public UserCourseCenterFragment_ViewBinding(UserCourseCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or names a view of
    // another type; the quoted field name is only used in that error message.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.llTopbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.lltopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'lltopbarRight'", LinearLayout.class);
    target.ivArrowR = Utils.findRequiredViewAsType(source, R.id.iv_arrow_r, "field 'ivArrowR'", ImageView.class);
    // The courseBanner field is fed from the id banner_guide_content. Field and id names differ,
    // so renaming either side means changing this line.
    target.courseBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'courseBanner'", BGABanner.class);
    target.tvAllCourse = Utils.findRequiredViewAsType(source, R.id.tvAllCourse, "field 'tvAllCourse'", TextView.class);
    target.tvFreeCourse = Utils.findRequiredViewAsType(source, R.id.tvFreeCourse, "field 'tvFreeCourse'", TextView.class);
    target.tvFeeCourse = Utils.findRequiredViewAsType(source, R.id.tvFeeCourse, "field 'tvFeeCourse'", TextView.class);
    target.llCourseArea = Utils.findRequiredViewAsType(source, R.id.ll_course_area, "field 'llCourseArea'", LinearLayout.class);
    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.erv_course, "field 'ervCourse'", RecyclerView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.tv_topbar_right = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tv_topbar_right'", TextView.class);
    // Plain View fields use findRequiredView, which checks only that the id exists.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    // The fragment's root layout is bound too, under its own id.
    target.fragmentUserCourseCenter = Utils.findRequiredViewAsType(source, R.id.fragment_user_course_center, "field 'fragmentUserCourseCenter'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so its fields can still be cleared after this.target is
    // nulled.
    UserCourseCenterFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so a fragment that
    // outlives its view does not keep the old view tree reachable.
    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.lltopbarRight = null;
    target.ivArrowR = null;
    target.courseBanner = null;
    target.tvAllCourse = null;
    target.tvFreeCourse = null;
    target.tvFeeCourse = null;
    target.llCourseArea = null;
    target.ervCourse = null;
    target.tvTopbarTitle = null;
    target.tv_topbar_right = null;
    target.topbarUnderline = null;
    target.srl = null;
    target.fl = null;
    target.barLayout = null;
    target.underline = null;
    target.fragmentUserCourseCenter = null;
    // This list must stay in step with the constructor's lookups, or a view would stay referenced
    // after unbind.
    target.scrollView = null;
  }
}
