package es.velvenex.misquadarbitros;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Generated-style {@link RequestOptions} subclass; {@link GlideRequests} stores its default options
 * as this type. Only the members the app uses are here.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  /**
   * Narrows the return type only; the superclass returns this object, or a clone of it (also a
   * GlideOptions) when auto-clone is on.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideOptions) super.apply(options);
  }
}
