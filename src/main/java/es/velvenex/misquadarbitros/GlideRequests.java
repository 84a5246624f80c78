/*
 * Makes Glide's RequestManager hand out GlideRequest builders, so the options chained after
 * asBitmap, load or download keep the GlideRequest type. The method as is the one place here that
 * creates those builders, passing this manager along with the inherited glide and context fields.
 * The casts in the other methods succeed only while the superclass builds its requests through as.
 * setRequestOptions keeps the stored default options as GlideOptions and converts plain
 * RequestOptions when needed. The constructor passes its four arguments up unchanged, so lifecycle
 * handling stays in the superclass.
 */
package es.velvenex.misquadarbitros;

/**
 * Extension of {@link com.bumptech.glide.RequestManager} whose request methods return
 * {@link GlideRequest} builders.
 */
public class GlideRequests extends com.bumptech.glide.RequestManager {
  /**
   * All four arguments are NonNull and go to the superclass as they are; lifecycle and treeNode
   * tie this manager to its host's start, stop and destroy.
   */
  public GlideRequests(
          @androidx.annotation.NonNull
          com.bumptech.glide.Glide glide,
          @androidx.annotation.NonNull
          com.bumptech.glide.manager.Lifecycle lifecycle,
          @androidx.annotation.NonNull
          com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
          @androidx.annotation.NonNull
          android.content.Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Factory for every typed builder: resourceClass becomes the TranscodeType, so as(Bitmap.class)
   * yields a GlideRequest<Bitmap>.
   */
  @java.lang.Override
  @androidx.annotation.NonNull
  public <ResourceType> GlideRequest<ResourceType> as(
          java.lang.Class<ResourceType> resourceClass) {
    return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
  }

  /**
   * An override does not inherit the synchronized modifier, so it is repeated here to keep the
   * superclass's lock on this manager. The given options are merged into the existing defaults.
   */
  @java.lang.Override
  @androidx.annotation.NonNull
  public synchronized GlideRequests applyDefaultRequestOptions(
          @androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  /**
   * Unlike applyDefaultRequestOptions, this replaces the defaults outright.
   */
  @java.lang.Override
  @androidx.annotation.NonNull
  public synchronized GlideRequests setDefaultRequestOptions(
          @androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  /**
   * The listener applies to every request this manager starts afterwards.
   */
  @java.lang.Override
  @androidx.annotation.NonNull
  public GlideRequests addDefaultRequestListener(
          com.bumptech.glide.request.RequestListener<java.lang.Object> requestListener) {
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  /**
   * asBitmap, asGif and asDrawable fix the resource type before any model is given.
   */
  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.Bitmap> asBitmap() {
    return (GlideRequest<android.graphics.Bitmap>) super.asBitmap();
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
    return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.drawable.Drawable> asDrawable() {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.asDrawable();
  }

  /**
   * Each load overload starts a Drawable request for its model, and a null model is allowed, as
   * marked.
   */
  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.drawable.Drawable> load(
          @androidx.annotation.Nullable android.graphics.Bitmap bitmap) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(bitmap);
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.drawable.Drawable> load(
          @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(drawable);
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.drawable.Drawable> load(
          @androidx.annotation.Nullable java.lang.String string) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(string);
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.drawable.Drawable> load(
          @androidx.annotation.Nullable android.net.Uri uri) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(uri);
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.drawable.Drawable> load(
          @androidx.annotation.Nullable java.io.File file) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(file);
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.drawable.Drawable> load(
          @androidx.annotation.Nullable @androidx.annotation.RawRes @androidx.annotation.DrawableRes java.lang.Integer resourceId) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(resourceId);
  }

  @java.lang.Override
  @java.lang.Deprecated()
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.drawable.Drawable> load(java.net.URL url) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(url);
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.drawable.Drawable> load(
          @androidx.annotation.Nullable byte[] model) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(model);
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<android.graphics.drawable.Drawable> load(
          @androidx.annotation.Nullable java.lang.Object model) {
    return (GlideRequest<android.graphics.drawable.Drawable>) super.load(model);
  }

  /**
   * downloadOnly, download and asFile yield File builders, so the result is the stored file
   * instead of a decoded image.
   */
  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<java.io.File> downloadOnly() {
    return (GlideRequest<java.io.File>) super.downloadOnly();
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<java.io.File> download(@androidx.annotation.Nullable java.lang.Object model) {
    return (GlideRequest<java.io.File>) super.download(model);
  }

  @java.lang.Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<java.io.File> asFile() {
    return (GlideRequest<java.io.File>) super.asFile();
  }

  /**
   * Keeps the stored defaults as GlideOptions: a GlideOptions argument is stored as it is, and
   * plain RequestOptions are copied into a new GlideOptions through apply, so plain options
   * carrying centerCrop end up stored as GlideOptions that still carry centerCrop.
   */
  @java.lang.Override
  protected void setRequestOptions(
          @androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions toSet) {
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
