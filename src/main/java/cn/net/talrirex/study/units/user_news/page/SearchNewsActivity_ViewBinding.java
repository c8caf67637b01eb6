/*
 * Connects SearchNewsActivity's view fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each view by id and fails if one is missing or of the wrong
 * type. It gives three views, the search icon and the left and right topbar areas, click listeners
 * that forward to onViewClicked. Those three views are kept so unbind can later remove their
 * listeners, and unbind also nulls the activity's fields. unbind can succeed only once.
 */
package cn.net.talrirex.study.units.user_news.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.talrirex.study.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class SearchNewsActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this; null means the bindings were already released.
   */
  private SearchNewsActivity target;

  private View ivSearchView;
  private View llTopbarLeftView;
  private View llTopbarRightView;

  @UiThread
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // ivSearch is both a field and a click target, so the view is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.ervNews = Utils.findRequiredViewAsType(source, R.id.erv_news, "field 'ervNews'", EasyRecyclerView.class);
    // The two topbar areas have no field in the activity. Only their listeners are set, and the
    // views are kept so those listeners can be cleared later.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onViewClicked'");
    llTopbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topbar_right, "method 'onViewClicked'");
    llTopbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsActivity target = this.target;
    // A second call throws instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarRight = null;
    target.topbarUnderline = null;
    target.etContent = null;
    target.ivSearch = null;
    target.tvTip = null;
    target.ervNews = null;

    // Removing the listeners drops the reference each one holds to the activity.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    llTopbarRightView.setOnClickListener(null);
    llTopbarRightView = null;
  }
}
