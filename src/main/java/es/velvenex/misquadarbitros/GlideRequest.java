/*
 * Gives every chaining method of Glide's RequestBuilder the return type GlideRequest, so a call
 * chain begun in GlideRequests keeps this type to the end and stays typed by TranscodeType, the
 * class the request finally yields. Each override passes its arguments unchanged to the superclass
 * and casts what comes back. The cast is unchecked, so it holds only while the superclass returns
 * an object of this runtime class. No state is added here: all settings live in the inherited
 * builder, and only the two package-private constructors create instances.
 */
package es.velvenex.misquadarbitros;

/**
 * Extension of {@link com.bumptech.glide.RequestBuilder} whose builder methods return
 * {@link GlideRequest}, for use with {@link GlideRequests}.
 */
public class GlideRequest<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Starts a fresh builder for transcodeClass that is tied to the given Glide instance, request
   * manager and context; GlideRequests.as is the caller in this package.
   */
  GlideRequest(
          com.bumptech.glide.Glide glide,
          com.bumptech.glide.RequestManager requestManager,
          java.lang.Class<TranscodeType> transcodeClass,
          android.content.Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Copy constructor: takes over the model and settings already on other but targets
   * transcodeClass instead, which is how a builder becomes a File-typed one.
   */
  GlideRequest(java.lang.Class<TranscodeType> transcodeClass, com.bumptech.glide.RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Keeps download-only chains typed as GlideRequest by copying this builder into a File-typed one
   * and then applying the inherited DOWNLOAD_ONLY_OPTIONS, in that order so those options sit on
   * top of the copied ones.
   */
  @java.lang.Override
  protected GlideRequest<java.io.File> getDownloadOnlyRequest() {
    return new GlideRequest<java.io.File>(java.io.File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * The multiplier must lie from 0 to 1 and scales the target size, so 0.5 on a 400 by 300 view
   * loads about 200 by 150.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  /**
   * With true the load never fetches from the source and fails when the resource is in neither
   * cache.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> priority(com.bumptech.glide.Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * Placeholder, fallback and error each come as a Drawable overload and a resource id overload;
   * both forms are forwarded as they are, and a null Drawable is allowed, as the Nullable
   * annotation marks.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> placeholder(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> placeholder(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> fallback(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> fallback(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> error(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> error(@androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> theme(android.content.res.Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  /**
   * Fixes the decode size in pixels instead of taking it from the target view.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  /**
   * Square shorthand: override(200) asks for 200 by 200, the same as override(200, 200).
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> override(int size) {
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  /**
   * The key becomes part of the cache key, so changing it makes the same model load afresh instead
   * of matching an earlier cached copy.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> signature(com.bumptech.glide.load.Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  /**
   * Sets a typed option value; Y ties the value to the option's declared type at compile time.
   */
  @java.lang.Override
  public <Y> GlideRequest<TranscodeType> set(com.bumptech.glide.load.Option<Y> option, Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> decode(java.lang.Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.decode(clazz);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> encodeFormat(android.graphics.Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  /**
   * The quality value goes to bitmap encoding, which on Android takes 0 to 100, and works together
   * with encodeFormat.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> encodeQuality(int value) {
    return (GlideRequest<TranscodeType>) super.encodeQuality(value);
  }

  /**
   * Picks which frame of a video model to decode, given in microseconds.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> frame(long value) {
    return (GlideRequest<TranscodeType>) super.frame(value);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> format(com.bumptech.glide.load.DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * Timeout in milliseconds for loads made over the network.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> timeout(int timeout) {
    return (GlideRequest<TranscodeType>) super.timeout(timeout);
  }

  /**
   * The optional variants apply the transformation only where the decoded type has a matching one
   * and skip it otherwise, while centerCrop and its non-optional peers require one.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> transform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  /**
   * Several transformations run in the order given, each on the result of the one before.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> transform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @java.lang.Override
  @java.lang.Deprecated()
  public GlideRequest<TranscodeType> transforms(
          com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> optionalTransform(
          com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  /**
   * The class-keyed variants attach a transformation for one resource class only, such as Bitmap
   * or GifDrawable.
   */
  @java.lang.Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(java.lang.Class<Y> clazz,
                                                           com.bumptech.glide.load.Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
  }

  @java.lang.Override
  public <Y> GlideRequest<TranscodeType> transform(java.lang.Class<Y> clazz,
                                                   com.bumptech.glide.load.Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
  }

  /**
   * Clears the transformations set earlier in this chain.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  /**
   * Merges the given options over those already set, and where both set the same thing the given
   * options win.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> o) {
    return (GlideRequest<TranscodeType>) super.apply(o);
  }

  /**
   * Sets how the loaded resource animates into its target; the wildcard accepts options written
   * for any supertype of TranscodeType.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings("unchecked")
  public GlideRequest<TranscodeType> transition(
          com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * listener replaces every listener added so far, while addListener below appends one, so calling
   * listener after addListener drops the earlier listener.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> listener(
          @androidx.annotation.Nullable
          com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> addListener(
          @androidx.annotation.Nullable
          com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  /**
   * The error builder starts only when this request fails, and its result is shown in place of the
   * failed one.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> error(
          @androidx.annotation.Nullable
          com.bumptech.glide.RequestBuilder<TranscodeType> errorBuilder) {
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> thumbnail(
          @androidx.annotation.Nullable
          com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  /**
   * Java allows SafeVarargs only on methods that cannot be overridden, which is why this overload
   * is final.
   */
  @java.lang.Override
  @java.lang.SafeVarargs
  public final GlideRequest<TranscodeType> thumbnail(
          com.bumptech.glide.RequestBuilder<TranscodeType>... thumbnails) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  /**
   * Loads a scaled-down copy alongside the full request; 0.25 on a 400 by 400 target first shows
   * roughly 100 by 100.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * Each load overload records the model for this request; the Object form takes any model type
   * that has a registered loader, and null is allowed, as marked.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable
                                          java.lang.Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> load(
          @androidx.annotation.Nullable android.graphics.Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> load(
          @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> load(
          @androidx.annotation.Nullable java.lang.String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> load(
          @androidx.annotation.Nullable android.net.Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> load(
          @androidx.annotation.Nullable java.io.File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  /**
   * The Integer is a raw or drawable resource id, as its annotations mark.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> load(
          @androidx.annotation.Nullable @androidx.annotation.RawRes @androidx.annotation.DrawableRes java.lang.Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @java.lang.Override
  @java.lang.Deprecated()
  public GlideRequest<TranscodeType> load(java.net.URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @java.lang.Override
  public GlideRequest<TranscodeType> load(
          @androidx.annotation.Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  /**
   * Returns an independent copy whose runtime class is still GlideRequest, so the cast holds and
   * one configured builder can serve as a template for several loads.
   */
  @java.lang.Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
