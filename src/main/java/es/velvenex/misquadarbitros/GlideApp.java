package es.velvenex.misquadarbitros;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Generated-style entry point to the app's typed Glide API. Each {@code with} goes through Glide's
 * own lookup, which builds its request managers with
 * {@code com.bumptech.glide.GeneratedRequestManagerFactory}, so the result is always a
 * {@link GlideRequests}.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }
}
