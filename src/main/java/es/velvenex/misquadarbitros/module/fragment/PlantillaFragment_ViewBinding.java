/*
 * Fills the seven view fields of a PlantillaFragment from its inflated view and clears them again.
 * The constructor looks up each view by id and requires it to exist with the expected type. unbind
 * nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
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

public class PlantillaFragment_ViewBinding implements Unbinder {
  private PlantillaFragment target;

  @UiThread
  public PlantillaFragment_ViewBinding(PlantillaFragment target, View source) {
    this.target = target;

    target.segmentedTeam = Utils.findRequiredViewAsType(source, R.id.segmentTeam, "field 'segmentedTeam'", SegmentedGroup.class);
    target.recyclerSelected = Utils.findRequiredViewAsType(source, R.id.recyclerSelected, "field 'recyclerSelected'", RecyclerView.class);
    target.recyclerPlayer = Utils.findRequiredViewAsType(source, R.id.recyclerPlayer, "field 'recyclerPlayer'", RecyclerView.class);
    target.btnLocalTeam = Utils.findRequiredViewAsType(source, R.id.btnLocalTeam, "field 'btnLocalTeam'", RadioButton.class);
    target.btnVisTeam = Utils.findRequiredViewAsType(source, R.id.btnVisTeam, "field 'btnVisTeam'", RadioButton.class);
    target.contentNotPlayer = Utils.findRequiredViewAsType(source, R.id.contentNotPlayer, "field 'contentNotPlayer'", RelativeLayout.class);
    target.txtNotPlayer = Utils.findRequiredViewAsType(source, R.id.txtNotPlayer, "field 'txtNotPlayer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantillaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.segmentedTeam = null;
    target.recyclerSelected = null;
    target.recyclerPlayer = null;
    target.btnLocalTeam = null;
    target.btnVisTeam = null;
    target.contentNotPlayer = null;
    target.txtNotPlayer = null;
  }
}
