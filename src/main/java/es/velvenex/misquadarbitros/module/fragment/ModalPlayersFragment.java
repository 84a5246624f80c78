/*
 * Shows a full-screen pager of players that slides up from below the screen when its view is
 * created and slides back down when the close icon is tapped. Its data comes from the RESTHelper
 * singleton: team logo, player list, staff flag and starting page, which must already be set when
 * the view is created. The host must be MainActivity, because onResume casts to it. Once the
 * slide-out ends or is cancelled, the pane is hidden, StaffCall and then PlayersCall are posted on
 * the default EventBus, and the activity's onBackPressed is called.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.pojos.PlayersCall;
import es.velvenex.misquadarbitros.helpers.pojos.StaffCall;
import es.velvenex.misquadarbitros.module.adapter.PagerPlayerAdapter;

import org.greenrobot.eventbus.EventBus;

public class ModalPlayersFragment extends Fragment {

    @BindView(R.id.contentPlayer)
    RelativeLayout contentPlayer;

    @BindView(R.id.iconClose)
    IconTextView iconClosePlayer;

    @BindView(R.id.viewPagerPlayer)
    ViewPager viewPager;

    /**
     * Host activity captured in onAttach. It supplies the screen height and the section setter,
     * and it handles the back press on close; it stays null if the attached context is not an
     * Activity.
     */
    private Activity act;

    /**
     * The arguments bundle is left empty because every value the fragment shows is read from
     * RESTHelper.
     */
    public static ModalPlayersFragment newInstance() {
        ModalPlayersFragment fragment = new ModalPlayersFragment();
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
        return inflater.inflate(R.layout.fragment_modal_players, container, false);
    }

    /**
     * Sets section 13 on every resume, including a return from the background; the cast throws
     * ClassCastException under any other host activity.
     */
    @Override
    public void onResume() {
        ((MainActivity)act).setCurrentSection(13);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            this.act=(Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the animators below, which read the contentPlayer and iconClosePlayer
        // fields it fills.
        ButterKnife.bind(this, view);

        // Animates the absolute y of the content from the screen height down to 0 over 400 ms; on
        // a 1920-pixel-tall screen it starts at y = 1920, just below the bottom edge.
        ObjectAnimator ani = ObjectAnimator.ofFloat(contentPlayer, "y", ConstantsHelper.getScreenHeight(act), 0);
        ani.setDuration(400);
        ani.addListener(new Animator.AnimatorListener() {
            // The content is made visible only as the slide-in begins and is hidden again if that
            // slide-in is cancelled.
            @Override
            public void onAnimationStart(Animator animation) {
                contentPlayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                contentPlayer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ani.start();


        // Slide-out is the reverse path at half the duration (200 ms). It is built once here and
        // reused by every tap on the close icon.
        ObjectAnimator aniClose = ObjectAnimator.ofFloat(contentPlayer, "y", 0, ConstantsHelper.getScreenHeight(act));
        aniClose.setDuration(200);
        aniClose.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // End and cancel run the same steps, so closing hides the pane, posts both events and
            // leaves the screen even when the animation does not finish.
            @Override
            public void onAnimationEnd(Animator animation) {
                contentPlayer.setVisibility(View.GONE);
                EventBus.getDefault().post(new StaffCall());
                EventBus.getDefault().post(new PlayersCall());
                act.onBackPressed();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                contentPlayer.setVisibility(View.GONE);

                EventBus.getDefault().post(new StaffCall());
                EventBus.getDefault().post(new PlayersCall());
                act.onBackPressed();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        iconClosePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                aniClose.start();
            }
        });

        // RESTHelper's fields are read once, when the view is created; later changes to them do
        // not reach this adapter.
        PagerPlayerAdapter adapter = new PagerPlayerAdapter(getChildFragmentManager(), RESTHelper.getInstance().teamLogo, RESTHelper.getInstance().playerList, RESTHelper.getInstance().isStaff);
        viewPager.setAdapter(adapter);
        // Applied after setAdapter, because the pager can only select a page once it has an
        // adapter that supplies pages.
        viewPager.setCurrentItem(RESTHelper.getInstance().position);
    }
}
