/*
 * Shows one row per rating parameter, each with a slider between the parameter's minimum and
 * maximum, for one ArbitroInforme. The type chosen by the caller decides which stored values fill
 * the sliders, the referee's own or the report's. It also decides whether moving a slider writes
 * back to the ArbitroInforme. Optional parameters add a checkbox that turns their slider on, and
 * unchecking it resets the slider and removes the stored value. A locked adapter shows the values
 * without letting them change.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.pojos.ArbitroInforme;
import es.velvenex.misquadarbitros.helpers.pojos.Parameter;
import es.velvenex.misquadarbitros.utils.SliderBar;

import java.util.ArrayList;
import java.util.List;

public class ValoracionAdapter extends RecyclerView.Adapter<ValoracionAdapter.PartidosViewHolder> {

    /**
     * Values for type: PARAM_ARB restores through getValueArbById and writes through
     * addConceptoArbitro, while PARAM_INF only restores through getValueInfById. Any other value
     * restores nothing and writes nothing.
     */
    public static final int PARAM_ARB = 0;
    public static final int PARAM_INF = 1;

    List<Integer> listCambios = new ArrayList<>();

    private List<Parameter> listParametros;
    /**
     * When true, onBindViewHolder disables both slider and checkbox after the stored values are
     * restored.
     */
    private boolean locked;
    private ArbitroInforme arbitro;
    private Context ctx;
    private int type;

    public ValoracionAdapter(Context ctx, List<Parameter> listParams, ArbitroInforme arb, boolean locked, int type) {
        // Copies the parameters; the ArbitroInforme is kept by reference and is where slider
        // changes are stored.
        this.listParametros = new ArrayList<>(listParams);
        this.locked = locked;
        this.arbitro = arb;
        this.type = type;
        this.ctx = ctx;
    }

    public void setList(List<Parameter> listParams, ArbitroInforme arb, boolean locked, int type) {
        if (this.listParametros != null) {
            this.listParametros.clear();
        } else {
            this.listParametros = new ArrayList<>();
        }
        this.listParametros.addAll(listParams);
        this.locked = locked;
        this.arbitro = arb;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PartidosViewHolder holder, final int position) {
        final Parameter param = listParametros.get(position);

        holder.txtTituParam.setText(param.getConcepto());
        // Appending an empty string turns the number into text; setText given an int would look it
        // up as a string resource id instead.
        holder.txtMaxValue.setText(param.getMax() + "");
        holder.txtMinValue.setText(param.getMin() + "");

        // With getOptional 0 the checkbox and its text are hidden and the slider is usable at
        // once; any other value keeps the slider disabled until the box is checked.
        if (param.getOptional() == 0) {
            holder.txtOpcional.setVisibility(View.GONE);
            holder.checkOpcional.setVisibility(View.GONE);
            holder.slider.setEnabled(true);
        } else {
            holder.txtOpcional.setVisibility(View.VISIBLE);
            holder.checkOpcional.setVisibility(View.VISIBLE);

            holder.slider.setEnabled(false);
            // A recycled holder may still be checked; its old listener must not hear the reset.
            holder.checkOpcional.setOnCheckedChangeListener(null);
            holder.checkOpcional.setChecked(false);
            holder.checkOpcional.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        // Reset first: the slider's listener would store the minimum again.
                        holder.slider.setValue(param.getMin(), true);
                        arbitro.removeConceptoArb(param.getId());
                    }
                    holder.slider.setEnabled(isChecked);
                }
            });
        }

        // Range and step are set on every bind because a recycled holder still carries the
        // previous parameter's range and step.
        holder.slider.setValueRange(param.getMin(), param.getMax(), true);
        holder.slider.setStepValue(param.getStep());
        // This listener is set before the stored value is restored, so restoring also writes the
        // value back into the ArbitroInforme; only the referee's own values are written, the
        // assessor's are shown read-only.
        holder.slider.setOnPositionChangeListener(new SliderBar.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(SliderBar view, boolean fromUser, double oldPos, double newPos, double oldValue, double newValue) {
                // The title shows the concept followed by the current value in parentheses; until
                // the slider first reports a change it shows the concept as set above.
                holder.txtTituParam.setText(ConstantsHelper.capitalize(param.getConcepto()) + " (" + newValue + ")");
                if (type == PARAM_ARB)
                    arbitro.addConceptoArbitro(param.getId(), newValue);
            }
        });

        switch (type) {
            case PARAM_ARB:
                // With no stored value the slider is not moved, and an optional parameter's
                // checkbox stays unchecked, leaving its slider disabled.
                if (arbitro.getValueArbById(param.getId()) != null) {
                    holder.slider.setValue(arbitro.getValueArbById(param.getId()), true);
                    // Only getOptional 1 rechecks the box. The check fires the listener set above
                    // with isChecked true, which enables the slider.
                    if (param.getOptional() == 1)
                        holder.checkOpcional.setChecked(true);
                }
                break;
            case PARAM_INF:
                if (arbitro.getValueInfById(param.getId()) != null) {
                    holder.slider.setValue(arbitro.getValueInfById(param.getId()), true);
                    if (param.getOptional() == 1)
                        holder.checkOpcional.setChecked(true);
                }
                break;
        }

        // Locking disables both controls, even after the checkbox has turned the slider on.
        if (locked) {
            holder.slider.setEnabled(false);
            holder.checkOpcional.setEnabled(false);
        }
    }

    @Override
    public PartidosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_valoracion, parent, false);
        return new PartidosViewHolder(rowItem);
    }

    @Override
    public int getItemCount() {
        return listParametros.size();
    }

    public static class PartidosViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txtMaxValue)
        TextView txtMaxValue;
        @BindView(R.id.txtMinValue)
        TextView txtMinValue;
        @BindView(R.id.txtTituParam)
        TextView txtTituParam;
        @BindView(R.id.txtOpcional)
        TextView txtOpcional;
        @BindView(R.id.checkOpcional)
        CheckBox checkOpcional;
        @BindView(R.id.slider)
        SliderBar slider;

        public PartidosViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
