/*
 * Runs a step-by-step pager screen for the current match. It loads the match from the RESTHelper
 * singleton, reloads it, fills a ViewPager with a PagerActaAdapter and links a StepperIndicator to
 * the pager. Swiping is blocked, so the page changes only through the previous and next buttons,
 * and after each move selectPosition chooses which of the previous, next and validate buttons are
 * visible. Four more buttons store a value in RESTHelper or not, then ask MainActivity to load
 * another section. act is set in onAttach and cast to MainActivity in onResume and in the click
 * handlers, so the fragment must be attached to a MainActivity.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoualy.stepperindicator.StepperIndicator;

import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.pojos.Match;
import es.velvenex.misquadarbitros.module.adapter.PagerActaAdapter;

public class SendActaFragment extends Fragment {

    /**
     * Host activity captured in onAttach. It stays null if the context is not an Activity, and the
     * handlers below cast it to MainActivity.
     */
    private Activity act;

    @BindView(R.id.pagerFragment)
    ViewPager pagerFragment;
    @BindView(R.id.stepperIndicator)
    StepperIndicator indicator;
    @BindView(R.id.btnAnterior)
    TextView btnAnterior;
    @BindView(R.id.btnSiguiente)
    TextView btnSiguiente;
    @BindView(R.id.btnValidar)
    TextView btnValidar;

    /**
     * Taken from RESTHelper when the view is created, then reloaded with recargarMatch() before
     * the pager is built.
     */
    private Match match;

    /**
     * The arguments bundle is empty; the fragment reads its data from RESTHelper instead.
     */
    public static SendActaFragment newInstance() {
        SendActaFragment fragment = new SendActaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_acta, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run first, because pagerFragment, indicator and the three buttons stay null
        // until ButterKnife.bind fills them.
        ButterKnife.bind(this, view);

        this.match = RESTHelper.getInstance().getPartido();
        this.match.recargarMatch();

        // Clears any earlier adapter before setting a new one built on the child fragment manager,
        // so the pages belong to this fragment.
        pagerFragment.setAdapter(null);
        PagerActaAdapter adapterPager = new PagerActaAdapter(getChildFragmentManager());
        pagerFragment.setAdapter(adapterPager);
        indicator.setViewPager(pagerFragment);
        // The pager starts on page 0, which shows only the next button.
        mostrarSiguiente();

        // Swiping is disabled; pages change only through the buttons
        pagerFragment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the pager never sees a drag.
                return true;
            }
        });

        btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps the index to its page range, so selectPosition reads the item
                // the pager actually moved to, not the requested one. For example, next from page
                // 3 lands on 4 and selectPosition(4) swaps next for validate.
                pagerFragment.setCurrentItem(pagerFragment.getCurrentItem() + 1);
                selectPosition(pagerFragment.getCurrentItem());
            }
        });

        btnAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From page 1, previous lands on 0 and selectPosition(0) hides the previous button
                // again.
                pagerFragment.setCurrentItem(pagerFragment.getCurrentItem() - 1);
                selectPosition(pagerFragment.getCurrentItem());
            }
        });

        btnValidar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onResume() {
        MainActivity activity = (MainActivity)act;
        // Reports section 7 to MainActivity before the superclass resumes.
        activity.setCurrentSection(7);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.act = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.btn1)
    public void onClickBtnResult() {
        // Stores index 0 in RESTHelper, then loads section 4. btn2 and btn3 do the same with
        // indexes 1 and 2, so the three handlers differ only in the stored index.
        RESTHelper.getInstance().setPosBotonera(0);
        MainActivity activity = (MainActivity)act;
        activity.loadFragment(4);
    }

    @OnClick(R.id.btn2)
    public void onClickBtnPhoto() {
        RESTHelper.getInstance().setPosBotonera(1);
        MainActivity activity = (MainActivity)act;
        activity.loadFragment(4);
    }

    @OnClick(R.id.btn3)
    public void onClickBtnEstado() {
        RESTHelper.getInstance().setPosBotonera(2);
        MainActivity activity = (MainActivity)act;
        activity.loadFragment(4);
    }

    @OnClick(R.id.btn5)
    public void onClickBtnInforme() {
        // Unlike btn1 to btn3, this stores no index before loading section 12.
        MainActivity activity = (MainActivity)act;
        activity.loadFragment(12);
    }

    /**
     * Maps the page index to a button set: page 0 shows next only, pages 1 to 3 show previous and
     * next, and page 4 shows previous and validate. Any other index leaves the buttons unchanged.
     */
    private void selectPosition(final int posicion) {
        switch (posicion) {
            case 0:
                mostrarSiguiente();
                break;
            case 1:
                mostrarAnterior();
                break;
            case 2:
                mostrarAnterior();
                break;
            case 3:
                mostrarAnterior();
                break;
            case 4:
                mostrarValidar();
                break;
        }
    }

    public void mostrarSiguiente() {
        btnAnterior.setVisibility(View.GONE);
        btnSiguiente.setVisibility(View.VISIBLE);
        btnValidar.setVisibility(View.GONE);
    }

    public void mostrarAnterior() {
        btnAnterior.setVisibility(View.VISIBLE);
        btnSiguiente.setVisibility(View.VISIBLE);
        btnValidar.setVisibility(View.GONE);
    }

    /**
     * Last-page state: validate replaces next, so the buttons cannot move past page 4.
     */
    public void mostrarValidar() {
        btnAnterior.setVisibility(View.VISIBLE);
        btnSiguiente.setVisibility(View.GONE);
        btnValidar.setVisibility(View.VISIBLE);
    }
}
