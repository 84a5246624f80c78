package es.velvenex.misquadarbitros.module.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvenex.misquadarbitros.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Binds the annotated view fields of StaffTecnicoFragment to views found in the inflated layout,
 * and clears them again on unbind.
 */
public class StaffTecnicoFragment_ViewBinding implements Unbinder {
  private StaffTecnicoFragment target;

  @UiThread
  public StaffTecnicoFragment_ViewBinding(StaffTecnicoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.segmentedTeam = Utils.findRequiredViewAsType(source, R.id.segmentTeam, "field 'segmentedTeam'", SegmentedGroup.class);
    target.btnLocalTeam = Utils.findRequiredViewAsType(source, R.id.btnLocalTeam, "field 'btnLocalTeam'", RadioButton.class);
    target.btnVisTeam = Utils.findRequiredViewAsType(source, R.id.btnVisTeam, "field 'btnVisTeam'", RadioButton.class);
    target.recyclerViewStaff = Utils.findRequiredViewAsType(source, R.id.recyclerStaff, "field 'recyclerViewStaff'", RecyclerView.class);
    target.recyclerStaffSelected = Utils.findRequiredViewAsType(source, R.id.recyclerStaffSelected, "field 'recyclerStaffSelected'", RecyclerView.class);
    target.contentNotStaff = Utils.findRequiredViewAsType(source, R.id.contentNotStaff, "field 'contentNotStaff'", RelativeLayout.class);
    target.txtNotStaff = Utils.findRequiredViewAsType(source, R.id.txtNotStaff, "field 'txtNotStaff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffTecnicoFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentedTeam = null;
    target.btnLocalTeam = null;
    target.btnVisTeam = null;
    target.recyclerViewStaff = null;
    target.recyclerStaffSelected = null;
    target.contentNotStaff = null;
    target.txtNotStaff = null;
  }
}
