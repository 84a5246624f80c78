/*
 * Looks up licences for a typed identifier and lists the results. Tapping the send icon hides the
 * old results, shows the activity's loading indicator and passes the text to
 * RESTHelper.consultarLicencia, with this fragment as the listener. The answer comes back through
 * licenciasOK or licenciasKO. Both hide the loader, then show the list, the empty-state panel or
 * an error dialog that can repeat the query. Every request and answer casts act to MainActivity,
 * so the host must be that activity.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMLicencias;
import es.velvenex.misquadarbitros.module.adapter.LicenciasAdapter;

import java.util.List;

public class LicenciasFragment extends Fragment implements ArbitrosRFEBMLicencias {

    /**
     * Host activity captured in onAttach; onDetach does not clear it, so answers arriving later
     * still reach the same activity.
     */
    private Activity act;
    /**
     * Created on the first non-empty answer and then reused, with its list replaced, for later
     * answers.
     */
    private LicenciasAdapter adapter = null;

    /**
     * These three fields are null until ButterKnife.bind runs in onViewCreated.
     */
    @BindView(R.id.recyclerLicencias) RecyclerView recyclerLicencias;
    @BindView(R.id.contentNotData) RelativeLayout contentNotData;
    @BindView(R.id.editDni) EditText editText;

    public static LicenciasFragment newInstance() {
        LicenciasFragment fragment = new LicenciasFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_licencias, container, false);
    }

    /**
     * bind has to come first, because every line after it uses the bound fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(act);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerLicencias.setLayoutManager(mLayoutManager);
        // Tells the recycler that its own size does not change with the number of rows, so content
        // changes skip a full relayout.
        recyclerLicencias.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(act, DividerItemDecoration.VERTICAL);
        recyclerLicencias.addItemDecoration(itemDecoration);
        recyclerLicencias.setItemAnimator(new DefaultItemAnimator());

        // Hides the soft keyboard whenever the identifier field loses focus, including the
        // clearFocus call made before each query.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    final InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            act=(Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.iconSend)
    public void onClickIconLicencia() {
        // Clearing focus here fires the listener above, which closes the keyboard before the
        // loader appears.
        editText.clearFocus();
        contentNotData.setVisibility(View.GONE);
        recyclerLicencias.setVisibility(View.GONE);

        ((MainActivity) act).mostrarCargando();
        // The text is sent exactly as typed, with no check, so an empty field still makes a
        // request.
        RESTHelper.getInstance().consultarLicencia(this, editText.getText().toString());
    }

    @Override
    public void licenciasOK(List<String> data) {
        ((MainActivity) act).ocultarCargando();

        // A null list and an empty list are both treated as no data and show the empty-state
        // panel.
        if(data != null && data.size() > 0) {
            recyclerLicencias.setVisibility(View.VISIBLE);
            contentNotData.setVisibility(View.GONE);
            // setList replaces the rows, and the adapter is set again so the recycler rebinds its
            // rows from the new list.
            if(adapter != null){
                adapter.setList(data);
                recyclerLicencias.setAdapter(adapter);
            }else {
                adapter = new LicenciasAdapter(act, data);
                recyclerLicencias.setAdapter(adapter);
            }
        } else {
            recyclerLicencias.setVisibility(View.GONE);
            contentNotData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called when the query fails. The loader is hidden before the isAdded check, so it does not
     * stay on screen if the user has already left.
     */
    @Override
    public void licenciasKO(String res) {
        ((MainActivity) act).ocultarCargando();
        // The answer may come after the user left this screen, which then has nothing to show it on.
        if (!isAdded()) return;
        // Error dialog whose confirm button repeats the query; the cancel button has no listener
        // of its own.
        new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Error")
                .setContentText(getResources().getString(R.string.error_conectividad))
                .setConfirmText("Recargar")
                .setCancelText("Cancelar")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The retry only brings the loader back; unlike onClickIconLicencia, it
                        // leaves the list and empty panel as they are.
                        sweetAlertDialog.dismissWithAnimation();
                        ((MainActivity) act).mostrarCargando();

                        // Re-reads the field at tap time and passes this fragment again as the
                        // listener, so the answer comes back through licenciasOK or licenciasKO.
                        RESTHelper.getInstance().consultarLicencia(LicenciasFragment.this, editText.getText().toString());
                    }
                })
                .show();
    }
}
