/*
 * Opens a match from the pending list as the handball referee and works its result, comment,
 * state, timer and photo panels through taps, wheel drags and permission answers, then checks what
 * reached the server. Each test launches and logs in afresh through open, which sets the activity
 * field the helpers read. Server state is read back by fetching the referee's match list over HTTP
 * with the stored token. Server switches such as unreachability are undone in finally blocks.
 * Photo tests write real JPEG files, deliver them as activity results and run the cropper activity
 * to return its result.
 */
package es.velvenex.misquadarbitros;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shawnlin.numberpicker.NumberPicker;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import es.velvenex.misquadarbitros.module.adapter.ImagenesAdapter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The handball match screen of referee 101, opened from the pending list. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {

    private static StubServer server;
    /**
     * Set by open, so every helper that looks up views needs open to have run first.
     */
    private MainActivity a;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.server();
    }

    private void open(String local) throws Exception {
        a = TestSupport.launch();
        TestSupport.login(a, "lucia.marin@arbitros.test", "pista2021", 0, false);
        // The match is chosen by its home team name. Tapping the result area of that row opens the
        // match fragment.
        row(local).findViewById(R.id.contentResultado).performClick();
        TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_PARTIDO"));
    }

    /** The pending-list row whose home team is local. */
    private View row(String local) throws Exception {
        TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_PENDIENTES"));
        RecyclerView list = a.findViewById(R.id.swipePendientes);
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        // The loop has no bound of its own. It ends only when a row matches or a call inside it
        // throws.
        for (int i = 0; ; i++) {
            int pos = i;
            // Scrolling first makes the RecyclerView bind that position, since only bound rows
            // have a view holder to read.
            list.scrollToPosition(pos);
            TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(pos) != null);
            View row = list.findViewHolderForAdapterPosition(pos).itemView;
            if (local.equalsIgnoreCase(text(row, R.id.localTeamNameTextView))) return row;
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String score(View root) {
        // Joins the home and away result texts with a dash; 27 and 24 give 27-24.
        return text(root, R.id.textResultadoLocal) + "-" + text(root, R.id.textResultadoVis);
    }

    private String text(int id) {
        // Searches from the content root, so the views of whichever fragment is shown are found.
        return text(a.findViewById(android.R.id.content), id);
    }

    /** Runs a frame; ButterKnife takes the next tap only after it. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private void toast(String text) throws Exception {
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String sent() {
        // The success toast text, with the app name filled into its format argument.
        return a.getString(R.string.text_actualizado_ok, a.getString(R.string.app_name));
    }

    /** Drags the wheel a pixel at a time until it shows value. */
    private void pick(int id, int value) throws Exception {
        NumberPicker picker = a.findViewById(id);
        TestSupport.waitUntil(() -> picker.isShown() && picker.getHeight() > 0);
        // Moves one pixel up (-1) while the value is below the target and one pixel down while
        // above, stopping as soon as they are equal. The 20,000-step cap bounds the loop, and the
        // assert then reports a miss.
        for (int i = 0; i < 20_000 && picker.getValue() != value; i++) {
            picker.scrollBy(0, picker.getValue() < value ? -1 : 1);
        }
        assertEquals(value, picker.getValue());
    }

    /** Answers the app's last permission request: all granted (0) or all denied (-1). */
    private void answer(int result, String... expected) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(expected, request.requestedPermissions);
        // Granting in the shadow as well makes later permission checks pass, not only this
        // callback.
        if (result == 0) shadowOf(a).grantPermissions(expected);
        // The grant array holds one result per permission, built for the one or two permissions
        // these tests request.
        a.onRequestPermissionsResult(request.requestCode, expected, expected.length == 1 ? new int[] {result} : new int[] {result, result});
    }

    private void sweet(int button) throws Exception {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** A field of the match as the server now sends it to referee 101. */
    private JsonElement server(long id, String field) {
        // The token saved at login authenticates the request, so this works only after open.
        try (var in = new URL("http://127.0.0.1:" + server.port() + "/rfebm/partidosArbitros?id=101&token="
                + a.getSquadPref().getString("Token", null)).openStream()) {
            JsonObject r = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Court and beach matches come in separate arrays, so both are searched. An id found
            // in neither gives null.
            for (String key : new String[] {"partidos", "partidos_playa"}) {
                for (JsonElement m : r.getAsJsonObject("response").getAsJsonArray(key)) {
                    if (m.getAsJsonObject().get("id").getAsLong() == id) return m.getAsJsonObject().get(field);
                }
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void courtResultWithDictatedCommentReachesServerAndList() throws Exception {
        open("balonmano costa azul");
        pick(R.id.numberResultLocal, 27);
        pick(R.id.numberResultVis, 24);
        assertEquals("27-24", score(a.findViewById(android.R.id.content)));
        // The match has an annex: "Finalizar" opens the comment first
        assertEquals(a.getString(R.string.finalizar), text(R.id.btnValidarResult));
        click(R.id.btnValidarResult);
        TextView comment = a.findViewById(R.id.txtAnexo);
        comment.setText("Sin incidencias.");

        ComponentName voice = new ComponentName("com.example.voice", "com.example.voice.Recognizer");
        shadowOf(a.getPackageManager()).addServiceIfNotPresent(voice);
        // Registering a service with the RecognitionService intent filter lets a speech recognizer
        // be created here. The mic tap then asks for RECORD_AUDIO.
        shadowOf(a.getPackageManager()).addIntentFilterForService(voice, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        click(R.id.iconMicro);
        answer(0, RECORD_AUDIO);
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("público correcto")));
        // The recognised text is appended to the typed comment after a space, as the next
        // assertion checks.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        assertEquals("Sin incidencias. público correcto", comment.getText().toString());

        click(R.id.btnValidarAnexo);
        toast(sent());
        // Match 1001 on the server now holds the whole comment as its anexo.
        assertEquals("Sin incidencias. público correcto", server(1001, "anexo").getAsString());
        a.onBackPressed();
        // Back on the pending list, the match's row shows the score just sent.
        assertEquals("27-24", score(row("balonmano costa azul")));
    }

    @Test
    public void resultRefusedByServerShowsErrorAndRetries() throws Exception {
        open("balonmano costa azul");
        pick(R.id.numberResultLocal, 3);
        // Expiring the tokens makes the server refuse the next send, so the result is answered
        // with an error dialog.
        server.expireTokens();
        click(R.id.btnValidarResult);
        click(R.id.btnValidarAnexo);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Kept so the test can tell the next error dialog from this one, since the retry shows a
        // new instance.
        Object error = ShadowDialog.getLatestDialog();
        sweet(SweetAlertDialog.BUTTON_CONFIRM); // "Recargar" sends again; the new refusal shows again
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog() != error);
    }

    @Test
    public void miniHandballPartsReachServerOnRetryAndStateToo() throws Exception {
        open("escuela balonmano río");
        click(R.id.parte3CardView);
        pick(R.id.resultLocalNumberPicker, 2);
        assertEquals("2", text(R.id.parte3LocalTextView));
        // Parts 4-2, 3-3, 2-0, 0-0 with 3 points a win, 2 a draw, 1 a defeat
        assertEquals("10-6", score(a.findViewById(android.R.id.content)));
        // With the server unreachable the send fails and an error dialog appears. Reachability is
        // restored before the retry is tapped.
        server.setUnreachable(true);
        try {
            click(R.id.btnValidarResult);
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        } finally {
            server.setUnreachable(false);
        }
        sweet(SweetAlertDialog.BUTTON_CONFIRM); // "Recargar" sends the parts as the button does
        toast(sent());
        // Part 3 now holds the 2 just picked, while resultado_local, the first part, still holds
        // 4.
        assertEquals("2", server(1002, "resultado_local3").getAsString());
        assertEquals("4", server(1002, "resultado_local").getAsString());

        click(R.id.btn3);
        // Position 1 on the state wheel is shown as Suspendido, and the server's state is then
        // polled for the same value.
        pick(R.id.pickerEstado, 1);
        click(R.id.btnValidarEstado);
        assertEquals("Suspendido", text(R.id.sepResult));
        toast(a.getString(R.string.text_estado_ok));
        // String.valueOf turns a missing field into "null" instead of throwing. A JSON string
        // prints with its quotes, hence the quoted expected value.
        TestSupport.waitUntil(() -> String.valueOf(server(1002, "estado")).equals("\"Suspendido\""));
    }

    @Test
    public void beachSetsRefuseALevelSetAndSendTheResult() throws Exception {
        open("arenal beach bm");
        sweet(SweetAlertDialog.BUTTON_CONFIRM); // final result, not live
        click(R.id.contentTxtSetLocal1);
        pick(R.id.numberSet, 14);
        // Setting home set 1 to 14 makes it level with the visitor's 14, so sending the result is
        // refused with error_set_iguales.
        click(R.id.btnValidarSet);
        click(R.id.btnValidarResult);
        toast(a.getString(R.string.error_set_iguales));

        click(R.id.contentTxtSetLocal1);
        pick(R.id.numberSet, 13);
        click(R.id.btnValidarSet);
        assertEquals("1-2", score(a.findViewById(android.R.id.content))); // 13-14, 12-16, 6-4
        click(R.id.btnValidarResult);
        toast(sent());
        a.onBackPressed();
        assertEquals("1-2", score(row("arenal beach bm")));
    }

    @Test
    public void liveBeachSetEnteredOneSideFirstCountsTheOtherAsZero() throws Exception {
        open("playa dorada bm");
        sweet(SweetAlertDialog.BUTTON_CANCEL); // live, before "Iniciar set 1"
        // Before set 1 starts, the away side of that set shows -- rather than a number.
        assertEquals("--", text(R.id.txtSet1Vis));
        click(R.id.contentTxtSetLocal1);
        pick(R.id.numberSet, 5);
        click(R.id.btnValidarSet);
        // Entering only the home side counts the away side as 0, so 5-0 gives the home team that
        // set and a 1-0 score in sets.
        assertEquals("5-0", text(R.id.txtSet1Local) + "-" + text(R.id.txtSet1Vis));
        assertEquals("1-0", score(a.findViewById(android.R.id.content)));
    }

    @Test
    public void beachLiveUpdateAndTimer() throws Exception {
        open("arenal beach bm");
        sweet(SweetAlertDialog.BUTTON_CANCEL); // live
        click(R.id.btnResultParcial);
        toast(sent());

        click(R.id.iconTimer); // play: the clock runs once the server agrees
        // The clock runs only after the server accepts play, and the wait lasts until the display
        // reads 09:57.
        TestSupport.waitUntil(() -> "09:57".equals(text(R.id.txtMinuto) + ":" + text(R.id.txtSegundos)));
        click(R.id.iconTimer);
        // The pause is confirmed by polling the server until play_pause for match 2002 reads 0.
        TestSupport.waitUntil(() -> server(2002, "play_pause").getAsInt() == 0);
        click(R.id.txtMenMin);
        click(R.id.txtMaxSeg);
        // One minute down takes 09 to 08. The seconds tap changes only the seconds.
        assertEquals("08", text(R.id.txtMinuto));
        for (int i = 0; i < 9; i++) {
            click(R.id.txtMenMin);
        }
        // Nine more minute taps from 08 must leave 00:00, so the minutes stop at zero rather than
        // going negative. At zero the minutes turn red.
        assertEquals("00:00", text(R.id.txtMinuto) + ":" + text(R.id.txtSegundos));
        TextView minutes = a.findViewById(R.id.txtMinuto);
        assertEquals(a.getColor(R.color.red_500), minutes.getCurrentTextColor());
        click(R.id.cardEnvTimer); // sync
        // Syncing sends the shown time, and the minutes turn from red back to black once it is
        // accepted.
        TestSupport.waitUntil(() -> minutes.getCurrentTextColor() == a.getColor(R.color.black));
        // The shown time in milliseconds: 00:00 gives 0, and 01:30 would give (1*60+30)*1000 =
        // 90000. The server must hold the same value.
        long shown = (Long.parseLong(text(R.id.txtMinuto)) * 60 + Long.parseLong(text(R.id.txtSegundos))) * 1000;
        assertEquals(shown, server(2002, "milisegundos_que_quedan").getAsLong());
    }

    @Test
    public void bottomBarAndPhotoRefusals() throws Exception {
        open("balonmano costa azul");
        pick(R.id.numberResultLocal, 0);
        pick(R.id.numberResultVis, 0);
        // With a 0-0 result the report tab is refused with warn_result_photo. It opens only after
        // the home result is set to 1.
        click(R.id.btn2);
        toast(a.getString(R.string.warn_result_photo));
        click(R.id.btn3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.contentChangeEstado).getVisibility());
        click(R.id.btn1);
        pick(R.id.numberResultLocal, 1);
        click(R.id.btn2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.contentEnvActa).getVisibility());
        click(R.id.btnValidarActa);
        toast(a.getString(R.string.error_no_foto));
        click(R.id.btnAddImagen);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAppMovil).performClick();
        // The camera option asks for storage and camera together, and denying both gives the
        // error_permiso toast.
        answer(-1, WRITE_EXTERNAL_STORAGE, CAMERA);
        toast(a.getString(R.string.error_permiso));
        // Once denied, the gallery explains why and asks again
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        click(R.id.btnAddImagen);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContactoTribuna).performClick();
        // With the rationale set, the gallery option asks for storage alone.
        answer(-1, WRITE_EXTERNAL_STORAGE);
        click(R.id.btn4);
        // Tab 4 only shows this message, while tab 5 opens the report edit fragment.
        toast("El apartado estará disponible proximamente.");
        click(R.id.btn5);
        TestSupport.waitUntil(() -> TestSupport.shown(a, "FRAGMENT_INFORME_EDIT"));
    }

    /** Takes the picture the app asked for through the cropper stand-in. */
    private void answer(Intent request, Intent picture, File jpeg) throws Exception {
        // A 40x30 JPEG is written where the app expects the picture before the result is
        // delivered.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, picture);
        // The app answers the picture by starting the cropper. That intent is run in its own
        // activity, and the cropper's result code and intent are passed back.
        Intent crop = shadowOf(a).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle();
    }

    @Test
    public void photosFromCameraAndGalleryAreSentAsOnePdf() throws Exception {
        open("balonmano costa azul");
        pick(R.id.numberResultLocal, 1);
        click(R.id.btn2);
        click(R.id.btnAddImagen);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAppMovil).performClick();
        answer(0, WRITE_EXTERNAL_STORAGE, CAMERA);
        Intent camera = shadowOf(a).getNextStartedActivity();
        // The camera writes the file behind the FileProvider address (root "external_files")
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // substring(16) drops the 16 characters of /external_files/ (slash, 14 letters, slash),
        // leaving the path under external storage.
        answer(camera, new Intent(), new File(Environment.getExternalStorageDirectory(), output.getPath().substring(16)));

        click(R.id.btnAddImagen);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContactoTribuna).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        File picked = new File(a.getCacheDir(), "picked.jpg");
        answer(gallery, new Intent().setData(Uri.fromFile(picked)), picked);
        // After both pictures, Arbitros/acta_1.jpg exists under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Arbitros/acta_1.jpg").exists());

        RecyclerView photos = a.findViewById(R.id.pickerPhoto);
        TestSupport.waitUntil(() -> photos.getAdapter().getItemCount() == 2 && photos.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first photo's image selects it, so the delete icon then removes it and one
        // photo is left.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageCabecereaCard).performClick();
        click(R.id.iconDelete);
        assertEquals(1, photos.getAdapter().getItemCount());
        click(R.id.btnValidarActa);
        toast(a.getString(R.string.text_acta_ok));
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched for its
        // markers: a single page and an image.
        String pdf = new String(server.acta(1001), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("/Count 1") && pdf.contains("/Image"));
        // No list at all empties the carousel
        ((ImagenesAdapter) photos.getAdapter()).setList(null);
        assertEquals(0, photos.getAdapter().getItemCount());
    }
}
